/*
 * Shows a paged, searchable list of VR panoramas fetched from the server, with the library fixed
 * to 720yun, reusing the street-view list layout and adapter. initView wires refresh and
 * load-more, the search bar and the list, then requests page 0. Every load goes through
 * requestData, which lets only one request run at a time. VRListCallback puts results into the
 * adapter: page 0 replaces the list, later pages are merged and re-sorted, and currentPage
 * advances after each non-empty page. A tapped item opens VRWebActivity with its URL and title, or
 * goes through FeatureGuard with the pay dialog.
 */
package com.ralvelin.kbcjj.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvelin.kbcjj.adapter.StreetListAdapter;
import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivityStreetViewListBinding;
import com.ralvelin.kbcjj.dialog.VipDialog;
import com.ralvelin.kbcjj.name.FeatureGuard;
import com.ralvelin.kbcjj.name.ScenicSpotUtils;
import com.ralvelin.kbcjj.name.net.ApiCallback;
import com.ralvelin.kbcjj.name.net.ApiClient;
import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.DataResponse;
import com.ralvelin.lj.PagedList;
import com.ralvelin.lj.common.dto.SearchScenicSpotDto;
import com.ralvelin.lj.common.vo.ScenicSpot;
import com.ralvelin.lj.constants.FeatureEnum;
import com.ralvelin.lj.util.PublicUtil;
import com.ruirui.gaoqingjiejing.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * VR全景列表
 */
