/*
 * Implements BeanConverter by casting the incoming result to Map<String, Boolean> without parsing
 * it.
 */
package com.melredor.model

import com.meltatix.net.dsm.http.BeanConverter

class MapConverter : BeanConverter {
    @Suppress("UNCHECKED_CAST")
    override fun covert2Bean(result: String): Any? {
        return result as Map<String, Boolean>
    }
}
