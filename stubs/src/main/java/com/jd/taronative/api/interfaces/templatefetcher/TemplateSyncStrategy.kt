/*
 * Stand-in for the Taro Native engine's template sync strategies (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): the values that template.strategy.StrategyDispatcher maps.
 */
package com.jd.taronative.api.interfaces.templatefetcher

/** Where a template's source is taken from, and in which order. */
enum class TemplateSyncStrategy {
    LocalAndInnerCacheFirstSyncStrategy,
    RetrySyncStrategy,
    LocalAndInnerCacheStrategy,
    LocalCacheFirstSyncStrategy,
    ForceBackupSyncStrategy
}
