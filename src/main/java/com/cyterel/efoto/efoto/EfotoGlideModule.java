package com.cyterel.efoto.efoto;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.cyterel.efoto.loader.StringStreamLoader;

import java.io.InputStream;

/**
 * Registers StringStreamLoader so String models load as InputStream, and sets default options for
 * every request.
 */
public final class EfotoGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        // Prepended, so http(s) strings reach it first; other strings fall through to Glide's
        // own loaders.
        registry.prepend(String.class, InputStream.class, new StringStreamLoader());
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);

        //default options
        builder.setDefaultRequestOptions(defaultOptions());
    }

    /**
     * A new copy of the default options on each call.
     */
    static RequestOptions defaultOptions() {
        return new RequestOptions()
                .dontAnimate()
                .disallowHardwareConfig()
                .format(DecodeFormat.PREFER_RGB_565);//for preferred format
    }
}
