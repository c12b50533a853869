/*
 * Maps template check and sync strategy values to newly built filter objects, creating a fresh
 * instance on each call. A null or unmatched value falls to the else branch, so both methods
 * always return a non-null result.
 */
package template.strategy

import app.template.sync.BuiltinSourceStrategy
import app.template.sync.CacheOnlyStrategy
import app.template.sync.FallbackStrategy
import app.template.sync.LocalCacheFirstSyncStrategy
import app.template.sync.RetrySyncStrategy
import check.strategy.BundleCheckStrategy
import check.strategy.PreDownloadCheckStrategy
import check.strategy.RuleCheckStrategy
import com.jd.taronative.api.interfaces.templatefetcher.TemplateCheckStrategy
import com.jd.taronative.api.interfaces.templatefetcher.TemplateSyncStrategy
import nodefilter.NodeFilter
import nodefilter.NodeFilterFactory

/**
 * Central factory dispatching [TemplateSyncStrategy] / [TemplateCheckStrategy] values to concrete
 * [NodeFilterFactory] / [NodeFilter] implementations.
 */
object StrategyDispatcher {
    private const val TAG = "StrategyDispatcher"

    /**
     * A new check strategy value with no branch here yields PreDownloadCheckStrategy, with no
     * compile error.
     */
    fun checkerFor(strategy: TemplateCheckStrategy?): NodeFilter = when (strategy) {
        // Builds the same class as the default, so this value and null behave alike.
        TemplateCheckStrategy.LocalAndInnerCheckStrategy -> {
            PreDownloadCheckStrategy()
        }
        TemplateCheckStrategy.ForceBackupCheckStrategy -> {
            RuleCheckStrategy()
        }
        TemplateCheckStrategy.BundleCheckStrategy -> {
            BundleCheckStrategy()
        }
        else -> {
            PreDownloadCheckStrategy()
        }
    }

    /**
     * Enum names differ from the classes they build, e.g. LocalAndInnerCacheFirstSyncStrategy
     * builds FallbackStrategy, so trace a sync through this table rather than by name.
     */
    fun syncerFor(strategy: TemplateSyncStrategy?): NodeFilterFactory = when (strategy) {
        TemplateSyncStrategy.LocalAndInnerCacheFirstSyncStrategy -> {
            FallbackStrategy()
        }
        TemplateSyncStrategy.RetrySyncStrategy -> {
            RetrySyncStrategy()
        }
        TemplateSyncStrategy.LocalAndInnerCacheStrategy -> {
            CacheOnlyStrategy()
        }
        TemplateSyncStrategy.LocalCacheFirstSyncStrategy -> {
            LocalCacheFirstSyncStrategy()
        }
        TemplateSyncStrategy.ForceBackupSyncStrategy -> {
            BuiltinSourceStrategy()
        }
        else -> {
            LocalCacheFirstSyncStrategy()
        }
    }
}
