/*
 * Registers a group of named web commands and executes them. registerWebviewHandlers builds a
 * webview node group, attaches UrlActionHandler and registers it. At run time, process reads the
 * request's api name and url parameter and routes the request to one of four targets: the web
 * launcher, an external web activity, a login-gated open, or a scheme URI dispatch. Errors inside
 * process are logged rather than returned.
 */
package com.jm.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import com.jd.jm.router.Router
import com.jm.performance.PerformanceManager
import com.jm.web.ui.ExternalWebActivity
import com.obdanor.entity.JmPlugin
import com.obdanor.mutual.MutualLinkNode
import com.obdanor.mutual.MutualNodeGroup
import com.obdanor.mutual.MutualProcessor
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRegistry
import com.obdanor.mutual.MutualReq
import com.obdanor.mutual.MutualResp
import com.obdanor.mutual.MutualWarns
import com.obdanor.router.service.UserInfoService
import com.obdanor.util.MonitoringRateLimiter
import com.obdanor.web.helper.UrlSchemeHandler
import com.obdanor.web.helper.WebLauncher
import com.meltatix.helper.PerfEventReporter

class WebMutualSetup {
    /**
     * web中的JS指令集合
     */
    companion object Registrar {
        /**
         * Each call builds a fresh group and passes it to MutualRegistry.register.
         */
        fun registerWebviewHandlers() {
            val group = MutualNodeGroup("webview")
            group.addChild(
                MutualLinkNode.ofProcessor("openUrl").setHandler(UrlActionHandler)
                    .setName("{\"url\":\"https://www.baidu.com\"}")
            )
            group.addChild(MutualLinkNode.ofProcessor("openMerchantCard").setHandler(UrlActionHandler))
            group.addChild(MutualLinkNode.ofProcessor("openImWeb").setHandler(UrlActionHandler))
            group.addChild(
                MutualLinkNode.ofProcessor("tel")
                    .setName("{\"number\":\"00000000000\"}")
            )
            group.addChild(
                MutualLinkNode.ofProcessor("sms")
                    .setName("{\"number\":\"00000000000\"}")
            )
            group.addChild(
                MutualLinkNode.ofProcessor("mailto")
                    .setName("{\"number\":\"contact@mail.example\"}")
            )
            group.addChild(
                MutualLinkNode.ofProcessor("openMobileUrl")
                    .setName("{\"url\":\"https://www.baidu.com\"}")
            )
            // The group itself also gets UrlActionHandler and a url sample, and it is registered
            // only after every child has been added.
            group.setHandler(UrlActionHandler)
                .setName("{\"url\":\"https://www.baidu.com\"}")
            MutualRegistry.register(group)
        }
    }

    /**
     * Stateless singleton that branches on req.api; an api name with no matching branch finishes
     * without effect.
     */
    object UrlActionHandler : MutualProcessor {

        /**
         * Receives the login result for openMobileUrl. It opens ticketKey when that is non-empty
         * and url_login otherwise, so an empty ticketKey with url_login set opens url_login. The
         * original url is used only to key the report.
         */
        private fun openAfterLogin(
            context: Context?,
            url: String?,
            isLogin: Boolean,
            url_login: String?,
            ptKey: String?,
            ticketKey: String?,
            code: Int,
            msg: String
        ) {
            WebLauncher.openWeb(
                context,
                if (!TextUtils.isEmpty(ticketKey)) ticketKey else url_login
            )
            //异常登录上报
            if (!isLogin) {
                val instance = MonitoringRateLimiter
                // The key is built from the fixed event name and the url; the login callback's
                // code and msg are reported only when the limiter allows that key.
                val eventKey = instance.buildEventKey("jssdk-openMobileUrl", url)
                if (instance.shouldAllowReport(eventKey)) {
                    PerfEventReporter.reportBizEventCode("jssdk-openMobileUrl", code, msg)
                }
            }
        }

