/*
 * Returns the response text cast to PageConfigResult; loadNetwork installs it only when that class
 * is String.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.obdanor.entity.PageConfigResult
import com.meltatix.net.dsm.http.BeanConverter

class PageConfigConverter: BeanConverter {
    override fun covert2Bean(result: String): Any? {
        return result as PageConfigResult
    }

}
