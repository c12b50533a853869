package com.jd.jmworkstation.rn.model;

/**
 * A React Native module as the module list shows it (absent from the tree, written from its
 * callers): its name and version, the name of its bundle, the url of its package (none: the bundle
 * is in the app's assets) and whether it opens at once (else its upgrade is asked for first).
 */
public class ModuleInfo {
    public String name;
    public String version;
    public String url;
    public String jsBundle;
    public boolean openDirectly;

    public ModuleInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
