/*
 * Shows a two-column grid of scenic spots loaded page by page from a search request, with
 * pull-to-refresh, load-more and a keyword search mode. initData builds the views and starts the
 * first load. loadData sends the current page and keyword, and SearchCallback either replaces the
 * list (page 0) or appends to it, then advances the page. Refresh, search and leaving search mode
 * all reset the page to 0 before loading. Item clicks open the street view screen or a VIP dialog.
 */
package com.ralvelin.kbcjj.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelin.kbcjj.activity.BaiduStreetActivity;
import com.ralvelin.kbcjj.adapter.StreetListAdapter;
import com.ralvelin.kbcjj.base.BaseFragment;
import com.ralvelin.kbcjj.name.net.ApiCallback;
import com.ralvelin.kbcjj.name.net.ApiClient;
import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ralvelin.kbcjj.databinding.FragmentHometownBinding;
import com.ralvelin.kbcjj.dialog.VipDialog;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.DataResponse;
import com.ralvelin.lj.PagedList;
import com.ralvelin.lj.common.dto.SearchScenicSpotDto;
import com.ralvelin.lj.common.vo.ScenicSpot;
import com.ralvelin.lj.constants.FeatureEnum;
import com.ralvelin.lj.util.PublicUtil;
import com.ruirui.gaoqingjiejing.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HometownFragment extends BaseFragment<FragmentHometownBinding> implements View.OnClickListener, StreetListAdapter.StreetItemClickListener {
    private StreetListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    // index of the next page to request; 0 means the list is (re)loaded from the start
    private int page = 0;
    /**
     * Set before each request and cleared when it finishes, failed or not; while it is set,
     * loadData returns without sending anything, so requests never overlap.
     */
    private boolean loading;
    /**
     * Set only by search() from the input box. Whether it is empty decides which toast
     * showEmptyState shows for an empty first page.
     */
    private String keyword = "";

    private void loadData() {
        if (loading){
            return;
        }
        loading = true;
        // Each request carries the current page and keyword. The page is not advanced here but
        // only in onSuccess once items arrive.
        ApiClient.request(context, true, ApiClient.getApi().getSearchScenicspots(new SearchScenicSpotDto(page, keyword, "", 0L, 0L, true, false,null )),new SearchCallback());
    }

    class SearchCallback extends ApiCallback<DataResponse<PagedList<ScenicSpot>>> {
        @Override
        public void onFinish() {
            super.onFinish();
            // Clearing the flag here as well as in onSuccess releases the guard when a request
            // fails, so a later refresh or load-more can still send.
            loading = false;
            if (page == 0){
                refreshLayout.finishRefresh();
            }else {
                refreshLayout.finishLoadMore();
            }
        }

        @Override
        public void onSuccess(DataResponse<PagedList<ScenicSpot>> pagedListDataResponse) {
            loading = false;
            PagedList<ScenicSpot> data = pagedListDataResponse.getData();
            // A null page, null content and an empty list are all handled alike. In each case page
            // stays unchanged, so the next load-more asks for the same page again.
            if (data == null || data.getContent() == null || data.getContent().isEmpty()){
               showEmptyState();
            }else {
                List<ScenicSpot> scenicSpots = data.getContent();
                if (page == 0){
                    adapter.setData(scenicSpots);
                    refreshLayout.finishRefresh();
                }else {
                    adapter.addData(scenicSpots);
                    refreshLayout.finishLoadMore();
                }
                // Page advances only after a non-empty result. For example, a refresh that returns
                // items moves page from 0 to 1, so the next load-more requests page 1.
                page++;
            }
        }
    }

    private void switchSearchMode(boolean search){
        viewBinding.rootLayout.setBackgroundResource(search ? R.color.layout_background_dark : com.just.agentweb.R.color.white);
        viewBinding.searchLayout.setVisibility(search ? View.VISIBLE : View.GONE);
        viewBinding.searchMask.setVisibility(search ? View.VISIBLE : View.GONE);
        viewBinding.titleBar.setVisibility(!search ? View.VISIBLE : View.GONE);
        // Both branches reset the page and empty the adapter. Leaving search also blanks the
        // input, so search() reads "" as the keyword and reloads the first page unfiltered.
        if(search){
            page = 0;
            adapter.setData(new ArrayList<>());
        }else {
            page = 0;
            adapter.setData(new ArrayList<>());
            PublicUtil.closeKeyboard(viewBinding.etSearch, context);
            viewBinding.etSearch.setText("");
            search();
        }
    }



    private void showEmptyState(){
        // On page 0 nothing has been shown yet, so the list is cleared. On later pages the loaded
        // items stay and only an end-of-list toast appears.
        if(page == 0){
            adapter.setData(null);
            if(!TextUtils.isEmpty(keyword)){
                ToastUtil.show("没有搜索到街景");
            }else {
                ToastUtil.show("没有相关街景数据");
            }

        }else {
            ToastUtil.show("没有更多街景数据");
        }
        // Both animations are stopped because this method cannot tell whether a refresh or a
        // load-more triggered the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void bindListeners(){
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.ivClear.setOnClickListener(this);
        viewBinding.ivSearch.setOnClickListener(this);
        viewBinding.ivSearchBack.setOnClickListener(this);
        viewBinding.btnSearch.setOnClickListener(this);
        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds text. Tapping it empties the
                // box, which hides the icon again through this same callback.
                viewBinding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });


    }

    private void initViews() {
        refreshLayout = contentView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes SearchCallback replace the list rather than append to it.
                page = 0;
                loadData();
            }
        });
        RecyclerView rv = contentView.findViewById(R.id.recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rv.setLayoutManager(layoutManager);
        adapter = new StreetListAdapter(this);
        rv.setAdapter(adapter);
        bindListeners();
        // The first load runs with page 0 and an empty keyword.
        loadData();
    }

    private void search(){
        page = 0;
        // The keyword is captured at submit time. Text typed afterwards has no effect on load-more
        // until search runs again.
        keyword = viewBinding.etSearch.getText().toString();
        loadData();
    }



    @Override
    protected void initData() {
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_search:
                // An empty box is rejected with a toast and nothing is loaded. Leaving search mode
                // does not go through this check.
                if(TextUtils.isEmpty(viewBinding.etSearch.getText().toString())){
                    ToastUtil.show("请输入搜索关键字");
                    return;
                }
                PublicUtil.closeKeyboard(viewBinding.etSearch, context);
                search();
                break;
            case R.id.iv_search:
                switchSearchMode(true);
                break;
            case R.id.iv_search_back:
                switchSearchMode(false);
                break;
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_clear:
                viewBinding.etSearch.setText("");
                break;
            default:
        }
    }

    @Override
    public void onItemClick(ScenicSpot spot) {
        // The VIP dialog appears only when the spot is VIP and CacheUtils.isPay() is true. Every
        // other spot opens BaiduStreetActivity with its url and title.
        if(spot.isVip() && CacheUtils.isPay()){
            new VipDialog(context,0).show();
            return;
        }
        BaiduStreetActivity.startMe(context, spot.getUrl(),spot.getTitle(),true);
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_hometown;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is rechecked on every resume, so a change in the cached state shows when the user
        // returns. INVISIBLE keeps the icon's layout space.
        viewBinding.ivSearch.setVisibility(CacheUtils.isNeedPay() || CacheUtils.canUse(FeatureEnum.MAP_VR) ? View.VISIBLE : View.INVISIBLE );
    }

    public void handleBackPressed(OnBackListener listener){
        // Back first closes search mode, which also reloads the full list. Only when search is not
        // showing does the host's listener run.
        if(viewBinding.searchLayout.getVisibility() == View.VISIBLE){
            switchSearchMode(false);
        }else {
            listener.onBack();
        }
    }

    /**
     * Supplied by the caller of handleBackPressed to perform the back action when search mode is
     * not open.
     */
    public interface OnBackListener{
        void onBack();
    }

}
