/*
 * Defines a private log tag for this strategy, visible only within the object.
 */
package app.template.sync

object LocalCacheFirstSyncStrategyConstants {
    private const val TAG = "LocalCacheFirstSyncStrategy"
}
