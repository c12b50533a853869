/*
 * Provides a debug screen with four buttons: two send made-up APM payloads through a
 * JmDefaultChannelHandler, one throws an arithmetic exception, and one starts a background thread
 * that allocates memory in an endless loop. Each report builds a JSONObject, serializes it under
 * the "apmData" key, and calls handleMethodCall with a method name and the shared errorLogResult.
 * The layout comes from getLayoutId.
 */
package com.jm.flutter

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.Button

import com.jm.flutter.handlers.JmDefaultChannelHandler
import com.obdanor.arch.base.JmBaseActivity

import io.flutter.plugin.common.ErrorLogResult

import java.util.Arrays

import org.json.JSONArray
import org.json.JSONObject

class FlutterNativeDebugActivity : JmBaseActivity() {
    /**
     * Built with a new JmFlutterActivity and an empty callback; both report methods send through
     * this single instance.
     */
    private val channelHandler = JmDefaultChannelHandler(JmFlutterActivity()) {}
    private val errorLogResult = ErrorLogResult("")

    private fun reportPageApm() {
        // Page payload with fixed values: load time 123, 58 frames, a page address and a page
        // name.
        val apmArgument = JSONObject().apply {
            put("loadTime", 123)
            put("pageFramesNum", 58)
            put("pageAddress", "com.jd.sentry.abc")
            put("pageName", "pageA")
        }
        channelHandler.handleMethodCall("jm_flutter_apm_page", hashMapOf("apmData" to apmArgument.toString()), errorLogResult)
    }

    private fun reportStartupApm() {
        // Startup payload; the stage and cost values are strings, while occurTime is the current
        // epoch milliseconds as a number.
        val apmArgument = JSONObject().apply {
            put("stage1", "10")
            put("stage2", "20")
            put("totalCost", "1024")
            put("occurTime", System.currentTimeMillis())
            val array = JSONArray()
            // methodList holds one entry, named m1, with a cost of 12.
            array.put(JSONObject().apply {
                put("name", "m1")
                put("cost", "12")
            })
            put("methodList", array)
        }
        channelHandler.handleMethodCall("jm_flutter_apm_startup", hashMapOf("apmData" to apmArgument.toString()), errorLogResult)
    }

    /**
     * Keeps strong references to every created bitmap for as long as this activity instance lives,
     * so none can be reclaimed.
     */
    private val bitmapCache = arrayListOf<Bitmap>()
    private fun startMemoryStress() {
        Thread {
            // Asks for 10,000 bitmaps in sequence on the background thread, stopping only if an
            // allocation throws.
            for (i in 1..10000) {
                // 每张 3840x2160 ARGB_8888 图片约占 32MB 内存
                bitmapCache.add(
                        Bitmap.createBitmap(
                                3840,
                                2160,
                                Bitmap.Config.ARGB_8888))
            }
            // After the bitmap loop, each pass builds a fresh map holding up to 10,000 strings,
            // each rendered from a 1,048,576-byte array, and never exits.
            while (true) {
                var intMap = HashMap<IntKey, String>()
                for (i in 0..9999) {
                    if (!intMap.containsKey(IntKey(i))) {
                        intMap[IntKey(i)] = Arrays.toString(ByteArray(1024 * 1024))
                    }
                }
            }
        }.start()
    }

    class IntKey(var value: Int) {
        override fun hashCode(): Int {
            return value.hashCode()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Button>(R.id.jm_page_performance).setOnClickListener {
            reportPageApm()
        }
        findViewById<Button>(R.id.jm_engine_performance).setOnClickListener {
            reportStartupApm()
        }
        findViewById<Button>(R.id.jm_flutter_crash).setOnClickListener {
            // Integer division by zero throws ArithmeticException on the main thread each time the
            // button is clicked.
            12 / 0
        }
        findViewById<Button>(R.id.jm_flutter_memory_leak).setOnClickListener {
            startMemoryStress()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.jm_activity_native_debug
    }
}
