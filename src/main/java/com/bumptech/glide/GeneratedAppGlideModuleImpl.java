package com.bumptech.glide;

import android.content.Context;

import com.cyterel.efoto.efoto.EfotoGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor would generate for EfotoGlideModule. Glide finds it by
 * name on first use, takes its options and components from EfotoGlideModule and builds every
 * request manager through GeneratedRequestManagerFactory.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final EfotoGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new EfotoGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
