/*
 * Declares a single call that loads the preset packages.
 */
package com.jd.sdk.h5.offline.lib.provider;

public interface PresetPackageLoadProvider {

    void loadPresetPackage();
}
