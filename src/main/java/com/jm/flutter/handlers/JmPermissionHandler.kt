/*
 * Answers the Flutter "requestPermission" call by turning an integer code into an Android
 * permission string, requesting it through PermissionKit, and replying with a map whose statusCode
 * is 1 when granted or 0 when denied or permanently denied. handleMethodCall reads the arguments,
 * permissionForCode picks the permission, and the three callbacks share one local flag so the
 * pending result is answered at most once.
 */
package com.jm.flutter.handlers

import android.Manifest
import android.os.Build

import com.jm.flutter.JmFlutterActivity
import com.meltatix.permission.PermissionKit

import io.flutter.plugin.common.MethodChannel

/**
 * JmPermissionHandler - Flutter 权限 Channel Handler
 *
 * 【Channel 协议】
 *   Channel 名称: "jm_permission_handler"
 *   方法 "requestPermission":
 *     入参: { "permissionCode": Int, "rationale": String? }
 *     返回: { "statusCode": Int }
 *
 * **权限码映射：**
 *   permissionCode=1  → CAMERA
 *   permissionCode=2  → WRITE_EXTERNAL_STORAGE
 *   permissionCode=3  → READ_EXTERNAL_STORAGE
 *   permissionCode=4  → READ_MEDIA_VISUAL_USER_SELECTED / READ_MEDIA_IMAGES / READ_EXTERNAL_STORAGE（按 Android 版本）
 */
class JmPermissionHandler(host: JmFlutterActivity) : BaseChannelHandler(host) {

    override val channelName: String get() = "jm_permission_handler"

    override fun handleMethodCall(methodName: String, args: Map<String, Any?>?, result: MethodChannel.Result) {
        if (methodName == "requestPermission") {
            // A missing permissionCode becomes -1, which permissionForCode maps to null.
            val permissionCode = (args?.get("permissionCode") as Int?) ?: -1
            val permission = permissionForCode(permissionCode)
            if (permission == null) {
                // 未知 permissionCode，不处理
                return
            }
            // A missing rationale becomes an empty string before it is passed to PermissionKit.
            val rationale = (args?.get("rationale") as String?) ?: ""
            // All three callbacks share this flag, because a Flutter result may be answered only
            // once; the first callback to fire replies and any later ones do nothing.
            var hasReplied = false  // 确保只回复一次
            PermissionKit(host)
                .withRationale(rationale)
                .withPermissionGrantedCallback {
                    if (!hasReplied) {
                        hasReplied = true
                        result.success(mutableMapOf("statusCode" to 1))
                    }
                }
                .withPermissionDeniedCallback {
                    if (!hasReplied) {
                        hasReplied = true
                        result.success(mutableMapOf("statusCode" to 0))
                    }
                }
                .withNeverAskAgainCallback {
                    // A never-ask-again denial sends the same statusCode 0 as an ordinary denial,
                    // so the Dart side cannot tell the two apart.
                    if (!hasReplied) {
                        hasReplied = true
                        // 用户永久拒绝
                        result.success(mutableMapOf("statusCode" to 0))
                    }
                }
                .start(permission)
        }
    }

    /**
     * permissionCode 到 Android 权限的映射
     * 根据 Android 版本返回正确的权限字符串，避免在 API 33+ 设备上申请过时的存储权限。
     */
    private fun permissionForCode(code: Int): String? = when (code) {
        1 -> Manifest.permission.CAMERA
        2 -> Manifest.permission.WRITE_EXTERNAL_STORAGE
        3 -> Manifest.permission.READ_EXTERNAL_STORAGE
        // On API 33 the first check fails and READ_MEDIA_IMAGES is returned. On API 34 or higher,
        // READ_MEDIA_VISUAL_USER_SELECTED is chosen, and below 33 READ_EXTERNAL_STORAGE is used.
        4 -> when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ->
                "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                Manifest.permission.READ_MEDIA_IMAGES
            else ->
                Manifest.permission.READ_EXTERNAL_STORAGE
        }
        else -> null
    }
}
