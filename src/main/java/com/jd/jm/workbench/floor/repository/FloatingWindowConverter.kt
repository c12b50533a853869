/*
 * The repository installs this converter only when FloatingWindowData is String, and it hands back
 * the raw response text as the bean.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.floor.model.FloatingWindowData
import com.meltatix.net.dsm.http.BeanConverter

internal class FloatingWindowConverter : BeanConverter {

    override fun covert2Bean(result: String): Any? {
        return result as FloatingWindowData
    }
}
