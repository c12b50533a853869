/*
 * Stand-in for the Taro Native engine's template preload manager type (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): the host's manager is handed to the engine's builder,
 * which asks it to preload a module's bundled templates.
 */
package com.jd.taronative.api.interfaces.template.preload;

public interface ITemplatePreloadManager {
    void preLoadTemplate(String moduleName, ITemplatePreLoadConfig templateConfig);
}