public class VRListActivity extends BaseActivity<ActivityStreetViewListBinding> implements View.OnClickListener, StreetListAdapter.StreetItemClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private StreetListAdapter mAdapter;
    /**
     * Set when a request starts and cleared when it finishes, failed or not. While set, requestData
     * ignores calls, so a refresh or search during a pending request is dropped.
     */
    private boolean isRequesting = false;
    /**
     * Page to request next. It is reset to 0 by refresh, search and opening or closing the search,
     * and increased only in onSuccess after a non-empty page, so an empty load-more asks again for
     * the same page.
     */
    private int currentPage = 0;

    private View mSearchLayout;
    private EditText mEtSearch;
    private ImageView mIvClear;
    /**
     * Keyword of the current list, set by reloadData and reused for every later page.
     */
    private String keyword = "";

    /**
     * Reached only through FeatureGuard.check in vipPay.
     */
    private void showPayDialog() {
        VipDialog vipDialog = new VipDialog(VRListActivity.this, 0);
        vipDialog.show();
    }

    private void setContentVisibility(boolean isEmpty) {

    }

    /**
     * Handles an absent or empty page. Page 0 clears the list and picks the toast by whether a
     * keyword was searched; a later page keeps what is shown. Both spinners are stopped because
     * either a refresh or a load-more may be pending.
     */
    private void handleEmptyData() {
        if (currentPage == 0) {
            mAdapter.setData(null);
            if (!TextUtils.isEmpty(keyword)) ToastUtil.show("没有搜索到结果");
            else ToastUtil.show("没有相关VR数据");
            setContentVisibility(false);
        } else ToastUtil.show("没有更多VR数据");
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void initSearchViews() {
        mSearchLayout = findViewById(R.id.search_layout);
        findViewById(R.id.iv_search_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("VR 全景");
        mEtSearch = findViewById(R.id.et_search);
        mIvClear = findViewById(R.id.iv_clear);
        mIvClear.setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);

        // Keeps the clear button in step with the box: it is visible only while the box holds
        // text.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mIvClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Starts a new query from page 0 using whatever the box holds, so an empty box lists
     * everything.
     */
    private void reloadData() {
        currentPage = 0;
        keyword = mEtSearch.getText().toString();
        requestData();
    }

    /**
     * Ignores the call while a request is pending; isRequesting is cleared by VRListCallback.
     */
    private void requestData() {
        if (isRequesting) return;
        isRequesting = true;
        // The library is always 720yun and the google flag is null, unlike the street-view list;
        // only page and keyword vary between calls.
        ApiClient.request(this, true, ApiClient.getApi().getSearchScenicspots(new SearchScenicSpotDto(currentPage, keyword, "720yun", 0L, 0L, false, null, null)), new VRListCallback());
    }

    /**
     * Opening empties the list without requesting, so only a sent search fills it. Closing
     * restores the light background, hides the keyboard, clears the box and reloads the full first
     * page. A reload started while another request is pending is dropped by requestData.
     */
    private void showSearch(boolean isShow) {
        viewBinding.rootLayout.setBackgroundResource(isShow ? R.color.layout_background_dark : com.just.agentweb.R.color.white);//深色背景
        mSearchLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        viewBinding.searchMask.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            currentPage = 0;
            mAdapter.setData(new ArrayList<>());
        } else {
            currentPage = 0;
            mAdapter.setData(new ArrayList<>());
            PublicUtil.closeKeyboard(viewBinding.etSearch, context);
            mEtSearch.setText("");
            reloadData();
        }
    }

    /**
     * Takes no mode; unlike the street-view list there is no type extra.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, VRListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_street_view_list;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    private void vipPay() {
        FeatureGuard.check(this, this::showPayDialog);
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        // Refresh resets to page 0; load-more requests currentPage with the same keyword.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                requestData();
            }

            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                currentPage = 0;
                requestData();
            }
        });
        RecyclerView mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter = new StreetListAdapter(this));
        initSearchViews();
        requestData();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open search first, which reloads the full list, and finishes the screen
        // only when the search is hidden.
        if (viewBinding.searchLayout.getVisibility() == View.VISIBLE) {
            showSearch(false);
        } else super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search://搜索
                // Blank input is refused, so the button never reloads with an empty keyword;
                // closing the search does.
                if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
                    ToastUtil.show("请输入搜索关键字");
                    return;
                }
                PublicUtil.closeKeyboard(viewBinding.etSearch, context);
                reloadData();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search://打开搜索
                showSearch(true);
                break;
            case R.id.iv_search_back://关闭搜索
                showSearch(false);
                break;
            case R.id.iv_clear://清空输入框
                mEtSearch.setText("");
                break;
        }
    }

    @Override
    public void onItemClick(ScenicSpot mScenicSpot) {
        // VIP spots go to FeatureGuard with the pay dialog when CacheUtils.isPay() is true;
        // otherwise the panorama opens at once.
        if (mScenicSpot.isVip() && CacheUtils.isPay()) {
            vipPay();
            return;
        }
        VRWebActivity.startMe(this, mScenicSpot.getUrl(), mScenicSpot.getTitle());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume; INVISIBLE rather than GONE keeps the icon's space in the
        // header while it is hidden.
        viewBinding.ivSearch.setVisibility(!CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Delivers the reply to requestData; releasing isRequesting here lets the next refresh,
     * load-more or search through.
     */
    class VRListCallback extends ApiCallback<DataResponse<PagedList<ScenicSpot>>> {
        @Override
        public void onFinish() {
            super.onFinish();
            isRequesting = false;
            // At page 0 a refresh or first load is pending, so the refresh spinner stops;
            // otherwise the load-more footer stops.
            if (currentPage == 0)
                mRefreshLayout.finishRefresh();//停止刷新
            else mRefreshLayout.finishLoadMore();
        }

        @Override
        public void onSuccess(DataResponse<PagedList<ScenicSpot>> response) {
            isRequesting = false;
            PagedList<ScenicSpot> mPagedList = response.getData();
            if (mPagedList == null || mPagedList.getContent() == null || mPagedList.getContent().isEmpty()) {
                handleEmptyData();
                return;
            }
            List<ScenicSpot> mNewDatas = mPagedList.getContent();
            // Example: page 0 with five items sets the list to those five, sorted, and currentPage
            // becomes 1. The next load-more fetches page 1, adds its items to the adapter's list
            // and re-sorts all of them.
            if (currentPage == 0) {
                //设置新数据，更新ui
                ScenicSpotUtils.sortSpots(mNewDatas);
                mAdapter.setData(mNewDatas);
                mRefreshLayout.finishRefresh();
            } else {
                //合并数据，更新ui
                List<ScenicSpot> mDataList = mAdapter.getData();
                mDataList.addAll(mNewDatas);
                ScenicSpotUtils.sortSpots(mDataList);//合并数据后重新排序
                mAdapter.setData(mDataList);
                mRefreshLayout.finishLoadMore();
            }
            setContentVisibility(true);
            currentPage++;
        }
    }
}
