/*
 * Collects a phone number and feedback text and checks them in a fixed order. commitInfo then
 * shows progress, waits two seconds on a CountDownTimer, thanks the user and closes the screen. A
 * counter under the content field updates after each edit.
 */
package com.ralvelin.kbcjj.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivityFeedbackBinding;
import com.ralvelin.kbcjj.name.PhoneValidator;
import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ruirui.gaoqingjiejing.R;

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> implements View.OnClickListener {

    private void commitInfo() {
        showProgress();
        // The 1000 ms tick interval does nothing here. Only onFinish, after 2000 ms, does any
        // work.
        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                hideProgress();
                ToastUtil.show("提交成功，谢谢您的反馈！");
                finish();
            }
        }.start();
    }

    @Override
    protected void initView() {
        setTitle("投诉意见");
        viewBinding.btCommit.setOnClickListener(this);
        viewBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length out of 200, so 37 characters give 37/200.
                viewBinding.tvCount.setText(s.length() + "/200");
            }
        });
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btCommit) {
            // The checks run in order: empty phone, invalid phone, empty content. The first
            // failure shows a toast and stops. Every value is trimmed, so input made only of
            // spaces counts as empty.
            if (TextUtils.isEmpty(viewBinding.etPhone.getEditableText().toString().trim())) {
                ToastUtil.show("请输入手机号码");
                return;
            }
            if (!PhoneValidator.isValid(viewBinding.etPhone.getEditableText().toString().trim())) {
                ToastUtil.show("请输入正确的手机号码");
                return;
            }
            if (TextUtils.isEmpty(viewBinding.etContent.getEditableText().toString().trim())) {
                ToastUtil.show("请输入反馈内容");
                return;
            }
            commitInfo();
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
