/*
 * Casts the raw string result to the home data bean type and returns it.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.jd.jm.cbench.entity.IndexWareJmHomeDTO
import com.meltatix.net.dsm.http.BeanConverter

class DegreeConverter : BeanConverter {
    override fun covert2Bean(result: String): Any {
        return result as IndexWareJmHomeDTO
    }
}
