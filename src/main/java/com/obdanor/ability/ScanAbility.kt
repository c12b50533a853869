/*
 * Scan ability interface offering a general scan with a mode and a flashlight default, and a bank
 * scan that takes four string settings; each answers through a ResultCallback.
 */
package com.obdanor.ability

import androidx.fragment.app.FragmentActivity
import com.obdanor.entity.BankScanResult
import com.obdanor.scan.ScanResult

interface ScanAbility : AbilityBase{
    fun launchScan(
        activity: FragmentActivity,
        mode: Int = MODE_DEFAULT,
        callback: ResultCallback<ScanResult>,
        defaultFlashlight: Boolean = false
    )

    fun launchBankScan(
        activity: FragmentActivity,
        cdPath: String,
        shareLibs: String,
        viewPath: String,
        authorize: String,
        callback: ResultCallback<BankScanResult>,
    )

    companion object {
        // Mode values for launchScan; MODE_DEFAULT applies when the caller omits mode.
        const val MODE_DEFAULT = 0

        const val MODE_QR = 1

        const val MODE_BANK = 2
    }
}
