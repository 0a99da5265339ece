/*
 * Lets the user pick a start and an end point and a travel mode, then shows the planned route in a
 * fragment inside layContent, or a list of saved routes. Endpoints come from startIntent's extras,
 * a search screen result, a tapped history entry or the public reset methods. Each of these stores
 * them in startPoi and endPoi and, once both are set, calls routeLine(). routeLine() shows the bus
 * fragment or the general map fragment for the current routeType and adds the pair to
 * RouteHistoryStore. routeType is assigned only in selectedRouteTypeLine, and initExtras calls it
 * at start-up, so a mode is set before the first plan. The history pane and the route pane share
 * the screen and are switched by setHistoryRouteShow.
 */
package com.ralvelin.kbcjj.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.ralvelin.kbcjj.adapter.RouteHistoryAdapter;
import com.ralvelin.kbcjj.util.RouteHistoryStore;
import com.ralvelin.kbcjj.util.StorageUtils;
import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.base.MyApplication;
import com.ralvelin.kbcjj.databinding.ActivityRouteBinding;
import com.ralvelin.kbcjj.fragment.MapBusFragment;
import com.ralvelin.kbcjj.fragment.MapRouteFragment;
import com.ralvelin.kbcjj.fragment.RouteHistoryFragment;
import com.ralvelin.kbcjj.map.model.NavigationType;
import com.ralvelin.kbcjj.map.model.PoiBean;
import com.ralvelin.kbcjj.map.model.RouteHistoryBean;
import com.ruirui.gaoqingjiejing.R;

import java.util.List;

import org.json.JSONException;

