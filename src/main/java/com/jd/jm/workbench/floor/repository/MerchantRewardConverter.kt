package com.jd.jm.workbench.floor.repository

import com.meltatix.net.dsm.http.BeanConverter

/**
 * 商家奖励响应
 *
 * @constructor
 */
internal class MerchantRewardConverter: BeanConverter {
    /**
     * Returns result as is; no parsing happens here.
     */
    override fun covert2Bean(result: String): Any? {
        return result
    }
}
