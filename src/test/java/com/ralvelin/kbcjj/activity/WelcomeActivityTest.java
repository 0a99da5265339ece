/*
 * Robolectric tests of the launch screen's consent gate. On a first launch the protocol dialog
 * shows over the app name and version. Its second link starts a screen with type 2. Agreeing saves
 * IS_READ_PRIVACY, starts MainActivity and lets background setup turn needPay on. Declining
 * finishes the activity with neither the flag nor needPay. With the flag already saved and stored
 * credentials, no dialog appears, MainActivity starts at once and login finishes afterwards in the
 * background.
 */
package com.ralvelin.kbcjj.activity;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static com.ralvelin.kbcjj.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.ralvelin.kbcjj.TestSupport;
import com.ralvelin.kbcjj.dialog.ProtocolDialog;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.util.SharePreferenceUtils;
import com.ruirui.gaoqingjiejing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstLaunchAsksConsentAndAgreeingOpensMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("Street View Map", ((TextView) welcome.findViewById(R.id.tvAppName)).getText().toString());
        assertEquals("V 1.0.0", ((TextView) welcome.findViewById(R.id.tvVersion)).getText().toString());
        // setup() drives the activity through onCreate, onStart and onResume, so the consent
        // dialog must already be showing when the build returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtocolDialog && dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tvContent);
        assertTrue(content.getText().toString().contains("欢迎您使用Street View Map"));
        ClickableSpan[] titles = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // Index 1 is the second clickable span in the content text; getIntExtra reads 0 when the
        // extra is absent, so a value of 2 proves this link set it.
        titles[1].onClick(content);
        assertEquals(2, nextStarted(welcome).getIntExtra("type", 0));

        dialog.findViewById(R.id.tvPrimary).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue((boolean) SharePreferenceUtils.get("IS_READ_PRIVACY", false));
        // The work started by agreeing finishes asynchronously, so the test idles until needPay
        // turns true instead of asserting it right away; login stays false because no credentials
        // were stored.
        idleUntil(CacheUtils::isNeedPay);
        assertFalse(CacheUtils.isLogin());
    }

    @Test
    public void declinedConsentClosesWithoutInit() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSecondary).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse((boolean) SharePreferenceUtils.get("IS_READ_PRIVACY", false));
        assertFalse(CacheUtils.isNeedPay());
    }

    @Test
    public void secondLaunchWithSavedCredentialsLogsInWhileMainOpens() {
        // Consent and credentials are stored before the activity is built so that its onCreate
        // takes the returning-user path and skips the dialog.
        SharePreferenceUtils.put("IS_READ_PRIVACY", true);
        TestSupport.register("traveller", "secret123");
        CacheUtils.setUserNamePassword("traveller", "secret123");

        Robolectric.buildActivity(WelcomeActivity.class).setup();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Login completes after MainActivity has already been started, so it is awaited rather
        // than asserted immediately.
        idleUntil(CacheUtils::isLogin);
        assertEquals("traveller", CacheUtils.getLoginData().getUserName());
    }
}
