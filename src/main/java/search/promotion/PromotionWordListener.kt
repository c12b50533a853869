/*
 * Receives a list of promotion word entries; the list and each entry may be null.
 */
package search.promotion

import com.obdanor.search.PromotionWordInfo

interface PromotionWordListener {
    fun onPromotionWords(promotionWords: List<PromotionWordInfo?>?)
}
