/*
 * Lists purchasable membership products in a three-column grid, lets the user pick one and a
 * payment type, starts payment, and follows the resulting order until it settles. The product list
 * comes back through EventBus into vipBus after PayInterface.getProductList. A successful PayEvent
 * starts a background poll of the order status. The poll's PayResultEvent then leads to a success
 * dialog or a toast on the main thread. Registering with EventBus in initView and unregistering in
 * onDestroy bracket all of these callbacks, and the shouldLoading flag is shared between the
 * polling thread and onDestroy.
 */
package com.ralvelin.kbcjj.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.ralvelin.kbcjj.dialog.ConfirmDialog;
import com.ralvelin.kbcjj.dialog.MergeFeatureDialog;
import com.ralvelin.kbcjj.dialog.PayTypeDialog;
import com.ralvelin.kbcjj.adapter.ProductAdapter;
import com.ralvelin.kbcjj.base.BaseActivity;
import com.ralvelin.kbcjj.databinding.ActivityPayBinding;
import com.ralvelin.kbcjj.event.AccountEvent;
import com.ralvelin.kbcjj.name.StatusBarUtils;
import com.ralvelin.lj.BaseDto;
import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.DataResponse;
import com.ralvelin.lj.HttpUtils;
import com.ralvelin.lj.InterfaceManager.LoginInterface;
import com.ralvelin.lj.InterfaceManager.PayInterface;
import com.ralvelin.lj.Linq;
import com.ralvelin.lj.PayDao;
import com.ralvelin.lj.TimeUnitEnum;
import com.ralvelin.lj.common.CommonApiService;
import com.ralvelin.lj.common.dto.OrderStatusDto;
import com.ralvelin.lj.common.vo.LoginVO;
import com.ralvelin.lj.common.vo.OrderVO;
import com.ralvelin.lj.common.vo.ProductVO;
import com.ralvelin.lj.common.vo.UserFeatureVO;
import com.ralvelin.lj.constants.FeatureEnum;
import com.ralvelin.lj.constants.PayTypeEnum;
import com.ralvelin.lj.event.PayEvent;
import com.ralvelin.lj.event.PayResultEvent;
import com.ruirui.gaoqingjiejing.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity<ActivityPayBinding> implements View.OnClickListener, IWXAPIEventHandler {
    /**
     * Created in initWechatPay with the app id from the cached login config, and handed to PayDao
     * in payVip before each payment.
     */
    private IWXAPI api;
    // 适配
    private ProductAdapter productAdapter;
    // 支付状态轮询
    private AtomicBoolean shouldLoading = new AtomicBoolean();

    /**
     * Called from the adapter's select listener, so the average-price text follows the user's
     * current choice.
     */
    private void showAveragePrice(ProductVO productVO) {
        if (productVO.getPrice() != null) {
            processPriceAverage(productVO);
        }
    }

    /**
     * Used as the MergeFeatureDialog listener; the activity closes right after the toast.
     */
    private void showRestoreSuccess() {
        Toast.makeText(context, "恢复会员成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Polls orderStatus on a new thread until PAID, REFUNDED, CLOSED or onDestroy clears
     * shouldLoading. Only PENDING waits (3000 ms) before the next request. Every terminal state
     * posts exactly one PayResultEvent.
     */
    private void getOrderStatus(final String orderNo) {
        showProgress();
        // Set before the thread starts so the loop condition is true on its first check.
        shouldLoading.set(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonApiService commonApiService = HttpUtils.getInstance().getService(CommonApiService.class);
                while (shouldLoading.get()) {
                    // A blocking call, made on this worker thread rather than the main thread.
                    // When success() is false the loop repeats at once, with no sleep.
                    DataResponse<OrderVO> response = commonApiService.orderStatus(new OrderStatusDto(orderNo));
                    OrderVO orderVO = response.getData();
                    if (response.success()) {
                        switch (orderVO.getPayStatus()) {
                            case PAID:
                                shouldLoading.set(false);
                                // After payment the feature list is fetched again and written into
                                // the cached LoginVO, so later feature checks against the cache
                                // see the purchase.
                                DataResponse<List<UserFeatureVO>> getFeatureResponse = commonApiService.userFeatures(new BaseDto());
                                if (getFeatureResponse.success()) {
                                    LoginVO loginVO = CacheUtils.getLoginData();
                                    loginVO.setUserFeatures(getFeatureResponse.getData());
                                    CacheUtils.setLoginData(loginVO);
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
                                } else {
                                    EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("支付成功,获取信息出错,请重启软件"));
                                }
                                break;
                            case PENDING:
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case REFUNDED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("已退款"));
                                break;
                            case CLOSED:
                                shouldLoading.set(false);
                                EventBus.getDefault().post(new PayResultEvent().setSuccess(false).setResult("交易已关闭"));
                                break;
                        }
                    }
                }
            }
        }).start();
    }

    //获取会员价格
    private void getRootVipList() {
        // The progress indicator is hidden again in vipBus when the list arrives, or in
        // loginEvent.
        showProgress();
        PayInterface.getProductList();
    }

    private void initCheckState() {

        String wxAPPID = CacheUtils.getLoginData().getConfig("wxappId", "");
        boolean disableAlipay = CacheUtils.getLoginData().getConfigBoolean("disableAlipay", false);
        if (TextUtils.isEmpty(wxAPPID)) {
        } else {
            Boolean wxInstallState = isWxInstall();

        }
    }

    private void initRecyclerView() {
        productAdapter = new ProductAdapter(this);
        productAdapter.setOnSelectListener(vo -> showAveragePrice(vo));
        viewBinding.rvProduct.setAdapter(productAdapter);
        viewBinding.rvProduct.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * The launching intent is passed to the SDK with this activity as the IWXAPIEventHandler, and
     * the app is then registered under the same configured id.
     */
    private void initWechatPay() {
        api = WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", ""));
        api.handleIntent(getIntent(), this);
        api.registerApp(CacheUtils.getLoginData().getConfig("wxappId", ""));
    }

    /**
     * Checks the network first, then gives PayDao this activity and the SDK instance before
     * PayInterface.pay is called with the selected product and the type chosen in PayTypeDialog.
     */
    private void payVip(final PayTypeEnum payTypeEnum) {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(this, "请连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        PayDao.getInstance().setActivity(this).setApi(api);
        ProductVO productVO = productAdapter.getSelected();
        if (productAdapter == null || productVO == null) {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
        } else {
            PayInterface.pay(this, productVO, payTypeEnum, "", "");
        }
    }

    /**
     * Maps each product feature to a per-day price string and shows the first one. For a limited
     * amount it uses price / (amount * 30): price 60 with amount 2 gives 1.00. For an expiry it
     * converts to days, for example DAY 7 at 14 gives 2.00, MONTH 3 at 45 gives 45/90 = 0.50, and
     * YEAR 1 at 73 gives 0.20. Otherwise it divides by 7300 days (20 years of 365), so 146 gives
     * 0.02.
     */
    private void processPriceAverage(ProductVO productVO) {
        if (productVO == null || productVO.getPrice() == null) {
            return;
        }
        String priceAverage = Linq.of(productVO.getProductFeatures())
                .map(productFeatureVO -> {
                    StringBuilder result = new StringBuilder("0.01");
                    if (productFeatureVO.isLimitAmount()) {
                        return "" + new DecimalFormat("0.00").format(productVO.getPrice().doubleValue() / (productFeatureVO.getAmount() * 30));
                    } else if (productFeatureVO.isLimitExpireTime()) {
                        int day = 0;
                        TimeUnitEnum timeUnitEnum = productFeatureVO.getExpireUnit();
                        switch (timeUnitEnum) {
                            case DAY:
                                day = productFeatureVO.getExpireLength();
                                break;
                            case YEAR:
                                day = productFeatureVO.getExpireLength() * 365;
                                break;
                            case MONTH:
                                day = productFeatureVO.getExpireLength() * 30;
                                break;
                            default:
                                break;
                        }
                        return new DecimalFormat("0.00").format(productVO.getPrice().doubleValue() / day);
                    } else if (productFeatureVO.isLimitAmount() || productFeatureVO.isLimitExpireTime()) {
                        return result.toString();
                    } else {
                        //20年
                        return "" + new DecimalFormat("0.00").format(productVO.getPrice().doubleValue() / 7300);
                    }
                }).first();
        viewBinding.tvAveragePrice.setText("* 平均每天最多 " + priceAverage + "元");
    }

    /**
     * Ignored while the adapter is null, so it is only effective after initRecyclerView.
     */
    private void setData(List<ProductVO> productList) {
        if (productAdapter != null) {
            productAdapter.setList(productList);
        }
    }

    /**
     * The retry button calls getRootVipList again, which shows progress and re-requests the
     * products.
     */
    private void showGetDataFail() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context, "提示", "初始化数据失败，请重试！", "重试");
        builder.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                getRootVipList();
            }
        });
        builder.show(false);
    }

    /**
     * On confirm, the cached login data is reset and RESULT_OK is returned to the launching screen
     * before finishing.
     */
    private void showPaySuccessDialog() {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder(context, "提示", "恭喜您成为VIP会员！", "确定");
        builder.hideCancelButton();
        builder.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                LoginInterface.resetLoginDate();
                PayActivity.this.setResult(RESULT_OK);
                PayActivity.this.finish();
            }
        });
        builder.show(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void vipBus(ArrayList<ProductVO> productArrayList) {
        if (productArrayList != null && productArrayList.size() > 0) {
            ProductVO checked = productArrayList.get(productArrayList.size() / 2);
            productAdapter.setSelected(checked);
            ProductVO location = productAdapter.getSelected();
            location.setChecked(true);
            processPriceAverage(location);
            setData(productArrayList);

        } else {
            if (!isFinishing()) {
                showGetDataFail();
            }
        }
        hideProgress();
    }

    @Override
    protected void initView() {
        // Required for vipBus, loginEvent, payEvent and payResultEvent to be called. It is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        viewBinding.btMergeFeature.setOnClickListener(this);
        viewBinding.btMergeFeature.setVisibility(View.GONE);
        viewBinding.tvPay.setOnClickListener(this);
        viewBinding.ivReturn.setOnClickListener(this);


        initWechatPay();
        // Must run before getRootVipList, because vipBus calls productAdapter.setSelected as soon
        // as the list arrives.
        initRecyclerView();
        // The answer arrives in vipBus as an ArrayList<ProductVO>. An empty or null list leads to
        // the retry dialog.
        getRootVipList();

        // VIP status is judged by the MAP_VR feature in the cache; an already unlocked user gets a
        // warning dialog before buying again.
        Boolean isVip = CacheUtils.canUse(FeatureEnum.MAP_VR);
        viewBinding.tvUnlockState.setText(isVip ? "已解锁" : "未解锁");

        if (isVip) {
            new ConfirmDialog.Builder(context, "温馨提示", "当前已是VIP，请谨慎购买。", "我知道了")
                    .show(false);
        }
    }

    /**
     * True when some installed activity resolves a view intent for this URI.
     */
    public boolean isAlipayInstall() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(getPackageManager());
        return componentName != null;
    }

    /**
     * Builds its own IWXAPI instance with the configured app id only to ask whether the client app
     * is installed.
     */
    public boolean isWxInstall() {
        String wxAPPID = CacheUtils.getLoginData().getConfig("wxappId", "");
        //微信AppId
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, wxAPPID);
        //判断手机是否安装了微信客户端
        return msgApi.isWXAppInstalled();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AccountEvent event) {
        hideProgress();
        if (CacheUtils.isLogin()) {
            PayInterface.getProductList();
        } else {
            Toast.makeText(this, "登录失败，请退出重新进入！", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivReturn:
                finish();
                break;
            case R.id.tvPay:
                final ProductVO productVO = productAdapter.getSelected();
                if (productVO == null) {
                    Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The price shown in the dialog has trailing zeros stripped, so 19.90 becomes
                // "19.9". The payment type picked there goes to payVip.
                new PayTypeDialog(context,
                        productAdapter.getTitle(productVO),
                        String.valueOf(productVO.getPrice().stripTrailingZeros()),
                        pteObject -> payVip(pteObject))
                        .show();
                break;
            case R.id.btMergeFeature:
                MergeFeatureDialog mergeDialog = new MergeFeatureDialog(this);
                mergeDialog.setListener(() -> {
                    showRestoreSuccess();
                });
                mergeDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }

    @Override
    public void setTitleBold() {
    }

    @Override
    protected void setStatusColor() {
        // Tints the status bar with the pay_status_color resource.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.pay_status_color));
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so PayDao no longer refers to this activity; the order
        // status polling ends with the screen.
        PayDao.getInstance().setActivity(null);
        shouldLoading.set(false);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payEvent(PayEvent event) {
        if (event.isSucceed()) {
            getOrderStatus(event.getOrderNo());
        } else {
            Toast.makeText(this, "" + event.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResultEvent(PayResultEvent event) {
        hideProgress();
        if (event != null) {
            if (event.isSuccess()) {
                showPaySuccessDialog();
            } else {
                Toast.makeText(this, "" + event.getResult(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "数据同步失败，请重新登录或联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}
