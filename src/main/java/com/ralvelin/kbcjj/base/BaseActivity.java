/*
 * Abstract activity base that binds a data-binding layout, wires an optional title bar and ad
 * slot, and gives subclasses progress-dialog and navigation helpers. onCreate runs a fixed
 * sequence: window transitions are set up before super.onCreate, then the layout from
 * initContentView is bound, the status bar is styled, title and ad views are looked up, an
 * AdControl is created when asked for, the initView hook runs, and EventBus registration happens
 * when asked for. onDestroy undoes the dialog, ad and EventBus parts. Title and ad views may be
 * missing from a layout, so each setter checks for null first. A subscribed TokenEvent triggers a
 * re-login with cached credentials, which posts an AccountEvent on success.
 */
package com.ralvelin.kbcjj.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralvelin.ad.AdControl;
import com.ralvelin.ad.config.AdConfig;
import com.ralvelin.kbcjj.event.AccountEvent;
import com.ralvelin.kbcjj.name.StatusBarUtils;
import com.ralvelin.kbcjj.name.net.ApiCallback;
import com.ralvelin.kbcjj.name.net.ApiClient;
import com.ralvelin.kbcjj.wiget.GrayFrameLayout;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.DataResponse;
import com.ralvelin.lj.common.dto.RegisterUserDto;
import com.ralvelin.lj.common.vo.LoginVO;
import com.ralvelin.lj.common.vo.UserPassword;
import com.ralvelin.lj.event.TokenEvent;
import com.ralvelin.lj.util.PublicUtil;
import com.ruirui.gaoqingjiejing.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Transition codes that onCreate compares with the value returned by setTransitionType(); they
     * are instance fields, not constants.
     */
    public int SLIDE_TRANS = 1;
    public int FADE_TRANS = 2;
    public int EXPLODE_TRANS = 3;
    public int NOT_TRANS = -1;
    /**
     * Binding returned by DataBindingUtil.setContentView in onCreate; it is null until then.
     */
    public V viewBinding;
    /**
     * Created in onCreate only when isUserADControl() returns true; onResume shows ads through it
     * and onDestroy releases it.
     */
    public AdControl adControl;
    protected Context context;
    /**
     * Title bar views found by id in initTitle; each is null when the layout lacks that id, which
     * is why every setter below checks before use.
     */
    private View llReturn;
    private ImageView ivReturn;
    private View llRight;
    private TextView tvTitle, tvTitleCenter, tvRight;
    private ImageView ivRight;
    //广告
    private LinearLayout adLinearLayout;
    /**
     * Created lazily by showProgress and reused by later calls; destroyProgress drops the
     * reference.
     */
    private ProgressDialog loadingDialog;
    //1 slide；2 fade；3 explode
    private int transitionType = 2;

    private void onReturnClick(View v) {
        onBackPressed();
    }

    /**
     * If the layout has no adLinearLayout, the slot stays null and onResume never shows an ad,
     * even when adControl exists.
     */
    private void initAdView() {

        adLinearLayout = findViewById(R.id.adLinearLayout);
    }

    /**
     * Subclasses return true to have onCreate create an AdControl; with the default false there is
     * no ad handling at all.
     */
    public boolean isUserADControl() {
        return false;
    }

    /**
     * Must run after the content view is bound, because findViewById searches the bound layout; it
     * then attaches the back handler and bolds both titles.
     */
    private void initTitle() {
        llReturn = findViewById(R.id.llReturn);
        ivReturn = findViewById(R.id.ivReturn);

        llRight = findViewById(R.id.llRight);

        tvTitle = findViewById(R.id.tvTitle);
        tvTitleCenter = findViewById(R.id.tvTitleCenter);
        tvRight = findViewById(R.id.tvRight);
        ivRight = findViewById(R.id.ivRight);

        setReturn();
        setTitleBold();
    }

    private boolean isGrayTheme() {
        return AdConfig.isGrayTheme();
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // With the gray theme on, FrameLayout tags are intercepted, and the one whose id resolves
        // to android:id/content is built as a GrayFrameLayout, so all page content sits inside it;
        // every other view, and any case that throws, falls through to the default factory.
        if (isGrayTheme()) {
            // 灰色主题下，把 android:id/content 的 FrameLayout 换成 GrayFrameLayout
            try {
                if ("FrameLayout".equals(name)) {
                    // 得到所有属性
                    int attrCount = attrs.getAttributeCount();
                    for (int i = 0; i < attrCount; i++) {
                        String attrName = attrs.getAttributeName(i);
                        String attrValue = attrs.getAttributeValue(i);
                        //取出id值
                        if (attrName.equals("")) {
                            // A value that is not numeric after its first character throws
                            // NumberFormatException, and an unknown id makes getResourceName
                            // throw; both are caught below and the view is created normally.
                            int id = Integer.parseInt(attrValue.substring(1));// attrValue 为 类似这种："@2131361920"
                            String idVal = getResources().getResourceName(id);// 根据 id 获取资源名字
                            if ("android:id/content".equals(idVal)) {
                                return new GrayFrameLayout(context, attrs);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 交给系统去创建
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Subclasses return the layout resource id to bind; it receives the same Bundle that onCreate
     * got.
     */
    protected abstract int initContentView(Bundle savedInstanceState);

    /**
     * Override to return SLIDE_TRANS, FADE_TRANS, EXPLODE_TRANS or NOT_TRANS; any other value
     * except NOT_TRANS gets the slide transition in onCreate.
     */
    public int setTransitionType() {
        return FADE_TRANS;
    }

    /**
     * Return true to register with the default EventBus in onCreate and unregister in onDestroy;
     * tokenEvent only receives events when this is true.
     */
    protected boolean useEventBus() {
        return false;
    }

    /**
     * 初始化组件回调
     */
    protected void initView() {

    }

    /**
     * 销毁进度条对话框
     */
    protected void destroyProgress() {
        // 隐藏进度等待条
        hideProgress();
        // With the reference cleared, the next showProgress call builds a new dialog.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        transitionType = setTransitionType();
        if (NOT_TRANS != transitionType) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Transition transition;
                // requestFeature must be called before the content view is set, which is why this
                // whole block runs before super.onCreate and setContentView.
                getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
                if (transitionType == SLIDE_TRANS) {
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
                } else if (transitionType == FADE_TRANS) {
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.fade);
                } else if (EXPLODE_TRANS == transitionType) {
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.explode);
                } else {
                    transition = TransitionInflater.from(this).inflateTransition(R.transition.slide);
                }

                // The same inflated transition is used for exit, enter and reenter.
                getWindow().setExitTransition(transition);
                getWindow().setEnterTransition(transition);
                getWindow().setReenterTransition(transition);
            }
        }

        super.onCreate(savedInstanceState);
        context = this;
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // The binding root becomes the content view; initTitle and initAdView depend on it being
        // set first.
        viewBinding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));

        setStatusColor();

        if (null != savedInstanceState) {
            savedInstanceState.remove("androidx.fragment.app.Fragment");
        }

        initTitle();
        initAdView();
        // The AdControl exists before initView runs, so subclasses can use it there.
        if (isUserADControl()) {
            adControl = new AdControl();
        }
        initView();

        if (useEventBus()) {
            // EventBus rejects a class with no @Subscribe methods; tokenEvent declared here
            // satisfies that for every subclass.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁进度条对话框
        destroyProgress();
        // adControl is only non-null when isUserADControl() returned true during onCreate.
        if (null != adControl) {
            adControl.release();
        }
        if (useEventBus()) {
            // The isRegistered check skips unregistering when registration never took place.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume and needs both the control and the slot; if either is missing, no
        // ad is shown.
        if (null != adControl && null != adLinearLayout) {
            adControl.showAd(adLinearLayout, this);
        }
    }

    /**
     * activity 跳转
     *
     * @param cls activtity
     **/
    protected void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * Extras are copied only when a bundle is given; this activity is the context that starts the
     * target.
     */
    protected void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Hides or shows the whole right-hand area; does nothing when the layout has no llRight.
     */
    public void setRightShow(boolean isRightShow) {
        if (null != llRight) {
            llRight.setVisibility(isRightShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Always makes the right area visible, then shows either the icon or the text, never both.
     */
    public void setRightShowImageView(boolean isShowImageView) {
        setRightShow(true);
        if (null != tvRight && null != ivRight) {
            tvRight.setVisibility(isShowImageView ? View.GONE : View.VISIBLE);
            ivRight.setVisibility(isShowImageView ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 沉浸式状态栏，沉浸时用尽可能的用到亮色模式
     **/
    protected void setStatusColor() {
        StatusBarUtils.setStatusBar(this);
    }

    /**
     * Writes only into the centered title view; super.setTitle is not called, so the window title
     * stays unchanged.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (null != tvTitleCenter) {
            tvTitleCenter.setText(title);
        }
    }

    /**
     * 页面标题加粗
     **/
    public void setTitleBold() {
        if (null != tvTitle) {
            PublicUtil.setTextViewBold(tvTitle);
        }
        if (null != tvTitleCenter) {
            PublicUtil.setTextViewBold(tvTitleCenter);
        }
    }

    public void setTitleCenter(String title) {
        if (null != tvTitleCenter) {
            tvTitleCenter.setText(title);
        }
    }

    /**
     * Switches the right area to text mode before setting the text.
     */
    public void setTitleRight(CharSequence title) {
        setRightShowImageView(false);
        if (null != tvRight) {
            tvRight.setText(title);
        }
    }

    /**
     * Switches the right area to icon mode before setting the drawable.
     */
    public void setTitleRightImageView(int drawableId) {
        setRightShowImageView(true);
        if (null != ivRight) {
            ivRight.setImageResource(drawableId);
        }
    }

    private void setReturn() {
        if (null != llReturn) {
            // The back control calls onBackPressed, so any subclass override of onBackPressed
            // applies to it too.
            llReturn.setOnClickListener(view -> onReturnClick(view));
        }
    }

    /**
     * isShowReturn is a boxed Boolean; passing null throws NullPointerException on unboxing when
     * llReturn exists.
     */
    public void setTitle(CharSequence title, Boolean isShowReturn) {
        if (null != tvTitleCenter) {
            tvTitleCenter.setText(title);
        }
        if (null != llReturn) {
            llReturn.setVisibility(isShowReturn ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitleCenter(CharSequence title, boolean isShowReturn) {
        if (null != tvTitleCenter) {
            tvTitleCenter.setText(title);
        }
        if (null != llReturn) {
            llReturn.setVisibility(isShowReturn ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 显示进度条
     */
    protected void showProgress() {
        // Shows a dialog with an empty title and message that the user cannot cancel.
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
            // An existing dialog is reused; only its title, message and cancelable flag are
            // updated.
            loadingDialog = new ProgressDialog(BaseActivity.this);
        }
        loadingDialog.setTitle(title);
        loadingDialog.setMessage(text);
        loadingDialog.setCancelable(canTurn);
        // 判断是否正在显示
        if (!loadingDialog.isShowing() && !isFinishing()) {
            // The isFinishing check keeps the dialog from being shown while the activity is
            // closing, when its window may no longer accept it.
            loadingDialog.show();
        }
    }

    /**
     * Delivered on the main thread, and only while useEventBus() is true; with a cached user name
     * it logs in again with the cached password.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tokenEvent(TokenEvent event) {
        // The cached UserPassword is used without a null check, so a null result would throw here.
        UserPassword userPassword = CacheUtils.getUserPassword();
        String userName = userPassword.getUserName();
        if (!TextUtils.isEmpty(userName)) {
            login(userName, userPassword.getPassword());
        } else {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    private void login(final String userName, final String password) {
        // On success, the credentials and the returned login data are stored in CacheUtils, then
        // an AccountEvent is posted so subscribers learn of the new session; failures are left to
        // ApiCallback's defaults.
        ApiClient.request(context, true, ApiClient.getApi().login(new RegisterUserDto(userName, password)), new ApiCallback<DataResponse<LoginVO>>() {
            @Override
            public void onSuccess(DataResponse<LoginVO> model) {
                CacheUtils.setUserNamePassword(userName, password);
                CacheUtils.setLoginData(model.getData());
                EventBus.getDefault().post(new AccountEvent());
            }
        });
    }
}
