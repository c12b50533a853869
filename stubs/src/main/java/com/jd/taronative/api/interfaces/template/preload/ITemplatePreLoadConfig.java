/*
 * Stand-in for the Taro Native engine's template preload list type (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): the host's list (app.preload.PreLoadConfig) is handed to the engine's
 * builder; it reads the templates bundled for a module.
 */
package com.jd.taronative.api.interfaces.template.preload;

import android.content.Context;

import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo;

import java.util.List;

public interface ITemplatePreLoadConfig {
    void init(Context context);

    List<TemplateExtractInfo> getPreLoadTemplateList(String moduleName);
}
