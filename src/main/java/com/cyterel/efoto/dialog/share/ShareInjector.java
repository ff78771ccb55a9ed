package com.cyterel.efoto.dialog.share;

import com.cyterel.efoto.data.DataRepository;

public final class ShareInjector {
    /**
     * Gives the share sheet a new presenter and an adapter with no items yet.
     */
    public static void inject(ShareDialogFragment fragment, DataRepository repository) {
        fragment.presenter = new SharePresenter(repository);
        fragment.adapter = new ShareAdapter();
    }
}
