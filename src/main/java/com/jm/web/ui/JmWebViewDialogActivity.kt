/*
 * Hosts JmWebViewDialogFragment in an otherwise empty activity that is launched through start(),
 * which packs the URL and preload flag into extras. onCreate adds the fragment only on first
 * creation; after recreation the fragment manager restores it, so no second copy is added.
 * onResume finishes the activity once no fragment with the shared tag remains. While preloading,
 * the window gets FLAG_NOT_TOUCHABLE so touches reach whatever lies beneath; setTouchThrough
 * toggles the same flag later.
 */
package com.jm.web.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

/**
 * Dialog样式的WebView活动
 * 用于在Activity中展示WebView内容，支持点击穿透
 */
class JmWebViewDialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupStatusBar()

        // 首次创建时显示Fragment
        if (savedInstanceState == null) {
            // A missing extra becomes "", which sends it to the finish branch below.
            val url = intent.getStringExtra(EXTRA_URL) ?: ""
            val preloadBeforeShow = intent.getBooleanExtra(EXTRA_PRELOAD_BEFORE_SHOW, false)
            
            if (url.isNotEmpty()) {
                if (preloadBeforeShow) {
                    // 预加载期间窗口不接收触摸事件
                    window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                }
                val dialogFragment = JmWebViewDialogFragment.newInstance(url, preloadBeforeShow)
                // This tag must match the one looked up in onResume; if only one changed, onResume
                // would find nothing and close the activity at once.
                dialogFragment.show(supportFragmentManager, "JmWebViewDialogFragment")
            } else {
                // 如果没有URL，直接关闭Activity
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 检查Fragment是否还存在，如果不存在则关闭Activity
        // 这样即使Fragment内部处理不当，也能确保Activity被关闭
        val fragment = supportFragmentManager.findFragmentByTag("JmWebViewDialogFragment")
        // isFinishing keeps finish from being called again while the activity is already closing.
        if (fragment == null && !isFinishing) {
            finish()
        }
    }

    /**
     * 设置状态栏
     * 状态栏设为半透明黑色
     */
    private fun setupStatusBar() {
        // 清除全屏标志，确保状态栏可见
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // ARGB value: alpha 0x66 is 102/255, about 40% opaque black.
        window.statusBarColor = 0x66000000 // 半透明黑色
    }

    override fun finish() {
        super.finish()
        // 禁用动画
        overridePendingTransition(0, 0)
    }

    /**
     * 设置点击事件穿透模式
     * @param enabled true: 启用穿透，点击Activity区域会穿透到底层Activity
     *                false: 禁用穿透，点击Activity区域会被Activity拦截
     */
    fun setTouchThrough(enabled: Boolean) {
        // onCreate adds this same flag during preload; passing false is what lets the window take
        // touches again.
        if (enabled) {
            // 启用穿透：添加FLAG_NOT_TOUCHABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            // 禁用穿透：移除FLAG_NOT_TOUCHABLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    companion object {
        private const val EXTRA_URL = "extra_url"
        private const val EXTRA_PRELOAD_BEFORE_SHOW = "extra_preload_before_show"

        /**
         * 启动WebView Dialog活动
         * @param context Context
         * @param url 要加载的URL
         * @param preloadBeforeShow 是否在显示前预加载（默认false，显示后加载）
         */
        fun start(context: Context, url: String, preloadBeforeShow: Boolean = false) {
            // The extra keys are private, so this is the only place that fills them.
            val intent = Intent(context, JmWebViewDialogActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_PRELOAD_BEFORE_SHOW, preloadBeforeShow)
            context.startActivity(intent)
        }
    }
}
