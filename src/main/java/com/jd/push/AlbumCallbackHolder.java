package com.jd.push;

/**
 * Keeps the caller's album callback (AlbumConfig.callback) for the album widget's session.
 */
public class AlbumCallbackHolder {
    private static final AlbumCallbackHolder INSTANCE = new AlbumCallbackHolder();
    private Object callback;

    public static AlbumCallbackHolder getInstance() {
        return INSTANCE;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }
}
