package com.jm.message.repository

import com.meltatix.net.dsm.http.BeanConverter

/**
 * covert2Bean casts the raw string to Boolean, so any call throws ClassCastException.
 */
class BooleanResponseConverter: BeanConverter {
    override fun covert2Bean(result: String): Any {
        return result as Boolean
    }
}
