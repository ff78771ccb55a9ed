/*
 * Declares an injector for RegionSelectorDialogFragment and an abstract Builder, inherited from
 * AndroidInjector.Builder, that is given the fragment before build.
 */
package com.cyterel.efoto.efoto;

import com.cyterel.efoto.dialog.region.RegionSelectorDialogFragment;

import dagger.android.AndroidInjector;

public abstract class RegionSelectorDialogFragmentModule {

    public interface RegionSelectorDialogFragmentSubcomponent extends AndroidInjector<RegionSelectorDialogFragment> {
        abstract class Builder extends AndroidInjector.Builder<RegionSelectorDialogFragment> {}
    }
}
