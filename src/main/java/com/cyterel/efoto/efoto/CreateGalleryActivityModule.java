package com.cyterel.efoto.efoto;

import com.cyterel.efoto.efoto.creategallery.CreateGalleryActivity;

public abstract class CreateGalleryActivityModule {

    /**
     * Subcomponent whose Builder creates the injector for CreateGalleryActivity.
     */
    public interface CreateGallerySubcomponent extends dagger.android.b_2<CreateGalleryActivity> {
        abstract class Builder extends dagger.android.b_2.a_2<CreateGalleryActivity> {}
    }
}
