package com.jd.push;

/**
 * A React Native plug-in as it is installed: the folder that holds its js bundles.
 */
public class PluginInfo {

    public String dirPath;

    public PluginInfo(String dirPath) {
        this.dirPath = dirPath;
    }
}
