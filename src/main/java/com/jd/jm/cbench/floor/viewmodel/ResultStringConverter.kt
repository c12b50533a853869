/*
 * Converts a raw response string by casting it straight to IndexWareJmHomeDTO, without parsing it.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.jd.jm.cbench.entity.IndexWareJmHomeDTO
import com.meltatix.net.dsm.http.BeanConverter

class ResultStringConverter : BeanConverter {
    override fun covert2Bean(result: String): Any? {
        return result as IndexWareJmHomeDTO
    }
}
