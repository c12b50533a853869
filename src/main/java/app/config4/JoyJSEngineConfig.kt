/*
 * Immutable holder that maps string keys to DragonReportConfig entries.
 */
package app.config4

data class JoyJSEngineConfig(
        val reportConfigs: Map<String, DragonReportConfig>,
)
