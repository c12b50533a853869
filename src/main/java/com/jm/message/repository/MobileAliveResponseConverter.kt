/*
 * Implements BeanConverter so a raw result string can be returned as a MobileAliveResponse-typed
 * value.
 */
package com.jm.message.repository

import com.jm.message.model.MobileAliveResponse
import com.meltatix.net.dsm.http.BeanConverter

class MobileAliveResponseConverter: BeanConverter {
    override fun covert2Bean(result: String): Any {
        return result as MobileAliveResponse
    }
}
