/*
 * Casts a rewards response result to ActionResultDTO for the networking layer.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.jd.jm.workbench.entity.ActionResultDTO
import com.meltatix.net.dsm.http.BeanConverter

internal class RewardsConverter : BeanConverter {

    override fun covert2Bean(result: String): Any? {
        return result as ActionResultDTO
    }
}
