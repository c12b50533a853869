/*
 * Implements BeanConverter by returning the response text unchanged, never null.
 */
package com.melredor.model

import com.meltatix.net.dsm.http.BeanConverter

class StringConverter : BeanConverter {
    override fun covert2Bean(result: String): Any? {
        return result
    }
}
