/*
 * Lists saved route history from RouteHistoryStore and keeps it fresh by reloading in initData,
 * onResume, when the fragment is shown again, after an item tap and after a delete or clear.
 * Tapping an entry builds start and end PoiBeans from the record and passes them to the host
 * RouteActivity's reset. Single rows are deleted through the adapter's delete listener, and the
 * clear button asks for confirmation before saving null to the store. JSONExceptions from the
 * store are printed, and the list is left as it was.
 */
package com.ralvelin.kbcjj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.ralvelin.kbcjj.activity.RouteActivity;
import com.ralvelin.kbcjj.adapter.RouteHistoryAdapter;
import com.ralvelin.kbcjj.base.BaseFragment;
import com.ralvelin.kbcjj.util.RouteHistoryStore;
import com.ralvelin.kbcjj.databinding.FragmentRouteHistoryBinding;
import com.ralvelin.kbcjj.map.model.PoiBean;
import com.ralvelin.kbcjj.map.model.RouteHistoryBean;
import com.ralvelin.kbcjj.dialog.ConfirmDialog;
import com.ralvelin.kbcjj.dialog.ConfirmDialog.ConfirmListener;
import com.ruirui.gaoqingjiejing.R;

import java.util.List;

import org.json.JSONException;

public class RouteHistoryFragment extends BaseFragment<FragmentRouteHistoryBinding> implements AdapterView.OnItemClickListener, RouteHistoryAdapter.OnRouteHistoryDeleteListener {

    /**
     * Created on the first loadHistory and reused afterwards; later loads replace its list instead
     * of building a new adapter.
     */
    private RouteHistoryAdapter historyAdapter;

    public static RouteHistoryFragment newInstance() {
        return new RouteHistoryFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_route_history;
    }

    @Override
    protected void initData() {
        bindListeners();
        loadHistory();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadHistory();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current list, so the list must match what the
        // ListView displays.
        RouteHistoryBean history = historyAdapter.getList().get(position);
        PoiBean start = new PoiBean();
        start.setName(history.getNameStart());
        start.setLatitude(history.getLatStart());
        start.setLongitude(history.getLngStart());
        PoiBean end = new PoiBean();
        end.setName(history.getNameEnd());
        end.setLatitude(history.getLatEnd());
        end.setLongitude(history.getLngEnd());
        // 将历史记录回填到路线规划页面中
        ((RouteActivity) getActivity()).reset(start, end);
        loadHistory();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }

    @Override
    public void onRouteHistoryDelete(RouteHistoryBean routeHistoryBean) {
        // The reload runs only if the delete did not throw.
        try {
            RouteHistoryStore.deleteRouteHistory(routeHistoryBean);
            loadHistory();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadHistory() {
        //加载路线历史记录
        try {
            List<RouteHistoryBean> historyList = RouteHistoryStore.getRouteHistory();
            // The history counts as empty when it is null, has no items, or its first item is
            // null; in those cases the adapter is given null.
            if (historyList != null && !historyList.isEmpty() && historyList.get(0) != null) {
                // The first call creates the adapter, attaches the delete listener and sets it on
                // the ListView; later calls swap the list with setList(..., true) and notify the
                // adapter.
                if (historyAdapter == null) {
                    historyAdapter = new RouteHistoryAdapter(getActivity(), historyList);
                    historyAdapter.setOnRouteHistoryDeleteListener(this);
                    viewBinding.lvHistory.setAdapter(historyAdapter);
                } else {
                    historyAdapter.setList(historyList, true);
                    historyAdapter.notifyDataSetChanged();
                }
            } else {
                if (historyAdapter == null) {
                    historyAdapter = new RouteHistoryAdapter(getActivity(), null);
                    historyAdapter.setOnRouteHistoryDeleteListener(this);
                    viewBinding.lvHistory.setAdapter(historyAdapter);
                } else {
                    historyAdapter.setList(null, true);
                    historyAdapter.notifyDataSetChanged();
                }
            }
            // The empty text shows whenever the adapter reports no rows.
            viewBinding.tvEmpty.setVisibility(historyAdapter == null || historyAdapter.getCount() <= 0 ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        // 绑定列表点击
        viewBinding.lvHistory.setOnItemClickListener(this);
        // 绑定清空按钮点击
        viewBinding.btnClear.setOnClickListener(this::onClearClicked);
    }

    private void onClearClicked(View view) {
        // With nothing listed, the button does nothing and no dialog is shown.
        if (historyAdapter == null || historyAdapter.getCount() <= 0) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(context, "删除", "确定要清空历史记录吗？", "确定");
        dialog.setCancelText("取消");
        dialog.setListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                try {
                    // Saving null clears the stored history, and the reload then shows the empty
                    // text.
                    RouteHistoryStore.save(null);
                    loadHistory();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show(false);
    }
}
