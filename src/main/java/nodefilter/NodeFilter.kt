package nodefilter

import template2.TemplateConfig2

/**
 * A template check: whether the template that a config names can be had (see
 * template.strategy.StrategyDispatcher.checkerFor).
 */
interface NodeFilter {
    fun matches(tnTemplateSourceInfo: TemplateConfig2): Boolean
}
