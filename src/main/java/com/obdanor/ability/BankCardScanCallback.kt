/*
 * Adapts the bank card SDK's listener into a ResultCallback that carries a BankScanResult. A
 * failure forwards the SDK code and message with false. A success copies each card field into the
 * app's own entity types and reports code 0 with true.
 */
package com.obdanor.ability

import com.fenrelin.biz.client.BankCardResult
import com.fenrelin.biz.client.BankCardScanListener
import com.obdanor.entity.BankCardInfo
import com.obdanor.entity.BankScanResult

/**
 * 银行卡扫描回调适配器
 * 将 SDK 的 BankCardScanListener 适配为 ResultCallback
 */
class BankCardScanCallback(
    private val callback: ResultCallback<BankScanResult>
) : BankCardScanListener {

    override fun onFail(code: Int, message: String?) {
        // A null message becomes an empty string, used both in the result and as the error
        // argument.
        val error = message ?: ""
        callback.onResult(false, BankScanResult(
            resultCode = code,
            resultMsg = error
        ), error)
    }

    override fun onSuccess(result: BankCardResult?) {
        // Every read is null-safe, so a null result still reports success with all card fields
        // null.
        val cardNumber = result?.bankCardInfo?.cardNumber
        val cardType = result?.bankCardInfo?.cardType
        val issuer = result?.bankCardInfo?.issuer
        val validDate = result?.bankCardInfo?.validDate
        val owner = result?.bankCardInfo?.owner
        val bankCardInfo = BankCardInfo(cardNumber,
            cardType, issuer, validDate, owner)
        val isManualModified = result?.isManualModified ?: false
        val configType = result?.configType ?: 0
        val serialNo = result?.serialNo
        val bankCardResult = com.obdanor.entity.BankCardResult(isManualModified, configType, serialNo, bankCardInfo)
        val scanResult = BankScanResult(
            resultCode = 0,
            result = bankCardResult
        )
        callback.onResult(true, scanResult)
    }
}
