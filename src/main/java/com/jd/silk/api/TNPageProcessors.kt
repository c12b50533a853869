/*
 * Collects bridge processors for a page and for its cards in two maps keyed by module, filled by
 * chaining add calls on the instance from create().
 */
package com.jd.silk.api

import com.jd.taronative.api.interfaces.IBridgeProcessor

/**
 * 页面及卡片的处理器集合
 */
class TNPageProcessors private constructor() {
    val pageProcessors = hashMapOf<String, IBridgeProcessor>()
    val cardProcessors = hashMapOf<String, IBridgeProcessor>()

    companion object {
        fun create(): TNPageProcessors {
            return TNPageProcessors()
        }
    }


    /**
     * Adding again for the same module replaces the earlier processor.
     */
    fun addPageProcessor(module: String, processor: IBridgeProcessor): TNPageProcessors {
        pageProcessors[module] = processor
        return this
    }

    fun addCardProcessor(module: String, processor: IBridgeProcessor): TNPageProcessors {
        cardProcessors[module] = processor
        return this
    }
}
