/*
 * Holds the logging settings that LogUtils2.init copies into its static state. These are switches
 * for console and file output, the log directory, a tag prefix, how many days of files to keep,
 * console and file level thresholds, and the Logger2 to forward to. Values are set on the mutable
 * Builder through chained setters. build passes the builder to the private constructor, which
 * copies each field through the builder's getters into final fields.
 */
package com.jd.sdk.libbase.log;

/**
 * 日志配置
 * */
public class LogConfig {
    private final boolean enabled;
    private final boolean fileEnabled; //是否记录到文件
    private final String logDir;
    private final String tagPrefix;
    /**
     * A negative value means no cleanup, since LogUtils2.deleteExpiredLogs returns at once for
     * days below zero.
     */
    private final int keepDays;
    private final Logger2 logger;
    /**
     * Thresholds are compared with LogUtils2.VERBOSE through ASSERT, and a message passes when its
     * level is at or above the threshold.
     */
    private final int consoleLevel;
    private final int fileLevel;

    public int getConsoleLevel() {
        return consoleLevel;
    }

    public String getLogDir() {
        return logDir;
    }

    public int getFileLevel() {
        return fileLevel;
    }

    public String getTagPrefix() {
        return tagPrefix;
    }

    public int getKeepDays() {
        return keepDays;
    }

    public Logger2 getLogger() {
        return logger;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFileEnabled() {
        return fileEnabled;
    }

    /**
     * Values are copied at build time, so later setter calls on the same builder do not change a
     * config that was already built.
     */
    private LogConfig(Builder builder) {
        enabled = builder.isEnabled();
        fileEnabled = builder.isFileEnabled();
        logDir = builder.getLogDir();
        tagPrefix = builder.getTagPrefix();
        keepDays = builder.getKeepDays();
        logger = builder.getLogger();
        consoleLevel = builder.getConsoleLevel();
        fileLevel = builder.getFileLevel();
    }


    public static class Builder {
        private boolean enabled;
        private boolean fileEnabled;
        private String logDir;
        private String tagPrefix;
        /**
         * The default of -1 makes init skip deleting old files unless setKeepDays is called.
         */
        private int keepDays = -1; //保留天数
        /**
         * Both levels default to 0, which is below VERBOSE (1), so an unset threshold lets every
         * level through.
         */
        private int consoleLevel;
        private int fileLevel;
        private Logger2 logger;

        public LogConfig build(){
            return new LogConfig(this);
        }

        public int getConsoleLevel() {
            return consoleLevel;
        }

        public String getLogDir() {
            return logDir;
        }

        public int getFileLevel() {
            return fileLevel;
        }

        public String getTagPrefix() {
            return tagPrefix;
        }

        public int getKeepDays() {
            return keepDays;
        }

        public Logger2 getLogger() {
            // Supplies a new DefaultLogger when none was set, so a built config never holds a null
            // logger.
            return logger == null ? new DefaultLogger():logger;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isFileEnabled() {
            return fileEnabled;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setConsoleLevel(int consoleLevel) {
            this.consoleLevel = consoleLevel;
            return this;
        }

        public Builder setLogDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        public Builder setFileLevel(int fileLevel) {
            this.fileLevel = fileLevel;
            return this;
        }

        public Builder setTagPrefix(String tagPrefix) {
            this.tagPrefix = tagPrefix;
            return this;
        }

        public Builder setKeepDays(int keepDays) {
            this.keepDays = keepDays;
            return this;
        }
        public Builder setLogger(Logger2 logger) {
            this.logger = logger;
            return this;
        }

        public Builder setFileEnabled(boolean fileEnabled) {
            this.fileEnabled = fileEnabled;
            return this;
        }
    }

}
