package mapper

import com.obdanor.model.ImPluginPinResponse
import plugin.ImPluginPinViewBean

/**
 * Turns the answer of the plugin pin query into its view bean; a missing pin reads as empty.
 */
object ImPluginPinMapper {
    @JvmStatic
    fun toViewBean(response: ImPluginPinResponse): ImPluginPinViewBean = ImPluginPinViewBean(response.pin ?: "")
}
