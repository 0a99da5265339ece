/*
 * Builds a WeChat API object from the app id in the cached login config, lets it read the
 * launching intent and call back into onResp, then finishes without showing anything.
 */
package com.ralvelin.kbcjj.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ralvelin.lj.CacheUtils;
import com.ralvelin.lj.event.PayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/** Receives WeChat's pay result, passes it on as a PayEvent (the order number travels in extData) and closes. */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, CacheUtils.getLoginData().getConfig("wxappId", "")).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Reply types other than pay are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // A pay reply that isn't a PayResp posts a null order number.
            String orderNo = resp instanceof PayResp ? ((PayResp) resp).extData : null;
            // Only errCode ERR_OK marks success; cancel and failure both post false, along with
            // errStr.
            EventBus.getDefault().post(new PayEvent(resp.errCode == BaseResp.ErrCode.ERR_OK, orderNo, resp.errStr));
        }
    }
}
