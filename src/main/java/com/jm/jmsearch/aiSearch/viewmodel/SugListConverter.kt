/*
 * Supplies a BeanConverter whose covert2Bean receives the raw response string.
 */
package com.jm.jmsearch.aiSearch.viewmodel

import com.meltatix.net.dsm.http.BeanConverter

class SugListConverter : BeanConverter {
    override fun covert2Bean(result: String): Any? {
        return result as List<*>
    }
}
