package com.cyterel.efoto.dialog.share;

import com.cyterel.efoto.base.HostView;
import com.cyterel.event.ShareResult;

import java.util.List;

/**
 * Contract between the share sheet and SharePresenter.
 */
interface ShareContract {

    interface ShareView extends HostView {
        /**
         * The share targets, in grid order.
         */
        void showItems(List<ShareItem> items);

        /**
         * The outcome of a share: the SDK's refusal to send, or WeChat's answer.
         */
        void showShareResult(boolean success, ShareResult result);

        void dismissDialog();
    }
}
