package com.cyterel.efoto.efoto;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;

import com.bumptech.glide.c.d.a.k;
import com.bumptech.glide.c.m;

/**
 * Subclass that keeps fluent calls typed. Every short-named override forwards to a named method,
 * and each named method calls the super version and casts the result. Chains started through the
 * base type therefore still end in AppRequestOptions. The cast throws ClassCastException if super
 * ever returns an instance of another class.
 */
public final class AppRequestOptions extends com.bumptech.glide.f.d_2 implements Cloneable {

    /**
     * Each override must forward to the named method, and the named method must call super, never
     * the override. If disallowHardwareConfig called D instead of super.D, the two would recurse
     * until the stack overflows.
     */
    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 D(boolean flag) {
        return disallowHardwareConfig(flag);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 E(Class resourceClass) {
        return decode(resourceClass);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 a(com.bumptech.glide.c.b_2 decodeFormat) {
        return format(decodeFormat);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 a(k strategy) {
        return downsample(strategy);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 a(m transformation) {
        return transform(transformation);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 a(Class resourceClass, m transformation) {
        return typedTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 b(Drawable drawable) {
        return placeholder(drawable);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 b(com.bumptech.glide.c.b.h strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 b(com.bumptech.glide.c.i option, Object value) {
        return set(option, value);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 b(m transformation) {
        return optionalTransform(transformation);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 b(com.bumptech.glide.i priority) {
        return priority(priority);
    }

    /**
     * clone() and jw() both end in super.jw() through cloneOptions, so the two copies behave
     * alike.
     */
    @Override
    @CheckResult
    public Object clone() {
        return cloneOptions();
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 d(com.bumptech.glide.f.d_2 options) {
        return apply(options);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 h(float multiplier) {
        return sizeMultiplier(multiplier);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 h(com.bumptech.glide.c.h key) {
        return signature(key);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 jA() {
        return centerCrop();
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 jB() {
        return fitCenter();
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 jC() {
        return centerInside();
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 jD() {
        return dontTransform();
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 jE() {
        return disableAnimation();
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 jF() {
        return onlyRetrieveFromCache();
    }

    @Override
    public com.bumptech.glide.f.d_2 jG() {
        return seal();
    }

    @Override
    public com.bumptech.glide.f.d_2 jH() {
        return autoSeal();
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 jw() {
        return cloneOptions();
    }

    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 jz() {
        return dontAnimate();
    }

    /**
     * Width and height pass through unchanged, and this class does no range check on them.
     */
    @Override
    @CheckResult
    public com.bumptech.glide.f.d_2 p(int width, int height) {
        return overrideSize(width, height);
    }

    @CheckResult
    public final AppRequestOptions sizeMultiplier(float multiplier) {
        return (AppRequestOptions) super.h(multiplier);
    }

    @CheckResult
    public final AppRequestOptions diskCacheStrategy(com.bumptech.glide.c.b.h strategy) {
        return (AppRequestOptions) super.b(strategy);
    }

    @CheckResult
    public final AppRequestOptions priority(com.bumptech.glide.i priority) {
        return (AppRequestOptions) super.b(priority);
    }

    @CheckResult
    public final AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.b(drawable);
    }

    @CheckResult
    public final AppRequestOptions disallowHardwareConfig(boolean flag) {
        return (AppRequestOptions) super.D(flag);
    }

    @CheckResult
    public final AppRequestOptions overrideSize(int width, int height) {
        return (AppRequestOptions) super.p(width, height);
    }

    @CheckResult
    public final AppRequestOptions signature(com.bumptech.glide.c.h key) {
        return (AppRequestOptions) super.h(key);
    }

    @CheckResult
    public final AppRequestOptions cloneOptions() {
        return (AppRequestOptions) super.jw();
    }

    @CheckResult
    public final <T> AppRequestOptions set(com.bumptech.glide.c.i<T> option, T value) {
        return (AppRequestOptions) super.b(option, value);
    }

    @CheckResult
    public final AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.E(resourceClass);
    }

    @CheckResult
    public final AppRequestOptions format(com.bumptech.glide.c.b_2 decodeFormat) {
        return (AppRequestOptions) super.a(decodeFormat);
    }

    @CheckResult
    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.jz();
    }

    @CheckResult
    public final AppRequestOptions downsample(k strategy) {
        return (AppRequestOptions) super.a(strategy);
    }

    @CheckResult
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.jA();
    }

    @CheckResult
    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.jB();
    }

    @CheckResult
    public final AppRequestOptions centerInside() {
        return (AppRequestOptions) super.jC();
    }

    @CheckResult
    public final AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.jD();
    }

    @CheckResult
    public final AppRequestOptions disableAnimation() {
        return (AppRequestOptions) super.jE();
    }

    @CheckResult
    public final AppRequestOptions onlyRetrieveFromCache() {
        return (AppRequestOptions) super.jF();
    }

    /**
     * Only Bitmap transformations are accepted here. Use typedTransform when the transformation is
     * for another resource class.
     */
    @CheckResult
    public final AppRequestOptions transform(m<Bitmap> transformation) {
        return (AppRequestOptions) super.a(transformation);
    }

    @CheckResult
    public final AppRequestOptions optionalTransform(m<Bitmap> transformation) {
        return (AppRequestOptions) super.b(transformation);
    }

    @CheckResult
    public final <T> AppRequestOptions typedTransform(Class<T> resourceClass, m<T> transformation) {
        return (AppRequestOptions) super.a(resourceClass, transformation);
    }

    /**
     * Merges the given options through super.d. The argument may be any d_2, not only an
     * AppRequestOptions.
     */
    @CheckResult
    public final AppRequestOptions apply(com.bumptech.glide.f.d_2 options) {
        return (AppRequestOptions) super.d(options);
    }

    public final AppRequestOptions seal() {
        return (AppRequestOptions) super.jG();
    }

    public final AppRequestOptions autoSeal() {
        return (AppRequestOptions) super.jH();
    }
}
