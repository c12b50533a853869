/*
 * Hosts a native JmWebView inside a Flutter screen as a platform view, and serves as the bridge
 * context and host for the JavaScript handlers registered on it. Construction creates the web
 * view, registers the handlers and loads the initial URL. It then forwards "loadUrl" and
 * "evaluateJavaScript" messages addressed to this view's id from an activity-scoped ViewModel.
 * dispose destroys the web view and drops both references.
 */
package com.jm.flutter.platformView.webview

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jd.jmworkstation.jmview.navigationbar.NavigationBar
import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.entity.JmFlutterWebViewWM
import com.jm.performance.JmConfig
import com.jm.web.webview.JmWebView
import com.obdanor.protocol.bridge.BridgeContext
import com.obdanor.protocol.handler.DongdongHandler
import com.obdanor.protocol.handler.ImageSelectHandler
import com.obdanor.protocol.handler.ImagePreviewHandler
import com.obdanor.protocol.handler.MobileUrlHandler
import com.obdanor.protocol.handler.PluginMenuHandler
import com.obdanor.protocol.handler.PluginPageHandler
import com.obdanor.protocol.handler.PreviewImageHandler
import com.obdanor.protocol.handler.ScanJsHandler
import com.obdanor.protocol.handler.ScanQRCodeHandler
import com.obdanor.protocol.handler.StatisticsHandler
import com.obdanor.protocol.handler.VideoChooserHandler
import com.obdanor.protocol.handler.base.BridgeHost
import com.obdanor.protocol.handler.base.WebEventListener
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformView

class JmFlutterWebView(
    private val root: JmFlutterActivity,
    messenger: BinaryMessenger,
    viewId: Int,
    args: Any?
) : PlatformView, BridgeContext, BridgeHost {
    /**
     * This is null before createWebView runs and after dispose, and every use is a safe call, so
     * calls made after dispose do nothing.
     */
    private var webView: JmWebView? = null

    private fun registerHandlers() {
        // Nothing is registered while webView is null, so this must run only after createWebView
        // has assigned it.
        webView?.let { webView ->
            webView.registerHandler(PluginPageHandler(this, this, null))
            webView.registerHandler(PluginMenuHandler(this, this, null))
            // With the imageViewer flag on, API 26 and above get ImagePreviewHandler; otherwise
            // PreviewImageHandler is used. For example, the flag on API 29 registers
            // ImagePreviewHandler.
            if (JmConfig.getBoolean("ability", "imageViewer", false)) {
                if (Build.VERSION.SDK_INT < 26) {
                    webView.registerHandler(PreviewImageHandler(this))
                } else {
                    webView.registerHandler(ImagePreviewHandler(this))
                }
            } else {
                webView.registerHandler(PreviewImageHandler(this))
            }
            webView.registerHandler(StatisticsHandler(this))
            webView.registerHandler(DongdongHandler(this, getDDParam(), null))
            webView.registerHandler(MobileUrlHandler(this))
            // ScanJsHandler depends on the qr flag, while ScanQRCodeHandler is always registered.
            if (JmConfig.getBoolean("ability", "qr", false)) {
                webView.registerHandler(ScanJsHandler(this))
            }
            webView.registerHandler(ScanQRCodeHandler(this))
            webView.registerHandler(ImageSelectHandler(this, root))
            webView.registerHandler(VideoChooserHandler(this))
        }
    }

    override fun needLogin(): Boolean {
        return true
    }

    override fun getNavBar(): NavigationBar? {
        return null
    }

    override fun needShare(): Boolean {
        return false
    }

    override fun onClickMore() {
    }

    override fun getEventListener(): WebEventListener? {
        return null
    }

    /**
     * This must stay above the init block, because initializers and init blocks run in source
     * order and a later null initializer would reset the ViewModel.
     */
    private var viewModel: JmFlutterWebViewWM? = null

    override fun getContext(): Context? {
        return root
    }

    override fun getView(): View? {
        return webView
    }

    override fun dispose() {
        viewModel = null
        webView?.destroy()
        webView = null
    }

    override fun getActivity(): Activity? {
        return root
    }

    fun createWebView(context: Context, args: Any?) {
        webView = JmWebView(context, null)
        registerHandlers()
        val creationParams = args as? Map<*, *>

        // Arguments that are not a map give null, so a missing initialUrl becomes an empty string.
        val initialUrl = creationParams?.get("initialUrl")?.toString() ?: ""
        webView?.loadUrl(initialUrl)
    }

    init {
        createWebView(root, args)
        // The ViewModel is scoped to the activity, so every JmFlutterWebView in it shares one
        // instance and sees each message.
        viewModel = ViewModelProvider(root).get(JmFlutterWebViewWM::class.java)
        viewModel?.liveData?.observe(root) {
            // 只处理发往当前webViewId的消息
            val webViewId = it.argsMap?.get("webViewId")
            // The untyped id matches only when it equals the Int viewId, so messages without an id
            // are dropped.
            if (webViewId != viewId) return@observe
            when (it.methodText) {
                "loadUrl" -> {
                    val url = it.argsMap?.get("url")?.toString() ?: ""
                    loadUrl(url)
                }
                "evaluateJavaScript" -> {
                    val javaScriptString =
                        it.argsMap?.get("javaScriptString")?.toString() ?: ""
                    evaluateJavaScript(javaScriptString)
                }
            }
        }
    }

    private fun evaluateJavaScript(javaScriptString: String) {
        // A missing javaScriptString arrives here as empty and is skipped.
        if (javaScriptString.isEmpty()) return
        webView?.evaluateJs(javaScriptString)
    }

    private fun loadUrl(url: String) {
        if (url.isNotEmpty()) {
            webView?.loadUrl(url)
        }
    }

    fun getJmActivity() = root
}
