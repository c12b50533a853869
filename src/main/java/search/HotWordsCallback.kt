package search

import com.obdanor.search.PromotionWordInfo

/**
 * Receives the search's hot words (promotion words): the list, or null when they could not be had.
 */
fun interface HotWordsCallback {
    fun onResult(words: List<PromotionWordInfo>?)
}
