/*
 * Supplies a BeanConverter whose conversion casts the raw result string directly to
 * ProtocolResponse.
 */
package com.obdanor.repository

import com.obdanor.model.ProtocolResponse
import com.meltatix.net.dsm.http.BeanConverter

class ProtocolResponseConverter : BeanConverter {
    override fun covert2Bean(result: String): Any {
        return result as ProtocolResponse
    }
}
