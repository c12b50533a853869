/*
 * A process-wide map from an image address to its width and height, created lazily with
 * double-checked locking on a volatile field.
 */
package com.jd.silk.view.image;

import android.util.Base64;
import android.util.Pair;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageSizeCache {

    private static volatile ImageSizeCache instance;

    /**
     * <url, <width, height>>
     */
    private Map<String, Pair<Float, Float>> sizes;

    private ImageSizeCache() {
        sizes = new ConcurrentHashMap<>();
    }

    public static ImageSizeCache getInstance() {
        if (instance == null) {
            synchronized (ImageSizeCache.class) {
                if (instance == null) {
                    instance = new ImageSizeCache();
                }
            }
        }
        return instance;
    }

    public Pair<Float, Float> getSize(String url) {
        // Both methods build the key the same way, Base64 of the address bytes, so a put is found
        // by a later get. A null address throws, and an unknown one returns null.
        String key = Base64.encodeToString(url.getBytes(), Base64.DEFAULT);
        return sizes.get(key);
    }

    public void putSize(String url, float width, float height) {
        String key = Base64.encodeToString(url.getBytes(), Base64.DEFAULT);
        Pair<Float, Float> size = new Pair<>(width, height);
        sizes.put(key, size);
    }

}
