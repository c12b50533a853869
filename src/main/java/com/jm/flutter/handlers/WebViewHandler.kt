package com.jm.flutter.handlers

import androidx.lifecycle.ViewModelProvider
import app.bridge.FlutterWebViewMessage
import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.entity.JmFlutterWebViewWM
import io.flutter.plugin.common.MethodChannel

internal class WebViewHandler(host: JmFlutterActivity, val viewId: Int) : BaseChannelHandler(host) {
    private val messageVM = ViewModelProvider(host).get(JmFlutterWebViewWM::class.java)

    /**
     * Each platform view gets its own channel, named after its viewId.
     */
    override val channelName: String get() = "jm_webview_$viewId"

    override fun handleMethodCall(methodName: String, params: Map<String, Any?>?, result: MethodChannel.Result) {
        // A missing or non-Int webViewId throws. Calls are posted to the activity-scoped view
        // model and answered once posted.
        val webViewId = params?.get("webViewId") as Int
        messageVM.liveData.value = FlutterWebViewMessage(webViewId, methodName, params)
        result.success(null)
    }
}
