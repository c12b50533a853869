package com.obdanor.scan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.jd.jm.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The home scan, opened by its route as ScanUtil opens it. A code scanned for a web page is handed
 * back to it; any other code is kept in the home history and sent to the scan service, which
 * refuses a signed-out user: the screen says so and stays open to scan again.
 */
@RunWith(RobolectricTestRunner::class)
class JMScan4HomePageActivityTest {

    private fun open(source: String?): JMScan4HomePageActivity {
        Router.init(RuntimeEnvironment.getApplication(), "", "")
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        val extras = Bundle().apply { if (source != null) putString("source", source) }
        Router.buildPostcard(from, "/obdanor/JmScannerActivityNew").withExtras(extras).navigate()
        val next: Intent = shadowOf(from).nextStartedActivity
        assertEquals(JMScan4HomePageActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(JMScan4HomePageActivity::class.java, next).setup().get()
    }

    private fun scan(activity: Activity, code: String) {
        val views = all(activity.window.decorView)
        views.filterIsInstance<EditText>().first().setText(code)
        views.filter { it is Button && it !is EditText }.first().performClick()
    }

    @Test
    fun codeScannedForAWebPageIsHandedBack() {
        val activity = open("plugin_webview")
        scan(activity, "6901234567892")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("6901234567892", shadowOf(activity).resultIntent.getStringExtra("result"))
    }

    @Test
    fun homeScanKeepsTheCodeAndSaysWhenTheServiceRefusesIt() {
        val activity = open(null)
        scan(activity, "hello")
        var toast: String? = null
        for (i in 0 until 60) {
            Thread.sleep(50) // the request runs on a worker thread
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // the app's toasts show their text in a view of their own
            toast = ShadowToast.getLatestToast()?.view?.let { v -> all(v).filterIsInstance<TextView>().joinToString { it.text } }
            if (toast != null) break
        }
        assertTrue(!toast.isNullOrEmpty())
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(listOf("hello"), ScanUtil.loadHistory(activity, "homeScan").map { it.origin })
    }

    private fun all(v: View): List<View> =
        if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
}
