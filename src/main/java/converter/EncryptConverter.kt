package converter

import com.obdanor.model.EncryptResponse
import plugin.EncryptViewBean

/**
 * Turns the pin encryption's answer into its view bean; a missing encrypted pin reads as empty.
 */
object EncryptConverter {
    @JvmStatic
    fun convert(response: EncryptResponse): EncryptViewBean = EncryptViewBean(response.encryptPin ?: "")
}
