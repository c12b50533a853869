/*
 * Returns the raw response string as the bean, without mapping it.
 */
package com.ixvono.growth.strategy

import com.meltatix.net.dsm.http.BeanConverter

internal class StringResponseConverter : BeanConverter {
    override fun covert2Bean(result: String): Any = result
}
