/*
 * Starts scan flows from a FragmentActivity by two routes. General scans are wrapped in an
 * AbilityRequest.ScanRequest and passed to launchContract, which only calls the ScanAbility
 * default. Bank card scans skip that path: the credentials go into a Bundle, and BankCardManager
 * is started with a BankCardScanCallback that turns its listener events into the given callback.
 */
package com.obdanor.ability

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.fenrelin.biz.client.BankCardManager
import com.obdanor.entity.BankScanResult
import com.obdanor.scan.ScanResult

/**
 * Scan ability implementation.
 */
class ScanAbilityImpl : ScanAbility {

    override fun launchScan(
        fragmentActivity: FragmentActivity,
        scanType: Int,
        callback: ResultCallback<ScanResult>,
        defaultFlashlight: Boolean
    ) {
        launchContract(
            fragmentActivity,
            AbilityRequest.ScanRequest(
                AbilityRequest.JmScanInput(scanType, defaultFlashlight),
                callback
            )
        )
    }

    override fun launchBankScan(
        fragmentActivity: FragmentActivity,
        businessId: String,
        token: String,
        appName: String,
        authorityKey: String,
        callback: ResultCallback<BankScanResult>
    ) {
        val bankCardCallback = BankCardScanCallback(callback)
        val data = Bundle()
        data.putString("businessId", businessId)
        data.putString("token", token)
        data.putString("appName", appName)
        // The authorityKey argument is stored under the key appAuthorityKey, not authorityKey.
        data.putString("appAuthorityKey", authorityKey)
        BankCardManager.startBankCardModeDetect(fragmentActivity, data, bankCardCallback)
    }

    override fun <I, O> launchContract(
        activity: FragmentActivity,
        request: AbilityRequest<I, O>
    ) {
        super.launchContract(activity, request)
    }

    companion object {
        const val DEFAULT_SCAN_TYPE: Int = 0
    }
}
