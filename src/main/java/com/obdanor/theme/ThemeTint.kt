/*
 * Applies the current theme to views. Background, image and text colors follow ThemeManager's
 * light flag: black on a light theme, white otherwise. Callers can pass an explicit color, alpha
 * or hex alpha instead. A window can also be turned fully gray. cachedTextColor is rewritten on
 * each text-color lookup and reset on remote theme updates.
 */
package com.obdanor.theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kotlin.math.min

object ThemeTint {
    @JvmStatic
    fun Drawable.cloneDrawable():Drawable {
        // Returns the same instance when there is no constant state, so the result may not be a
        // separate copy.
        return constantState?.newDrawable()?:this
    }

    @JvmStatic
    fun setGrayscale(window: Window) {
        val decorView = window.decorView
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        // Saturation 0 removes all color. Set as the paint of a hardware layer on the decor view,
        // it grays everything drawn in the window.
        colorMatrix.setSaturation(0f)
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
        decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    @JvmStatic
    fun setBackground(context: Context, view: View, resId: Int = 0, drawable: Drawable? = null) {
        val isLight = ThemeManager.isLightThemeForRouting()
        var resultDrawable = drawable
        // A positive resId wins over the drawable argument. If neither yields a drawable, the
        // background is left unchanged.
        if (resId > 0) {
            resultDrawable = ContextCompat.getDrawable(context, resId)
        }
        resultDrawable?.run {
            if (isLight) {
                view.background = tintDrawable(resultDrawable, Color.BLACK)
            } else {
                view.background = resultDrawable
            }
        }
    }

    private var cachedTextColor = DefaultThemeColor.defaultColor
    private fun resolveDefaultTextColor(context: Context): Int {
        val defaultTextColor =  if (ThemeManager.isLightThemeForRouting()) Color.BLACK else Color.WHITE
        // With no attribute set and no default style, the color comes from the context's theme
        // textColor, or else from the black or white fallback.
        val typedValue = context.obtainStyledAttributes(
            null,
            intArrayOf(
                android.R.attr
                    .textColor
            ),
            0,
            0
        )
        cachedTextColor = typedValue.getColor(0, defaultTextColor)
        typedValue.recycle()
        return cachedTextColor
    }

    @JvmStatic
    fun setTextColorWithAlpha(textView: TextView, alpha:Float = 0F, colorHex: String? = null) {
        val context = textView.context
        // Only red, green and blue come from this color. The default alpha of 0 with no hex makes
        // the text fully transparent.
        val originColor =resolveDefaultTextColor(context)
        textView.setTextColor(
            ColorStateList.valueOf(
                Color.argb(
                    resolveAlpha(alpha,colorHex), Color.red(originColor),
                    Color.green(originColor), Color.blue(originColor)
                )
            )
        )
    }

    @JvmStatic
    fun setBackgroundTint(view: View, @ColorInt color: Int = 0) {
        var tintColor =color
        // 0 is treated as unset, so transparent black cannot be requested; setImageTint keeps the
        // same rule.
        if(tintColor == 0) {
            tintColor = if (ThemeManager.isLightThemeForRouting()) {
                Color.BLACK
            } else {
                Color.WHITE
            }
        }
        view.backgroundTintList = ColorStateList.valueOf(tintColor)
    }

    @JvmStatic
    fun tintDrawable(sourceDrawable: Drawable, @ColorInt color: Int): Drawable {
        val wrappedDrawable = DrawableCompat.wrap(sourceDrawable)
        // mutate keeps the tint off other drawables that share this constant state.
        val drawable = wrappedDrawable.mutate()
        DrawableCompat.setTint(drawable, color)
        return drawable
    }

    @JvmStatic
    fun setImageTint(view: ImageView, @ColorInt color: Int = 0) {
        var tintColor =color
        if(tintColor == 0) {
            tintColor = if (ThemeManager.isLightThemeForRouting()) {
                Color.BLACK
            } else {
                Color.WHITE
            }
        }
        view.imageTintList = ColorStateList.valueOf(tintColor)
    }

    fun resolveAlpha(alpha:Float =0F, colorHex: String? = null): Int {
        // A non-blank hex goes through Integer.decode, so "0x80" gives 128. Otherwise alpha scales
        // 0..1 to 0..255, so 0.5 gives 127. A parse error yields 255, and larger values are capped
        // at 255.
        val colorAlpha = runCatching {
            if (!colorHex.isNullOrBlank()) {
                Integer.decode(colorHex)
            } else {
                (255 * alpha).toInt()
            }
        }.getOrNull() ?: 255
        return min(255, colorAlpha)
    }

    fun resetCachedColor() {
        cachedTextColor = DefaultThemeColor.defaultColor
    }
}
