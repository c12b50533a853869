/*
 * Fills an image view with a theme background image sized to the view. Construction reads a cache
 * key, height and scale type from XML and sets a plain background colour first. For an
 * auto-logged-in user on routing 1, an alternate key and colour are used. A one-shot layout
 * listener waits for a positive height, records the real size and loads the theme image URL
 * through Glide. When there is no key or no URL, a light or dark default drawable is loaded
 * instead, and reload repeats the load.
 */
package com.obdanor.theme.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.jd.jmworkstation.R
import com.jm.performance.util.BaseInfoHelper
import com.obdanor.login.db.PinUserCache
import com.obdanor.theme.ScaleTransformation
import com.obdanor.theme.ThemeManager
import logging.Logger2

class ThemeImageView : AppCompatImageView {
    /**
     * Screen width until the first sized layout, then the view's real width; both sizes go to
     * Glide's override and set the decoded bitmap size.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Comes from attribute index 3, or index 4 for routing 1; while null, applyBackground loads
     * only the default drawable.
     */
    private var cacheKey: String? = null
    var mScaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_START
    var listener: View.OnLayoutChangeListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs)
    }

    private fun init(context: Context, attributeSet: AttributeSet?) {
        // Becomes 0 only for an auto-logged-in user with routing 1; it picks which colour fills
        // the view before any image loads.
        var defaultEverMarket = 1
        attributeSet?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.ThemeImageView, 0, 0)
            cacheKey = a.getString(3)
            val userInfo = PinUserCache.getInstance().getCurrentUser(false)
            if (userInfo?.isAutoLogin == true) {
                if (PinUserCache.getInstance().getCurrentUser(false)?.routing == 1) {
                    defaultEverMarket = 0
                    cacheKey = a.getString(4)
                }
            }

            // getLayoutDimension returns the dimension at index 0 or 0 if absent; match_parent and
            // wrap_content come back as -1 and -2 until the listener stores the real height.
            viewHeight = a.getLayoutDimension(0, 0)
            // Value 1 gives FIT_XY; any other value, or a missing one (-1), gives FIT_START.
            mScaleType = when (a.getInteger(2, -1)) {
                1 -> {
                    ImageView.ScaleType.FIT_XY
                }
                else -> {
                    ImageView.ScaleType.FIT_START
                }
            }
            a.recycle()
        }
        setBackgroundColor(context.getColor(if (defaultEverMarket == 0) 2131101232 else 2131101248))
        // get screen width
        viewWidth = BaseInfoHelper.getScreenWidth()
        // get layout change, and refresh background
        listener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            Logger2.logDebug("ThemeImageView real size width=${width} -height=${height}")
            // A layout pass with zero height is ignored and the listener stays registered; the
            // first positive height loads once and removes it, so later layout changes do not
            // reload.
            if (height > 0) {
                viewHeight = height
                viewWidth = width
                refreshBackground()
                removeOnLayoutChangeListener(listener)
            }
        }
        addOnLayoutChangeListener(listener)
    }

    private fun applyBackground() {
        scaleType = mScaleType
        cacheKey?.let {
            // 获取背景图地址
            val url = ThemeManager.getImage(it)
            var target: Any? = null
            if (url != null) {
                // For example, key header, URL u and version 3 give header-u-3, and with a user
                // whose pin is p, p-header-u-3; a new user, URL or version gives a different
                // transformation key.
                var key = "$it-$url-${ThemeManager.getVersionCode()}"
                if (PinUserCache.getInstance().getCurrentUser(false) != null) {
                    val pin = PinUserCache.getInstance().getCurrentUser(false)?.pin
                    key = "${pin}-${key}"
                }
                // 加载背景图
                target = Glide.with(context).load(url).override(viewWidth, viewHeight).transform(ScaleTransformation(key)).into(this)
            }
            // 如果获取背景地址失败，加载默认背景图
            target ?: setDefaultBg("${it}-${"default"}-$viewWidth-$viewHeight-${ThemeManager.getVersionCode()}")
        } ?: run { // cacheKey为空的时候，此处添加默认背景
            setDefaultBg("${cacheKey}-${"default"}-$viewWidth-$viewHeight-${ThemeManager.getVersionCode()}")
        }
    }

    /**
     * Refresh background
     */
    private fun refreshBackground() {
        applyBackground()
    }

    /**
     * Reloads with the last recorded size; called before the first sized layout, it uses the
     * screen width and the attribute height.
     */
    fun reload() {
        refreshBackground()
    }

    fun setDefaultBg(key: String) {
        // the dark routing's headers write white on it: its default is dark
        val res = if (ThemeManager.isLightThemeForRouting()) 2131231801 else R.drawable.theme_default_bg_dark
        // The drawable id is appended to the key, so the light and dark defaults get distinct
        // transformation keys.
        Glide.with(context).load(res).override(viewWidth, viewHeight).transform(ScaleTransformation("$key-$res")).into(this)

    }
}
