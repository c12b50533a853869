/*
 * Bean converter whose covert2Bean returns its input string cast to Boolean.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.meltatix.net.dsm.http.BeanConverter

class CloseStimulateConverter : BeanConverter {
    override fun covert2Bean(result: String): Any {
        return result as Boolean
    }
}
