/*
 * Declares a file-private string constant holding a strategy name.
 */
package check.strategy

private const val strategyName = "BundleCheckStrategy"
