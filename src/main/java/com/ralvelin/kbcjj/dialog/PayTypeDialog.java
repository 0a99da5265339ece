/*
 * Bottom sheet that shows a feature name and price and lets the user pick WeChat Pay or Alipay
 * before paying. Which options appear depends on cached login config and on whether WeChat is
 * installed. refreshPayOptions picks a default, selectPayType keeps the payType field and the two
 * check icons in step, and the pay button hands payType to the OnPayTypeListener. The dialog does
 * not dismiss itself on pay; closing it is left to the listener or an outside tap.
 */
package com.ralvelin.kbcjj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.constants.PayTypeEnum;
import com.ruirui.gaoqingjiejing.R;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayTypeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private View wechatPayOption, alipayOption;
    private ImageView alipayCheck, wechatCheck;
    /**
     * Display strings only; they are shown as given in tvFeature and tvPrice.
     */
    private String feature, price;
    /**
     * Called from the pay button; onClick invokes it without a null check.
     */
    private OnPayTypeListener listener;
    /**
     * Null until an option is selected, and stays null if neither option is shown.
     */
    private PayTypeEnum payType;

    public PayTypeDialog(@NonNull Context context, String feature, String price, OnPayTypeListener listener) {
        super(context, R.style.dialogTheme);
        this.context = context;
        this.feature = feature;
        this.price = price;
        this.listener = listener;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_pay_type);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialog_Animation); // 添加动画
            window.setGravity(Gravity.BOTTOM);
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        TextView tvFeature = findViewById(R.id.tvFeature);
        TextView tvPrice = findViewById(R.id.tvPrice);
        wechatPayOption = findViewById(R.id.wechatPay);
        alipayOption = findViewById(R.id.alipay);
        alipayCheck = findViewById(R.id.ivAlipayCheck);
        wechatCheck = findViewById(R.id.ivWechatPayCheck);
        tvFeature.setText(feature);
        tvPrice.setText(price);
        findViewById(R.id.tvPay).setOnClickListener(this);
        wechatPayOption.setOnClickListener(this);
        alipayOption.setOnClickListener(this);
        // Runs after every view is bound, because it toggles visibility and check icons.
        refreshPayOptions();
    }

    /**
     * Alipay is shown unless the config value disableAlipay is true. WeChat Pay is shown only when
     * wxappId is non-empty and WeChat is installed. Alipay is preselected when shown, WeChat Pay
     * otherwise; with neither shown, nothing is selected and pay gives a toast. For example, an
     * empty wxappId with disableAlipay false shows only Alipay, preselected.
     */
    private void refreshPayOptions() {
        boolean wxNotConfigured = TextUtils.isEmpty(CacheUtils.getLoginData().getConfig("wxappId", ""));
        boolean alipayDisabled = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        alipayOption.setVisibility(View.GONE);
        wechatPayOption.setVisibility(View.GONE);
        boolean showAlipay = !alipayDisabled;
        // The && means the WeChat installation check only runs when an app id is configured.
        boolean showWechat = (!wxNotConfigured) && isWechatInstalled();
        wechatPayOption.setVisibility(showWechat ? View.VISIBLE : View.GONE);
        alipayOption.setVisibility(showAlipay ? View.VISIBLE : View.GONE);
        if (showAlipay) {
            selectPayType(false);
        } else if (showWechat) {
            selectPayType(true);
        }
    }

    /**
     * true selects WeChat Pay and false selects Alipay; the two icons are always set opposite, so
     * exactly one shows as checked.
     */
    private void selectPayType(boolean isWechatPay) {
        payType = isWechatPay ? PayTypeEnum.WXPAY_APP : PayTypeEnum.ALIPAY_APP;
        wechatCheck.setImageResource(isWechatPay ? R.drawable.ic_check_on : R.drawable.ic_check_off);
        alipayCheck.setImageResource(isWechatPay ? R.drawable.ic_check_off : R.drawable.ic_check_on);
    }

    /**
     * Builds a WeChat API object with the cached wxappId and asks it whether the WeChat app is
     * present.
     */
    public boolean isWechatInstalled() {
        String appId = CacheUtils.getLoginData().getConfig("wxappId", "");
        return WXAPIFactory.createWXAPI(context, appId).isWXAppInstalled();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.wechatPay) {
            selectPayType(true);
        } else if (id == R.id.alipay) {
            selectPayType(false);
        } else if (id == R.id.tvPay) {
            // Covers the case where refreshPayOptions hid both options and nothing was ever
            // selected.
            if (payType == null) {
                ToastUtil.show("请选择支付方式");
                return;
            }
            listener.onPayTypeSelected(payType);
        }
    }

    public interface OnPayTypeListener {
        void onPayTypeSelected(PayTypeEnum payType);
    }
}
