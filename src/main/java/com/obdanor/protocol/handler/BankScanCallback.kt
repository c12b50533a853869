/*
 * Forwards a bank card scan outcome to the page. The result is serialized to JSON even on failure,
 * and the flag picks the success or failure channel.
 */
package com.obdanor.protocol.handler

import com.alibaba.fastjson.JSON
import com.obdanor.ability.ResultCallback
import com.obdanor.entity.BankScanResult
import com.obdanor.protocol.bridge.BridgeCallback

class BankScanCallback(
    private val callback: BridgeCallback,
) : ResultCallback<BankScanResult> {

    override fun onResult(success: Boolean, result: BankScanResult?, errorMsg: String) {
        val json = JSON.toJSONString(result)
        if (success) {
            callback.callbackOnSuccess(json)
        } else {
            callback.callbackOnFail(json)
        }
    }
}
