/*
 * Fetches a per-account workbench gray-release flag for offline presence and caches it in a
 * ConcurrentHashMap and in the default MMKV store. getWorkbenchGrayConfig and isOpenSyncOffline
 * both lowercase the pin before using it, so "Abc" and "abc" share one entry. The fetch is
 * asynchronous. isOpenSyncOffline returns the memory value if present and otherwise the persisted
 * one, which defaults to false until a fetch has succeeded.
 */
package jd.dd.repository

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.callback.HttpStringCallback
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy

import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.waiter.util.LogUtils

import storage.MMKVManager

import java.util.concurrent.ConcurrentHashMap

/**
 * 工作台灰度数据仓库
 *
 * 负责拉取工作台灰度配置（如 offlinePresenceSys 离线在线状态开关），
 * 并在内存和持久化存储中做双层缓存。
 *
 * 使用方式：
 * ```
 * WorkBenchGreyRepo.getWorkbenchGrayConfig(pin)
 *
 * // 使用离线在线状态功能时
 * if (WorkBenchGreyRepo.isOpenSyncOffline(pin)) { ... }
 * ```
 */
object WorkBenchGreyRepo {

    const val TAG = "WorkBenchGreyRepo"

    /** 内存缓存：key = pin */
    private var openSyncOffline = ConcurrentHashMap<String, Boolean>()

    /**
     * 拉取工作台灰度配置，成功后写入持久化存储、内存缓存
     *
     * @param pin 客服账号
     */
    @JvmStatic
    fun getWorkbenchGrayConfig(pin: String?) {
        // A null or empty pin makes no request and leaves both caches untouched.
        if (pin.isNullOrEmpty()) return
        val lowerPin = pin.lowercase()
        val request = RequestHelper.getRequestParam(lowerPin, "getDdWorkbenchGrayConfig")
        // The callback updates the caches only after a fully successful parse. On any failure
        // nothing changes, so earlier values stay in effect.
        HttpRequestProxy.getInstance().requestPost(request, object : HttpStringCallback {
            override fun onFail(e: Exception?) {
                LogUtils.failed(TAG, "getWorkbenchGrayConfig failed", e)
            }

            override fun onSuccess(response: String?) {
                try {
                    // Every failure in this block is thrown and then caught by the outer catch, so
                    // it is only logged. The failures are a null body, unparseable JSON (wrapped
                    // with code -1000), an unsuccessful business result, and missing data (code
                    // -1002).
                    if (response == null) throw NetException.Network.RESPONSE_IS_NULL
                    val gson = ResponseHelper.defaultGson
                    val type = object : TypeToken<BaseResponse<WorkbenchGrayConfig>>() {}.type
                    val result: BaseResponse<WorkbenchGrayConfig> = try {
                        gson.fromJson(response, type)
                    } catch (e: Exception) {
                        throw NetException.Network(
                            -1000,
                            -1,
                            "Failed to parse response: ${e.message}"
                        )
                    }
                    if (!result.isSuccess()) {
                        throw NetException.Business(result.getCodeInt(), result.getSubCodeInt(), result.message)
                    }
                    val data = result.data ?: throw NetException.Network(
                        -1002,
                        -1,
                        result.message ?: "Response data is null"
                    )
                    // A missing OFFLINE_PRESENCE_SYS field is stored as false. Memory is written
                    // before MMKV.
                    val openOffline = data.offlinePresenceSys ?: false
                    openSyncOffline[lowerPin] = openOffline
                    setSyncOfflineSwitch(lowerPin, openOffline)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "getWorkbenchGrayConfig handle success failed", e)
                }
            }
        })
    }

    /**
     * 获取离线在线状态灰度开关
     * @return true 表示开启离线功能
     */
    @JvmStatic
    fun isOpenSyncOffline(pin: String?): Boolean {
        if (pin.isNullOrEmpty()) return false
        val lowerPin = pin.lowercase()
        // The memory value wins. On a miss, MMKV is read, which yields false when nothing was
        // saved. That persisted value is not copied into memory.
        return openSyncOffline[lowerPin] ?: getSyncOfflineSwitch(lowerPin)
    }

    private fun setSyncOfflineSwitch(pin: String, value: Boolean) {
        MMKVManager.getInstance().getDefaultMMKV().encode(getKey(pin), value)
    }

    private fun getSyncOfflineSwitch(pin: String): Boolean {
        return MMKVManager.getInstance().getDefaultMMKV().decodeBool(getKey(pin), false)
    }

    /**
     * For example, pin "abc" maps to the key abc_syncOfflineSwitch.
     */
    private fun getKey(pin: String): String = "${pin}_$SYNC_OFFLINE_SWITCH"

    private const val SYNC_OFFLINE_SWITCH = "syncOfflineSwitch"

    /** 工作台灰度配置响应 */
    data class WorkbenchGrayConfig(
        @SerializedName("OFFLINE_PRESENCE_SYS")
        val offlinePresenceSys: Boolean?
    )
}
