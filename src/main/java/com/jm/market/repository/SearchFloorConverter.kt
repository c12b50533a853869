/*
 * BeanConverter for search-floor results; SearchFloorRepository may attach it to a request,
 * depending on a class comparison.
 */
package com.jm.market.repository

import com.jm.market.model.FwSearchFloorResponse
import com.meltatix.net.dsm.http.BeanConverter

/**
 * 搜索楼层 响应结果 Bean 转换
 */
internal class SearchFloorConverter : BeanConverter {
    override fun covert2Bean(result: String): Any? {
        return result as FwSearchFloorResponse
    }
}
