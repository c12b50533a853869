/*
 * Handles two camera bridge methods: QR/barcode scanning and bank card number scanning. Each one
 * asks for the camera permission with a rationale. Only in the granted callback does it look up
 * the registered scan ability and launch it, wrapping the bridge callback so the scan result
 * reaches the page. Any other method goes to the base handler.
 */
package com.obdanor.protocol.handler

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.obdanor.ability.AbilityRegistry
import com.obdanor.ability.ScanAbility
import com.obdanor.protocol.bridge.BridgeCallback
import com.obdanor.protocol.bridge.BridgeContext
import com.obdanor.protocol.handler.base.BaseBridgeHandler
import com.meltatix.permission.PermissionKit

class ScanJsHandler(bridgeContext: BridgeContext) : BaseBridgeHandler(bridgeContext) {
    override fun onInvoke(method: String?, param: String, callback: BridgeCallback): Boolean {
        if (method == "scanQRCode") {
            var defaultFlashlight = false
            try {
                val json = JSON.parseObject(param)
                // A parse error or a missing key leaves the flashlight off.
                defaultFlashlight = json?.getBooleanValue("defaultFlashlight") == true
            } catch (ignore: Throwable) {
            }
            // The host activity must be a FragmentActivity, or this cast throws. If the scan
            // ability is not registered, the safe call skips the scan and no result is sent.
            PermissionKit(activity as FragmentActivity).withRationale("为了您能正常通过扫码功能识别二维码、条形码等，需要您开启相机使用权限")
                .withPermissionGrantedCallback {
                    val scanAbility =
                        AbilityRegistry.getAbility(ScanAbility::class) as ScanAbility?
                    scanAbility?.launchScan(
                        activity as FragmentActivity, 0,
                        ScanResultCallback(callback, this@ScanJsHandler),
                        defaultFlashlight,
                    )
                }
                .start(Manifest.permission.CAMERA)
            // Returning true only claims the method; the page's answer arrives later through the
            // wrapped callback.
            return true
        } else if (method == "scanForBankCardNo") {
            val json = JSON.parseObject(param)
            // Missing keys come back as null and are passed to the bank scan unchanged.
            val businessId = json.getString("businessId")
            val token = json.getString("token")
            val appName = json.getString("appName")
            val authorityKey = json.getString("authorityKey")
            PermissionKit(activity as FragmentActivity).withRationale("为了您能正常通过扫码功能识别二维码、条形码等，需要您开启相机使用权限")
                .withPermissionGrantedCallback {
                    val scanAbility =
                        AbilityRegistry.getAbility(ScanAbility::class) as ScanAbility?
                    scanAbility?.launchBankScan(
                        activity as FragmentActivity, businessId, token, appName, authorityKey,
                        BankScanCallback(callback),
                    )
                }
                .start(Manifest.permission.CAMERA)
            return true
        }
        return super.onInvoke(method, param, callback)
    }
}
