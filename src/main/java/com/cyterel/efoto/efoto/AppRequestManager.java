package com.cyterel.efoto.efoto;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.e_2;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

public class AppRequestManager extends l {

    @Override
    public k gj() {
        return asBitmap();
    }

    @Override
    public k gk() {
        return asGif();
    }

    @Override
    public k gl() {
        return asDrawable();
    }

    @Override
    public k q(Class resourceClass) {
        return asResource(resourceClass);
    }

    @Override
    public k x(Object object) {
        return loadModel(object);
    }

    public AppRequestManager(e_2 glide, com.bumptech.glide.manager.h lifecycle, com.bumptech.glide.manager.l treeNode) {
        super(glide, lifecycle, treeNode);
    }

    /**
     * Built directly instead of through super, so asResource always yields an AppRequestBuilder.
     */
    public <ResourceType> AppRequestBuilder<ResourceType> asResource(Class<ResourceType> transcodeClass) {
        return new AppRequestBuilder<>(this.ye, this, transcodeClass);
    }

    /**
     * These casts throw ClassCastException if super returns a builder that is not an
     * AppRequestBuilder.
     */
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.gj();
    }

    public AppRequestBuilder<com.bumptech.glide.c.d.e.c_2> asGif() {
        return (AppRequestBuilder<com.bumptech.glide.c.d.e.c_2>) super.gk();
    }

    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.gl();
    }

    public AppRequestBuilder<Drawable> loadModel(Object object) {
        return (AppRequestBuilder<Drawable>) super.x(object);
    }

    /**
     * Options passed up are always AppRequestOptions. Any other instance is wrapped in a new one
     * with its settings applied.
     */
    @Override
    protected void c(@NonNull com.bumptech.glide.f.d_2 options) {
        if (options instanceof AppRequestOptions) {
            super.c(options);
        } else {
            super.c(new AppRequestOptions().apply(options));
        }
    }
}
