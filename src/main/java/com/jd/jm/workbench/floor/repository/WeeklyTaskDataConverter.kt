/*
 * A BeanConverter for weekly task data whose covert2Bean returns the raw result string cast to
 * WeeklyTaskData6.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.WeeklyTaskData6
import com.meltatix.net.dsm.http.BeanConverter

class WeeklyTaskDataConverter : BeanConverter {

    override fun covert2Bean(result: String): WeeklyTaskData6? {
        return result as WeeklyTaskData6
    }
}