public class RouteActivity extends BaseActivity<ActivityRouteBinding> implements
        View.OnClickListener, AdapterView.OnItemClickListener, RouteHistoryAdapter.OnRouteHistoryDeleteListener {
    /**
     * Request code passed to startActivityForResult when opening SearchActivity; onActivityResult
     * handles only results that carry this code.
     */
    public static final int REQUEST_SEARCH = 999;

    /**
     * Backs lvHistory. It is created once by initHistoryRoute, and later loads only replace its
     * list.
     */
    private RouteHistoryAdapter mHistoryAdapter;
    /**
     * The three content fragments are created lazily on first use and then kept, so switching
     * modes hides and shows existing instances instead of rebuilding them.
     */
    private RouteHistoryFragment historyFragment;
    private MapRouteFragment mapRouteFragment;
    private MapBusFragment mapBusFragment;
    private PoiBean startPoi, endPoi;
    /**
     * Read from the intent and defaulting to true there. When set, the back key returns from the
     * route pane to the history pane instead of leaving.
     */
    private boolean isShowHistory;
    /**
     * Which field the pending search result fills: 0 means start, and any other value means end
     * (onActivityResult tests only for 0).
     */
    private int mSelect = 0;

    /**
     * Null until selectedRouteTypeLine runs; routeLine() sends a null or unmatched value to the
     * HISTORY branch.
     */
    private NavigationType routeType;

    /**
     * The extra keys written here must match the ones initExtras reads back; type is read as a
     * Serializable and the POIs as Parcelables.
     */
    public static void startIntent(Context context, PoiBean start, PoiBean end, NavigationType type,boolean isShowHistory) {
        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtra("startPoi", start);
        intent.putExtra("endPoi", end);
        intent.putExtra("navigationType", type);
        intent.putExtra("isShowHistory", isShowHistory);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_route;
    }

    @Override
    protected void initView() {
        // The start and end fields, back and ivQiehuan all share onClick, which dispatches on view
        // id.
        viewBinding.textStart.setOnClickListener(this);
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.ivQiehuan.setOnClickListener(this);
        viewBinding.textEnd.setOnClickListener(this);
        viewBinding.lvHistory.setOnItemClickListener(this);
        viewBinding.layDrive.setOnClickListener(view -> onDriveClick(view));
        viewBinding.layBus.setOnClickListener(v -> onBusClick(v));
        viewBinding.layWalk.setOnClickListener(v -> onWalkClick(v));
        viewBinding.layBike.setOnClickListener(v -> onBikeClick(v));
        // History is loaded before the extras, so the adapter exists even when the screen opens
        // straight into a route.
        initHistoryRoute();
        initExtras();
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    private void onDriveClick(View view){
        selectedRouteTypeLine(NavigationType.DRIVE);
    }

    private void onBusClick(View view){
        selectedRouteTypeLine(NavigationType.BUS);
    }

    private void onWalkClick(View view){
        selectedRouteTypeLine(NavigationType.WALK);
    }

    private void onBikeClick(View view){
        selectedRouteTypeLine(NavigationType.BIKE);
    }

    // 初始化 extras
    private void initExtras() {
        // Stays null when the intent has no navigationType extra, and then falls back to DRIVE.
        NavigationType startRouteType = null;
        if (getIntent() != null) {
            startPoi = getIntent().getParcelableExtra("startPoi");
            endPoi = getIntent().getParcelableExtra("endPoi");
            startRouteType = (NavigationType) getIntent().getSerializableExtra("navigationType");
            isShowHistory = getIntent().getBooleanExtra("isShowHistory", true);
        }
        if (null == startRouteType) startRouteType = NavigationType.DRIVE;

        // A start point counts as missing when it is null or either coordinate is exactly 0. The
        // fallbacks are tried in order: the application's current poiBean, then the coordinates
        // stored in RouteHistoryStore, and otherwise a hint with no start.
        if (startPoi == null || startPoi.getLatitude() == 0 || startPoi.getLongitude() == 0) {
            if (MyApplication.poiBean != null && MyApplication.poiBean.getLatitude() != 0 && MyApplication.poiBean.getLongitude() != 0) {
                // This assigns the shared object, not a copy, so the setName on the next line also
                // renames MyApplication.poiBean.
                startPoi = MyApplication.poiBean;
                startPoi.setName("我的位置");
            } else {
                if (RouteHistoryStore.getLatitude() != 0 && RouteHistoryStore.getLongitude() != 0) {
                    // The stored coordinates are used only when latitude and longitude both differ
                    // from this fixed pair. For example, a stored latitude equal to 39.915119
                    // sends control to the hint branch whatever the longitude is.
                    if (RouteHistoryStore.getLatitude() != 39.915119 && RouteHistoryStore.getLongitude() != 116.403963) {
                        // A passed-in start with a zero coordinate is reused and overwritten here;
                        // a new PoiBean is made only when none was passed.
                        if (startPoi == null) startPoi = new PoiBean();
                        startPoi.setName("我的位置");
                        startPoi.setLatitude(RouteHistoryStore.getLatitude());
                        startPoi.setLongitude(RouteHistoryStore.getLongitude());
                    } else {
                        viewBinding.textStart.setHint("选择或输入起点");
                        startPoi = null;
                    }
                } else {
                    viewBinding.textStart.setHint("选择或输入起点");
                    startPoi = null;
                }
            }
        }

        if (startPoi != null)
            viewBinding.textStart.setText(startPoi.getName());
        if (endPoi != null) {
            viewBinding.textEnd.setText(endPoi.getName());
            if (startRouteType == NavigationType.DRIVE) {
                updateView(NavigationType.DRIVE);
            } else if (startRouteType == NavigationType.BIKE) {
                updateView(NavigationType.BIKE);
            } else if (startRouteType == NavigationType.WALK) {
                updateView(NavigationType.WALK);
            } else if (startRouteType == NavigationType.BUS) {
                updateView(NavigationType.BUS);
            }
        } else {
            updateView(NavigationType.DRIVE);
        }
        // Runs whether or not an end exists. It sets routeType, highlights the mode button and
        // plans at once when both points are known.
        selectedRouteTypeLine(startRouteType);
    }

    // 初始化 历史路线
    private void initHistoryRoute() {
        try {
            List<RouteHistoryBean> list = RouteHistoryStore.getRouteHistory();
            // A list whose first element is null is treated like an empty one, and the adapter is
            // given null instead.
            if (list == null || list.isEmpty() || list.get(0) == null) {
                if (mHistoryAdapter == null) {
                    mHistoryAdapter = new RouteHistoryAdapter(this, null);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                    viewBinding.lvHistory.setAdapter(mHistoryAdapter);
                } else {
                    mHistoryAdapter.setList(null, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
            } else {
                if (mHistoryAdapter == null) {
                    mHistoryAdapter = new RouteHistoryAdapter(this, list);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                    viewBinding.lvHistory.setAdapter(mHistoryAdapter);
                } else {
                    mHistoryAdapter.setList(list, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
            }

            // The empty-state text is shown exactly when the adapter has no rows. Any exception
            // during the load is printed and swallowed, so the list may keep its previous
            // contents.
            viewBinding.tvEmpty.setVisibility(mHistoryAdapter != null && mHistoryAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 路线
    private void routeLine(NavigationType navigationType) {
        // Passing false shows the route pane and hides the history pane, so planning always leaves
        // the history view.
        setHistoryRouteShow(false);
        // The bundle goes to a fragment as its arguments when the fragment is first created, and
        // through updateRoute on later calls.
        Bundle bundle = new Bundle();
        bundle.putParcelable("start", startPoi);
        bundle.putParcelable("end", endPoi);
        bundle.putSerializable("type", navigationType);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (navigationType == NavigationType.HISTORY) {
            if (historyFragment == null)
                historyFragment = RouteHistoryFragment.newInstance();

            // Every sibling fragment that is already added is hidden in the same transaction, so
            // exactly one content fragment stays visible in layContent.
            if (mapBusFragment != null && mapBusFragment.isAdded()) ft.hide(mapBusFragment);
            if (mapRouteFragment != null && mapRouteFragment.isAdded())
                ft.hide(mapRouteFragment);
            if (!historyFragment.isAdded()) {
                ft.add(R.id.layContent, historyFragment);
            } else
                ft.show(historyFragment);
        } else {
            if (historyFragment != null && historyFragment.isAdded())
                ft.hide(historyFragment);
            // BUS has its own fragment; DRIVE, WALK and BIKE share mapRouteFragment and tell it
            // apart by the type stored in the bundle.
            if (navigationType == NavigationType.BUS) {
                if (mapBusFragment == null) {
                    mapBusFragment = MapBusFragment.newInstance();
                    mapBusFragment.setArguments(bundle);
                } else mapBusFragment.updateRoute(bundle);

                if (mapRouteFragment != null && mapRouteFragment.isAdded())
                    ft.hide(mapRouteFragment);
                if (!mapBusFragment.isAdded()) {
                    ft.add(R.id.layContent, mapBusFragment);
                } else
                    ft.show(mapBusFragment);
            } else {
                if (mapRouteFragment == null) {
                    mapRouteFragment = MapRouteFragment.newInstance();
                    mapRouteFragment.setArguments(bundle);
                } else mapRouteFragment.updateRoute(bundle);

                if (mapBusFragment != null && mapBusFragment.isAdded())
                    ft.hide(mapBusFragment);
                if (!mapRouteFragment.isAdded()) {
                    ft.add(R.id.layContent, mapRouteFragment);
                } else
                    ft.show(mapRouteFragment);
            }
        }
        // commitAllowingStateLoss lets this run from onActivityResult or from callbacks that fire
        // after state is saved without throwing.
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
    }

    private void selectedRouteTypeLine(NavigationType navigationType){
        routeType = navigationType;
        // Choosing a mode brings back a hidden toolbar before planning.
        if (viewBinding.layToolbar.getVisibility() == View.GONE) showToolbar(true);
        updateView(routeType);
        //执行规划
        if (startPoi != null && endPoi != null) {
            routeLine();
        }
    }

    /**
     * The two panes are exclusive: true shows history and reloads it from the store, false shows
     * the route.
     */
    private void setHistoryRouteShow(boolean isShow) {
        viewBinding.layRoute.setVisibility(isShow ? View.GONE : View.VISIBLE);
        viewBinding.layHistory.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            initHistoryRoute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so a setting changed on another screen takes effect when the
        // user returns.
        if (StorageUtils.isKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's list directly. The entry is copied into fresh
        // PoiBeans, and reset swaps any entry named "我的位置" for the current location.
        RouteHistoryBean routeHistoryBean = mHistoryAdapter.getList().get(position);
        PoiBean start = new PoiBean();
        start.setName(routeHistoryBean.getNameStart());
        start.setLatitude(routeHistoryBean.getLatStart());
        start.setLongitude(routeHistoryBean.getLngStart());
        PoiBean end = new PoiBean();
        end.setName(routeHistoryBean.getNameEnd());
        end.setLatitude(routeHistoryBean.getLatEnd());
        end.setLongitude(routeHistoryBean.getLngEnd());
        reset(start, end);
    }

    @Override
    public void onClick(View v) {
        // One intent serves both fields. mSelect is set before launching so onActivityResult knows
        // which endpoint to fill.
        Intent intent = new Intent(RouteActivity.this, SearchActivity.class);
        intent.putExtra("type", 1);
        switch (v.getId()) {
            case R.id.ivBack: {
                finish();
            }
            break;
            case R.id.ivQiehuan: {
                switchRouteLine();
            }
            break;
            case R.id.text_start: {
                mSelect = 0;
                startActivityForResult(intent, REQUEST_SEARCH);
            }
            break;
            case R.id.text_end: {
                mSelect = 1;
                startActivityForResult(intent, REQUEST_SEARCH);
            }
            break;
        }
    }

    // 切换起点 终点
    private void switchRouteLine() {
        // Swaps the two endpoints through temporaries. Either may be null, and then its field is
        // cleared and shows a hint.
        PoiBean newStart = endPoi;
        PoiBean newEnd = startPoi;
        startPoi = newStart;
        endPoi = newEnd;
        if (startPoi == null) {
            viewBinding.textStart.setText("");
            viewBinding.textStart.setHint("输入起点");
        } else {
            viewBinding.textStart.setText(startPoi.getName());
        }

        if (endPoi == null) {
            viewBinding.textEnd.setText("");
            viewBinding.textEnd.setHint("输入终点");
        } else {
            viewBinding.textEnd.setText(endPoi.getName());
        }
        // Replans only when both points exist; otherwise a Snackbar asks the user to supply one.
        if (startPoi != null && endPoi != null) {
            routeLine();
        } else
            Snackbar.make(viewBinding.ivQiehuan, "请输入或选择位置", Snackbar.LENGTH_SHORT).show();
    }

    //更新 试图 啦啦啦
    private void updateView(NavigationType routeType) {
        // Every mode button is reset to the unselected look first, then only the one that matches
        // routeType is highlighted. A null or HISTORY type leaves all four unselected.
        viewBinding.layDrive.setBackgroundResource(R.drawable.bg_ripple);
        viewBinding.ivDrive.setImageResource(R.drawable.navi_drive);
        viewBinding.tvDrive.setTextColor(Color.parseColor("#333333"));

        viewBinding.layBus.setBackgroundResource(R.drawable.bg_ripple);
        viewBinding.ivBus.setImageResource(R.drawable.navi_drive);
        viewBinding.tvBus.setTextColor(Color.parseColor("#333333"));

        viewBinding.layBike.setBackgroundResource(R.drawable.bg_ripple);
        viewBinding.ivBike.setImageResource(R.drawable.navi_cycling);
        viewBinding.tvBike.setTextColor(Color.parseColor("#333333"));

        viewBinding.layWalk.setBackgroundResource(R.drawable.bg_ripple);
        viewBinding.ivWalk.setImageResource(R.drawable.navi_walk);
        viewBinding.tvWalk.setTextColor(Color.parseColor("#333333"));

        if (routeType == NavigationType.DRIVE) {
            viewBinding.layDrive.setBackgroundResource(R.drawable.oval_theme_gradient_selector25);
            viewBinding.ivDrive.setImageResource(R.drawable.navi_drive1);
            viewBinding.tvDrive.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (routeType == NavigationType.BUS) {
            viewBinding.layBus.setBackgroundResource(R.drawable.oval_theme_gradient_selector25);
            viewBinding.ivBus.setImageResource(R.drawable.navi_drive1);
            viewBinding.tvBus.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (routeType == NavigationType.BIKE) {
            viewBinding.layBike.setBackgroundResource(R.drawable.oval_theme_gradient_selector25);
            viewBinding.ivBike.setImageResource(R.drawable.navi_cycling1);
            viewBinding.tvBike.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (routeType == NavigationType.WALK) {
            viewBinding.layWalk.setBackgroundResource(R.drawable.oval_theme_gradient_selector25);
            viewBinding.ivWalk.setImageResource(R.drawable.navi_walk1);
            viewBinding.tvWalk.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    //执行规划路线 啦啦啦
    private void routeLine() {
        // Maps routeType onto the matching overload; a null or any other type opens the history
        // fragment.
        if (routeType == NavigationType.DRIVE) {
            routeLine(NavigationType.DRIVE);
        } else if (routeType == NavigationType.BUS) {
            routeLine(NavigationType.BUS);
        } else if (routeType == NavigationType.WALK) {
            routeLine(NavigationType.WALK);
        } else if (routeType == NavigationType.BIKE) {
            routeLine(NavigationType.BIKE);
        } else {
            routeLine(NavigationType.HISTORY);
        }

        //保存历史路线
        if (startPoi != null && endPoi != null) {
            RouteHistoryBean historyBean = new RouteHistoryBean();
            historyBean.setNameStart(startPoi.getName());
            historyBean.setLatStart(startPoi.getLatitude());
            historyBean.setLngStart(startPoi.getLongitude());
            historyBean.setNameEnd(endPoi.getName());
            historyBean.setLatEnd(endPoi.getLatitude());
            historyBean.setLngEnd(endPoi.getLongitude());
            historyBean.setTime(System.currentTimeMillis());
            try {
                RouteHistoryStore.addRouteHistory(historyBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled searches and results without a "poi" Parcelable leave both endpoints
        // unchanged.
        if (REQUEST_SEARCH == requestCode && resultCode == RESULT_OK) {
            if (data != null && data.getExtras() != null) {
                Bundle b = data.getExtras();
                PoiBean sel = b.getParcelable("poi");
                if (sel != null) {
                    if (mSelect == 0) {
                        startPoi = sel;
                        viewBinding.textStart.setText(sel.getName());
                    } else {
                        endPoi = sel;
                        viewBinding.textEnd.setText(sel.getName());
                    }
                    if (startPoi != null && endPoi != null) {
                        routeLine();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back works in three steps: first restore a hidden toolbar, then return from the route
        // pane to history when isShowHistory is set, and only then leave the activity.
        if (viewBinding.layToolbar.getVisibility() == View.GONE) {
            showToolbar(true);
        } else if (isShowHistory&&viewBinding.layRoute.getVisibility() == View.VISIBLE) {
            setHistoryRouteShow(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (android.R.id.home == id) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRouteHistoryDelete(RouteHistoryBean bean) {
        try {
            RouteHistoryStore.deleteRouteHistory(bean);
            initHistoryRoute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An endpoint that is null or named "我的位置" is replaced by MyApplication.poiBean, which may
     * itself be null. If either side ends up null, the fields and the route are left as they were,
     * although startPoi and endPoi have already been assigned.
     */
    public void reset(PoiBean start, PoiBean end) {
        if (start != null && !"我的位置".equals(start.getName()))
            startPoi = start;
        else
            startPoi = MyApplication.poiBean;

        if (end != null && !"我的位置".equals(end.getName()))
            endPoi = end;
        else
            endPoi = MyApplication.poiBean;

        if (startPoi != null && endPoi != null) {
            viewBinding.textStart.setText(startPoi.getName());
            viewBinding.textEnd.setText(endPoi.getName());
            routeLine();
        }
    }

    /**
     * end must not be null, because its name is read at once. Planning runs only if a start is
     * already set.
     */
    public void resetEnd(PoiBean end) {
        endPoi = end;
        viewBinding.textEnd.setText(endPoi.getName());
        if (startPoi != null)
            routeLine();
    }

    /**
     * start must not be null, because its name is read at once. Planning runs only if an end is
     * already set.
     */
    public void resetStart(PoiBean start) {
        startPoi = start;
        viewBinding.textStart.setText(startPoi.getName());
        if (endPoi != null)
            routeLine();
    }

    /**
     * Toggles the toolbar: it is shown when it is currently GONE and hidden otherwise.
     */
    public void showToolbar() {
        showToolbar(viewBinding.layToolbar.getVisibility() == View.GONE);
    }

    private void showToolbar(boolean isShow) {
        if (isShow) {
            // The Y offsets are fractions of the toolbar's own height. Showing slides it from -1.0
            // (one full height above) down to 0, and hiding does the reverse, each over 200 ms.
            // Visibility is set at once, so the hide animation plays on a view already marked
            // GONE.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(200);
            viewBinding.layToolbar.startAnimation(animation);
            viewBinding.layToolbar.setVisibility(View.VISIBLE);
        } else {
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f);
            animation.setDuration(200);
            viewBinding.layToolbar.startAnimation(animation);
            viewBinding.layToolbar.setVisibility(View.GONE);
        }
    }

}