        override fun process(
            @MutualWarns.ContextWarn context: Context?,
            req: MutualReq?,
            resp: MutualResp?,
            record: MutualRecord?
        ) {
            // A null request is dropped silently, and no branch touches resp or record.
            req ?: return
            // Any Throwable from the branches, such as a failed startActivity, is logged with the
            // api name instead of reaching the caller.
            try {
                // Defaults to an empty string, so a missing url and an empty url both fail the
                // isEmpty checks below.
                val url = req.getStringParam("url", "")
                when (req.api) {
                    "openUrl" -> {
                        if (TextUtils.isEmpty(url)) {
                            // Reports the failure with the literal text null as the url and stops
                            // before opening anything.
                            PerformanceManager.reportEvent(
                                "378", "inter_local_module_open_url", "[互通]", "Interconnection",
                                hashMapOf("url" to "null")
                            )
                            return
                        }
                        val isExternal = req.getBooleanParam("external")
                        // With external set to true, the url goes into ExternalWebActivity's url
                        // extra and an event is reported; startActivity is skipped if context is
                        // null.
                        if (isExternal) {
                            val intentWeb = Intent(context, ExternalWebActivity::class.java)
                            intentWeb.putExtra("url", url)
                            context?.startActivity(intentWeb)
                            PerformanceManager.reportEvent(
                                "378", "inter_local_module_noOpenExternalUrl", "【互通】", "Interconnection",
                                hashMapOf("url" to url)
                            )
                        } else {
                            WebLauncher.openWeb(context, url)
                        }
                    }
                    "openMobileUrl" -> {
                        // Unlike openUrl, an empty url here returns without reporting anything.
                        if (TextUtils.isEmpty(url)) return
                        val isExternal = req.getBooleanParam("external")
                        if (isExternal) {
                            val intentWeb = Intent(context, ExternalWebActivity::class.java)
                            intentWeb.putExtra("url", url)
                            context?.startActivity(intentWeb)
                        } else {
                            val loginService = Router.getServiceByUri(
                                UserInfoService::class.java,
                                "/LoginModule/LoginService"
                            )
                                ?: return
                            // The page opens only inside this callback, once the service produces
                            // its login result.
                            loginService.getPtKeyVal("", url, "互通") { isLogin, url_login, ptKey, ticketKey, code, msg ->
                                openAfterLogin(context, url, isLogin, url_login, ptKey, ticketKey, code, msg)
                            }
                        }
                    }
                    "openImWeb" -> {//app方面使用webview打开h5页面
                        // There is no empty-url check here. Requests carrying a waiter pin get a
                        // JmPlugin holding the request's ddParam, while others open through the
                        // plain launcher.
                        if (req.hasWaiterPin()) {
                            //带有ddParam类型
                            val jmPlugin = JmPlugin()
                            jmPlugin.ddParam = req.ddParam
                            WebLauncher.openImPluginWeb(context, url, jmPlugin)
                        } else {
                            WebLauncher.openWeb(context, url)
                        }
                    }
                    "tel" -> {//拨打电话功能
                        // Inside run, this is the number parameter, so number 12345 becomes the
                        // URI tel:12345. Because run is inline, the return on a null context
                        // leaves process itself.
                        req.getStringParam("number", null).run {
                            context ?: return
                            UrlSchemeHandler.dispatchUri(context, Uri.parse("${req.api}:$this"), null, null)
                        }
                    }
                    "sms" -> { //发送短信功能
                        req.getStringParam("number", null).run {
                            context ?: return
                            UrlSchemeHandler.dispatchUri(context, Uri.parse("${req.api}:$this"), null, null)
                        }
                    }
                    "mailto" -> { //邮箱功能
                        // Same pattern as tel and sms, with the address read from the number key
                        // and prefixed by the api name.
                        req.getStringParam("number", null).run {
                            context ?: return
                            UrlSchemeHandler.dispatchUri(context, Uri.parse("${req.api}:$this"), null, null)
                        }
                    }
                }
            } catch (e: Throwable) {
                Log.e("WebMutualSetup", "process ${req.api} failed", e)
            }
        }
    }
}
