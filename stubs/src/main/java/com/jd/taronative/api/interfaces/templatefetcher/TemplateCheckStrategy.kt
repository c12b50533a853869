/*
 * Stand-in for the Taro Native engine's template check strategies (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): the values that template.strategy.StrategyDispatcher maps.
 */
package com.jd.taronative.api.interfaces.templatefetcher

/** How a template's availability is checked before it is loaded. */
enum class TemplateCheckStrategy {
    LocalAndInnerCheckStrategy,
    ForceBackupCheckStrategy,
    BundleCheckStrategy
}
