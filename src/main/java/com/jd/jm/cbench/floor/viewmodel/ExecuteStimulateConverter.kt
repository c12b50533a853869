/*
 * Bean converter returning its input cast to InspireEventVO; the view model installs it only when
 * that type is String.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.jd.jm.cbench.entity.InspireEventVO
import com.meltatix.net.dsm.http.BeanConverter

class ExecuteStimulateConverter : BeanConverter {
    override fun covert2Bean(result: String): Any? {
        return result as InspireEventVO
    }
}
