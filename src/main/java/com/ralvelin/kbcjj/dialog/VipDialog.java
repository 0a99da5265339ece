/*
 * A modal prompt offering a VIP upgrade, with text chosen by pageType: 0 gives the general unlock
 * message and any other value gives the message about zooming further. It can't be closed by the
 * back key or by touching outside, only by its close button, which also notifies cancelListener
 * when one is set. The pay button goes through FeatureGuard.check, and its callback opens
 * PayActivity and dismisses the dialog.
 */
package com.ralvelin.kbcjj.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralvelin.kbcjj.activity.PayActivity;
import com.ralvelin.kbcjj.name.CancelCallback;
import com.ralvelin.kbcjj.name.FeatureGuard;
import com.ruirui.gaoqingjiejing.R;

public class VipDialog extends LoadingDialog implements View.OnClickListener {
    private Context context;
    private CancelCallback cancelListener;
    /**
     * Only compared with 0 to pick the prompt text.
     */
    private int contentType;
    private TextView contentText;

    public VipDialog(@NonNull Context context, int pageType) {
        super(context, R.style.dialogTheme);
        this.context = context;
        this.contentType = pageType;
        initViews();
    }

    private void initViews() {
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_vip);
        Window window = getWindow();
        WindowManager.LayoutParams params = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            params = window.getAttributes();
        }
        if (params != null) {
            // Width is 82% of the screen width.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.82);
            window.setAttributes(params);
        }
        contentText = findViewById(R.id.tvContent);
        contentText.setText(contentType == 0 ? "超高清全球街景3D地图，解锁会员即可享受全部功能。" : "想要继续放大，请解锁VIP会员。");
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.payVip).setOnClickListener(this);
    }

    /**
     * Reached only through the FeatureGuard callback. The pay screen is started from the dialog's
     * context before the dialog closes.
     */
    private void openPayActivity() {
        context.startActivity(new Intent(context, PayActivity.class));
        dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                // Dismisses first, then informs the listener. With no listener set, closing does
                // nothing more.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                break;
            case R.id.payVip:
                FeatureGuard.check(context, () -> {
                    openPayActivity();
                });
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
