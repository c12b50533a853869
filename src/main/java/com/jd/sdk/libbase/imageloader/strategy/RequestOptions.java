/*
 * Mutable, chainable bag of load settings: each setter stores one value and returns this, and each
 * getter reads it back. Nothing here checks or interprets the values; that is left to the loader
 * that receives the options. Unset fields keep Java defaults, except retries and sampleSize, which
 * start at -1, and memoryCacheable, which starts null.
 */
package com.jd.sdk.libbase.imageloader.strategy;

import android.graphics.drawable.Drawable;

public class RequestOptions {
    /**
     * Raw Class, so no compile-time check ties it to the type the caller expects back.
     */
    private Class resourceClass;
    private boolean animate;
    private boolean cacheable;
    private Drawable placeholder;
    private int placeholderId;
    private int errorId;
    private Drawable fallback;
    private ImageTypes.RequestListener listener;
    private int priority;
    private boolean loadOnlyIfCached;
    /**
     * Wildcard-typed, so a transformation for any resource type can be stored.
     */
    private ImageTypes.Transformation<?> transformation;
    /**
     * Width and height are 0 until set, and there is no range check, so negative values or
     * ImageTypes.SIZE_ORIGINAL pass through as given.
     */
    private int width;
    private int height;
    /**
     * Stays -1 until its setter is called; setRetries and setSampleSize accept any int, including
     * -1.
     */
    private int retries = -1;
    private int sampleSize = -1;
    /**
     * The boxed Boolean gives three states: null when never set, or an explicit true or false.
     * setMemoryCacheable(null) restores the unset state.
     */
    private Boolean memoryCacheable = null;

    public RequestOptions setListener(ImageTypes.RequestListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Stored as a plain int with no range check; its scale is up to the receiving loader.
     */
    public RequestOptions setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public RequestOptions setMemoryCacheable(Boolean memoryCacheable) {
        this.memoryCacheable = memoryCacheable;
        return this;
    }

    public RequestOptions setTransformation(ImageTypes.Transformation<?> transformation) {
        this.transformation = transformation;
        return this;
    }

    public RequestOptions setSampleSize(int sampleSize) {
        this.sampleSize = sampleSize;
        return this;
    }

    public RequestOptions setPlaceholderId(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    public Class getResourceClass() {
        return resourceClass;
    }

    public int getRetries() {
        return retries;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public int getWidth() {
        return width;
    }

    public int getErrorId() {
        return errorId;
    }

    public Drawable getFallback() {
        return fallback;
    }

    public int getHeight() {
        return height;
    }

    public ImageTypes.RequestListener getListener() {
        return listener;
    }

    public int getPriority() {
        return priority;
    }

    public Boolean getMemoryCacheable() {
        return memoryCacheable;
    }

    public ImageTypes.Transformation<?> getTransformation() {
        return transformation;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public boolean isAnimate() {
        return animate;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public boolean isLoadOnlyIfCached() {
        return loadOnlyIfCached;
    }

    public RequestOptions setResourceClass(Class resourceClass) {
        this.resourceClass = resourceClass;
        return this;
    }

    public RequestOptions setAnimate(boolean animate) {
        this.animate = animate;
        return this;
    }

    public RequestOptions setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
        return this;
    }

    public RequestOptions setRetries(int retries) {
        this.retries = retries;
        return this;
    }

    public RequestOptions setLoadOnlyIfCached(boolean loadOnlyIfCached) {
        this.loadOnlyIfCached = loadOnlyIfCached;
        return this;
    }

    public RequestOptions setFallback(Drawable fallback) {
        this.fallback = fallback;
        return this;
    }

    public RequestOptions setWidth(int width) {
        this.width = width;
        return this;
    }

    public RequestOptions setErrorId(int errorId) {
        this.errorId = errorId;
        return this;
    }

    public RequestOptions setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public RequestOptions setHeight(int height) {
        this.height = height;
        return this;
    }
}
