package com.jd.taronative.opt.prebuild;

import com.jd.taronative.prebuild.TNPreBuildConfig;

/**
 * The context a template is pre-built in, made by {@link #factory} for a pre-build config.
 */
public class PreBuildContext {

    public static final Factory factory = new Factory();

    private final TNPreBuildConfig config;

    private PreBuildContext(TNPreBuildConfig config) {
        this.config = config;
    }

    public static class Factory {
        /**
         * A context for the config's template; none without a config.
         */
        public PreBuildContext create(TNPreBuildConfig config) {
            return config == null ? null : new PreBuildContext(config);
        }
    }
}
