/*
 * Routes both image-load outcomes into `onImageLoad`: success passes the resource, failure passes
 * null. Both paths return false.
 */
package jd.dd.waiter.util;

public abstract class OnImageLoadListener<T> {

    public abstract void onImageLoad(T resource);

    public boolean onLoadFailed() {
        onImageLoad(null);
        return false;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean onResourceReady(T resource) {
        onImageLoad(resource);
        return false;
    }
}
