/*
 * Persists each pin's C-app info list as a JSON string in one MMKV instance, keyed by the
 * formatted pin plus a fixed suffix. Both operations catch and log exceptions. Reads then fall
 * back to an empty list, and failed writes are dropped without reaching the caller.
 */
package jd.dd.v3.biz

import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.utils.GsonUtils
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.waiter.util.LogUtils
import storage.MMKVManager

class BizConfigStorageMMKVImpl : BizConfigStorage {

    private val gson = GsonUtils.getInstance().plainGson

    private val cAppBizInfoMMkvId = "mmkv_id_cAppInfo"
    private val cAppBizInfoMMkvKey = "mmkv_key_cAppInfo"

    /**
     * Joins the formatted pin and the key with an underscore, giving each pin its own entry in the
     * shared MMKV instance.
     */
    private fun obtainMMKVKey(pin: String, key: String): String {
        return "${LogicUtils.getFormattedMyPin(pin)}_${key}"
    }

    override fun retrieveCAppInfo(pin: String): List<BizConfigCAppInfo> {
        try {
            val key = obtainMMKVKey(pin, cAppBizInfoMMkvKey)
            val json = MMKVManager.getInstance().getMMKV(cAppBizInfoMMkvId).getString(key, null)
            if (json.isNullOrEmpty()) return emptyList()
            val type = object : TypeToken<List<BizConfigCAppInfo>?>() {}.type
            // A stored JSON null makes Gson return null, which is mapped here to an empty list.
            return gson.fromJson<List<BizConfigCAppInfo>?>(json, type) ?: emptyList()
        } catch (e: Exception) {
            LogUtils.e("BizConfigFetcher", e.message)
        }

        return emptyList()
    }

    override fun storageCAppInfo(pin: String, cAppBizInfo: List<BizConfigCAppInfo>) {
        try {
            val key = obtainMMKVKey(pin, cAppBizInfoMMkvKey)
            val json = gson.toJson(cAppBizInfo)
            MMKVManager.getInstance().getMMKV(cAppBizInfoMMkvId).putString(key, json)
        } catch (e: Exception) {
            LogUtils.e("BizConfigFetcher", e.message)
        }
    }
}
