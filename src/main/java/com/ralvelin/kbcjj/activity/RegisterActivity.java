/*
 * Registration form that checks the username, the password, its confirmation and the agreement
 * checkbox locally before sending a RegisterUserDto through ApiClient, and closes on success. The
 * checkbox label carries two clickable spans that open the user agreement and the privacy policy
 * pages.
 */
package com.ralvelin.kbcjj.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivityRegisterBinding;
import com.ralvelin.kbcjj.name.net.ApiCallback;
import com.ralvelin.kbcjj.name.net.ApiClient;
import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ralvelin.lj.ApiResponse;
import com.ralvelin.lj.common.dto.RegisterUserDto;
import com.ruirui.gaoqingjiejing.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

    private void onSubmitClick(View view) {
        register();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Uses find, not matches, so a single listed punctuation mark (ASCII or full-width) anywhere
     * in the string makes the result true.
     */
    private Boolean hasSpecialCharacter(String v) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(v);
        return m.find();
    }

    private void initProtocol() {
        String text = "已阅读并同意《用户协议》、《隐私政策》";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(text);

        ClickableSpan clickableSpantext1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserAgreementActivity.startIntent(context, UserAgreementActivity.USER_AGREEMENT);
            }
        };

        ClickableSpan clickableSpantext2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UserAgreementActivity.startIntent(context, UserAgreementActivity.PROTOCOL);
            }
        };

        // The offsets match the fixed label: the first bracketed title spans characters 6 to 11
        // and the second runs from 13 to the end (length 19), so changing the text means changing
        // these numbers.
        spannableStringBuilder.setSpan(clickableSpantext1, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpantext2, 13, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.cbProtocol.setText(spannableStringBuilder);

        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1077FF")), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1077FF")), 13, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans; the
        // second setText shows the label with both the link and the colour spans.
        viewBinding.cbProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.cbProtocol.setText(spannableStringBuilder);
    }

    /**
     * Checks run in order and the first failure toasts and returns. Username 3 to 11 characters,
     * so "ab" fails and 11 passes. Password 6 to 16 characters, with no listed special character,
     * equal to the confirmation, and the agreement box must be checked. All inputs are trimmed
     * before the checks.
     */
    private void register() {
        //用户名
        String username = viewBinding.etUserName.getText().toString().trim();
        //登录密码
        String pwd = viewBinding.etPassword.getText().toString().trim();
        //再次登录密码
        String pwdAgain = viewBinding.etPasswordConfirm.getText().toString().trim();

        if (username.length() < 3 || username.length() > 11) {
            ToastUtil.show("请输入3-11位的用户名");
            return;
        }
        if (pwd.length() < 6 || pwd.length() > 16) {
            ToastUtil.show("请输入6-16位的密码");
            return;
        }
        if (hasSpecialCharacter(pwd)){
            ToastUtil.show("密码只能输入字母和数字");
            return;
        }
        if (!pwd.equals(pwdAgain)) {
            ToastUtil.show("两次输入的密码不一致");
            return;
        }

        if (!viewBinding.cbProtocol.isChecked()) {
            ToastUtil.show("请先勾选同意用户协议和隐私政策");
            return;
        }
        ApiClient.request(context, true, ApiClient.getApi().register(new RegisterUserDto(username, pwd)), new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                ToastUtil.show("注册成功！");
                RegisterActivity.this.finish();
            }
        });
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_register;
    }


    @Override
    protected void initView() {
        initProtocol();
        // The close icon and the return text both just finish the activity.
        viewBinding.btnRegister.setOnClickListener(this::onSubmitClick);
        viewBinding.ivClose.setOnClickListener(this::onBackClick);
        viewBinding.tvReturn.setOnClickListener(this::onCloseClick);
    }
}
