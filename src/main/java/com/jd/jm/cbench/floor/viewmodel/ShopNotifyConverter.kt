/*
 * Turns the raw response string into a ShopNotifyResponse by a direct cast.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.jd.jm.cbench.entity.ShopNotifyResponse
import com.meltatix.net.dsm.http.BeanConverter

/** ShopNotify 响应体转换器 */
internal class ShopNotifyConverter : BeanConverter {
    override fun covert2Bean(result: String): Any {
        return result as ShopNotifyResponse
    }
}
