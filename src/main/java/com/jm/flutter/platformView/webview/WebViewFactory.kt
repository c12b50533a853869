/*
 * Creates one JmFlutterWebView per platform-view request, and for each one registers a
 * WebViewHandler and a WebViewChannel with the same viewId on the shared JmFlutterChannel.
 */
package com.jm.flutter.platformView.webview

import android.content.Context
import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.channels.WebViewChannel
import com.jm.flutter.core.JmFlutterChannel
import com.jm.flutter.handlers.WebViewHandler
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * Flutter中嵌入的WebView视图工厂
 */
class WebViewFactory(
    private val root: JmFlutterActivity,
    private val jmFlutterChannel: JmFlutterChannel,
    private val messenger: BinaryMessenger
) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    /**
     * This runs once per embedded view, and each call adds another handler and channel to
     * jmFlutterChannel.
     */
    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val flutterJmWebView = JmFlutterWebView(root, messenger, viewId, args)
        jmFlutterChannel.registerHandler(WebViewHandler(root, viewId))
        jmFlutterChannel.registerChannels(WebViewChannel(root, jmFlutterChannel, viewId))
        return flutterJmWebView
    }
}
