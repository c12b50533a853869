/*
 * Stand-in for the Taro Native engine's template manager type (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): the host's manager is handed to the engine's basic configuration.
 */
package com.jd.taronative.api.interfaces.template;

public interface ITemplateManager {
}
