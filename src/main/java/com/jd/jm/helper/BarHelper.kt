package com.jd.jm.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi

object BarHelper {
    private var cachedStatusBarHeight: Int = 0

    @Suppress("DEPRECATION")
    @JvmStatic
    fun setStatusBarColor(window: Window, @ColorInt color: Int) {
        // 设置状态栏底色颜色
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        //根据底色的亮度来切换深色浅色
        if (Build.VERSION.SDK_INT >= 23) {
            // The weights put luminance in 0..1, and alpha is ignored. White gives 1.0, so the
            // status bar icons turn dark. Pure red gives about 0.299, so the light flag is cleared
            // and the icons stay light.
            window.decorView.systemUiVisibility = if (getLuminance(color.toLong()) > 0.5) {
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }

    /** 获取色值的亮度 */
    private fun getLuminance(l: Long): Double {
        val red: Double = ((l shr 16) and 0xFF).toDouble()
        val green: Double = ((l shr 8) and 0xFF).toDouble()
        val blue: Double = (l and 0xFF).toDouble()
        // The weights sum to 1.0, so dividing by 255 keeps the result in 0..1. For mid grey
        // 0x808080 the result is 128/255, about 0.502.
        val n = 0.299 * red + 0.587 * green + 0.114 * blue
        return n / 255
    }

    /**
     * 异步获取 状态栏高度
     * 请注意，获取状态栏高度依赖回调，请认真编写block的内容
     * 特别是存在强引用的情况，请使用WeakReference提醒引用
     * Optional: pass a lambda that receives the status bar height asynchronously.
     */
    @JvmStatic
    @JvmOverloads
    fun getStatusBarHeight(activity: Activity, block: (height: Int) -> Unit = {}): Int {
        //  如果有值的情况下，直接回调并且返回相关的值
        if (cachedStatusBarHeight > 0) {
            block.invoke(cachedStatusBarHeight)
            return cachedStatusBarHeight
        }
        // On API 21 and lower neither branch runs and block is never invoked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On Android P and above, we can obtain the status bar height asynchronously
            getStatusBarHeightCompatP(activity) { height ->
                cachedStatusBarHeight = height
                // On P and above this runs when the insets are first dispatched, which can be
                // after this method has returned.
                block.invoke(getCachedStatusBarHeight())
            }
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Above Lollipop, read the status bar height from the system resources
            cachedStatusBarHeight = getStatusBarHeightPx(activity)
            block.invoke(cachedStatusBarHeight)
        }
        // Callers that read the height at once get the system resource value until the insets
        // arrive.
        return if (cachedStatusBarHeight > 0) cachedStatusBarHeight else getStatusBarHeightPx(activity)
    }

    /**
     * The name the screens use for [getStatusBarHeight]: on P and above it lets the content reach
     * into the cutout, and block gets the status bar height.
     */
    @JvmStatic
    fun setStatusBar(activity: Activity, block: (height: Int) -> Unit = {}) = getStatusBarHeight(activity, block)

    @RequiresApi(Build.VERSION_CODES.P)
    private fun getStatusBarHeightCompatP(activity: Activity, block: (height: Int) -> Unit = {}) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val lp = activity.window.attributes
                // This changes the window itself: content may now be laid out into the cutout area
                // at the short edges.
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                activity.window.attributes = lp

                // Obtain the top status bar offset
                val decorView = activity.findViewById<View>(android.R.id.content)!!
                decorView.setOnApplyWindowInsetsListener { view, insets ->
                    handleDisplayCutout(decorView, block, activity, view, insets)
                }
            } catch (e: Exception) {
                // If an exception occurs, use the default method to obtain the status bar height
                block.invoke(getStatusBarHeightPx(activity))
            }
        }
    }

    @SuppressLint("NewApi")
    private fun handleDisplayCutout(
        decorView: View,
        block: (height: Int) -> Unit,
        activity: Activity,
        view: View,
        insets: WindowInsets,
    ): WindowInsets {
        // Only the first insets dispatch is needed
        decorView.setOnApplyWindowInsetsListener(null)
        val displayCutout = insets.displayCutout
        if (displayCutout != null) {
            block.invoke(displayCutout.safeInsetTop)
        } else {
            block.invoke(getStatusBarHeightPx(activity))
        }
        return insets
    }

    // Get the height of the status bar
    @JvmStatic
    fun getStatusBarHeightPx(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // If the system dimen is missing, fall back to 24dp at system density, for example 72px at
        // density 3.0.
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            24f,
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    fun hasNavigationBar(context: Context, window: Window): Boolean {
        val wm = window.windowManager
        val display = wm.defaultDisplay
        val point = Point()
        display.getRealSize(point)
        val decorView = window.decorView
        val orientation = context.resources.configuration.orientation
        return if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // if the content width differs from the real screen width, there is a navigation bar
            val contentView = decorView.findViewById<View>(android.R.id.content)
            // In landscape the bar takes width, so content as wide as the real screen means no
            // navigation bar. A null content view counts as having one.
            if (contentView != null && contentView.width == point.x) {
                return false
            } else {
                true
            }
        } else {
            // if the visible frame's bottom differs from the real screen height, there is a navigation bar
            val rectDis = Rect()
            decorView.getWindowVisibleDisplayFrame(rectDis)
            // In portrait the bar takes height at the bottom of the real screen.
            rectDis.bottom != point.y
        }
    }

    /**
     * Makes both navigation bar and status bar transparent and lays the content out behind them.
     */
    fun makeSystemBarsTransparent(window: Window) {
        val decorView = window.decorView
        // The layout flags let content draw behind both bars. Only the colours are made
        // transparent; the bars are not hidden.
        decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        window.navigationBarColor = Color.TRANSPARENT
        window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun setLightStatusBar(window: Window, isLight: Boolean) {
        if (isLight) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Setting the flag and then xor-ing it always clears it, whatever its previous state.
            window.decorView.systemUiVisibility =
                (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) xor
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    @JvmStatic
    fun setNavigationBarColor(window: Window, @ColorInt color: Int) {
        //设置底部虚拟导航栏的颜色。
        //FLAG_TRANSLUCENT_NAVIGATION这个状态，把导航栏设置成透明色
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val decorView = window.decorView
            decorView.systemUiVisibility = if (getLuminance(color.toLong()) > 0.5) {
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                decorView.systemUiVisibility and
                        View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources
            .getIdentifier("navigation_bar_height", "dimen", "android")
        // A return of 0 only means the dimen was not found. It does not say whether a bar is
        // shown.
        val navigationBarHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
        return navigationBarHeight
    }

    fun getCachedStatusBarHeight(): Int {
        return cachedStatusBarHeight
    }

    fun setCachedStatusBarHeight(height: Int) {
        cachedStatusBarHeight = height
    }
}
