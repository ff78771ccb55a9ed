package com.cyterel.efoto.dialog.upload;

import com.cyterel.efoto.data.DataRepository;
import com.google.gson.Gson;

public final class UploadDialogInjector {
    /**
     * Sets the dialog's @Inject fields: a new presenter and the shared Gson.
     */
    public static void inject(UploadDialogFragment fragment, DataRepository repository, Gson gson) {
        fragment.presenter = new UploadDialogPresenterImpl(repository);
        fragment.gson = gson;
    }
}
