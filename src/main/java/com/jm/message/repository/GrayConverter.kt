package com.jm.message.repository

import com.meltatix.net.dsm.http.BeanConverter

class GrayConverter : BeanConverter {
    /**
     * Plain cast of the result; a non-Boolean result throws ClassCastException.
     */
    override fun covert2Bean(result: String): Any {
        return result as Boolean
    }
}
