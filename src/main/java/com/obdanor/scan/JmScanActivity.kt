/*
 * Opens the scan screen through an activity-result contract that passes the scan mode and the
 * flash preference as extras, and hands the scanned ScanResult back to the caller. Each result is
 * also added to a history stored under SCAN_HISTORY, and the history button opens the history page
 * with that same key.
 */
package com.obdanor.scan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.jd.jm.router.Router
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.ability.AbilityRequest

class JmScanActivity : JmBaseScanActivity() {
    /**
     * Storage key for this page's history; the same string goes to ScanUtil.addHistory and, as the
     * historyKey extra, to the history page, so both pages read and write one list.
     */
    val SCAN_HISTORY = "SCAN_HISTORY"

    companion object {
        /**
         * 入参：扫码模式、是否默认开启闪光灯；
         * 出参：扫描结果。
         */
        fun scanContract(): ActivityResultContract<AbilityRequest.JmScanInput, ScanResult?> {
            return object : ActivityResultContract<AbilityRequest.JmScanInput, ScanResult?>() {
                override fun createIntent(context: Context, input: AbilityRequest.JmScanInput): Intent {
                    return Intent(context, JmScanActivity::class.java).also {
                        it.putExtra("scanMode", input.scanMode)
                        it.putExtra("autoOpenFlash", input.defaultFlashlight)
                    }
                }

                /**
                 * Returns the ScanResult that onScanResultGet put under the result extra, but only
                 * when the activity finished with RESULT_OK and returned an intent; a cancel or a
                 * missing intent gives null.
                 */
                override fun parseResult(resultCode: Int, intent: Intent?): ScanResult? {
                    if (Activity.RESULT_OK == resultCode && null != intent) {
                        return intent.getSerializableExtra("result") as ScanResult
                    }
                    return null
                }
            }
        }
    }

    override val pageID: String
        get() = "ScanPage"

    /**
     * Saves the result to history before handing it back, then finishes so that the launcher's
     * parseResult receives it.
     */
    override fun onScanResultGet(scanResult: ScanResult) {
        ScanUtil.addHistory(this, scanResult, SCAN_HISTORY)
        val resultIntent = Intent().apply { putExtra("result", scanResult) }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun toScanHistory() {
        // Reports the history tap to analytics under the ScanPage page id before navigating.
        JdmaTracker.sendEventWithPage(this, "Workstation_Scan_History", "ScanPage")

        val bundle = Bundle()
        bundle.putString("historyKey", SCAN_HISTORY)
        Router.buildPostcard(this, "/obdanor/ScanHistory")
            .withExtras(bundle)
            .navigate()
    }
}
