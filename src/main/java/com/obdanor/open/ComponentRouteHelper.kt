/*
 * Registers a group of routed component actions and sends each incoming request to a screen, a
 * service or a helper, chosen by its api name. registerRoutes builds one node group named
 * "component", gives all of its nodes the shared OpenActionHandler, and registers the group with
 * MutualRegistry. OpenActionHandler reads the request parameters, fills in defaults and forwards
 * the call to scanning, login, tracking, the result screen, chat or openFile. openFile picks a
 * viewer from the MIME type guessed from the path's extension: the image viewer first, then the
 * web view service if it supports the type, and otherwise the transit page.
 */
package com.obdanor.open

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.jd.jm.router.Router
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.aigc.AigcViewSwitchHelper
import com.obdanor.app.AppLifeCycle
import com.obdanor.mutual.MutualLinkNode
import com.obdanor.mutual.MutualNodeGroup
import com.obdanor.mutual.MutualProcessor
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRegistry
import com.obdanor.mutual.MutualReq
import com.obdanor.mutual.MutualResp
import com.obdanor.mutual.MutualWarns
import com.obdanor.router.service.WebViewService
import com.obdanor.scan.ScanUtil
import com.obdanor.web.helper.UrlSchemeHandler
import com.jd.jmworkstation.activity.CaptureResultActivity
import com.meltatix.imagebrowse.entity.ImageContent
import com.meltatix.imagebrowse.helper.ImageBrowseLauncher
import logging.Logger2

object ComponentRouteHelper {

    const val qrScanPageRoute = "qrScanPage"
    const val qrScanHistoriesRoute = "qrScanHistories"

    const val jmaChecker = "jmaChecker"

    const val openAiChat = "openAiChat"

    const val defaultMode = 2
    const val noneMode = 0

    @JvmStatic
    fun registerRoutes() {
        // Each api name added here needs a matching branch in OpenActionHandler's when; a name
        // without one is accepted but does nothing there.
        val componentGroup = MutualNodeGroup("component").apply {
            addChild(MutualLinkNode.ofProcessor("openDocument"))
            addChild(MutualLinkNode.ofProcessor(qrScanPageRoute))
            addChild(MutualLinkNode.ofProcessor(qrScanHistoriesRoute))
            addChild(MutualLinkNode.ofProcessor("checkIsBackground"))
            addChild(MutualLinkNode.ofProcessor(jmaChecker))
            addChild(MutualLinkNode.ofProcessor("qrCodeAuthLogin")) //二维码授权登录
            addChild(MutualLinkNode.ofProcessor("scanShowResult") )//解码展示结果
            // This is the only node given a sample, keyed by its own api name.
            addChild(
                MutualLinkNode.ofProcessor(openAiChat)
                    .addSample(openAiChat, "https://merchant.example/ai?pid=2&roleId=2&accessType=1&accessSystem=2")
            )
            setHandler(OpenActionHandler)
        }

        MutualRegistry.register(componentGroup)
    }

    @StabilityInferred(parameters = 0)
    object OpenActionHandler : MutualProcessor {
        override fun process(@MutualWarns.ContextWarn context: Context, req: MutualReq?, resp: MutualResp?, record: MutualRecord?) {
            if (req == null) return
            // Any exception thrown by a branch is caught by runCatching and the result is dropped,
            // so a failing action ends silently instead of reaching the caller.
            runCatching {
                // There is no else branch, so an api outside these cases passes through with no
                // effect.
                when(req.api) {
                    qrScanPageRoute -> {
                        val bundle = Bundle()
                        // The "from" parameter is copied as "source" only when it is non-empty, so
                        // a missing or blank value leaves the key absent rather than stored empty.
                        val source = req.getStringParam("from", null)
                        if (!source.isNullOrEmpty()) bundle.putString("source", source)
                        bundle.putBoolean("autoOpenFlash", req.getBooleanParam("defaultFlashlight"))
                        ScanUtil.openScanPage(context, bundle, 0)
                    }
                    qrScanHistoriesRoute -> Router.buildPostcard(context, "/obdanor/ScanHistory").navigate()
                    "openDocument" -> openFile(context, req.getStringParam("path", ""))
                    "checkIsBackground" -> {
                        AppLifeCycle.onComponentStateChanged(req.getIntParam("flag"), req.getBooleanParam("resume"))
                    }
                    jmaChecker -> {
                        // Hands the request's raw param to the tracker, then confirms with a
                        // toast.
                        JdmaTracker.parseMobileCheckText(req.param)
                        ToastUtils2.showText(context, "您已经开启埋点检查器！关闭页面即可使用！")
                    }
                    "qrCodeAuthLogin"-> {
                       val bundle1 = Bundle()
                        val qrid = req.getStringParam("qrId", null)
                        // A null qrId counts as length 0, so login opens only for a non-empty id;
                        // otherwise the request is ignored without any feedback.
                        val pathLength = qrid?.length ?: 0
                        if (pathLength > 0) {
                            bundle1.putString("qrid", qrid)
                            Router.buildPostcard(context, "/LoginModule/QrLoginActivity").withExtras(bundle1).withFlags(2).navigate()
                            Logger2.logDebug("dev:","bundle1: $bundle1")
                        }
                    }
                    "scanShowResult" -> {
                        val bundle = Bundle()
                        // A missing resultString becomes an empty string, so the result screen
                        // always receives a "result" extra.
                        bundle.putString("result", req.getStringParam("resultString",""))
                       context.startActivity(Intent(context, CaptureResultActivity::class.java).putExtras(bundle))
                    }
                    openAiChat -> {
                        // A missing url is passed on as null, not as an empty string.
                        AigcViewSwitchHelper.openChat(context, url = req.getStringParam("url", null))
                    }

                }
            }
        }
    }

    fun openFile(context: Context?, path: String?) {
        if (path.isNullOrEmpty()) {
            // A null or empty path only shows a toast and opens nothing.
            ToastUtils2.showRes(context, R.string.jm_open_file_path_empty)
            return
        }

        val uri = Uri.parse(path)
        val isHttp = UrlSchemeHandler.isHttpScheme(uri)
        var mimeType = path.getExtensionAndMime().second

        if (imageMime.matchesMimeType(mimeType)) {
            // Paths that UrlSchemeHandler judges to be http use MODE_LIST; all others use
            // MODE_GRID.
            ImageBrowseLauncher.launchSingleImage(context, ImageContent(path, if (isHttp) ImageContent.MODE_LIST else ImageContent.MODE_GRID))
        } else {
            // The lookup may return null, and then every non-image type goes to the transit page.
            val wvs = Router.getServiceByUri(WebViewService::class.java, "/JmWebview/WebviewService")
            if (wvs != null && wvs.isMimeSupport(mimeType)) {
                wvs.openDocument(context, path)
            } else {
                JmFileTransitPage.start(context, path, mimeType)
            }
        }
    }

}
