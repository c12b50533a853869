package com.jd.taronative.api.interfaces.templatefetcher

import com.jd.taronative.api.TaroNative

/** Picks how a load's template is checked in the template cache manager. */
object TemplateStrategyHelper {
    @JvmStatic
    fun getCheckStrategy(loadInfo: TNLoadInfo): TemplateCheckStrategy {
        return when {
            TaroNative.isForceBackup() -> TemplateCheckStrategy.ForceBackupCheckStrategy
            loadInfo.isLoadByBundleId -> TemplateCheckStrategy.BundleCheckStrategy
            else -> TemplateCheckStrategy.LocalAndInnerCheckStrategy
        }
    }
}
