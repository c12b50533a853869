package com.jd.sdk.libbase.store;

/**
 * The application-wide store: models that live as long as the app (the image loader among them).
 */
public final class AppContextProvider {

    private static final ImageStore STORE = new ImageStore();

    private AppContextProvider() {
    }

    public static ImageStore getStore() {
        return STORE;
    }

    /** The store that options take when none is given. */
    public static ImageStore getDefaultStore() {
        return STORE;
    }

    public static ImageStore getImageStore() {
        return STORE;
    }
}
