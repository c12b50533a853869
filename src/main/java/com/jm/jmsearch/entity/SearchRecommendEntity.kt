/*
 * Carries search recommendation data (atmosphere info, banners, questions) and reports a list item
 * type derived from the questions.
 */
package com.jm.jmsearch.entity

import com.obdanor.entity.InformationMultipleItem
import java.io.Serializable

data class SearchRecommendEntity(
    val atmosphereInfo: AtmosphereInfo?,
    val mainBannerDataList: List<RecommendBanner>?,
    val questionDataList: List<QuestionData>?
) : InformationMultipleItem(), Serializable {
    /**
     * questionDataList 不为空则为问题类型(31)，否则为基础类型(30)
     */
    override val itemType: Int
        get() {
            // isNullOrEmpty treats null and an empty list alike, so both yield 30 even when
            // banners are present.
            return if (!questionDataList.isNullOrEmpty())
                31
            else
                30
        }
}
