/*
 * Supplies the BeanConverter for NewVenderTaskGroup lists; covert2Bean does no parsing and returns
 * its input as List<NewVenderTaskGroup>.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.NewVenderTaskGroup
import com.meltatix.net.dsm.http.BeanConverter

class TaskGroupListConverter : BeanConverter {
    override fun covert2Bean(result: String): Any {
        return result as List<NewVenderTaskGroup>
    }
}
