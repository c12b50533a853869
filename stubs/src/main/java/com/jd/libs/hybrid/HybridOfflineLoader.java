// Stand-in for the hybrid offline-package web SDK's loader (com.jd.libs.hybrid, not served): a
// loader serves a host's pages from a downloaded offline package. The SDK's starter
// (HybridSdkInitializer) fetches no package config, so no host has a loader and pages load from
// the network.
package com.jd.libs.hybrid;

public class HybridOfflineLoader {

    /** The loader of a host's offline package, or null when the host has none. */
    public static HybridOfflineLoader getLoader(String host) {
        return null;
    }

    public boolean hasOfflineConfig() {
        return false;
    }

    public void destroy() {
    }
}
