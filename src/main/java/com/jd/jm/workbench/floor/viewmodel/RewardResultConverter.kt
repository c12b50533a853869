package com.jd.jm.workbench.floor.viewmodel

import com.meltatix.net.dsm.http.BeanConverter

class RewardResultConverter : BeanConverter {

    /**
     * This is installed only on the String::class branch in requestReward. The raw result is returned
     * as is, not parsed.
     */
    override fun covert2Bean(result: String): Any {
        return result
    }

}
