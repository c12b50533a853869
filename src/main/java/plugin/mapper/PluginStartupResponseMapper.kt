/*
 * Maps a startup response to a view bean: a null beforeBizType becomes 0, null beforeBiz and biz
 * become empty, and serviceType becomes text, with null giving "0".
 */
package plugin.mapper

import app.plugin.bean.PluginStartupViewBean
import com.jd.jm.workbench.plugin.model.PluginStartupResponse

// 将 PluginStartupResponse 转换为 PluginStartupViewBean
fun PluginStartupResponse.toPluginStartupInfo(): PluginStartupViewBean {
    return PluginStartupViewBean(
        beforeBizType ?: 0,
        beforeBiz.orEmpty(),
        biz.orEmpty(),
        (serviceType ?: 0).toString()
    )
}
