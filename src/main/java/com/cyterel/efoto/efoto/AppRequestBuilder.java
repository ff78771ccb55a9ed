package com.cyterel.efoto.efoto;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;

import com.bumptech.glide.e_2;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

/**
 * Builder whose option setters always leave za holding an AppRequestOptions, because both branches
 * assign the result of a typed call.
 */
public class AppRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {

    @Override
    public k a(com.bumptech.glide.f.c_2 listener) {
        return listener(listener);
    }

    @Override
    public k b(com.bumptech.glide.f.d_2 options) {
        return apply(options);
    }

    @Override
    public k c(Uri uri) {
        return loadUri(uri);
    }

    @Override
    @CheckResult
    public Object clone() {
        return cloneRequest();
    }

    @Override
    @CheckResult
    public k gg() {
        return cloneRequest();
    }

    @Override
    public k x(Object model) {
        return loadModel(model);
    }

    /**
     * Package-private, so only code in this package, such as AppRequestManager.asResource,
     * constructs it.
     */
    AppRequestBuilder(e_2 glide, l requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    /**
     * If gf() is not an AppRequestOptions, a new one is created and za is applied to it before the
     * setting, so the setting is written last. The result always replaces za.
     */
    public AppRequestBuilder<TranscodeType> priority(com.bumptech.glide.i priority) {
        if (gf() instanceof AppRequestOptions) {
            this.za = ((AppRequestOptions) gf()).priority(priority);
        } else {
            this.za = new AppRequestOptions().apply(za).priority(priority);
        }

        return this;
    }

    /**
     * placeholder, overrideSize, fitCenter and dontTransform follow the same two branches as
     * priority.
     */
    public AppRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        if (gf() instanceof AppRequestOptions) {
            this.za = ((AppRequestOptions) gf()).placeholder(drawable);
        } else {
            this.za = new AppRequestOptions().apply(za).placeholder(drawable);
        }

        return this;
    }

    public AppRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        if (gf() instanceof AppRequestOptions) {
            this.za = ((AppRequestOptions) gf()).overrideSize(width, height);
        } else {
            this.za = new AppRequestOptions().apply(za).overrideSize(width, height);
        }

        return this;
    }

    public AppRequestBuilder<TranscodeType> fitCenter() {
        if (gf() instanceof AppRequestOptions) {
            this.za = ((AppRequestOptions) gf()).fitCenter();
        } else {
            this.za = new AppRequestOptions().apply(za).fitCenter();
        }

        return this;
    }

    public AppRequestBuilder<TranscodeType> dontTransform() {
        if (gf() instanceof AppRequestOptions) {
            this.za = ((AppRequestOptions) gf()).dontTransform();
        } else {
            this.za = new AppRequestOptions().apply(za).dontTransform();
        }

        return this;
    }

    /**
     * These casts assume super returns this builder's class, and throw ClassCastException
     * otherwise.
     */
    public AppRequestBuilder<TranscodeType> apply(com.bumptech.glide.f.d_2 options) {
        return (AppRequestBuilder<TranscodeType>) super.b(options);
    }

    public AppRequestBuilder<TranscodeType> listener(com.bumptech.glide.f.c_2<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.a(listener);
    }

    public AppRequestBuilder<TranscodeType> loadModel(Object object) {
        return (AppRequestBuilder<TranscodeType>) super.x(object);
    }

    public AppRequestBuilder<TranscodeType> loadUri(Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.c(uri);
    }

    @CheckResult
    public AppRequestBuilder<TranscodeType> cloneRequest() {
        return (AppRequestBuilder<TranscodeType>) super.gg();
    }
}
