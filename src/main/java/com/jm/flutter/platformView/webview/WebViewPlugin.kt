/*
 * Registers WebViewFactory with the engine's platform-view registry under the "jm_webview" view
 * type when the plugin attaches. It passes along the activity, the shared channel and the engine
 * messenger.
 */
package com.jm.flutter.platformView.webview

import com.jm.flutter.JmFlutterActivity
import com.jm.flutter.core.JmFlutterChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.platform.PlatformViewRegistry

/**
 * WebView视图,初始化
 */
class WebViewPlugin(
    private val root: JmFlutterActivity,
    private val jmFlutterChannel: JmFlutterChannel
) : FlutterPlugin {

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val registry: PlatformViewRegistry = binding.platformViewRegistry
        val messenger: BinaryMessenger = binding.binaryMessenger
        registry.registerViewFactory(
            viewType,
            WebViewFactory(root, jmFlutterChannel, messenger)
        )
    }

    /**
     * Detaching does no cleanup here.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) { }

    companion object {

        /**
         * Flutter-side views must request this exact view type to be built by WebViewFactory.
         */
        private const val viewType = "jm_webview"
    }
}
