package com.jd.jmworkstation.rn.model;

/** The module a module page hosts (absent from the tree, written from its caller): a ModuleInfo. */
public class RNModuleInfo extends ModuleInfo {
    public RNModuleInfo(String name, String version) {
        super(name, version);
    }
}
