/*
 * Warms up pages by loading them in a hidden 1×1 WebView attached to a host activity's content
 * view, then tearing that view down. warmUp dedupes on a key of trimmed URL plus login and share
 * flags, skipping keys warmed within the cache window and keys already in progress. Completion
 * comes from whichever fires first: page finished, progress 100, load error or the posted timeout.
 * All of them route to releaseWebView, where an atomic flag lets only the first run clear the
 * in-progress entry, record the time and destroy the delegate and view. isRecentlyWarmed reads the
 * same timestamps, and clearCache empties both maps.
 */
package com.jm.web.ui

import android.app.Activity
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.jd.jmworkstation.jmview.navigationbar.NavigationBar
import com.jm.web.delegate.WebDelegate
import com.obdanor.protocol.handler.base.WebEventListener
import com.jm.web.helper.WebPageHost
import com.jm.web.webview.BaseWebViewClient
import com.jm.web.webview.JmWebView
import com.obdanor.web.helper.JmWebView2
import com.meltatix.base.JMSimpleActivity

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

object WebPreloader {

    private const val DEFAULT_TIMEOUT_MS = 8000L
    /**
     * 60 × 10 × 1000 = 600000 ms.
     */
    private const val CACHE_WINDOW_MS = 60 * 10 * 1000L // 10 分钟

    /**
     * Values come from elapsedRealtime, so wall-clock changes don't shift the window.
     */
    private val lastWarmupTimes: ConcurrentHashMap<String, Long> = ConcurrentHashMap()
    /**
     * Used as a concurrent set: the stored value is always true and only the key's presence
     * matters.
     */
    private val inProgress: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    private fun buildKey(url: String, needLogin: Boolean, needShare: Boolean): String {
        // Example: url " x " with defaults gives "x|login=true|share=false"; trimming makes
        // whitespace variants share one entry.
        return url.trim() + "|login=" + needLogin + "|share=" + needShare
    }

    /**
     * 清除所有预加载缓存，使下次调用 warmUp 一定会执行
     */
    fun clearCache() {
        lastWarmupTimes.clear()
        inProgress.clear()
    }

    /**
     * 判断某个 URL 配置是否在缓存时效内已预加载
     */
    fun isRecentlyWarmed(
        url: String,
        needLogin: Boolean = true,
        needShare: Boolean = false,
        cacheWindowMs: Long = CACHE_WINDOW_MS
    ): Boolean {
        val key = buildKey(url, needLogin, needShare)
        val last = lastWarmupTimes[key] ?: return false
        val now = SystemClock.elapsedRealtime()
        // Example: last 1000 and now 601000 give 600000, which is not < 600000, so the result is
        // false.
        return now - last < cacheWindowMs
    }

    /**
     * 在宿主页面中用不可见的 WebView 预加载 url，加载结束、出错或超时后释放
     */
    fun warmUp(
        hostActivity: JMSimpleActivity,
        url: String,
        needLogin: Boolean = true,
        needShare: Boolean = false,
        cacheWindowMs: Long = CACHE_WINDOW_MS,
        timeoutMs: Long = DEFAULT_TIMEOUT_MS,
        ignoreCache: Boolean = false
    ) {
        // A blank URL returns without touching either map.
        if (url.isBlank()) return

        val key = buildKey(url, needLogin, needShare)
        val now = SystemClock.elapsedRealtime()
        val last = lastWarmupTimes[key]
        // With no entry, last is null, so the check passes regardless of uptime.
        // ignoreCache skips only the time window, not the in-progress guard.
        if (!ignoreCache && last != null && now - last < cacheWindowMs) {
            return
        }
        // putIfAbsent is atomic and returns null only for the first caller, so concurrent calls
        // for one key start a single WebView.
        if (inProgress.putIfAbsent(key, true) != null) {
            return
        }

        // Alpha 0 with VISIBLE and a 1×1 size keeps the view in the layout while nothing shows.
        val warmupWebView = JmWebView(hostActivity, false).apply {
            alpha = 0f
            visibility = View.VISIBLE
            layoutParams = FrameLayout.LayoutParams(1, 1)
        }

        val contentView = hostActivity.findViewById<ViewGroup>(android.R.id.content)
        // Adding a view requires the host's content view to exist and the call to run on the main
        // thread.
        contentView.addView(warmupWebView)

        val host = object : WebPageHost {
            override fun getMyActivity(): JMSimpleActivity = hostActivity
            override fun getActivity(): Activity = hostActivity

            override fun getWebView(): JmWebView = warmupWebView

            override fun needLogin(): Boolean = needLogin

            override fun needShare(): Boolean = needShare

            // No navigation bar, event listener or title, and no-op callbacks, since nothing is
            // shown to the user.
            override fun getNavBar(): NavigationBar? = null

            override fun getEventListener(): WebEventListener? = null

            override fun onClickMore() = Unit

            override fun getTitleName(): String = ""

            override fun onJsActive() = Unit
        }

        val delegate = WebDelegate(host, null)

        val finished = AtomicBoolean(false)
        // lateinit lets the runnable refer to itself, so the release step can pass it to
        // removeCallbacks.
        lateinit var timeoutRunnable: Runnable
        timeoutRunnable = Runnable {
            onWarmupTimeout(finished, key, warmupWebView, timeoutRunnable, delegate)
        }
        // Posted on the view's own handler; releaseWebView removes it if loading ends first.
        warmupWebView.postDelayed(timeoutRunnable, timeoutMs)

        // The client shares the same finished flag and timeout runnable, so whichever event comes
        // first wins.
        delegate.addListener(WarmupWebViewClient(finished, key, warmupWebView, timeoutRunnable, delegate))

        delegate.loadUrl(url)
    }

