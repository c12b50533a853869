package com.jm.dd.provider;

import com.jm.performance.JmConfig;

import jd.dd.dependency.IJMConfigProvider;

/** The chat core's switches and values, read from the app's remote config (a section is a config group). */
public class JMConfigProvider implements IJMConfigProvider {

    @Override
    public boolean getSwitchAsBoolean(String section, String key, boolean defaultValue) {
        return JmConfig.INSTANCE.getBoolean(section, key, defaultValue);
    }

    @Override
    public int getValueAsInt(String section, String key, int defaultValue) {
        return (int) JmConfig.INSTANCE.getLong(section, key, defaultValue);
    }

    @Override
    public String getConfig(String section, String key, String defaultValue) {
        return JmConfig.INSTANCE.getString(section, key, defaultValue);
    }

    @Override
    public String[] getArrayAsString(String section, String key) {
        return JmConfig.INSTANCE.getStringArray(section, key);
    }
}
