/*
 * Stores a private log tag constant that only this object's own code can use.
 */
package app.template.sync

object RetrySyncStrategyConstants {
    private const val TAG = "RetrySyncStrategy"
}
