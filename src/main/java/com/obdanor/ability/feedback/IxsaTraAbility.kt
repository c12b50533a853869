/*
 * Gathers feedback fields from a caller's map, adds account, app and device details, and sends
 * them as one report through ApiManager. reportFromMap reads the map and the environment into a
 * FeedBackEntity, then hands it to reportFeedBack. reportFeedBack wraps the entity in
 * ReportFeedbackRequest and suspends until the call returns. The request serializes the entity
 * under a "param" key, asks for an encrypted body and does not require login. The response is
 * reduced to an OnReportRes holding a success flag and a message.
 */
package com.obdanor.ability.feedback

import android.os.Build
import com.google.gson.reflect.TypeToken
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jd.jm.router.Router
import com.jm.performance.util.BaseInfoHelper
import com.obdanor.ObdaNorModule
import com.obdanor.ability.AbilityBase
import com.obdanor.login.db.PinUserCache
import com.obdanor.router.service.WebViewService
import com.meltatix.account.AccountHelper
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.security.AesUtils
import com.meltatix.utils.AppUtils
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.PreferenceUtils
import java.io.File
import java.lang.reflect.Type

object IxsaTraAbility : AbilityBase {

    // 线上地址
    const val feedbackUrl =
        "https://feedback.example/JMRouter/flutter/openFlutter?moduleId=business&api=feedbackCenter"

    /**
     * 是否拥有Root权限
     *
     * @return 有权限（true）/没有Root权限（false)
     */
    private fun isRooted(): Boolean {
        // The directories are checked in this order, and the method returns true at the first one
        // that contains an "su" file, or false if none does.
        val paths = arrayOf(
            "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
            "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"
        )
        paths.forEach { path ->
            val file = File("${path}su")
            if (file.exists()) return true
        }
        return false
    }

    /**
     * On success the message is empty; on failure it carries the server message, or "" when that
     * message is null.
     */
    private suspend fun reportFeedBack(entity: FeedBackEntity): OnReportRes {
        val apiReq = ReportFeedbackRequest(entity)
        val resp = ApiManager.suspendRequest(apiReq)
        return if (resp.success()) {
            OnReportRes(true, "")
        } else {
            OnReportRes(false, resp.msg ?: "")
        }
    }

    @JvmStatic
    suspend fun reportFromMap(map: Map<String, Any>?): OnReportRes {

        val isRooted = isRooted()
        // A null map or a missing key gives an empty list; a value of any other type makes the
        // cast throw ClassCastException.
        val imgList = (map?.get("files") ?: arrayListOf<HashMap<String, String>>())
            as ArrayList<HashMap<String, String>>

        // Missing codes default to 0 and are widened to Long later, so an absent
        // startBusinessCode1 is sent as 0L; missing strings default to "".
        val startBusinessCode1 = (map?.get("startBusinessCode1") ?: 0) as Int
        val startBusinessName1 = (map?.get("startBusinessName1") ?: "") as String

        val startBusinessCode2 = (map?.get("startBusinessCode2") ?: 0) as Int
        val startBusinessName2 = (map?.get("startBusinessName2") ?: "") as String

        val telPhone = (map?.get("telphone") ?: "") as String


        val desc = (map?.get("questionDesc") ?: "") as String

        val feedbackType = (map?.get("feedbackType") ?: "") as String

        val linkMan = ""

        val files = mutableListOf<AdditionalFile>()
        // Each image map becomes one AdditionalFile, in list order, with "" for a missing url or
        // fileName.
        imgList.forEach {
            val url = it["url"] ?: ""
            val fileName = it["fileName"] ?: ""
            files.add(
                AdditionalFile(
                    url,
                    fileName
                )
            )
        }

        // This stays null when there is no cached current user, and the null is passed into the
        // entity.
        val belongBizId = PinUserCache.getInstance().currentUserInfo?.belongBizId
        // pin
        val pin = AccountHelper.getLoginHelper()?.pin ?: ""
        // 加密
        val jm = AesUtils.encrypt("YOUR_AES_KEY_16B", pin)
        // 渠道
        val channel = AppUtils.getChannel()
        // 版本号
        val vCode = "${CommonUtils.getVersionName()}-${BaseInfoHelper.getAppVersionCode()}"

        //系统版本
        val systemVersion = Build.VERSION.RELEASE
        // 设备名称
        val equipmentName = Build.BRAND

        //x5 是否开启
        val x5IsEnable =
            (Router.getServiceByUri(
                WebViewService::class.java, "/JmWebview/WebviewService"
            ))?.let {
                "x5打开与否:${it.x5IsEnable()}"
            }
        //运营商
        val simOperator = BaseInfoHelper.getSimOperator()
        //设备号 deviceId
        val deviceId = CommonUtils.getOrCreateDeviceId()

        //渠道分包
        val webChannel = CommonUtils.getWebChannel(ObdaNorModule.getApplication())

        // Reads the value stored under CLIENT_IP_KEY, which is "" when nothing has been saved.
        val unwindBuid19 =
            PreferenceUtils.getDataString(ObdaNorModule.getApplication(), "CLIENT_IP_KEY", "")

        // The arguments are positional, so they must follow the FeedBackEntity constructor order;
        // 1, "android" and "2" are fixed for every report.
        val feedBack = FeedBackEntity(
            startBusinessCode1.toLong(),
            startBusinessName1,
            startBusinessCode2.toLong(),
            startBusinessName2,
            belongBizId,
            jm,
            telPhone,
            linkMan,
            desc,
            files,
            channel,
            vCode,
            1,
            "android",
            systemVersion,
            equipmentName,
            x5IsEnable,
            simOperator,
            deviceId, isRooted, webChannel, unwindBuid19, "2", feedbackType
        )
        return reportFeedBack(feedBack)
    }

    /**
     * Supplies the API name, the response type and the body that ApiManager needs to send the
     * report.
     */
    class ReportFeedbackRequest(private val entity: FeedBackEntity) : ApiRequest<String>() {
        override fun getApi(): String {
            return "dsm.jmapp.service.center.VenderAdvisoryJsf.startAdvisory"
        }

        override fun bodyEncrypt(): Boolean {
            return true
        }

        override fun getType(): Type {
            // An anonymous TypeToken subclass keeps the generic argument of ApiResponse<String>,
            // so the response can be parsed with its full type.
            return object : TypeToken<ApiResponse<String>>() {}.type
        }

        override fun getBody(): String {
            val body = JSONObject()
            // The resulting body has the form {"param": {...entity fields}}.
            body["param"] = JSON.toJSON(entity)
            return body.toString()
        }

        /**
         * Returning false lets the report be sent without a logged-in account.
         */
        override fun needLogin(): Boolean = false
    }
}
