package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.MerchantRewardResp
import com.meltatix.net.dsm.http.BeanConverter

/**
 * Converter that casts rather than parses.
 */
class MerchantRewardConverter : BeanConverter {
    /**
     * Fails at runtime unless given a MerchantRewardResp.
     */
    override fun covert2Bean(result: String): MerchantRewardResp {
        return result as MerchantRewardResp
    }
}
