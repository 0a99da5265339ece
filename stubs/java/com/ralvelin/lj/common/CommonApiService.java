package com.ralvelin.lj.common;

import com.ralvelin.lj.BaseDto;
import com.ralvelin.lj.DataResponse;
import com.ralvelin.lj.common.dto.OrderStatusDto;
import com.ralvelin.lj.common.vo.OrderVO;
import com.ralvelin.lj.common.vo.UserFeatureVO;

import java.util.List;

/** Stand-in for the maker's client library: the library's own synchronous service calls. */
public interface CommonApiService {
    DataResponse<OrderVO> orderStatus(OrderStatusDto dto);

    DataResponse<List<UserFeatureVO>> userFeatures(BaseDto dto);
}
