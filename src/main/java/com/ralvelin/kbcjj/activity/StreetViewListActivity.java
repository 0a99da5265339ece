/*
 * Shows a paged, searchable list of scenic spots fetched from the server, with the map library
 * picked from the launch type: 1 or a missing extra gives baidu, and any other value gives google.
 * initView wires the pull-to-refresh layout, the list adapter and the search bar, then asks for
 * page 0. Refresh, load-more, search and closing the search all funnel into requestData, which
 * lets only one request run at a time. StreetViewListCallback writes the reply back: page 0
 * replaces the list, later pages are appended and the whole list is re-sorted, and currentPage
 * advances after each non-empty page. Tapping an item either goes through FeatureGuard with the
 * pay dialog or opens the spot.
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
import com.ralvelin.kbcjj.name.MapUrls;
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
 * 全景列表
 *
 */
public class StreetViewListActivity extends BaseActivity<ActivityStreetViewListBinding> implements View.OnClickListener, StreetListAdapter.StreetItemClickListener {

    private SmartRefreshLayout mRefreshLayout;
    private StreetListAdapter mAdapter;
    /**
     * Set when a request starts and cleared when it finishes, whether it succeeded or failed. While
     * it is set, requestData returns at once, so a refresh, load-more or search started during a
     * pending request is dropped.
     */
    private boolean isRequesting = false;
    /**
     * Page to ask the server for next. It is reset to 0 by refresh, search and opening or closing
     * the search, and raised by one only in onSuccess after a non-empty page, so an empty page
     * leaves it unchanged and the next load-more asks for the same page again.
     */
    private int currentPage = 0;
    /**
     * Launch mode from the "type" extra. 1, which is also the default, means the 3D street-view
     * list using the baidu library; 2 means the world view with its tips banner; any other value
     * falls through to google with no title set.
     */
    private int type;

    private View mSearchLayout;
    private EditText mEtSearch;
    private ImageView mIvClear;
    /**
     * Search text last committed by reloadData. It is sent with every request, including later
     * load-more pages, so paging stays inside the current search.
     */
    private String keyword = "";

    /**
     * Opens the membership dialog; it is reached only as the callback handed to FeatureGuard.check
     * in vipPay.
     */
    private void showPayDialog() {
        VipDialog vipDialog = new VipDialog(StreetViewListActivity.this, 0);
        vipDialog.show();
    }

    private void setContentVisibility(boolean isEmpty) {
    }

    /**
     * Runs when a reply has no page or an empty page. On page 0 the list is cleared and the toast
     * tells a search with no hits apart from no data at all; on later pages the loaded items stay
     * and the toast says there is nothing more. Both finish calls run because this method does not
     * know whether a refresh or a load-more is pending.
     */
    private void handleEmptyData() {
        if (currentPage == 0) {
            mAdapter.setData(null);
            if (!TextUtils.isEmpty(keyword)) {
                ToastUtil.show("没有搜索到街景");
            } else {
                ToastUtil.show("没有相关街景数据");
            }
            setContentVisibility(false);
        } else ToastUtil.show("没有更多街景数据");
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    private void initSearchViews() {
        mSearchLayout = findViewById(R.id.search_layout);
        findViewById(R.id.iv_search_back).setOnClickListener(this);
        mEtSearch = findViewById(R.id.et_search);
        mIvClear = findViewById(R.id.iv_clear);
        mIvClear.setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);
        // Shows the clear button only while the box has text, so clearing the text, by the button
        // or by showSearch, also hides it.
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
     * Starts over from page 0 with the box text as the new keyword; an empty box gives an
     * unfiltered list.
     */
    private void reloadData() {
        currentPage = 0;
        keyword = mEtSearch.getText().toString();
        requestData();
    }

    /**
     * Drops the call while another request is pending; otherwise marks one as pending until the
     * callback clears the flag.
     */
    private void requestData() {
        if (isRequesting) return;
        isRequesting = true;
        String mLibrary;
        // Example: type 1 sends library baidu with the google flag false; type 2 sends google with
        // the flag true.
        boolean isGoogle = (type != 1);
        if (type == 1) {
            mLibrary = "baidu";
        } else {
            mLibrary = "google";
        }
        // Builds the query from the current page and keyword; the remaining arguments are the same
        // on every call.
        ApiClient.request(this, true, ApiClient.getApi().getSearchScenicspots(new SearchScenicSpotDto(currentPage, keyword, mLibrary, 0L, 0L, false, isGoogle, null)), new StreetViewListCallback());
    }

    /**
     * Opening the search darkens the background, shows the search bar and mask, hides the world
     * tips and empties the list without a request, so results appear only once a search is sent.
     * Closing it undoes this, hides the keyboard, clears the box and reloads the unfiltered first
     * page.
     */
    private void showSearch(boolean isShow) {
        viewBinding.rootLayout.setBackgroundResource(isShow ? R.color.layout_background_dark : com.just.agentweb.R.color.white);//深色背景
        mSearchLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        viewBinding.searchMask.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The tips show only in type 2 and only while the search is closed.
        viewBinding.worldTips.setVisibility(type == 2 && !isShow ? View.VISIBLE : View.GONE);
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
     * Callers choose the mode here; the value reaches initView through the "type" extra.
     */
    public static void startMe(Context context, int type) {
        Intent intent = new Intent(context, StreetViewListActivity.class);
        intent.putExtra("type", type);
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
    public void initView() {
        // A missing extra falls back to 1, the baidu street-view mode.
        type = getIntent().getIntExtra("type", 1);
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView mTextView = findViewById(R.id.tv_title);
        if (type == 1) {
            mTextView.setText("3D 街景");
        } else if (type == 2) {
            mTextView.setText("观世界");
        }
        viewBinding.worldTips.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        viewBinding.ivSearch.setOnClickListener(this);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        // Pull-down resets to page 0 before requesting; pull-up keeps currentPage, so the next
        // page is fetched with the same keyword.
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
        // First load: page 0 with an empty keyword.
        requestData();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search, which also reloads the full list, and leaves the
        // screen only when no search is shown.
        if (viewBinding.searchLayout.getVisibility() == View.VISIBLE) {
            showSearch(false);
        } else super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search://搜索
                // An empty box is refused here, so a search from this button always has text; only
                // closing the search reloads with an empty keyword.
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
        // A spot flagged VIP goes to FeatureGuard with the pay dialog as its callback when
        // CacheUtils.isPay() is true; in every other case the spot opens directly.
        if (mScenicSpot.isVip() && CacheUtils.isPay()) {
            vipPay();
            return;
        }
        MapUrls.openScenicSpot(context, mScenicSpot);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume. The search icon is hidden, keeping its space in the header,
        // only when payment is not needed and the MAP_VR feature is not usable.
        viewBinding.ivSearch.setVisibility(!CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Receives the server reply for requestData; clearing isRequesting here is what lets the next
     * request through.
     */
    class StreetViewListCallback extends ApiCallback<DataResponse<PagedList<ScenicSpot>>> {
        @Override
        public void onFinish() {
            super.onFinish();
            isRequesting = false;
            // If currentPage is still 0, the pending action was a refresh or first load, so the
            // refresh spinner is stopped; otherwise the load-more footer is stopped.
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
            // Example: the first non-empty page replaces the list and currentPage becomes 1. A
            // later load-more asks for page 1, appends its items to the adapter's list and sorts
            // the merged list, so new items may land between older ones.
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
