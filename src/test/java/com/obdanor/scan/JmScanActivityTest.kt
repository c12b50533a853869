package com.obdanor.scan

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.jm.web.webview.JmWebView
import com.obdanor.protocol.bridge.JmJsBridge
import com.obdanor.protocol.handler.ScanJsHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A web page's "scanQRCode" (ScanJsHandler, camera permission granted) opens the scan screen
 * (JmScanActivity, through the scan ability's result fragment); the code read goes back to the page
 * and into the scan screen's history.
 */
@RunWith(RobolectricTestRunner::class)
class JmScanActivityTest {

    @Test
    fun pageScanOpensTheScannerAndGetsTheCodeBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val web = JmWebView(page, true)
        page.setContentView(web)
        web.registerHandler(ScanJsHandler(web))
        val bridge = shadowOf(web.getChildAt(0) as WebView).getJavascriptInterface(JmWebView.BRIDGE_NAME) as JmJsBridge
        bridge.doCallNative("""[{"command":"scanQRCode","param":{},"callbackId":"7"}]""")
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(JmScanActivity::class.java.name, started.intent.component!!.className)
        assertEquals(0, started.intent.getIntExtra("scanMode", -1))
        val scanner = Robolectric.buildActivity(JmScanActivity::class.java, started.intent).setup().get()
        val views = all(scanner.window.decorView)
        views.filterIsInstance<EditText>().first().setText("6901234567892")
        views.first { it is Button }.performClick()
        assertTrue(scanner.isFinishing)

        shadowOf(page).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        val js = shadowOf(web.getChildAt(0) as WebView).lastEvaluatedJavascript
        assertTrue(js, js.contains("6901234567892"))
        assertEquals(listOf("6901234567892"), ScanUtil.loadHistory(scanner, "SCAN_HISTORY").map { it.origin })
    }

    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
}
