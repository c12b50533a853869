/*
 * Drives a contact entry and its card through LiveData, and handles what happens when the entry is
 * tapped. request() asks the backend whether a contact is configured. It then posts either a card
 * plus a visible flag, or false plus a null card. dealWithJWe and dealWithWeCom act on a tap and
 * route every jump through showConformDialog, whose confirm callback runs the actual action. Both
 * network calls wrap ApiManager's callback in a suspendCancellableCoroutine inside viewModelScope,
 * so they stop when the ViewModel is cleared. Each request class sends a JSON body nested under a
 * "request" key and declares its response type through a TypeToken subclass.
 */
package com.melredor.shopManagement.viewModel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jm.performance.util.BaseInfoHelper
import com.jd.sec.LogoManager
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.showNewDialog
import com.obdanor.app.JmAppProxy
import com.meltatix.account.AccountHelper2
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.NetworkUtils
import com.melredor.MyEventReporter
import com.melredor.R
import jdme.login.JdmeLauncher
import java.lang.reflect.Type
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class ContactProcurementSalesWeComViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * 联系采销名片数据
     */
    var contactCard = MutableLiveData<SalesWeComViewBean>()

    /**
     * 联系采销入口是否显示：值为 false 时不显示入口，true 时展示入口
     */
    var contactVisible = MutableLiveData<Boolean>()

    /**
     * 展示toast消息
     */
    var toastMessage = MutableLiveData<String>()


    /**
     * 获取授权码后拉起京ME登录，未安装时引导下载
     */
    fun dealWithJWe(context: Context, targetUser: String) {
        // If the launcher app is missing, no request is sent; the user only gets a dialog offering
        // its download page.
        if (JdmeLauncher.isJdmeInstalled(context)) {
            viewModelScope.launch {
                // Offline taps end here with a toast and never reach the server.
                if (!NetworkUtils.isAnyNetworkConnected(context)) {
                    toastMessage.postValue(context.getString(R.string.jmme_BaseToastException))
                } else {
                    val apiRequest = AuthorizeCodeRequest(
                        "dsm.saas.jdme.login.checkUserInfo.authorizeCode",
                        "1.0",
                        true
                    )
                    apiRequest.setConverter(null)
                    val resp = withContext(Dispatchers.IO) {
                        // The isActive guard keeps a late callback from resuming a continuation
                        // that was cancelled or already resumed, since a second resume would
                        // throw.
                        suspendCancellableCoroutine<ApiResponse<Any>> { continuation ->
                            ApiManager.post(continuation, apiRequest) {
                                if (continuation.isActive) {
                                    continuation.resume(it)
                                }
                            }
                        }
                    }
                    // A successful response still counts as failure when data prints as blank.
                    // A null data is rejected before toString(), which would yield the text "null".
                    if (resp.success() && resp.data != null && !FormatUtils.isNullOrBlank(resp.data.toString())) {
                        toastMessage.postValue("")
                        showConformDialog(
                            context,
                            "去京ME协同办公系统，登录京麦账号，轻松联系采销",
                            "我再想想",
                            "去打开"
                        ) {
                            val param = HashMap<String, String>()
                            // The non-blank check above guarantees this auth code is a usable
                            // string rather than empty text.
                            param["authCode"] = resp.data.toString()
                            param["eid"] =
                                LogoManager.getInstance(JmAppProxy.getInstance().application).logo
                            val userInfo = AccountHelper2.getLoginHelper()
                            // With no login helper the vendor id is sent as an empty string, not
                            // omitted.
                            param["vendorId"] = userInfo?.belongID ?: ""
                            param["targetUser"] = targetUser
                            param["targetVendorId"] = "ee"
                            param["source"] = "jingmai"
                            param["clientType"] = "mobile"
                            JdmeLauncher.openLoginUnion(context, param)
                        }
                    } else {
                        // A server failure shows the server's own message. A success with blank
                        // data shows a generic message and reports the raw data for diagnosis.
                        if (!resp.success()) {
                            toastMessage.postValue(resp.msg)
                        } else {
                            toastMessage.postValue("服务异常，请稍后再试")
                            MyEventReporter.reportEvent(
                                "me_jump_jingwe_authcode_error",
                                desc = "resp.data:${resp.data}"
                            )
                        }
                    }
                }
            }
        } else {
            showConformDialog(context, "您还没有安装“京ME协同办公系统”，快去下载吧", "我再想想", "去下载") {
                JdmeLauncher.openDownloadPage(context)
            }
        }
    }

    fun dealWithWeCom(context: Context, link: Uri, job: String = "") {
        // The job text is spliced into the prompt and defaults to empty, so callers may omit it.
        showConformDialog(context, "是否跳到系统浏览器添加${job}企业微信") {
            try {
                val intent = Intent(Intent.ACTION_VIEW, link)
                // NEW_TASK is required when the context is not an Activity, as startActivity from
                // an application context would otherwise throw.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } catch (_: Exception) {
                // ignore
            }

        }
    }

    class AuthorizeCodeRequest(
        private val apiName: String,
        private val apiVersion: String,
        private val loginRequired: Boolean
    ) : ApiRequest<Any>() {
        override fun getApi(): String = apiName

        /**
         * Produces {"request":{"eid":…,"appId":…,"channel":"mobile","sourceSrc":"wx_login"}},
         * reading eid fresh on each call.
         */
        override fun getBody(): String {
            //request
            val request = JSONObject()
            request["eid"] = LogoManager.getInstance(JmAppProxy.getInstance().application).logo
            request["appId"] = "YOUR_APP_ID"
            request["channel"] = "mobile"
            request["sourceSrc"] = "wx_login"

            val rootObj = JSONObject()
            rootObj["request"] = request

            return rootObj.toString()
        }

        override fun getType(): Type {
            // The TypeToken subclass keeps the generic ApiResponse<Any> type at runtime, which a
            // plain class literal would erase.
            return AuthorizeCodeResponseType().type
        }

        override fun getVersion(): String = apiVersion

        override fun needLogin(): Boolean = loginRequired
    }

    class AuthorizeCodeResponseType : TypeToken<ApiResponse<Any>>()
    class AuthorizeCodeConverter : BeanConverter {
        override fun covert2Bean(result: String): Any {
            return result
        }
    }

    /**
     * 联系采销接口请求
     */
    fun request() {
        viewModelScope.launch {
            // Without a network the entry is hidden, but contactCard keeps whatever value it had
            // before.
            if (!NetworkUtils.isAnyNetworkConnected(JmAppProxy.getInstance().application)) {
                contactVisible.postValue(false)
            } else {
                val apiRequest = SalesWeComRequest(
                    "dsm.shop.home.contact.WechatContactMeFacade.getWechatContactMe",
                    "1.0",
                    true
                )
                apiRequest.setConverter(null)
                if (SalesWeComResponse::class.java as Class<*> == String::class.java) {
                    apiRequest.setConverter(SalesWeComConverter())
                }
                val res = withContext(Dispatchers.IO) {
                    suspendCancellableCoroutine<ApiResponse<SalesWeComResponse>> { continuation ->
                        ApiManager.post(continuation, apiRequest) {
                            if (continuation.isActive) {
                                continuation.resume(it)
                            }
                        }
                    }
                }
                // A failed response or a null data posts nothing, so both LiveData keep their
                // previous values.
                if (res.success()) {
                    res.data?.let { resp ->
                        val isJWe = resp.contactType.equals("2")
                        // Only an explicit false shows the card; null or true hides the entry and
                        // clears the card.
                        if (resp.buildRelation != null && resp.buildRelation == false) {
                            // A contact counts as configured only if the field for its path is
                            // non-blank. For example, contactType "2" with contactUserId " " hides
                            // the entry, even if a link URL is present.
                            val isConfigOpen = if (isJWe) {
                                !FormatUtils.isNullOrBlank(resp.contactUserId)
                            } else {
                                !FormatUtils.isNullOrBlank(resp.customerLinkInfo?.linkUrl)
                            }

                            if (!isConfigOpen) {
                                contactVisible.postValue(false)
                                contactCard.postValue(null)
                            } else {
                                var bizData: SalesWeComItemData? = null
                                try {
                                    // An empty string yields a null result and malformed JSON is
                                    // caught, so either way bizData stays null and the fallbacks
                                    // below apply.
                                    bizData = Gson().fromJson(
                                        resp.bizData ?: "",
                                        SalesWeComItemData::class.java
                                    )
                                } catch (_: Exception) {
                                    //parse error
                                }
                                // The description fallback depends on the path, and the button
                                // label defaults to "立即添加" when bizData lacks one.
                                contactCard.postValue(
                                    SalesWeComViewBean(
                                        resp.profilePicture ?: "",
                                        resp.operatorName ?: "",
                                        bizData?.operatorPrefix ?: "",
                                        bizData?.operatorDesc
                                            ?: (if (isJWe) "去京ME协同办公系统，登录京麦账号，轻松联系采销" else "加我企业微信，遇到任何问题可随时联系我"),
                                        bizData?.operatorButtonName ?: "立即添加",
                                        resp.customerLinkInfo?.linkUrl ?: "",
                                        isJWe,
                                        resp.contactUserId ?: "",
                                    )
                                )

                                // On the link path, isConfigOpen already required a non-blank link
                                // URL, so reaching here always leads to a visible entry.
                                if (!isJWe) {
                                    if (FormatUtils.isNullOrBlank(resp.customerLinkInfo?.linkUrl)) {
                                        contactVisible.postValue(false)
                                    } else {
                                        contactVisible.postValue(true)
                                    }
                                } else {
                                    contactVisible.postValue(true)
                                }
                            }
                        } else {
                            contactVisible.postValue(false)
                            contactCard.postValue(null)
                        }
                    }
                }
            }

        }
    }

    class SalesWeComRequest(
        private val apiName: String,
        private val apiVersion: String,
        private val loginRequired: Boolean
    ) : ApiRequest<SalesWeComResponse>() {
        override fun getApi(): String = apiName

        /**
         * Builds
         * {"request":{"dsmLang":"zh_cn","i18nParam":{"businessUnit":301},"belongParam":{…},"wechatContactMeParam":{…}}},
         * with the app version read at call time.
         */
        override fun getBody(): String {
            //request
            val request = JSONObject()

            request["dsmLang"] = "zh_cn"

            val i18nParam = JSONObject()
            i18nParam["businessUnit"] = 301
            request["i18nParam"] = i18nParam

            val belongParam = JSONObject()
            belongParam["platformVersion"] = BaseInfoHelper.getAppVersionName()
            belongParam["client"] = "mobile-android"
            request["belongParam"] = belongParam

            val wechatContactMeParam = JSONObject()
            wechatContactMeParam["temporarySign"] = true
            wechatContactMeParam["connectRelation"] = true
            request["wechatContactMeParam"] = wechatContactMeParam

            val rootObj = JSONObject()
            rootObj["request"] = request

            return rootObj.toString()
        }

        override fun getType(): Type {
            // As with the auth request, the TypeToken subclass preserves
            // ApiResponse<SalesWeComResponse> for parsing.
            return SalesWeComResponseType().type
        }

        override fun getVersion(): String = apiVersion

        override fun needLogin(): Boolean = loginRequired
    }

    class SalesWeComResponseType : TypeToken<ApiResponse<SalesWeComResponse>>()
    class SalesWeComConverter : BeanConverter {
        override fun covert2Bean(result: String): SalesWeComResponse {
            return result as SalesWeComResponse
        }
    }

    /**
     * The default button labels come from string resources looked up by raw numeric id. The dialog
     * title is always the common tips string.
     */
    fun showConformDialog(
        context: Context,
        dialogContent: String,
        leftBtnTxt: String = context.getString(2131823058),
        rightBtnTxt: String = context.getString(2131823059),
        function: () -> Unit = {}
    ) {
        // JmDialogConfig receives the right label before the left one. Only the first callback
        // runs the caller's action; the second does nothing.
        showNewDialog(
            context,
            JmDialogConfig(
                context.getString(R.string.common_tips),
                dialogContent,
                rightBtnTxt,
                leftBtnTxt
            ),
            {
                function()
            },
            {}
        )
    }
}
