/*
 * Fills the request's BeanConverter slot by returning the raw result string cast to
 * PushTestResponse.
 */
package com.jm.message.repository

import com.jm.message.model.PushTestResponse
import com.meltatix.net.dsm.http.BeanConverter

class PushResultConverter : BeanConverter {
    override fun covert2Bean(result: String): Any? {
        return result as PushTestResponse
    }
}
