/*
 * BeanConverter whose covert2Bean returns the result string cast directly to MessageListResponse.
 */
package com.jm.message.repository

import com.jm.message.entity.MessageListResponse
import com.meltatix.net.dsm.http.BeanConverter

class MsgListConverter : BeanConverter {
    override fun covert2Bean(result: String): Any {
        return result as MessageListResponse
    }
}
