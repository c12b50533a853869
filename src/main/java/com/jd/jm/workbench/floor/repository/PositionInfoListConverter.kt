/*
 * Provides a BeanConverter that returns its string input cast to a list of PositionInfoVO, without
 * parsing.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.cbench.entity.PositionInfoVO
import com.meltatix.net.dsm.http.BeanConverter

/**
  活动数据转换结果
 */
internal class PositionInfoListConverter: BeanConverter {
    override fun covert2Bean(result: String): List<PositionInfoVO> {
        return result as MutableList<PositionInfoVO>
    }
}
