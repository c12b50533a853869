/*
 * Holds one page of instance view beans with its paging counts, carried as a transform result.
 */
package app.inspire.model

import com.meltatix.transform.base.TransformResult

data class InspireAbilityViewBean(
        val total: Int,
        val pageSize: Int,
        val pageNum: Int,
        val instanceData: List<InspireInstanceViewBean>,
) : TransformResult()
