package com.jm.message.repository

import com.meltatix.net.dsm.http.BeanConverter

class GrayConverter : BeanConverter {
    /**
     * Parses the result as a Boolean; any value other than "true" (ignoring case) yields false.
     */
    override fun covert2Bean(result: String): Any {
        return result.toBoolean()
    }
}