    private class WarmupWebViewClient(
        private val finished: AtomicBoolean,
        private val key: String,
        private val warmupWebView: JmWebView,
        private val timeoutRunnable: Runnable,
        private val delegate: WebDelegate
    ) : BaseWebViewClient() {
        override fun onPageFinished(view: JmWebView2?, url: String?) {
            finishWarmup(finished, key, warmupWebView, timeoutRunnable, delegate, true)
        }

        /**
         * Both this and onPageFinished may fire for one load; the later one is ignored by the
         * flag.
         */
        override fun onProgressChanged(view: JmWebView2?, newProgress: Int) {
            if (newProgress >= 100) {
                finishWarmup(finished, key, warmupWebView, timeoutRunnable, delegate, true)
            }
        }

        override fun onReceivedError(view: JmWebView2?, errorCode: Int, description: CharSequence?, failingUrl: String?) {
            // An error passes false, so no timestamp is stored and the key can be warmed again at
            // once. A timeout, by contrast, records the time.
            finishWarmup(finished, key, warmupWebView, timeoutRunnable, delegate, false)
        }
    }

    private fun finishWarmup(
        finished: AtomicBoolean,
        key: String,
        warmupWebView: JmWebView,
        timeoutRunnable: Runnable,
        delegate: WebDelegate,
        updateLastWarmupTime: Boolean
    ) {
        releaseWebView(finished, key, warmupWebView, timeoutRunnable, delegate, updateLastWarmupTime)
    }

    private fun onWarmupTimeout(
        finished: AtomicBoolean,
        key: String,
        warmupWebView: JmWebView,
        timeoutRunnable: Runnable,
        delegate: WebDelegate
    ) {
        releaseWebView(finished, key, warmupWebView, timeoutRunnable, delegate, true)
    }

    private fun releaseWebView(
        finished: AtomicBoolean,
        key: String,
        warmupWebView: JmWebView,
        timeoutRunnable: Runnable,
        delegate: WebDelegate,
        updateLastWarmupTime: Boolean
    ) {
        // Only the first caller flips the flag; every later completion or timeout returns here.
        if (!finished.compareAndSet(false, true)) return

        inProgress.remove(key)
        if (updateLastWarmupTime) {
            lastWarmupTimes[key] = SystemClock.elapsedRealtime()
        }

        // Each teardown step has its own catch, so a failure in one step still lets the later ones
        // run.
        try {
            warmupWebView.removeCallbacks(timeoutRunnable)
            (warmupWebView.parent as? ViewGroup)?.removeView(warmupWebView)
        } catch (_: Throwable) {
        }

        try {
            delegate.destroy()
        } catch (_: Throwable) {
        }

        try {
            warmupWebView.destroy()
        } catch (_: Throwable) {
        }
    }
}
