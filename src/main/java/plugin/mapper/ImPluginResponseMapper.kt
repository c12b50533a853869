/*
 * Maps a plugin response to a view bean, replacing a null protocol or serviceType with an empty
 * string.
 */
package plugin.mapper

import app.plugin.bean.ImPluginViewBean2
import com.jd.jm.workbench.plugin.model.ImPluginResponse

// 将 ImPluginResponse 转换为 ImPluginViewBean2
fun ImPluginResponse.toPluginInfo(): ImPluginViewBean2 {
    return ImPluginViewBean2(
        protocol ?: "",
        serviceType ?: ""
    )
}
