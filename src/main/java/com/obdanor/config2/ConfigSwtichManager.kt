/*
 * Keeps a process-wide map of switch keys to string values, filled from this object's own MMKV
 * store when the object is first used and updated by a remote fetch. fetchSwitchConfig runs the
 * repository call through CoroutineManager and hands the result to ConfigResultHandler. The
 * handler updates the in-memory cache only for selected entries, but writes every non-null value
 * to storage as JSON and then posts an RxBus update event. getSwitchValue reads only the cache, so
 * persisted values that were not cached become visible only after the next load.
 */
package com.obdanor.config2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdanor.model.ConfigType
import com.obdanor.repository.ConfigRepository
import com.meltatix.db.MmkvStore
import com.meltatix.rxbus.RxBus2
import com.meltatix.utils.CoroutineManager
import plugin.ConfigDataViewBean as ConfigBaseDataInfo
import plugin.ConfigCenterViewBean
import java.util.concurrent.ConcurrentHashMap

object ConfigSwtichManager : MmkvStore() {
    /**
     * 全部配置的key
     */
    private const val CONFIG_KEY = "jm_switch_Config"

    private const val DD_VERSION_KEY = "SWITCH_CONFIG_DATA_KEY_DD_VERSION"

    override fun getStoreName(): String {
        return "ConfigSwtich"
    }

    override fun isDefaultStore(): Boolean {
        return false
    }

    /**
     * Replaced by the decoded map in loadConfig; after that it changes only entry by entry in the
     * fetch callback.
     */
    private var configCache: MutableMap<String, String?> = ConcurrentHashMap()

    @JvmStatic
    fun getInstance(): ConfigSwtichManager {
        return this
    }

    /**
     * Runs on first access to the object, so the cache is filled from storage before any
     * getSwitchValue call.
     */
    init {
        loadConfig()
    }



    /**
     * 加载配置项
     */
    private fun loadConfig() {
        //获取缓存中全部配置
        val allStr = ownMmkv.decodeString(CONFIG_KEY)
        // A missing or empty stored string, or a null Gson result, leaves the empty cache in
        // place.
        if (allStr != null && allStr.isNotEmpty()) {
            val configMapType = object : TypeToken<ConcurrentHashMap<String, String>>() {}.type
            val map = Gson().fromJson<ConcurrentHashMap<String, String?>>(allStr, configMapType)
            if (map != null) {
                configCache = map
            }
        }

        //清楚之前的缓存
        ownMmkv.remove(DD_VERSION_KEY)
    }

    /**
     * Overwrites the whole stored JSON with this map, so keys missing from the latest fetch are
     * dropped from storage. Listeners get an empty payload on the update tag.
     */
    private fun saveConfig(value: Map<String, String?>){
        val configStr = Gson().toJson(value)

        ownMmkv.encode(CONFIG_KEY,configStr)

        RxBus2.getInstance().post("", "RXBUS_TAG_UPDATE_SWITCH_CONFIG")
    }


    //region 以下为外部接口函数调用

    fun getSwitchValue(key: String, defaultValue: String): String {
        // A key that is absent, mapped to null, or mapped to an empty value all return
        // defaultValue.
        var result: String? = defaultValue
        if (configCache.containsKey(key)) {
            result = configCache[key]
        }

        return if (result.isNullOrEmpty()) defaultValue else result
    }

    /**
     * 拉配置
     */
    fun fetchSwitchConfig() {
        // A new repository and CoroutineManager are created on every call.
        val repo: ConfigRepository = ConfigRepository()
        CoroutineManager().execute({
            //请求配置信息
            repo.fetchConfigSuspend()
        }, ConfigResultHandler)
    }

    private object ConfigResultHandler : CoroutineManager.ResultCallback<ConfigCenterViewBean?> {
        /**
         * A null result leaves both the cache and the stored JSON unchanged.
         */
        override fun onResult(result: ConfigCenterViewBean?) {
            result?.let {
                val configList = it.configList

                val configMap = ConcurrentHashMap<String, String?>()
                for (config in configList) {
                    val dataList: List<ConfigBaseDataInfo> = config.dataList

                    if (dataList.isNotEmpty() ?: false) {
                        for (configInfo in dataList) {
                            val value = configInfo.value
                            //只有配置项类型或埋点开关才写入内存缓存，全部配置项都会持久化
                            if (config.type == ConfigType.CONFIG_ITEM.value || config.type == ConfigType.CONFIG_LIST_CONTAIN.value || configInfo.key == "android_active_buried_point_switch") {
                                // A null value removes the key, so later reads fall back to the
                                // caller's default.
                                if (value != null) configCache.put(configInfo.key, value) else configCache.remove(configInfo.key)
                            }
                            // Null values are left out, so they are also absent from storage after
                            // saveConfig.
                            if (value != null) configMap[configInfo.key] = value
                        }
                    }
                }

                saveConfig(configMap)
            }
        }
    }
    //endregion
}
