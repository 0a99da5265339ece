/*
 * Abstract fragment base that inflates and binds its layout once, keeps that root view across view
 * re-creation, and provides a progress dialog, navigation, an optional ad control and optional
 * EventBus registration. onCreateView builds contentView and viewBinding on the first call; on
 * later calls it only detaches the cached view from its old parent. onViewCreated then runs
 * onPreInit, initView and initData in that order, and onDestroy releases the dialog, the ad
 * control and the EventBus registration.
 */
package com.ralvelin.kbcjj.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.ralvelin.ad.AdControl;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment {

    protected Context context;
    public V viewBinding;
    public View contentView;
    public AdControl adControl;
    private ProgressDialog loadingDialog;

    /**
     * 销毁进度条对话框
     */
    protected void destroyProgress() {
        // 隐藏进度等待条
        hideProgress();
        loadingDialog = null;
    }

    /**
     * 隐藏进度条
     */
    protected void hideProgress() {
        //判断是否空，并且显示，不去判断，activity会报错
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Returns the layout id to inflate; it is called only on the first onCreateView, while
     * contentView is still null.
     */
    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected void initView() {

    }

    /**
     * Runs after initView on every onViewCreated, so it runs again each time the cached view is
     * re-created.
     */
    protected abstract void initData();

    /**
     * activity 跳转
     *
     * @param cls activtity
     **/
    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        Context context = getContext();
        // getContext() is null while the fragment is detached; requireNonNull then throws
        // NullPointerException instead of starting the activity.
        Objects.requireNonNull(context);
        context.startActivity(intent);
    }

    /**
     * 显示进度条
     */
    protected void showProgress() {
        showProgress("", "", false);
    }

    /**
     * 显示进度等待条
     *
     * @param title   标题
     * @param text    内容
     * @param canTurn 是否可取消
     */
    protected synchronized void showProgress(String title, String text, boolean canTurn) {

        ///创建进度等待条
        if (null == loadingDialog) {
            // The dialog takes contentView's context, so calling this before the first
            // onCreateView throws NullPointerException.
            loadingDialog = new ProgressDialog(contentView.getContext());
        }
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(text);
        loadingDialog.setCancelable(canTurn);
        // 判断是否正在显示
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent, so the cached root is removed from its old container
        // before being returned again; otherwise adding it would throw IllegalStateException.
        if (null != contentView) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (null != parent) {
                parent.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(initContentView(inflater, container, savedInstanceState), container, false);
            // The binding wraps the view just inflated; the ad control is created only once, along
            // with it.
            viewBinding = DataBindingUtil.bind(contentView);
            if (isUserADControl()) {
                adControl = new AdControl();
            }
        }

        context = getContext();

        if (useEventBus()) {
            // onCreateView can run more than once for one instance, so the isRegistered check
            // avoids registering twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        return viewBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyProgress();
        if (null != adControl) {
            adControl.release();
            // Cleared after release so that a later onDestroy does not release it again.
            adControl = null;
        }

        if (useEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclass hooks run in a fixed order: onPreInit, then initView, then initData.
        onPreInit(savedInstanceState);
        initView();
        initData();
    }

    protected void onPreInit(Bundle savedInstanceState) {

    }

    protected boolean useEventBus() {
        return false;
    }

    public boolean isUserADControl() {
        return false;
    }
}
