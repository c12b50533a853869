package com.obdanor.scan

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanBase
import com.obdanor.R

/**
 * The base of the scan screens: a subclass gets each code read as a ScanResult (onScanResultGet)
 * and opens the history (toScanHistory). The camera and its decoder are a device that this build
 * stands in for: the code's text is typed in and handed on as a QR code of plain text, the way a
 * decoded frame would be. Capture stops while a result is handled, and starts again afterwards
 * only on a continuously scanning screen.
 */
abstract class JmBaseScanActivity : AppCompatActivity() {

    /** The tracking page of the scan screens; a screen with a page of its own overrides it. */
    open val pageID: String = "ScanPage"

    /** The log tag of the screen: its class name. */
    protected val tag: String
        get() = javaClass.simpleName

    abstract fun onScanResultGet(scanResult: ScanResult)

    open fun toScanHistory() {}

    open fun isContinuouslyScan(): Boolean = false

    private var capturing = true

    fun stopCapture() {
        capturing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = EditText(this).apply { setHint(R.string.obdanor_scan_input_hint) }
        val confirm = Button(this).apply {
            setText(R.string.obdanor_scan_confirm)
            setOnClickListener { onCodeRead(input.text.toString()) }
        }
        val history = Button(this).apply {
            setText(R.string.obdanor_scan_history)
            setOnClickListener { toScanHistory() }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(confirm)
            addView(history)
        })
    }

    private fun onCodeRead(code: String) {
        if (!capturing || code.isEmpty()) {
            return
        }
        capturing = false
        onScanResultGet(
            ScanResult(origin = code, scanType = HmsScanBase.QRCODE_SCAN_TYPE, scanForm = HmsScan.PURE_TEXT_FORM)
        )
        if (isContinuouslyScan()) {
            capturing = true
        }
    }
}
