/*
 * Exercises the me page, settings, feedback, about and share screens, which all read the cached
 * account and configs as shared state. The me page redraws only on AccountEvent and PayResultEvent
 * posts, so each of its assertions follows a cache change plus a post. Settings rows are driven
 * from a table of view id, target screen and type extra. Logout and account deletion are refused
 * without a login and go through confirm dialogs with one. Feedback checks its fields in a fixed
 * order, and share draws a QR code that is decoded back here, then shares an image or a text link
 * depending on the configs.
 */
package com.ralvelin.kbcjj.activity;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static com.ralvelin.kbcjj.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralvelin.kbcjj.TestSupport;
import com.ralvelin.kbcjj.dialog.AccountCancelDialog;
import com.ralvelin.kbcjj.event.AccountEvent;
import com.ralvelin.kbcjj.name.net.ApiClient;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.common.dto.RegisterUserDto;
import com.ralvelin.lj.common.vo.LoginVO;
import com.ralvelin.lj.common.vo.UserFeatureVO;
import com.ralvelin.lj.constants.FeatureEnum;
import com.ralvelin.lj.util.SharePreferenceUtils;
import com.ruirui.gaoqingjiejing.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The me page, settings, feedback, about and share. */
@RunWith(RobolectricTestRunner.class)
public class MeAndSettingsTest {

    /** FileProvider keeps its roots in a static cache, which would still hold an earlier test's data directory. */
    @Before
    public void freshFileProviderRoots() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int visibility(android.app.Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Clicks confirm in the newest dialog; the logout and delete flows both open one before
     * acting.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
    }

