/*
 * Keeps a private log tag constant, reachable only from inside this object.
 */
package app.template.sync

object FirstSyncStrategyConstants {
    private const val TAG = "FirstSyncStrategy"
}
