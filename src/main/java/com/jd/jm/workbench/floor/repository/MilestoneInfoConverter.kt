/*
 * Provides a BeanConverter that returns its string input cast to NewVenderMilestoneInfo6, with no
 * parsing step.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.NewVenderMilestoneInfo6
import com.meltatix.net.dsm.http.BeanConverter

/**
 * 里程碑信息响应
 *
 * @constructor
 */
internal class MilestoneInfoConverter: BeanConverter {
    override fun covert2Bean(result: String): NewVenderMilestoneInfo6? {
        return result as NewVenderMilestoneInfo6
    }
}
