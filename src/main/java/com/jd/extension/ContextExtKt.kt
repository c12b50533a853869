/*
 * Extension helpers on Context for permission checks, system service lookup, resource reads,
 * toasts and the clipboard. Service lookups go through ContextCompat.getSystemService and are
 * nullable, so `displayMetrics`, `getClipboardText` and `copyToClipboard` all build on those
 * properties and quietly fall back when a service is missing. `displayMetrics` returns an unfilled
 * DisplayMetrics when no WindowManager is found.
 */
package com.jd.extension

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.BoolRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * ---------------------
 * @desc Context扩展
 * ---------------------
 */
fun Context.hasPermission(permissionName: String) =
    ContextCompat.checkSelfPermission(applicationContext, permissionName) == PackageManager.PERMISSION_GRANTED

// ============system service===============
val Context.clipboardManager get() = ContextCompat.getSystemService(this, ClipboardManager::class.java)
/**
 * Each of these properties looks the service up again on every read and can be null, so callers
 * must handle null.
 */
val Context.layoutInflater get() = ContextCompat.getSystemService(this, LayoutInflater::class.java)
val Context.windowManager get() = ContextCompat.getSystemService(this, WindowManager::class.java)
val Context.activityManager get() = ContextCompat.getSystemService(this, ActivityManager::class.java)

// ============res===============
val Context.displayMetrics get() = DisplayMetrics().also { windowManager?.defaultDisplay?.getMetrics(it) }

/**
 * The reified T lets callers write getSystemServiceOf<ClipboardManager>() with no Class argument;
 * the result is nullable like the properties above.
 */
inline fun <reified T> Context.getSystemServiceOf() =
    ContextCompat.getSystemService(this, T::class.java)

/**
 * The !! turns a null drawable into a NullPointerException instead of returning null.
 */
fun Context.getDrawableRes(@DrawableRes drawableRes: Int) =
    ContextCompat.getDrawable(this, drawableRes)!!

/**
 * 获取整数资源
 * @receiver Context
 * @param id Int
 * @return Int
 */
fun Context.getIntegerRes(@IntegerRes id: Int): Int {
    return this.resources.getInteger(id)
}

/**
 * 获取布尔资源
 * @receiver Context
 * @param id Int
 * @return Boolean
 */
fun Context.getBooleanRes(@BoolRes id: Int): Boolean {
    return this.resources.getBoolean(id)
}

/**
 * 获取浮点数资源
 *
 * @receiver Context
 * @param id Int
 * @return Float
 */
@RequiresApi(Build.VERSION_CODES.Q)
fun Context.getDimenFloat(@DimenRes id: Int): Float {
    // Resources.getFloat exists only from API 29, hence the annotation; it reads a float value as
    // stored.
    return this.resources.getFloat(id)
}

/**
 * 获取Dimension像素尺寸
 *
 * @receiver Context
 * @param dimenRes Int
 * @return Int
 */
fun Context.getDimenPixelSize(@DimenRes dimenRes: Int) = resources.getDimensionPixelSize(dimenRes)

/**
 * 获取颜色资源
 *
 * @receiver Context
 * @param colorRes Int
 * @return Int
 */
@ColorInt
fun Context.getColorRes(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

// ============Toast===============
fun Context.showShortToast(@StringRes resId: Int) =
    Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

/**
 * Kotlin picks the overload by argument type, so an Int always goes to the resource id version.
 */
fun Context.showShortToast(text: CharSequence) =
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun Context.showLongToast(@StringRes resId: Int) =
    Toast.makeText(this, resId, Toast.LENGTH_LONG).show()

fun Context.showLongToast(text: CharSequence) =
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()

/**
 * 获取剪切板内容
 *
 * @receiver Context
 * @return String?
 */
fun Context.getClipboardText() = clipboardManager?.primaryClip?.let { clipData ->
    if (clipData.getItemAt(0) != null) {
        // Only the first item is read; an item with no text yields null, as does a missing
        // clipboard service or primary clip.
        clipData.getItemAt(0).text?.toString()
    } else {
        null
    }
}

/**
 * 将string添加到剪贴板
 *
 * @receiver Context
 * @param content String
 */
fun Context.copyToClipboard(content: String) {
    // "text" is the clip's label, not its content.
    val copyData = ClipData.newPlainText("text", content)
    // With no clipboard service the copy does nothing and reports no error.
    clipboardManager?.setPrimaryClip(copyData)
}
