/*
 * Opens a full-screen image preview for the bridge method previewImage. The param JSON carries a
 * urls array and an optional current url. Each url becomes an item numbered by its position, and
 * the preview starts at the first url equal to current. The list goes to the registered image
 * ability along with the host activity. The page gets success once the request is made, or an
 * error text for empty or malformed param.
 */
package com.obdanor.protocol.handler

import com.obdanor.ability.AbilityRegistry
import com.obdanor.ability.ImageAbility2
import com.obdanor.protocol.bridge.BridgeCallback
import com.obdanor.protocol.bridge.BridgeContext
import com.obdanor.protocol.handler.base.BaseBridgeHandler
import imagepreview.ImagePreviewItem
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 大图预览
 */
class ImagePreviewHandler(
    bridgeContext: BridgeContext,
) : BaseBridgeHandler(bridgeContext) {
    override fun onInvoke(method: String?, param: String?, callback: BridgeCallback): Boolean {
        if (method == "previewImage") {
            if (param.isNullOrEmpty()) {
                callback.callback("param is empty...", null)
            } else {
                try {
                    val paramObj = JSONObject(param)
                    // When current is absent it is empty, so it can only match an empty url
                    // string.
                    val current = if (paramObj.has("current")) {
                        paramObj.getString("current")
                    } else {
                        ""
                    }
                    var currentIndex = 0
                    val urls: ArrayList<ImagePreviewItem> = ArrayList()
                    if (paramObj.has("urls")) {
                        val jsonArray = JSONArray(paramObj.getString("urls"))
                        if (jsonArray.length() > 0) {
                            val len = jsonArray.length()
                            var flag = false
                            // 以第一个与current相同的地址作为起始位置
                            for (i in 0 until len) {
                                val url = jsonArray.getString(i)
                                urls.add(ImagePreviewItem(i, url))
                                // Only the first match counts. With urls [a, b, a], current a
                                // starts at 0 and current b starts at 1; no match keeps 0.
                                if (!flag && current == url) {
                                    currentIndex = i
                                    flag = true
                                }
                            }
                        }
                    }

                    // With no urls nothing is shown, and a missing ability also shows nothing, yet
                    // success is still reported below.
                    if (urls.size > 0) {
                        val abilityImage = AbilityRegistry.getAbility(ImageAbility2::class) as ImageAbility2?
                        abilityImage?.showImageList(activity, urls, currentIndex.toLong())
                    }
                    callback.callbackOnSuccess(null)
                } catch (e: JSONException) {
                    e.printStackTrace()
                    callback.callback("json exception...", null)
                }
            }
            return true;
        }
        return super.onInvoke(method, param, callback)
    }

}
