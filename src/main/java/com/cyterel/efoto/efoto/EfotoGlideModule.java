package com.cyterel.efoto.efoto;

import android.content.Context;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;
import com.cyterel.efoto.loader.StringStreamLoader;

import java.io.InputStream;

/**
 * Registers StringStreamLoader so String models load as InputStream, and sets default options for
 * every request.
 */
public final class EfotoGlideModule extends com.bumptech.glide.d.a_2 {
    @Override
    public void a(Context context, e_2 glide, com.bumptech.glide.j registry) {
        super.a(context, glide, registry);
        registry.b(String.class, InputStream.class, new StringStreamLoader());
    }

    @Override
    public void a(Context context, f_2 builder) {
        super.a(context, builder);

        //default options
        builder.a(new com.bumptech.glide.f.d_2()
                .jz()
                .jF()
                .a(com.bumptech.glide.c.b_2.PREFER_RGB_565));//for preferred format
    }
}
