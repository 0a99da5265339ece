/*
 * Collects a password to cancel the account, sends it through LoginInterface.layoutAccount and
 * waits for the outcome as a DeleteUserEvent posted on the EventBus. The dialog subscribes to the
 * bus when it is constructed and unsubscribes when its window detaches, so results only reach it
 * in between. On a successful event it toasts, notifies the optional CancelCallback and closes. On
 * failure it toasts the event's message and stays open for another try.
 */
package com.ralvelin.kbcjj.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ralvelin.lj.InterfaceManager.LoginInterface;
import com.ralvelin.lj.event.DeleteUserEvent;
import com.ruirui.gaoqingjiejing.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号注销输入密码弹框
 */
public class AccountCancelDialog extends LoadingDialog implements View.OnClickListener {

    /**
     * Password field bound to R.id.etName; it is read and trimmed when the primary button is
     * tapped.
     */
    private AppCompatEditText passwordInput;
    /**
     * Stays null unless setCallback is used, in which case success only toasts and dismisses.
     */
    private CancelCallback callback;

    public interface CancelCallback {
        void onCancelSuccess();
    }

    /**
     * The whole view is built here, so the dialog is wired and registered on the bus before show
     * is called.
     */
    public AccountCancelDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        initView();
    }

    private void initView() {
        // The isRegistered guard avoids registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_layout);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            layoutParams = window.getAttributes();
        }
        if (layoutParams != null) {
            // Width is 80% of the screen width, and the height follows the content.
            layoutParams.width = (int) (ScreenUtils.getScreenWidth() * 0.8);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        passwordInput = findViewById(R.id.etName);
        findViewById(R.id.tvPrimary).setOnClickListener(this);
        findViewById(R.id.tvSecondary).setOnClickListener(this);
    }

    /**
     * Rejects an empty password with a toast and sends no request; otherwise it hands the password
     * to LoginInterface, whose reply comes back through layoutEvent.
     */
    private void submitPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("密码不能为空");
            return;
        }
        LoginInterface.layoutAccount(password);
    }

    public AccountCancelDialog setCallback(CancelCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Runs on the main thread whatever thread posted the event, so toasts and dismiss can touch
     * the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void layoutEvent(DeleteUserEvent event) {
        // Any progress indicator from LoadingDialog is hidden first, even when the event is null.
        dismissProgress();
        if (event == null) {
            return;
        }
        if (!event.isSuccess()) {
            ToastUtil.show(event.getMsg());
        } else {
            ToastUtil.show("注销成功");
            if (callback != null) {
                callback.onCancelSuccess();
            }
            // Dismisses only on success; a failed attempt leaves the dialog open with the typed
            // password.
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvPrimary) {
            // Leading and trailing spaces are stripped, so a password made only of spaces counts
            // as empty.
            submitPassword(passwordInput.getText().toString().trim());
        } else if (id == R.id.tvSecondary) {
            // The secondary button closes the dialog without sending anything.
            dismiss();
        }
    }

    /**
     * Unregistering here stops the bus from delivering events to a dialog that is no longer on
     * screen.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
