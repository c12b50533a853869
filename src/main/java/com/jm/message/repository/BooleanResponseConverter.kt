package com.jm.message.repository

import com.meltatix.net.dsm.http.BeanConverter

/**
 * covert2Bean parses the raw string into a Boolean.
 */
class BooleanResponseConverter: BeanConverter {
    override fun covert2Bean(result: String): Any {
        return result.toBoolean()
    }
}
