/*
 * Drives the pay screen from its product list to each payment outcome, with needPay set true
 * before every test. The test object is also an EventBus subscriber: onPay records the order
 * numbers of paid and pending PayEvents, and onProducts counts product lists, but only while the
 * object is registered. In these tests a payment ends unpaid unless
 * PayInterface.approveNextPayment was called first, and outcomes are read from CacheUtils, the
 * latest toast and the latest dialog. Further tests cover a lost or empty product list, merging a
 * paid order into another account, the end of the order-status poll on destroy, and VipDialog.
 */
package com.ralvelin.kbcjj.activity;

import static com.ralvelin.kbcjj.TestSupport.idleUntil;
import static com.ralvelin.kbcjj.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvelin.kbcjj.TestSupport;
import com.ralvelin.kbcjj.dialog.MergeFeatureDialog;
import com.ralvelin.kbcjj.dialog.PayTypeDialog;
import com.ralvelin.kbcjj.dialog.VipDialog;
import com.ralvelin.kbcjj.name.net.ApiClient;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.common.dto.RegisterUserDto;
import com.ralvelin.lj.InterfaceManager.PayInterface;
import com.ralvelin.lj.common.vo.ProductVO;
import com.ralvelin.lj.constants.FeatureEnum;
import com.ralvelin.lj.event.PayEvent;
import com.ruirui.gaoqingjiejing.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    /**
     * Set from a succeeded PayEvent; the merge test later types this order number into another
     * account's dialog.
     */
    private String paidOrder;

    /**
     * Set from a failed PayEvent, which the payment attempt posts while the order is still unpaid.
     */
    private String pendingOrder;

    @Subscribe
    public void onPay(PayEvent event) {
        if (event.isSucceed()) {
            paidOrder = event.getOrderNo();
        } else {
            pendingOrder = event.getOrderNo();
        }
    }

    /** Stands for a product list that fails to arrive: it goes no further than this subscriber. */
    public static class LostProducts {
        volatile boolean lost;

        /**
         * Priority 1 runs this ahead of default-priority subscribers, and cancelling delivery
         * keeps the list from the pay screen, so the screen never gets its products.
         */
        @Subscribe(priority = 1)
        public void drop(ArrayList<ProductVO> products) {
            EventBus.getDefault().cancelEventDelivery(products);
            lost = true;
        }
    }

    /** Whether a thread runs the pay screen's order-status poll. */
    private static boolean polling() {
        // True while any thread's stack holds a frame of a numbered anonymous class nested in
        // PayActivity, such as PayActivity$2; named nested classes do not match the pattern.
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().matches(".*\\.PayActivity\\$\\d+")));
    }

    /**
     * Counts product lists delivered while registered; the retry test expects exactly two.
     */
    private int productLists;

    @Subscribe
    public void onProducts(ArrayList<ProductVO> products) {
        productLists++;
    }

    @Before
    public void chargingApp() {
        CacheUtils.setConfigs(Collections.singletonMap("needPay", "true"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static PayActivity openWithProducts() {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        RecyclerView products = pay.findViewById(R.id.recycler);
        // Three products must arrive before prices or the pay button can be checked.
        idleUntil(() -> products.getAdapter().getItemCount() == 3);
        return pay;
    }

    private static PayTypeDialog payTypeDialog(PayActivity pay) {
        pay.findViewById(R.id.tvPay).performClick();
        return (PayTypeDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void productsPricesAndAnUnpaidPayment() {
        TestSupport.loggedIn("buyer", "secret123");
        PayActivity pay = openWithProducts();
        // Before any tap the average belongs to the default choice; tapping product 0 and then
        // product 2 changes it, and the dialog then shows product 2 as the lifetime plan at 128.
        assertEquals("* 平均每天最多 0.19元", text(pay, R.id.tvPriceAverage));
        assertEquals("未解锁", text(pay, R.id.tvVipMark));
        RecyclerView products = pay.findViewById(R.id.recycler);
        // A manual measure and layout creates the item views, which getChildAt needs before they
        // can be clicked.
        products.measure(0, 0);
        products.layout(0, 0, 1000, 1000);
        products.getChildAt(0).performClick();
        assertEquals("* 平均每天最多 0.60元", text(pay, R.id.tvPriceAverage));
        products.getChildAt(2).performClick();
        assertEquals("* 平均每天最多 0.02元", text(pay, R.id.tvPriceAverage));

        PayTypeDialog types = payTypeDialog(pay);
        assertEquals("永久会员", dialogText(R.id.tvFeature));
        assertEquals("128", dialogText(R.id.tvPrice));
        // Only the alipay row is offered; the wechatPay row is hidden.
        assertEquals(View.VISIBLE, types.findViewById(R.id.alipay).getVisibility());
        assertEquals(View.GONE, types.findViewById(R.id.wechatPay).getVisibility());

        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network the pay click stops at the connect toast; the saved info is then
        // put back so the next click goes ahead.
        shadowOf(network).setActiveNetworkInfo(null);
        types.findViewById(R.id.tvPay).performClick();
        assertEquals("请连接网络", ShadowToast.getTextOfLatestToast());
        shadowOf(network).setActiveNetworkInfo(connected);
        types.findViewById(R.id.tvPay).performClick();
        idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // An unfinished payment leaves MAP_VR locked while isPay reports true; after an approved
        // payment both values are reversed.
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertTrue(CacheUtils.isPay());
    }

    @Test
    public void aPaymentMadePaidByTheTestUnlocksVip() {
        TestSupport.loggedIn("buyer", "secret123");
        EventBus.getDefault().register(this);
        PayActivity pay = openWithProducts();
        PayInterface.approveNextPayment();
        payTypeDialog(pay).findViewById(R.id.tvPay).performClick();
        // Waits for the success dialog, the one that has a confirm button.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm) != null);
        assertEquals("恭喜您成为VIP会员！", dialogText(R.id.tvContent));
        assertTrue(CacheUtils.canUse(FeatureEnum.MAP_VR));
        assertFalse(CacheUtils.isPay());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // Confirming sets RESULT_OK and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());
        EventBus.getDefault().unregister(this);

        PayActivity again = openWithProducts();
        // Reopened for a VIP, the screen marks the feature unlocked and warns against buying
        // again.
        assertEquals("已解锁", text(again, R.id.tvVipMark));
        assertEquals("当前已是VIP，请谨慎购买。", dialogText(R.id.tvContent));

        TestSupport.loggedIn("heir", "secret123");
        PayActivity heir = openWithProducts();
        // The merge dialog refuses an empty order number locally and an unknown one through the
        // server; the paid order number closes it and leaves the heir's account with one feature.
        heir.findViewById(R.id.btMergeFeature).performClick();
        Dialog merge = ShadowDialog.getLatestDialog();
        assertTrue(merge instanceof MergeFeatureDialog);
        EditText orderNo = merge.findViewById(R.id.etName);
        merge.findViewById(R.id.tvLogin).performClick();
        assertEquals("单号不能为空", ShadowToast.getTextOfLatestToast());
        orderNo.setText("no-such-order");
        merge.findViewById(R.id.tvLogin).performClick();
        idleUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        orderNo.setText(paidOrder);
        merge.findViewById(R.id.tvLogin).performClick();
        idleUntil(() -> !merge.isShowing());
        assertEquals(1, ApiClient.getApi().login(new RegisterUserDto("heir", "secret123")).blockingFirst().getData().getUserFeatures().size());
    }

    @Test
    public void withoutAProductListPayAsksForAProduct() {
        LostProducts lost = new LostProducts();
        EventBus.getDefault().register(lost);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        // Unregistered once the list is dropped, so later lists would reach the screen again.
        idleUntil(() -> lost.lost);
        EventBus.getDefault().unregister(lost);
        pay.findViewById(R.id.tvPay).performClick();
        // With no list, no product is selected, so pay asks for one.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingThePayScreenEndsThePollingOfAPendingOrder() {
        TestSupport.loggedIn("buyer", "secret123");
        EventBus.getDefault().register(this);
        // Kept as a controller so the screen can be paused, stopped and destroyed later.
        ActivityController<PayActivity> screen = Robolectric.buildActivity(PayActivity.class).setup();
        idleUntil(() -> ((RecyclerView) screen.get().findViewById(R.id.recycler)).getAdapter().getItemCount() == 3);
        payTypeDialog(screen.get()).findViewById(R.id.tvPay).performClick();
        idleUntil(() -> pendingOrder != null);
        EventBus.getDefault().unregister(this);
        // The payment app reports success before the server has the money: this screen polls the order.
        screen.get().payEvent(new PayEvent(true, pendingOrder, "支付成功"));
        // Waits until a poll thread is running, then takes the screen down and waits for the poll
        // to end.
        idleUntil(PayActivityTest::polling);
        screen.pause().stop().destroy();
        idleUntil(() -> !polling());
    }

    @Test
    public void anEmptyProductListOffersARetry() {
        TestSupport.loggedIn("buyer", "secret123");
        openWithProducts();
        EventBus.getDefault().register(this);
        // Posted after registering, so productLists counts it as 1; confirming the retry dialog
        // requests the list again, which makes 2.
        EventBus.getDefault().post(new ArrayList<ProductVO>());
        assertEquals("初始化数据失败，请重试！", dialogText(R.id.tvContent));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        idleUntil(() -> productLists == 2);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theVipDialogExplainsAndOpensThePayScreenThroughTheGuard() {
        // A plain Activity hosts the dialog, so showing it does not depend on the pay screen.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipDialog general = new VipDialog(activity, 0);
        general.show();
        assertEquals("超高清全球街景3D地图，解锁会员即可享受全部功能。", dialogText(R.id.tvContent));
        general.findViewById(R.id.close).performClick();
        assertFalse(general.isShowing());

        // Type 1 is the zoom prompt. Its pay button goes to login while logged out, and to the pay
        // screen, closing the dialog, once logged in.
        VipDialog zoom = new VipDialog(activity, 1);
        zoom.show();
        assertEquals("想要继续放大，请解锁VIP会员。", dialogText(R.id.tvContent));
        zoom.findViewById(R.id.payVip).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        TestSupport.loggedIn("buyer", "secret123");
        zoom.findViewById(R.id.payVip).performClick();
        assertEquals(PayActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertFalse(zoom.isShowing());
    }
}
