/*
 * Receives IWXAPI callbacks: the launching intent and each new intent go to handleIntent with this
 * activity as the handler. A send-message response becomes a WxShareEvent posted on AppBus, and
 * the activity then finishes. Requests are ignored, and responses of any other type leave the
 * activity open.
 */
package com.cyterel.efoto.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.orhanobut.logger.Logger;
import com.cyterel.event.WxShareEvent;
import com.cyterel.common.AppBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is created and registered only while api is null, using the application
        // context rather than this activity.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this.getApplicationContext(), "", false);
            api.registerApp("");
        }
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this.getApplicationContext(), "", false);
            api.registerApp("");
        }

        // setIntent keeps getIntent in step with the newest launch before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // Only ERR_OK counts as success; a cancel or any other error code posts a failed
            // event, with errStr as its message.
            WxShareEvent shareEvent = new WxShareEvent(baseResp.errCode == BaseResp.ErrCode.ERR_OK);
            shareEvent.setMessage(baseResp.errStr);
            AppBus.getInstance().post(shareEvent);
            Logger.d("wxpay share: [errCode:%d,errStr:%s]", baseResp.errCode, baseResp.errStr);
            finish();
        }
    }
}
