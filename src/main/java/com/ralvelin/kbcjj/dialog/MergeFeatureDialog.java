/*
 * A dialog that takes an order number, passes it to LoginInterface.mergeFeatureFromOrder, and
 * waits for the outcome as a MergeFeatureEvent from the event bus. It registers with the bus when
 * it is built and unregisters when it is detached from its window, so results reach it only while
 * that registration holds. Submitting shows progress. The event hides it, then either shows the
 * failure message in a toast or notifies the OnSuccessListener and closes the dialog.
 */
package com.ralvelin.kbcjj.dialog;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralvelin.lj.InterfaceManager.LoginInterface;
import com.ralvelin.lj.event.MergeFeatureEvent;
import com.ruirui.gaoqingjiejing.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MergeFeatureDialog extends LoadingDialog implements View.OnClickListener {
    private AppCompatEditText nameInput;
    private OnSuccessListener listener;
    private Context context;

    public MergeFeatureDialog(@NonNull Context context) {
        super(context, R.style.dialogTheme);
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_merge_feature);
        Window window = getWindow();
        WindowManager.LayoutParams params = null;
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            params = window.getAttributes();
        }
        if (params != null) {
            // Width is 95% of the screen width; for example, 1080 gives 1026.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.95);
            window.setAttributes(params);
        }
        nameInput = findViewById(R.id.etName);
        // Text selection is turned on only above API 25 (N_MR1) and turned off on older releases.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            nameInput.setTextIsSelectable(true);
        } else {
            nameInput.setTextIsSelectable(false);
        }
        findViewById(R.id.tvLogin).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
    }

    /**
     * An empty number, already trimmed by the caller, marks the field with an error and shows a
     * toast without making the merge call.
     */
    private void submitMergeFeature(String name) {
        if (TextUtils.isEmpty(name)) {
            nameInput.setError("单号不能为空");
            Toast.makeText(context, "单号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress();
        LoginInterface.mergeFeatureFromOrder(name);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public MergeFeatureDialog setListener(OnSuccessListener listener) {
        this.listener = listener;
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void layoutEvent(MergeFeatureEvent event) {
        dismissProgress();
        if (event != null) {
            if (!event.isSuccess()) {
                Toast.makeText(context, event.getMsg() + "", Toast.LENGTH_SHORT).show();
            } else {
                if (listener != null) {
                    listener.onSuccess();
                }
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                submitMergeFeature(nameInput.getText().toString().trim());
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public interface OnSuccessListener {
        void onSuccess();
    }
}
