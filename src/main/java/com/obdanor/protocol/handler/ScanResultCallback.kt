/*
 * Turns a QR scan result into a bridge reply. On success it sends the raw scanned text, or an
 * empty string if there is none. On failure it sends a fixed message to the page and shows a toast
 * using the handler's context.
 */
package com.obdanor.protocol.handler

import com.jd.jmworkstation.jmview.ToastUtils2
import com.obdanor.ability.ResultCallback
import com.obdanor.protocol.bridge.BridgeCallback
import com.obdanor.scan.ScanResult

class ScanResultCallback(
    private val callback: BridgeCallback,
    private val handler: ScanJsHandler,
) : ResultCallback<ScanResult> {

    override fun onResult(success: Boolean, result: ScanResult?, errorMsg: String) {
        if (success) {
            val origin = result?.origin ?: ""
            callback.callbackOnSuccess(origin)
        } else {
            //调用js脚本传递错
            callback.callbackOnFail("识别二维码失败")
            ToastUtils2.showToast(handler.context, "识别二维码失败！")
        }
    }
}
