package mapper

import com.obdanor.model.ImPluginPinResponse
import plugin.ImPluginPinViewBean

/**
 * Turns the plugin pin lookup's answer into its view bean; a missing pin reads as empty.
 */
object ImPluginPinMapper {
    @JvmStatic
    fun toViewBean(response: ImPluginPinResponse): ImPluginPinViewBean = ImPluginPinViewBean(response.pin ?: "")
}
