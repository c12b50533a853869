package com.jd.taronative.opt.prebuild;

import com.jd.taronative.prebuild.TNPreBuildConfig;

/**
 * A template pre-built from its config in its own context.
 */
public class PreBuildContainer {

    private final TNPreBuildConfig config;
    private final PreBuildContext context;

    public PreBuildContainer(TNPreBuildConfig config, PreBuildContext context) {
        this.config = config;
        this.context = context;
    }
}
