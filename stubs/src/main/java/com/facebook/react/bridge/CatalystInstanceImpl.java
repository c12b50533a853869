package com.facebook.react.bridge;

import android.content.res.AssetManager;

/**
 * Stand-in for the React Native bridge's instance (the engine is not rebuilt; no JS runs): it keeps
 * how its bundles are loaded (0 from the assets, 1 from a file); a script handed to it is not run.
 */
public class CatalystInstanceImpl {

    private final int loadingType;

    public CatalystInstanceImpl(int loadingType) {
        this.loadingType = loadingType;
    }

    public int getLoadingType() {
        return loadingType;
    }

    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
    }

    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
    }
}
