/*
 * Holds a private log tag string that only code inside this object can read.
 */
package app.template.sync

object BundleIdStrategyConstants {
    private const val TAG = "BundleIdStrategy"
}
