package nodefilter

import template2.TemplateConfig2
import template2.TemplateResult

/**
 * A template sync: finds the template that a config names, or null (see
 * template.strategy.StrategyDispatcher.syncerFor).
 */
interface NodeFilterFactory {
    fun resolve(tnTemplateSourceInfo: TemplateConfig2): TemplateResult?
}