    @Test
    public void theMePageFollowsTheAccountAndItsPurchases() {
        // With needPay true the purchase entry shows; without a login both it and the user name
        // lead to the login screen.
        CacheUtils.setConfigs(Collections.singletonMap("needPay", "true"));
        ActivityController<MeActivity> controller = Robolectric.buildActivity(MeActivity.class).setup();
        MeActivity me = controller.get();
        assertEquals("登录/注册", text(me, R.id.tvUserName));
        assertEquals(View.VISIBLE, visibility(me, R.id.payVip));
        me.findViewById(R.id.payVip).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(me).getComponent().getClassName());
        me.findViewById(R.id.tvUserName).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(me).getComponent().getClassName());

        // The page does not watch the cache itself; posting AccountEvent makes it reread the login
        // and show the name with the plain-user type.
        TestSupport.loggedIn("member", "secret123");
        EventBus.getDefault().post(new AccountEvent());
        assertEquals("member", text(me, R.id.tvUserName));
        assertEquals("普通用户", text(me, R.id.tvUserType));
        me.findViewById(R.id.payVip).performClick();
        assertEquals(PayActivity.class.getName(), nextStarted(me).getComponent().getClassName());

        // Giving the cached user the MAP_VR feature and posting a successful pay result switches
        // the page to its VIP state: VIP type, no purchase entry, the VIP view shown and the
        // non-VIP view hidden.
        LoginVO vip = CacheUtils.getLoginData();
        vip.setUserFeatures(Collections.singletonList(new UserFeatureVO(FeatureEnum.MAP_VR, 0)));
        CacheUtils.setLoginData(vip);
        EventBus.getDefault().post(new com.ralvelin.lj.event.PayResultEvent().setSuccess(true));
        assertEquals("VIP用户", text(me, R.id.tvUserType));
        assertEquals(View.GONE, visibility(me, R.id.payVip));
        assertEquals(View.VISIBLE, visibility(me, R.id.vipView));
        assertEquals(View.GONE, visibility(me, R.id.nonVipView));

        // With needPay false the non-VIP view shows again, even though the cached user still holds
        // the feature.
        CacheUtils.setConfigs(Collections.singletonMap("needPay", "false"));
        EventBus.getDefault().post(new AccountEvent());
        assertEquals(View.VISIBLE, visibility(me, R.id.nonVipView));

        me.findViewById(R.id.ivSetting).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted(me).getComponent().getClassName());
        me.findViewById(R.id.ivShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted(me).getAction());
        me.findViewById(R.id.ivReturn).performClick();
        assertTrue(me.isFinishing());
    }

    @Test
    public void settingsOpenTheirPagesLogOutAndDeleteTheAccount() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each row is the row id, the expected screen and the expected type extra; because 0 is
        // also the default read back, rows with 0 pass whether the extra is 0 or absent.
        Object[][] rows = {{R.id.llAbout, AboutActivity.class, 0}, {R.id.llFeedback, FeedbackActivity.class, 0},
                {R.id.llUserAgreement, UserAgreementActivity.class, 1}, {R.id.llPrivacy, UserAgreementActivity.class, 2},
                {R.id.llShare, ShareActivity.class, 0}};
        for (Object[] row : rows) {
            settings.findViewById((Integer) row[0]).performClick();
            Intent intent = nextStarted(settings);
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            assertEquals(row[2], intent.getIntExtra("type", 0));
        }
        // Without a login, exit and delete both stop at the same toast before any dialog.
        settings.findViewById(R.id.llExit).performClick();
        assertEquals("您还未登录账号", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.llDeleteAccount).performClick();
        assertEquals("您还未登录账号", ShadowToast.getTextOfLatestToast());

        TestSupport.loggedIn("leaver", "secret123");
        settings.findViewById(R.id.llExit).performClick();
        confirm();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(CacheUtils.isLogin());

        // Deletion needs a fresh login because the exit above cleared it.
        TestSupport.loggedIn("leaver", "secret123");
        settings.findViewById(R.id.llDeleteAccount).performClick();
        confirm();
        // The first confirm opens a second dialog asking for the password. An empty field is
        // refused locally, a wrong password is refused by the server with the account kept, and
        // the right one removes the account.
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password instanceof AccountCancelDialog);
        EditText input = password.findViewById(R.id.etName);
        password.findViewById(R.id.tvPrimary).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("wrong123");
        password.findViewById(R.id.tvPrimary).performClick();
        idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(CacheUtils.isLogin());
        input.setText("secret123");
        password.findViewById(R.id.tvPrimary).performClick();
        idleUntil(() -> "注销账号成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(CacheUtils.isLogin());
        // Afterwards the server no longer knows the name at all.
        assertEquals("用户不存在", ApiClient.getApi().login(new RegisterUserDto("leaver", "secret123")).blockingFirst().getMsg());
    }

    @Test
    public void feedbackChecksItsFormInOrderAndThanks() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText phone = feedback.findViewById(R.id.etPhone);
        EditText content = feedback.findViewById(R.id.etContent);
        View commit = feedback.findViewById(R.id.btCommit);
        // Each click reports only the first failing field: the empty phone, then a ten-digit
        // number that is refused, then, with an eleven-digit number accepted, the empty content.
        commit.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("2345678901");
        commit.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        commit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        content.setText("街景很清晰");
        // The counter shows the content length over the 200 limit, so five characters give 5/200.
        assertEquals("5/200", text(feedback, R.id.tvCount));
        commit.performClick();
        idleUntil(feedback::isFinishing);
        assertEquals("提交成功，谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutAndShareShowTheApp() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Street View Map", text(about, R.id.tvAppName));
        assertEquals("V1.0.0", text(about, R.id.tvVersion));
        assertEquals("联系客服  QQ:10000", text(about, R.id.tvContact));

        // The share screen opens only after the welcome screen, started with the privacy flag set,
        // has made isNeedPay return true.
        SharePreferenceUtils.put("IS_READ_PRIVACY", true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        idleUntil(CacheUtils::isNeedPay);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.ivQrCode)).getDrawable()).getBitmap();
        // The QR bitmap is 120 dp square in pixels, for example 240 at a density of 2.
        int size = Math.round(120 * share.getResources().getDisplayMetrics().density);
        assertEquals(size, qr.getWidth());
        assertEquals(size, qr.getHeight());
        int[] pixels = new int[size * size];
        qr.getPixels(pixels, 0, size, 0, 0, size, size);
        // Decoding the pixels with ZXing proves the code holds the app name.
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(size, size, pixels)));
        assertEquals("Street View Map", new QRCodeReader().decode(binary).getText());
        share.findViewById(R.id.btShare).performClick();
        // Without a download URL the chooser wraps an image/png share; once the configs hold one,
        // it wraps text made of the app name, a space and the URL.
        Intent image = nextStarted(share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", image.getType());

        Map<String, String> configs = new HashMap<>();
        configs.put("app_download_url", "https://example.com/app.apk");
        CacheUtils.setConfigs(configs);
        share.findViewById(R.id.btShare).performClick();
        Intent link = nextStarted(share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Street View Map https://example.com/app.apk", link.getStringExtra(Intent.EXTRA_TEXT));
    }
}
