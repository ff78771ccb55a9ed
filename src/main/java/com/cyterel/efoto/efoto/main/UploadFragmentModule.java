package com.cyterel.efoto.efoto.main;

import com.cyterel.efoto.efoto.main.upload.UploadFragment;

import dagger.android.b_2;

/**
 * Groups the UploadFragment subcomponent type and its builder type; neither declares members.
 */
public abstract class UploadFragmentModule {

    public interface UploadFragmentSubcomponent extends b_2<UploadFragment> {

        abstract class UploadFragmentSubcomponentBuilder extends b_2.a_2<UploadFragment> {
        }
    }
}
