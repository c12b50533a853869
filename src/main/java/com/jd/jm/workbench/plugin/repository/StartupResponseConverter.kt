/*
 * Implements the BeanConverter hook that turns a raw result string into the response bean by a
 * direct cast.
 */
package com.jd.jm.workbench.plugin.repository

import com.jd.jm.workbench.plugin.model.PluginStartupResponse
import com.meltatix.net.dsm.http.BeanConverter

class StartupResponseConverter : BeanConverter {
    override fun covert2Bean(result: String): Any {
        return result as PluginStartupResponse
    }
}
