package com.jm.dd.app;

import jd.dd.config.EnvConfig;

/**
 * The chat servers' environments the debug build can switch to, as the app's own environment
 * switch chooses them: production, pre-release and test.
 */
public final class DongDongEnv {

    private DongDongEnv() {
    }

    public static class ReleaseEnv extends EnvConfig {
        public ReleaseEnv() {
            super(0);
        }
    }

    public static class PreEnv extends EnvConfig {
        public PreEnv() {
            super(1);
        }
    }

    public static class TestEnv extends EnvConfig {
        public TestEnv() {
            super(2);
        }
    }
}
