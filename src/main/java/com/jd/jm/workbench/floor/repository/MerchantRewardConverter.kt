package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.MerchantRewardResp
import com.meltatix.net.dsm.http.BeanConverter

/**
 * 商家奖励响应
 *
 * @constructor
 */
internal class MerchantRewardConverter: BeanConverter {
    /**
     * Returns result cast to MerchantRewardResp; no parsing happens here.
     */
    override fun covert2Bean(result: String): MerchantRewardResp? {
        return result as MerchantRewardResp
    }
}
