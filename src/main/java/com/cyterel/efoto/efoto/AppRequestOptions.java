/*
 * Option set for the requests of AppRequestBuilder and AppRequestManager, built so that each
 * setter shown returns this class. The overrides of transform(Class, Transformation), lock,
 * autoClone, clone and override route to typedTransform, seal, autoSeal, cloneOptions and
 * overrideSize, so chains typed as RequestOptions still land on this class. The class is final, so
 * no subclass can change that routing.
 */
package com.cyterel.efoto.efoto;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Subclass that keeps fluent calls typed. Every override whose Glide name differs forwards to a
 * named method, and each named method calls the super version and casts the result. Chains started through the
 * base type therefore still end in AppRequestOptions. The cast throws ClassCastException if super
 * ever returns an instance of another class.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Each override must forward to the named method, and the named method must call super, never
     * the override. If overrideSize called override instead of super.override, the two would recurse
     * until the stack overflows.
     */
    @Override
    @CheckResult
    public RequestOptions transform(Class resourceClass, Transformation transformation) {
        return typedTransform(resourceClass, transformation);
    }

    @Override
    public RequestOptions lock() {
        // Goes to seal, which casts the result of super.lock().
        return seal();
    }

    @Override
    public RequestOptions autoClone() {
        // Goes to autoSeal, which casts the result of super.autoClone().
        return autoSeal();
    }

    @Override
    @CheckResult
    public RequestOptions clone() {
        // Goes to cloneOptions; the cast there needs super.clone() to return an object of this
        // class.
        return cloneOptions();
    }

    @Override
    @CheckResult
    public RequestOptions override(int width, int height) {
        // Lets override(300, 300) called through RequestOptions still end in super.override(300,
        // 300) and return this class.
        return overrideSize(width, height);
    }

    @Override
    @CheckResult
    public final AppRequestOptions sizeMultiplier(float multiplier) {
        // Glide scales the target size by this factor, so 0.5 loads at half the width and height.
        return (AppRequestOptions) super.sizeMultiplier(multiplier);
    }

    @Override
    @CheckResult
    public final AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        // Casts Glide's result; the strategy chooses what Glide keeps in its disk cache.
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    public final AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    public final AppRequestOptions placeholder(Drawable drawable) {
        // The drawable is shown while the load is running.
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    public final AppRequestOptions onlyRetrieveFromCache(boolean flag) {
        // With true, Glide uses only cached data and does not fetch from the source.
        return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @CheckResult
    public final AppRequestOptions overrideSize(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    public final AppRequestOptions signature(Key key) {
        // The key joins the cache key, so a new key makes Glide load again instead of reusing the
        // cached result.
        return (AppRequestOptions) super.signature(key);
    }

    @CheckResult
    public final AppRequestOptions cloneOptions() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    public final <T> AppRequestOptions set(Option<T> option, T value) {
        // T ties the value's type to the Option's type at compile time.
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    public final AppRequestOptions decode(Class<?> resourceClass) {
        // Sets the resource class the request decodes to.
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    public final AppRequestOptions format(DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.format(decodeFormat);
    }

    @Override
    @CheckResult
    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    public final AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    public final AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override
    @CheckResult
    public final AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    /**
     * Second name for dontAnimate that calls super directly, so it has the same effect.
     */
    @CheckResult
    public final AppRequestOptions disableAnimation() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    @CheckResult
    public final AppRequestOptions disallowHardwareConfig() {
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    /**
     * Takes only Bitmap transformations; typedTransform below takes any resource class with a
     * matching Transformation<T>.
     */
    @Override
    @CheckResult
    public final AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    public final AppRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    public final <T> AppRequestOptions typedTransform(Class<T> resourceClass, Transformation<T> transformation) {
        return (AppRequestOptions) super.transform(resourceClass, transformation);
    }

    /**
     * Merges the given options through super.apply. The argument may be any RequestOptions, not
     * only an AppRequestOptions.
     */
    @Override
    @CheckResult
    public final AppRequestOptions apply(RequestOptions options) {
        return (AppRequestOptions) super.apply(options);
    }

    /**
     * Target of lock(); calls super.lock() so the override is not re-entered.
     */
    public final AppRequestOptions seal() {
        return (AppRequestOptions) super.lock();
    }

    /**
     * Target of autoClone(); calls super.autoClone() for the same reason.
     */
    public final AppRequestOptions autoSeal() {
        return (AppRequestOptions) super.autoClone();
    }
}
