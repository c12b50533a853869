/*
 * Stand-in for the Taro Native engine's A/B configuration type (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): the host's provider (ab.config.AbConfigProvider) is handed to the engine.
 */
package com.jd.taronative.api.interfaces.abconfig;

import java.util.Map;

public interface IAbConfig {
    Map<String, String> getABData(String space);

    String getAbValue(String space, String key, String defaultValue);

    Map<String, Map<String, String>> getConfigBySpace(String space);

    void onDataChanged(Map<String, Map<String, String>> data);
}
