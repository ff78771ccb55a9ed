/*
 * Glide request builder whose chainable methods return this class, so setters such as placeholder
 * or fitCenter can follow load, clone, apply or listener without casts at the call site. The load
 * and clone overrides forward to loadModel, loadUri and cloneRequest, which call the Glide
 * versions and cast. Each option setter edits the AppRequestOptions from getMutableOptions(), or
 * copies requestOptions into a new one, then stores the result back in requestOptions and returns
 * this.
 */
package com.cyterel.efoto.efoto;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Builder whose option setters always leave requestOptions holding an AppRequestOptions, because
 * both branches assign the result of a typed call.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Forwards to loadUri; loadUri must call super.load, not this method, or the pair recurse
     * until the stack overflows.
     */
    @Override
    public AppRequestBuilder<TranscodeType> load(Uri uri) {
        return loadUri(uri);
    }

    /**
     * Forwards to cloneRequest, which calls super.clone() for the same reason.
     */
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        return cloneRequest();
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object model) {
        return loadModel(model);
    }

    /**
     * Package-private, so code outside this package gets builders from
     * AppRequestManager.asResource, which passes its Glide and itself.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    /**
     * If getMutableOptions() is not an AppRequestOptions, a new one is created and requestOptions is
     * applied to it before the setting, so the setting is written last. The result always replaces
     * requestOptions.
     */
    public AppRequestBuilder<TranscodeType> priority(Priority priority) {
        if (getMutableOptions() instanceof AppRequestOptions) {
            this.requestOptions = ((AppRequestOptions) getMutableOptions()).priority(priority);
        } else {
            this.requestOptions = new AppRequestOptions().apply(requestOptions).priority(priority);
        }

        return this;
    }

    public AppRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        // Same copy-or-edit rule as priority; the drawable is written after any copied options, so
        // it wins over an earlier placeholder.
        if (getMutableOptions() instanceof AppRequestOptions) {
            this.requestOptions = ((AppRequestOptions) getMutableOptions()).placeholder(drawable);
        } else {
            this.requestOptions = new AppRequestOptions().apply(requestOptions).placeholder(drawable);
        }

        return this;
    }

    public AppRequestBuilder<TranscodeType> overrideSize(int width, int height) {
        // Stored through AppRequestOptions.overrideSize, which calls Glide's override;
        // overrideSize(200, 100) asks for a 200 by 100 pixel load.
        if (getMutableOptions() instanceof AppRequestOptions) {
            this.requestOptions = ((AppRequestOptions) getMutableOptions()).overrideSize(width, height);
        } else {
            this.requestOptions = new AppRequestOptions().apply(requestOptions).overrideSize(width, height);
        }

        return this;
    }

    public AppRequestBuilder<TranscodeType> fitCenter() {
        // Same copy-or-edit rule; the fit-center setting is the last thing written.
        if (getMutableOptions() instanceof AppRequestOptions) {
            this.requestOptions = ((AppRequestOptions) getMutableOptions()).fitCenter();
        } else {
            this.requestOptions = new AppRequestOptions().apply(requestOptions).fitCenter();
        }

        return this;
    }

    public AppRequestBuilder<TranscodeType> dontTransform() {
        // Same rule for dontTransform, written after the copied options.
        if (getMutableOptions() instanceof AppRequestOptions) {
            this.requestOptions = ((AppRequestOptions) getMutableOptions()).dontTransform();
        } else {
            this.requestOptions = new AppRequestOptions().apply(requestOptions).dontTransform();
        }

        return this;
    }

    /**
     * Applies the options that EfotoGlideModule sets as the defaults of every request.
     */
    public AppRequestBuilder<TranscodeType> applyDefaultOptions() {
        return apply(EfotoGlideModule.defaultOptions());
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(RequestOptions options) {
        // Narrows Glide's return type so applyDefaultOptions() and similar calls can keep chaining
        // this class's setters.
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public AppRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.listener(listener);
    }

    public AppRequestBuilder<TranscodeType> loadModel(Object object) {
        // Called by the load(Object) override, so it must reach super.load directly.
        return (AppRequestBuilder<TranscodeType>) super.load(object);
    }

    public AppRequestBuilder<TranscodeType> loadUri(Uri uri) {
        // Same for load(Uri): calling this.load here would loop back into loadUri.
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @CheckResult
    public AppRequestBuilder<TranscodeType> cloneRequest() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }
}
