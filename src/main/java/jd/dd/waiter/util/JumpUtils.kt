/*
 * Opens pages through the chat plugin provider held by DDUniversalUI, either from a ready-made URL
 * or from a JSON parameter map. jumpByUrl refuses flutter-router URLs when the pin is not a main
 * account, showing a toast instead. openFlutter serialises its arguments with Gson and passes them
 * under the action name "openFlutter". Both methods log and swallow any exception, and do nothing
 * when no provider is set.
 */
package jd.dd.waiter.util

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import java.util.HashMap
import jd.dd.waiter.DDUniversalUI
import jd.dd.waiter.v2.utils.SynergyUtils
import jd.dd.waiter.v3.utils.ToastUI

object JumpUtils {
    private val TAG = "JumpUtils"

    /**
     * This is a substring match, so a URL that holds the router address plus extra query text also
     * counts.
     */
    private fun isFlutterUrl(url: String) =
        url.contains("https://merchant.example/router/flutter/openFlutter")

    /***
     * 使用业务定义好的url跳转
     */
    fun jumpByUrl(context: Context?, url: String, pin: String?, toPin: String?) {
        try {
            if (isFlutterUrl(url) && !SynergyUtils.isJmMainAccount(pin)) {
                ToastUI.showToast("请登录和当前京麦一致的账号，进行查看。")
                return
            }
            DDUniversalUI.getInstance().chatPluginProvider?.startImPlugin(
                context,
                url,
                pin,
                toPin
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, "jumpByUrl failed", e)
        }
    }

    fun openFlutter(context: Context?, api: String, pin: String?, toPin: String?) {
        // Because empty strings are passed for orderId and id, the checks below drop those keys,
        // and this form sends only moduleId, api and from.
        openFlutter(context, api, "", "", pin, toPin)
    }

    /***
     * 打开Flutter页面
     */
    fun openFlutter(
        context: Context?,
        api: String,
        orderId: String,
        id: String,
        pin: String?,
        toPin: String?,
        skuId: String? = null
    ) {
        try {
            val dataMaps = HashMap<String, String>()
            dataMaps["moduleId"] = "afs"
            dataMaps["api"] = api
            // Empty or null optional values are left out of the map rather than sent. For example,
            // id "" and orderId "123" give the keys moduleId, api, orderId and from.
            if (!TextUtils.isEmpty(id)) {
                dataMaps["id"] = id
            }
            if (!TextUtils.isEmpty(orderId)) {
                dataMaps["orderId"] = orderId
            }
            if (!TextUtils.isEmpty(skuId)) {
                // The isEmpty check above guarantees that skuId is non-null here.
                dataMaps["skuId"] = skuId!!
            }

            dataMaps["from"] = "dongdong"

            val json = Gson().toJson(dataMaps)

            DDUniversalUI.getInstance().chatPluginProvider?.startImPlugin(
                context,
                "openFlutter",
                json,
                pin,
                toPin
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, "openFlutter failed", e)
        }
    }
}
