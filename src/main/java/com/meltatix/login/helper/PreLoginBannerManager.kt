/*
 * Runs the banner config request in a coroutine and reads its "pre_login_urls" entry as a list of
 * strings. A non-empty list is written as JSON into MMKV under PRE_LOGIN_BANNER_KEY.
 */
package com.meltatix.login.helper

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jd.jm.helper.CoroutineHelper
import com.meltatix.helper.CommonMmkvHelper
import com.meltatix.net.dsm.ApiManager

/**
 *登录前添加banner
 */
object PreLoginBannerManager {
    //登录前固定展示的banner的key
    const val PRE_LOGIN_BANNER_KEY = "pre_login_banner"

    fun getBannerInfo() {
        CoroutineHelper.launch(block = {
            //请求获取dsm上线上的preLoginUrls类型List<String>
            val preLoginKey = "pre_login_urls"
            val type = StringListTypeToken().type
            val response = ApiManager.execute(BannerConfigRequest())

            val preLoginUrls: List<String>? = if (response.success()) {
                // A failed response, null data or a missing key all yield null. The same holds for
                // an empty list, and in each case nothing is written, so any earlier stored list
                // stays.
                val jsonData = response.data as JsonObject?
                if (jsonData != null && jsonData.has(preLoginKey)) {
                    Gson().fromJson(jsonData.get(preLoginKey), type)
                } else null

            } else {
                null
            }

            if (!preLoginUrls.isNullOrEmpty()) {
                //将网络获取的preLoginUrls保存到本地存储
                CommonMmkvHelper.getInstance().putString(PRE_LOGIN_BANNER_KEY, Gson().toJson(preLoginUrls))
            }
        })
    }
}
