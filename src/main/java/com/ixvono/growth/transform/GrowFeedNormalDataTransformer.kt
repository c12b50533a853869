/*
 * Converts a paged feed response. total, pageNum and pageSize go through the base checkers with
 * fallbacks of "0", 1 and 20, and pageNum and pageSize are narrowed to Int. Each list element is
 * converted by a GrowFeedNormalTransformer held as a field.
 */
package com.ixvono.growth.transform

import androidx.compose.runtime.internal.StabilityInferred
import com.meltatix.transform.base.BaseTransformer
import com.ixvono.growth.entity.GrowFeedNormalData
import com.ixvono.growth.entity.GrowFeedNormalDataViewBean

@StabilityInferred(parameters = 0)
class GrowFeedNormalDataTransformer : BaseTransformer<GrowFeedNormalData, GrowFeedNormalDataViewBean>() {

    private val growFeedNormalTransformer = GrowFeedNormalTransformer()

    /**
     * Built once from the shared item transformer, so every convert call reuses the same list
     * checker.
     */
    private val feedListTransformer = listChecker(getObjectCheck(growFeedNormalTransformer))

    override fun convert(response: GrowFeedNormalData): GrowFeedNormalDataViewBean {
        val total = checkFieldOrDefault(getStringChecker(), response.total, "total", "0")
        val pageNum = checkFieldOrDefault(getNumberChecker(), response.pageNum, "pageNum", 1).toInt()
        val pageSize = checkFieldOrDefault(getNumberChecker(), response.pageSize, "pageSize", 20).toInt()
        // Unlike the three paging fields, list is given no fallback value. Null elements are
        // dropped, so the result can be shorter than the response list.
        val list = checkField(feedListTransformer, response.list, "list").filterNotNull()

        return GrowFeedNormalDataViewBean(
            total = total,
            pageNum = pageNum,
            pageSize = pageSize,
            list = list
        )
    }
}
