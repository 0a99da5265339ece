/*
 * Runs a keyword place search and lists the hits for picking. The back button, the search button
 * and the keyboard search action all lead to search(). search() copies the world switch into
 * searchWorld and starts an asynchronous PoiSearch. When the response arrives, onPoiSearched
 * filters the hits by that copied value and rebuilds the result list and the shown rows together.
 * A tap indexes the result list by row position, so the two lists must stay aligned.
 */
package com.ralvelin.kbcjj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivitySearchBinding;
import com.ralvelin.kbcjj.map.model.PoiBean;
import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ruirui.gaoqingjiejing.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches places by keyword, in China or, with the world switch, abroad. Started for a result (extra "type" 1)
 * the chosen place goes back as "poi"; otherwise it opens the place's street-view page.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding> implements PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener {
    /**
     * Filled in step with the shown rows, so row i is results.get(i).
     */
    private final List<PoiBean> results = new ArrayList<>();
    /**
     * Switch state at the latest search, read when its response arrives.
     */
    private boolean searchWorld;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        viewBinding.ivBack.setOnClickListener(v -> finish());
        viewBinding.btnSearch.setOnClickListener(v -> search());
        viewBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        viewBinding.lvResult.setOnItemClickListener(this);
    }

    private void search() {
        String keyword = viewBinding.etSearch.getText().toString().trim();
        // Trimming first makes whitespace-only input count as empty, so no request is sent.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show("请输入搜索关键字");
            return;
        }
        searchWorld = viewBinding.swWorld.isChecked();
        PoiSearch poiSearch = new PoiSearch(this, new PoiSearch.Query(keyword, "", ""));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /** Keeps the places of the chosen side: places abroad have no adcode. */
    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // Cleared before the status check, so a failed or null response leaves an empty list and
        // shows the no-result toast.
        results.clear();
        List<String> rows = new ArrayList<>();
        if (code == PoiSearch.SUCCESS && result != null) {
            for (PoiItem item : result.getPois()) {
                // Example: with searchWorld false, an item that has an adcode passes (false ==
                // false); with searchWorld true, only items lacking an adcode pass.
                if (TextUtils.isEmpty(item.getAdCode()) == searchWorld) {
                    PoiBean poi = new PoiBean();
                    poi.setName(item.getTitle());
                    poi.setAddress(item.getSnippet());
                    poi.setLatitude(item.getLatLonPoint().getLatitude());
                    poi.setLongitude(item.getLatLonPoint().getLongitude());
                    poi.setWorld(searchWorld);
                    results.add(poi);
                    rows.add(item.getTitle() + "\n" + item.getSnippet());
                }
            }
        }
        if (results.isEmpty()) {
            ToastUtil.show("没有搜索到相关地点");
        }
        // A new adapter is set on every response, so an empty rows list clears earlier hits.
        viewBinding.lvResult.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PoiBean poi = results.get(position);
        // A missing extra reads as 0 and takes the street-view branch.
        if (getIntent().getIntExtra("type", 0) == 1) {
            setResult(RESULT_OK, new Intent().putExtra("poi", poi));
            finish();
        } else {
            PoiStreetViewActivity.startIntent(this, poi, poi.isWorld());
        }
    }
}
