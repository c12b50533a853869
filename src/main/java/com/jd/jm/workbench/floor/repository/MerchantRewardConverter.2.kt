/*
 * Supplies a BeanConverter whose covert2Bean returns the result string unchanged.
 */
package com.jd.jm.workbench.floor.repository

import com.meltatix.net.dsm.http.BeanConverter

class MerchantRewardConverter : BeanConverter {
    override fun covert2Bean(result: String): Any {
        return result
    }
}
