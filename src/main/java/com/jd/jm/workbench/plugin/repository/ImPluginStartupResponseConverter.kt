/*
 * Returns the raw result string cast to ImPluginStartupResponse as the bean, with no parsing step.
 */
package com.jd.jm.workbench.plugin.repository

import com.jd.jm.workbench.plugin.model.ImPluginStartupResponse
import com.meltatix.net.dsm.http.BeanConverter

/**
 * IM插件启动响应转换器
 */
class ImPluginStartupResponseConverter : BeanConverter {
    override fun covert2Bean(result: String): Any? {
        return result as ImPluginStartupResponse
    }
}
