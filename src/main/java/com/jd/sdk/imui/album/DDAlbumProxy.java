/*
 * A lazily created, process-wide singleton that forwards every DDAlbum call to one DDAlbumImpl. A
 * separate DDAlbumSystemImpl is held alongside it and reached only through getSystemImpl.
 */
package com.jd.sdk.imui.album;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.List;

public class DDAlbumProxy implements DDAlbum {

    private final DDAlbum ddAlbum = new DDAlbumImpl();
    private final DDAlbum systemAlbum = new DDAlbumSystemImpl();

    /**
     * volatile makes sure a thread that sees a non-null instance also sees its fully built fields.
     */
    private static volatile DDAlbumProxy sInstance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check stops two threads that both passed the outer check from each creating an instance.
     */
    public static DDAlbumProxy getInstance() {
        if (sInstance == null) {
            synchronized (DDAlbumProxy.class) {
                if (sInstance == null) {
                    sInstance = new DDAlbumProxy();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the proxy.
     */
    private DDAlbumProxy() {
    }

    /**
     * Returns the system-album implementation, which none of the proxy's forwarding methods use,
     * so callers must ask for it explicitly.
     */
    public static DDAlbum getSystemImpl() {
        return getInstance().systemAlbum;
    }

    @Override
    public Intent getCameraResult() {
        if (ddAlbum != null) {
            return ddAlbum.getCameraResult();
        }
        return null;
    }

    @Override
    public List<DDLocalMedia> onAlbumResult(@NonNull Intent data) {
        if (ddAlbum != null) {
            return ddAlbum.onAlbumResult(data);
        }
        return null;
    }

    @Override
    public void openAlbumActivity(Context context, int requestCode, DDAlbumParam albumParam) {
        if (ddAlbum != null) {
            ddAlbum.openAlbumActivity(context, requestCode, albumParam);
        }
    }

    @Override
    public void openCameraActivity(Context context, int requestCode, DDVideoParam videoParam) {
        if (ddAlbum != null) {
            ddAlbum.openCameraActivity(context, requestCode, videoParam);
        }
    }

    @Override
    public void openCropActivity(Context context, int requestCode, Intent image) {
        if (ddAlbum != null) {
            ddAlbum.openCropActivity(context, requestCode, image);
        }
    }
}
