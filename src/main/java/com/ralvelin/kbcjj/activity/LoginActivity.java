/*
 * Validates the username and password typed into the login form and sends them to the login API
 * through ApiClient. On success it caches the credentials and the returned login data through
 * CacheUtils, posts an AccountEvent on the default EventBus, and closes the screen. The register
 * button opens RegisterActivity instead.
 */
package com.ralvelin.kbcjj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivityLoginBinding;
import com.ralvelin.kbcjj.event.AccountEvent;
import com.ralvelin.kbcjj.name.net.ApiCallback;
import com.ralvelin.kbcjj.name.net.ApiClient;
import com.ralvelin.kbcjj.name.net.ToastUtil;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.DataResponse;
import com.ralvelin.lj.common.dto.RegisterUserDto;
import com.ralvelin.lj.common.vo.LoginVO;
import com.ruirui.gaoqingjiejing.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    private void onCancelClick(View view) {
        finish();
    }

    private void onLoginClick(View view) {
        onLogin();
    }

    private void onRegisterClick(View view) {
        startActivity(new Intent(context, RegisterActivity.class));
    }

    /**
     * Returns true when the string holds at least one character from the bracketed set of ASCII
     * and full-width punctuation; for example "abc123" gives false and "abc!23" gives true.
     */
    private Boolean hasSpecialCharacter(String str) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern compile = Pattern.compile(regEx);
        Matcher matcher = compile.matcher(str);

        return matcher.find();
    }

    /**
     * The checks run in order and stop at the first failure, showing a toast: trimmed username
     * length 3 to 11, trimmed password length 6 to 16, then no listed punctuation in the password.
     * For example, the username "ab" stops at the first check and no request is sent.
     */
    private void onLogin() {
        String finalUsername = viewBinding.usernameInput.getText().toString().trim();
        String finalPassword = viewBinding.passwordInput.getText().toString().trim();
        if (finalUsername.length() < 3 || finalUsername.length() > 11) {
            ToastUtil.show("请输入3-11位的用户名");
            return;
        }
        if (finalPassword.length() < 6 || finalPassword.length() > 16) {
            ToastUtil.show("请输入6-16位的密码");
            return;
        }
        if (hasSpecialCharacter(finalPassword)) {
            ToastUtil.show("密码只能输入字母和数字");
            return;
        }
        ApiClient.request(context, true, ApiClient.getApi().login(new RegisterUserDto(finalUsername, finalPassword)), new ApiCallback<DataResponse<LoginVO>>() {
            @Override
            public void onSuccess(DataResponse<LoginVO> response) {
                // The trimmed values are the ones cached, so the saved credentials are exactly
                // what was sent.
                CacheUtils.setUserNamePassword(finalUsername, finalPassword);
                CacheUtils.setLoginData(response.getData());
                EventBus.getDefault().post(new AccountEvent());
                ToastUtil.show("登录成功");
                LoginActivity.this.finish();
            }
        });
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        viewBinding.backButton.setOnClickListener(this::onCancelClick);
        viewBinding.loginButton.setOnClickListener(this::onLoginClick);
        viewBinding.registerButton.setOnClickListener(this::onRegisterClick);
    }
}
