/*
 * Runs the home-page scanner: each result stops capture, is saved to history, is routed, and is
 * then reported as a security event. The "source" extra read in onCreate picks the route. Three
 * known callers get the text back through setResult, and the screen finishes. Other sources upload
 * the text through the view model, whose LiveData either dispatches a returned route or shows a
 * message and calls onResume again.
 */
package com.obdanor.scan

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.R
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import com.meltatix.utils.DeviceSecurityHelper
import com.meltatix.utils.NetworkUtils
import logging.Logger2

/**
 * 此类用于首页 扫一扫
 */
@DorsaLiaUri(
    path = "/obdanor/JmScannerActivityNew",
)
class JMScan4HomePageActivity : JmBaseScanActivity() {

    /**
     * Shared by addHistory and the history screen's "historyKey" extra, so both read the same
     * list.
     */
    val SCAN_HISTORY = "homeScan"

    val viewModel by viewModels<ScannerViewModel>()
    /**
     * Null when the launching intent has no "source" extra, which sends results down the upload
     * path.
     */
    var from: String? = null

    private fun resultMove(result: String?) {
        JdmaTracker.sendEventWithPageParams(this, "Workstation_ScanResult", JdmaTracker.toParamArray(TrackParam.of("result", result)), "ScanPage", null)
        // Bails out before routing, but the scan was already added to history by onScanResultGet.
        if (!NetworkUtils.isAnyNetworkConnected(this)) {
            ToastUtils2.showToast(this, R.string.jmui_net_unusual)
            onResume()
            Logger2.logDebug("$tag resultMove -> Net is not available")
            return
        }
        Logger2.logDebug("$tag resultMove -> from: $from")
        // The three caller sources below behave the same: the result, even when null, is put into
        // the launching intent and returned with RESULT_OK.
        if ("plugin_webview" == from) {
            val intent = intent
            intent.putExtra("result", result)
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }
        if ("order_express" == from) {
            val intent = intent
            intent.putExtra("result", result)
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }
        if ("mini_program" == from) {
            val intent = intent
            intent.putExtra("result", result)
            setResult(Activity.RESULT_OK, intent)
            finish()
            return
        }
        if (result != null) {
            viewModel.uploadScanResult(result, from)
        } else {
            ToastUtils2.showIconToast(this, R.drawable.jmui_icon_toast_error, "无法识别")
            onResume()
            Logger2.logDebug("$tag resultMove -> scan result is empty")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            from = intent.getStringExtra("source")
        }
        // A non-null second value is a route to dispatch; otherwise the first is shown as error
        // text, or a fixed fallback when it is null. Results arriving after the screen closes are
        // dropped.
        viewModel.resultLiveData.observe(this, Observer {
            if (!isDestroyed && !isFinishing) {
                if (it?.second != null) {
                    MutualRouter.dispatch(this@JMScan4HomePageActivity, it.second!!, null)
                } else {
                    ToastUtils2.showTextToast(this, it?.first ?: "扫码功能异常，请稍后重试")
                    onResume()
                    Logger2.logDebug("$tag scanResult onChanged -> ${it?.first ?: "scan is error"}")
                }
            }
        })
    }

    override fun toScanHistory() {
        JdmaTracker.sendEventWithPage(this, "Workstation_Scan_History", "ScanPage")

        val bundle = Bundle().apply {
            putString("historyKey", SCAN_HISTORY)
        }
        Router.buildPostcard(this, "/obdanor/ScanHistory").withExtras(bundle).navigate()
    }

    override fun onScanResultGet(scanResult: ScanResult) {
        // Stops capture first so no further result arrives mid-handling; the security event goes
        // last, after resultMove may already have finished the screen.
        stopCapture()
        ScanUtil.addHistory(this, scanResult, SCAN_HISTORY)
        resultMove(scanResult.origin)
        DeviceSecurityHelper.reportEvent(this, "homePageScan", PinUserCache.getInstance5().currentPinKey, PinUserCache.getInstance5().defaultBelongId, mapOf("scanResult" to scanResult.origin.orEmpty()))
    }

    override fun isContinuouslyScan(): Boolean = true

}
