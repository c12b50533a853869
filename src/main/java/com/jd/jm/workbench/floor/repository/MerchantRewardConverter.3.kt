package com.jd.jm.workbench.floor.repository

import com.meltatix.net.dsm.http.BeanConverter

/**
 * Converter that passes the result on rather than parsing it.
 */
class MerchantRewardConverter : BeanConverter {
    /**
     * Returns the raw result unchanged.
     */
    override fun covert2Bean(result: String): Any {
        return result
    }
}
