/*
 * Receives pay responses from IWXAPI, turns each into a PayEvent with a message, and posts it on
 * AppBus before finishing. The static isPaying flag is copied into the event and then reset to
 * false, so each pay response consumes it once. Requests and responses of other types are ignored
 * and leave the activity open.
 */
package com.cyterel.efoto.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.cyterel.common.AppBus;
import com.cyterel.common.util.ResUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.event.PayEvent;
import com.cyterel.efoto.base.BaseActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Public and static, so code outside this activity can set it, and it keeps its value for the
     * life of the process.
     */
    public static boolean isPaying = false;

    IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this.getApplicationContext(), "", false);
            api.registerApp("");
        }
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayEvent payEvent = new PayEvent(baseResp.errCode == BaseResp.ErrCode.ERR_OK);
            // Three known codes map to string resources; any other code falls back to the errStr
            // sent with the response.
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                payEvent.setMessage(ResUtils.getString(R.string.pay_success));
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
                payEvent.setMessage(ResUtils.getString(R.string.pay_failed));
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                payEvent.setMessage(ResUtils.getString(R.string.pay_cancel));
            } else {
                payEvent.setMessage(baseResp.errStr);
            }

            payEvent.setPaying(isPaying);
            payEvent.setType("wx");

            // The reset comes before posting, so a subscriber that reads isPaying already sees
            // false, while the event keeps the earlier value.
            isPaying = false;

            AppBus.getInstance().post(payEvent);

            Logger.d("wxpay result: [errCode:%d,errStr:%s]", baseResp.errCode, baseResp.errStr);
            finish();
        }
    }
}
