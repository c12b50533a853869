/*
 * Bean converter returning its input cast to InspireAbilityVO; installed only when that type is
 * String.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.jd.jm.cbench.entity.InspireAbilityVO
import com.meltatix.net.dsm.http.BeanConverter

class StimulateDataConverter : BeanConverter {
    override fun covert2Bean(result: String): Any? {
        return result as InspireAbilityVO
    }
}
