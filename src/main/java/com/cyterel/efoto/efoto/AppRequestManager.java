/*
 * Glide request manager that hands out AppRequestBuilder and keeps its options as
 * AppRequestOptions. as(Class) goes to asResource, which creates each builder with this manager's
 * Glide and this manager; asBitmap, asGif, asDrawable and loadModel cast the Glide results to
 * AppRequestBuilder, which holds when Glide builds them through as.
 */
package com.cyterel.efoto.efoto;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    @Override
    public RequestBuilder as(Class resourceClass) {
        // Takes a raw Class; asResource adds the type parameter so the builder's result type
        // matches resourceClass.
        return asResource(resourceClass);
    }

    @Override
    public AppRequestBuilder<Drawable> load(Object object) {
        return loadModel(object);
    }

    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode) {
        super(glide, lifecycle, treeNode);
    }

    public <ResourceType> AppRequestBuilder<ResourceType> asResource(Class<ResourceType> transcodeClass) {
        return new AppRequestBuilder<>(this.glide, this, transcodeClass);
    }

    @Override
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    public AppRequestBuilder<Drawable> loadModel(Object object) {
        // Calls super.load directly because load(Object) forwards here.
        return (AppRequestBuilder<Drawable>) super.load(object);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Any other RequestOptions is copied into a new AppRequestOptions, so every options object
        // passed to super is that subclass.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }
}
