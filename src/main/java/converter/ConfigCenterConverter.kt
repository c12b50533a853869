package converter

import com.obdanor.model.ConfigResponse
import plugin.ConfigCenterViewBean
import plugin.ConfigDataViewBean
import plugin.ConfigViewBean

/**
 * Turns the config center's answer into the view beans the switch manager reads: one group per
 * answered config type, with its key/value entries. Entries without a key are dropped; a missing
 * value reads as empty, and a group without a type as 0.
 */
object ConfigCenterConverter {
    @JvmStatic
    fun convert(responses: List<ConfigResponse>): ConfigCenterViewBean {
        val groups = responses.map { response ->
            val entries = response.configData.orEmpty()
                .filter { it.key != null }
                .map { ConfigDataViewBean(it.key!!, it.value ?: "") }
            ConfigViewBean(response.configType ?: 0, entries)
        }
        return ConfigCenterViewBean(groups)
    }
}
