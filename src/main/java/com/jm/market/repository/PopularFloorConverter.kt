/*
 * BeanConverter for popular-floor results; PopularFloorRepository may attach it to a request,
 * depending on a class comparison.
 */
package com.jm.market.repository

import com.jm.market.model.PopularFloorResponse
import com.meltatix.net.dsm.http.BeanConverter

/**
 * 热门楼层 响应结果 Bean 转换
 */
internal class PopularFloorConverter : BeanConverter {
    override fun covert2Bean(result: String): Any? {
        return result as List<PopularFloorResponse>
    }
}
