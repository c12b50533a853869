/*
 * Stand-in for the Taro Native engine's bundled-template manager (the project's
 * basic/sourcemanager/manager/ApkInnerTemplateManager.kt stays held: it unzips the engine's template packages into
 * the engine's template cache, which the tree lacks; see com.jd.taronative.api.TaroNative here). Only the member
 * that the built host code calls (app.preload.PreloadManager2): the app carries no bundled templates
 * (assets/tnTemp is absent), so every template is missing (status 2).
 */
package com.jd.taronative.basic.sourcemanager.manager

import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo
import template2.TemplateResult

object ApkInnerTemplateManager {
    fun getTemplateWithErrorInfo(templateExtractInfo: TemplateExtractInfo): Pair<TemplateResult?, Int> = Pair(null, 2)
}
