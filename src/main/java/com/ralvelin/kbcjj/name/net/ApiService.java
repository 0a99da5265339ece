/*
 * Lists the server calls as Observables that ApiClient.request subscribes to; each takes a request
 * DTO, register replies with a status only, and the others wrap their data in a DataResponse.
 */
package com.ralvelin.kbcjj.name.net;

import com.ralvelin.lj.ApiResponse;
import com.ralvelin.lj.BaseDto;
import com.ralvelin.lj.DataResponse;
import com.ralvelin.lj.PagedList;
import com.ralvelin.lj.common.dto.RegisterUserDto;
import com.ralvelin.lj.common.dto.SearchScenicSpotDto;
import com.ralvelin.lj.common.vo.LoginVO;
import com.ralvelin.lj.common.vo.ScenicSpot;

import java.util.Map;

import io.reactivex.Observable;

/** The app's server calls. */
public interface ApiService {
    Observable<DataResponse<Map<String, String>>> configs(BaseDto dto);

    Observable<ApiResponse> register(RegisterUserDto dto);

    Observable<DataResponse<LoginVO>> login(RegisterUserDto dto);

    Observable<DataResponse<PagedList<ScenicSpot>>> getSearchScenicspots(SearchScenicSpotDto dto);
}
