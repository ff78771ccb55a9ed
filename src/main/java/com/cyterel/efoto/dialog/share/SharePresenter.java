package com.cyterel.efoto.dialog.share;

import android.content.Intent;

import com.cyterel.common.AppBus;
import com.cyterel.common.util.ResUtils;
import com.cyterel.efoto.R;
import com.cyterel.efoto.base.BasePresenter;
import com.cyterel.efoto.data.DataRepository;
import com.cyterel.event.ShareResult;
import com.cyterel.event.WxShareEvent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Shares through the WeChat SDK. A request the SDK does not send (no WeChat app, bad arguments)
 * is reported at once as a failure; a sent one is answered by WeChat through WXEntryActivity,
 * which posts a WxShareEvent on AppBus.
 */
final class SharePresenter extends BasePresenter<ShareContract.ShareView> {

    /**
     * The app id registered with WeChat; WXEntryActivity and WXPayEntryActivity use the same.
     */
    private static final String WX_APP_ID = "";

    private IWXAPI api;

    SharePresenter(DataRepository dataRepository) {
        super(dataRepository);
    }

    @Override
    public void attachView(ShareContract.ShareView view) {
        super.attachView(view);
        api = WXAPIFactory.createWXAPI(view.getContext().getApplicationContext(), WX_APP_ID, false);
        api.registerApp(WX_APP_ID);
        // Disposed with the presenter, so only the open sheet shows WeChat's answer.
        addDisposable(AppBus.getInstance().toObservable(WxShareEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> getView().showShareResult(event.isSuccess(),
                        new ShareResult(event.isSuccess(), event.getMessage()))));
        getView().showItems(createItems());
    }

    /**
     * shareType is the WeChat scene of the chosen item.
     */
    void share(int shareType) {
        String text = ResUtils.getString(R.string.app_name);
        WXMediaMessage message = new WXMediaMessage(new WXTextObject(text));
        message.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "text" + System.currentTimeMillis();
        req.message = message;
        req.scene = shareType;

        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            getView().showShareResult(false, new ShareResult(false, ResUtils.getString(R.string.share_error)));
        }
    }

    /**
     * WeChat answers through WXEntryActivity, so no activity result belongs to a share.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private List<ShareItem> createItems() {
        List<ShareItem> items = new ArrayList<>();
        items.add(new ShareItem(ResUtils.getString(R.string.share_wechat_session),
                R.drawable.ic_share_wechat_session, SendMessageToWX.Req.WXSceneSession));
        items.add(new ShareItem(ResUtils.getString(R.string.share_wechat_timeline),
                R.drawable.ic_share_wechat_timeline, SendMessageToWX.Req.WXSceneTimeline));
        items.add(new ShareItem(ResUtils.getString(R.string.share_wechat_favorite),
                R.drawable.ic_share_wechat_favorite, SendMessageToWX.Req.WXSceneFavorite));
        return items;
    }
}
