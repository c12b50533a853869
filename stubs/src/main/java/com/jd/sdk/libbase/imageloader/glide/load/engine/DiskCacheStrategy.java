/*
 * Stand-in for the image library that the chat SDK ships repackaged under
 * com.jd.sdk.libbase.imageloader.glide (absent from the tree, not served): it hands each call on
 * to the served Glide 4.16 (com.bumptech.glide), with only the members that the SDK calls.
 */
package com.jd.sdk.libbase.imageloader.glide.load.engine;

public final class DiskCacheStrategy {

    public static final DiskCacheStrategy ALL = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
    public static final DiskCacheStrategy RESOURCE = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
    public static final DiskCacheStrategy AUTOMATIC = new DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);

    private final com.bumptech.glide.load.engine.DiskCacheStrategy strategy;

    private DiskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public com.bumptech.glide.load.engine.DiskCacheStrategy toGlide() {
        return strategy;
    }
}
