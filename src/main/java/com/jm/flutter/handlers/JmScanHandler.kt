package com.jm.flutter.handlers

import android.Manifest
import com.jm.flutter.JmFlutterActivity
import com.obdanor.ability.AbilityRegistry
import com.obdanor.ability.ScanAbility
import com.meltatix.permission.PermissionKit
import io.flutter.plugin.common.MethodChannel

/**
 * 扫码功能处理器
 *
 * 处理扫码相关方法:
 * - `scanQRCode` — 打开扫码页面,扫描二维码
 *
 * 扫码流程:
 * 1. 通过 [PermissionKit] 申请相机权限
 * 2. 权限授予后,通过 AbilityRegistry 获取 [ScanAbility] 实例
 * 3. 调用 [ScanAbility.launchScan] 启动扫码页面,通过 [ScanResultCallback] 回调结果
 * 4. 结果返回给 Dart 端,包含 result(扫码结果字符串)和 fromPL
 *
 * @param host 宿主 FlutterActivity 实例
 */
class JmScanHandler(host: JmFlutterActivity) : BaseChannelHandler(host) {

    /** Channel 名称 */
    override val channelName: String = "jm_scan_handler"

    // ========================================================================
    //  核心方法调度
    // ========================================================================

    override fun handleMethodCall(
        methodName: String,
        arguments: Map<String, Any?>?,
        result: MethodChannel.Result
    ) {
        // Any other method name is ignored here and gets no reply at all.
        when (methodName) {
            // ---- 扫描二维码 ----
            "scanQRCode" -> {
                // 从 Dart 端获取参数
                val rationale = arguments?.get("rationale") as String?
                    ?: "为了您能正常通过扫码功能识别二维码、条形码等，需要您开启相机使用权限"
                // A scanMode that is not an Int makes this cast throw before any permission
                // request, and the exception is not caught here.
                val scanMode = arguments?.get("scanMode") as Int? ?: DEFAULT_SCAN_MODE

                // 通过 PermissionKit 申请相机权限
                val permissionKit = PermissionKit(host)
                // The Result is answered only through ScanResultCallback. If permission is refused
                // or no ScanAbility is registered, the Dart call never gets a reply.
                permissionKit
                    .withRationale(rationale)
                    .withPermissionGrantedCallback {
                        // 权限授予后,通过 AbilityRegistry 获取 ScanAbility 实例
                        val scanAbility = AbilityRegistry.getAbility(ScanAbility::class) as ScanAbility?
                        scanAbility?.launchScan(host, scanMode, ScanResultCallback(result))
                    }
                    .start(Manifest.permission.CAMERA)
            }
        }
    }

    companion object {
        /** 默认扫码模式 */
        private const val DEFAULT_SCAN_MODE = 0
    }
}
