package com.jd.jmworkstation.rn.bundle;

/**
 * What a module's bundle download tells its page (absent from the tree, written from its caller,
 * the module fragment); RNBundleLoader calls it on the main thread.
 */
public interface RNLoadCallback {
    void onLoadProgress(String processMsg);

    void onLoadError(String errorMsg);

    /** The module's bundle is on the device: bundle is its file's path. */
    void onLoadSuccess(String component, String bundle);
}
