/*
 * Drives the login and register screens through their bound forms: tables of rejected input are
 * typed in and the latest toast is checked after each click, then each screen completes a real
 * round trip through the API client. The login test registers its user first, so the account
 * exists before any click. The register test creates an account and then reuses the same name to
 * get the server's refusal. Account events are counted only while this object is subscribed, so
 * the count reflects one successful login.
 */
package com.ralvelin.kbcjj.activity;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static com.ralvelin.kbcjj.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ralvelin.kbcjj.TestSupport;
import com.ralvelin.kbcjj.databinding.ActivityLoginBinding;
import com.ralvelin.kbcjj.databinding.ActivityRegisterBinding;
import com.ralvelin.kbcjj.event.AccountEvent;
import com.ralvelin.kbcjj.name.net.ApiClient;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.common.dto.RegisterUserDto;
import com.ruirui.gaoqingjiejing.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Login and register: the input rules, the server's answers and where each screen goes. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * Bumped by onAccount for each AccountEvent delivered while this test object is registered on
     * the default EventBus.
     */
    private int accountEvents;

    @Subscribe
    public void onAccount(AccountEvent event) {
        accountEvents++;
    }

    private static void type(EditText field, String text) {
        field.setText(text);
    }

    @Test
    public void loginChecksItsInputAndLogsInAKnownUser() {
        TestSupport.register("walker", "secret123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ActivityLoginBinding form = DataBindingUtil.findBinding(login.findViewById(R.id.loginButton));
        // Each row is username, password and expected toast, just outside each limit: names of 2
        // and 12 characters, passwords of 5 and 17, and a dot in an otherwise valid password.
        String[][] refused = {{"ab", "secret123", "请输入3-11位的用户名"}, {"walker123456", "secret123", "请输入3-11位的用户名"},
                {"walker", "12345", "请输入6-16位的密码"}, {"walker", "secret_1234567890", "请输入6-16位的密码"},
                {"walker", "secret.12", "密码只能输入字母和数字"}};
        for (String[] input : refused) {
            type(form.usernameInput, input[0]);
            type(form.passwordInput, input[1]);
            form.loginButton.performClick();
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused inputs may reach the server, so the cache still reports no login.
        assertFalse(CacheUtils.isLogin());

        // The padded name still gets the wrong-password answer rather than a name complaint, so
        // the spaces are trimmed before the request; the screen also stays open after a refusal.
        type(form.usernameInput, " walker ");
        type(form.passwordInput, "wrong123");
        form.loginButton.performClick();
        idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // Registered only now so the failed attempt above cannot add to the count; exactly one
        // event must follow the successful login.
        EventBus.getDefault().register(this);
        type(form.passwordInput, "secret123");
        form.loginButton.performClick();
        idleUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CacheUtils.isLogin());
        assertEquals("walker", CacheUtils.getUserPassword().getUserName());
        assertEquals(1, accountEvents);
        EventBus.getDefault().unregister(this);

        // A fresh screen is built because the first one is already finishing.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        again.findViewById(R.id.registerButton).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void registerChecksItsInputAndRefusesATakenName() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ActivityRegisterBinding form = DataBindingUtil.findBinding(register.findViewById(R.id.btnRegister));
        // Rows are name, password, confirmation and expected toast, in the order the screen checks
        // them: name length, password length, characters, matching passwords, and last the
        // agreement box, which stays unchecked through the whole loop.
        String[][] refused = {{"ab", "secret123", "secret123", "请输入3-11位的用户名"}, {"hiker", "short", "short", "请输入6-16位的密码"},
                {"hiker", "secret#123", "secret#123", "密码只能输入字母和数字"}, {"hiker", "secret123", "secret124", "两次输入的密码不一致"},
                {"hiker", "secret123", "secret123", "请先勾选同意用户协议和隐私政策"}};
        for (String[] input : refused) {
            type(form.etUserName, input[0]);
            type(form.etPassword, input[1]);
            type(form.etPasswordConfirm, input[2]);
            form.btnRegister.performClick();
            assertEquals(input[3], ShadowToast.getTextOfLatestToast());
        }

        // The last row's valid values are still in the form, so ticking the box is all a
        // successful registration still needs.
        form.cbProtocol.setChecked(true);
        form.btnRegister.performClick();
        idleUntil(register::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        // Logging in directly through the API proves the account was stored with the password that
        // was typed.
        assertTrue(ApiClient.getApi().login(new RegisterUserDto("hiker", "secret123")).blockingFirst().success());

        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ActivityRegisterBinding second = DataBindingUtil.findBinding(again.findViewById(R.id.btnRegister));
        type(second.etUserName, "hiker");
        type(second.etPassword, "other1234");
        type(second.etPasswordConfirm, "other1234");
        second.cbProtocol.setChecked(true);
        second.btnRegister.performClick();
        // The same name with a different password is refused by the server, and the screen must
        // not finish.
        idleUntil(() -> "用户名已被注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());

        TextView protocol = second.cbProtocol;
        // The agreement text carries two clickable spans: the first opens the agreement page with
        // type 1, the second with type 2.
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        links[0].onClick(protocol);
        assertEquals(1, nextStarted(again).getIntExtra("type", 0));
        links[1].onClick(protocol);
        assertEquals(2, nextStarted(again).getIntExtra("type", 0));
        second.ivClose.performClick();
        assertTrue(again.isFinishing());
    }
}
