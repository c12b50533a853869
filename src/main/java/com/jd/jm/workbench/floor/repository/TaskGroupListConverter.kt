/*
 * Provides a BeanConverter that returns its string input cast to a list of NewVenderTaskGroup6,
 * without parsing.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.NewVenderTaskGroup6
import com.meltatix.net.dsm.http.BeanConverter

/**
 * 成长任务分组转换
 *
 * @constructor
 */
internal class TaskGroupListConverter: BeanConverter {
    override fun covert2Bean(result: String): List<NewVenderTaskGroup6>? {
        return result as List<NewVenderTaskGroup6>
    }
}
