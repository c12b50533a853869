/*
 * Wraps two remote calls on intelligent switch settings as suspend functions that move their work
 * to Dispatchers.IO. Each call builds request parameters from the user's pin and one of the
 * function ID constants, posts them through HttpRequestProxy and parses the JSON reply with
 * ResponseHelper. An exception raised inside either try block is logged under TAG with the
 * function ID and turned into a neutral result, an empty list or false, instead of propagating.
 */
package jd.dd.repository

import android.text.TextUtils
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.network.response.AISalesSettingResponse
import jd.dd.network.response.AISalesSwitchResponse
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AI推销功能 API 仓库
 */
object AISalesRepository {

    private const val TAG = "AISalesRepository"

    // 功能ID
    private const val FUN_ID_GET_SWITCH_LIST = "getIntelligentSwitchList"
    private const val FUN_ID_SET_SWITCH = "setIntelligentSwitch"

    /**
     * 获取智能开关列表
     * @param pin 用户pin
     * @return 智能开关列表
     */
    suspend fun getSwitchList(pin: String): List<AISalesSettingResponse> = withContext(Dispatchers.IO) {
        try {
            val requestParam = RequestHelper.getRequestParam(pin, FUN_ID_GET_SWITCH_LIST)
            val responseJson = HttpRequestProxy.getInstance().post(requestParam)
            val switchList = ResponseHelper.getResponseData<List<AISalesSettingResponse>>(responseJson)

            return@withContext switchList
        } catch (e: Exception) {
            LogUtils.failed(TAG, FUN_ID_GET_SWITCH_LIST, e)
            // Callers see this empty list the same way as a successful reply that lists no
            // switches.
            return@withContext emptyList()
        }
    }

    /**
     * 开启/关闭智能开关
     * @param pin 用户pin
     * @param item 要修改的开关设置
     * @return 是否成功
     */
    suspend fun changeSwitch(
        pin: String,
        item: AISalesSettingResponse
    ): Boolean = withContext(Dispatchers.IO) {
        try {
            val params = HashMap<String, Any>()
            // Only the one item is sent, wrapped in a one-element list under the settings key.
            params["settings"] = ArrayList<AISalesSettingResponse>().apply {
                add(item)
            }
            val requestParam = RequestHelper.getRequestParam(pin, FUN_ID_SET_SWITCH, params)
            val responseJson = HttpRequestProxy.getInstance().post(requestParam)
            val switchResults = ResponseHelper.getResponseData<List<AISalesSwitchResponse>>(responseJson)

            // 检查每个设置的执行结果
            return@withContext if (switchResults.isNotEmpty()) {
                switchResults.forEach { resp ->
                    val resultCode = resp.resultCode
                    // Success needs a result whose settingCode matches the item's and whose
                    // resultCode is 0. For item code B, results [A:0, B:1] give false and [A:1,
                    // B:0] give true. TextUtils.equals also treats two null setting codes as
                    // equal.
                    if (TextUtils.equals(resp.settingCode, item.settingCode) && resultCode != null && resultCode == 0) {
                        return@withContext true
                    }
                }
                false
            } else {
                false
            }
        } catch (e: Exception) {
            LogUtils.failed(TAG, FUN_ID_SET_SWITCH, e)
            return@withContext false
        }
    }

}
