/*
 * Connects the Flutter upgrade flow to JDUpgrade and JmUpgradeDialog. queryVersionInfo asks for
 * version data asynchronously and replies from the callback. showDialog shows the upgrade dialog
 * and replies once the user confirms or cancels. The two calls share downloadUrl: a successful
 * query writes it and the dialog reads it, so showDialog before any successful query passes a null
 * URL.
 */
package com.jm.flutter.handlers

import com.weltetia.sdk.jdupgrade.JDUpgrade
import com.weltetia.sdk.jdupgrade.VersionInfo
import com.weltetia.sdk.jdupgrade.VersionInfoCallback
import com.jm.flutter.JmFlutterActivity
import com.obdanor.app.arch.common.JmUpgradeDialog
import io.flutter.plugin.common.MethodChannel

class UpgradeHandler(host: JmFlutterActivity) : BaseChannelHandler(host) {

    /**
     * Holds the url of the last non-null VersionInfo and lasts for the life of this handler
     * instance, across calls.
     */
    var downloadUrl: String? = null

    override fun handleMethodCall(
        methodName: String,
        map: Map<String, Any?>?,
        result: MethodChannel.Result,
    ) {
        when (methodName) {
            "queryVersionInfo" -> {
                JDUpgrade.queryVersionInfo(object : VersionInfoCallback {


                    override fun onSuccess(info: VersionInfo?) {
                        if (info != null) {
                            downloadUrl = info.url
                            // hasNewVersion compares state against 301, so state 302 gives true
                            // and 301 or lower gives false; runCatching swallows any exception
                            // thrown by success.
                            result.runCatching {
                                success(
                                    mutableMapOf(
                                        "result" to true, "hasNewVersion" to (info.state > 301)
                                    )
                                )
                            }
                        } else {
                            result.runCatching {
                                success(
                                    mutableMapOf(
                                        "result" to false
                                    )
                                )
                            }
                        }
                    }

                    override fun onError() {
                        result.success(mutableMapOf("result" to false))
                    }

                    override fun onStart() {}
                })
            }

            "showDialog" -> {
                // A missing or null forceUpgrade counts as false, and a value that is not a
                // Boolean throws here. The dialog texts may stay null and are passed on as they
                // are.
                val forceUpgrade = (map?.get("forceUpgrade") ?: false) as Boolean
                val title = map?.get("title") as String?
                val content = map?.get("content") as String?
                val positiveText = map?.get("positiveText") as String?
                val negativeText = map?.get("negativeText") as String?
                val pageId = map?.get("pageId") as String?
                JmUpgradeDialog.show(host.supportFragmentManager,
                    object : JmUpgradeDialog.ClickListener {
                        // The Flutter call stays pending until the dialog calls one of these
                        // listeners, and confirm true or false is the only reply.
                        override fun onConfirm() {
                            result.success(mutableMapOf("confirm" to true))
                        }

                        override fun onCancel() {
                            result.success(
                                mutableMapOf(
                                    "confirm" to false
                                )
                            )
                        }

                    },
                    JmUpgradeDialog.DialogUiElement(
                        forceUpgrade, title, content, positiveText, negativeText, downloadUrl, pageId
                    )
                )
            }
        }
    }

    override val channelName: String
        get() = "jm_upgrade_handler"
}
