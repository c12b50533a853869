/*
 * Stand-in for the Taro Native engine's template cache manager (the project's
 * basic/sourcemanager/TemplateCacheManager.kt stays held: template download, unzip and cache on the engine's
 * pre-download manager and templatefetcher beans, which the tree lacks; see com.jd.taronative.api.TaroNative here).
 * The host hands it to the engine's basic configuration; the stand-in engine asks it for nothing.
 */
package com.jd.taronative.basic.sourcemanager

import com.jd.taronative.api.interfaces.templatefetcher.ITemplateCacheManager

class TemplateCacheManager : ITemplateCacheManager
