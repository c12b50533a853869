package com.jd.lib.drawable

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.annotation.ColorInt

/**
 * Wraps one drawable as a single layer and switches its tint and alpha by view state: tinted when
 * enabled and pressed, faded when disabled, plain otherwise.
 */
internal class TintedStateDrawable(// 持有底层的原始 Drawable。
  private val baseDrawable: Drawable, @param:ColorInt tintColor: Int
) :
  LayerDrawable(arrayOf(baseDrawable)) {
  // 预创建的 tint 过滤器tint filter created for the tinted state.
  private var tintFilter: ColorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)

  /**
   * 动态更新 tint 颜色dynamically update tint color.
   */
  fun setTintColor(@ColorInt tintColor: Int) {
    // recreate the color filter with the new color.
    tintFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
  }

  override fun onStateChange(state: IntArray?): Boolean {
    if (state == null) {
      // when state is null, do nothing as its state needs not to be updated.
      return false
    }

    // Both flags start false on each call, so a state set without state_enabled counts as
    // disabled.
    var isEnabled = false
    var isPressed = false
    for (s in state) {
      when (s) {
        android.R.attr.state_enabled -> {
          isEnabled = true
        }

        android.R.attr.state_pressed -> {
          isPressed = true
        }
      }
    }

    mutate() // make this drawable mutable before changing its filter and alpha.
    if (isEnabled && isPressed) {
      // enabled and pressed, apply tint.
      colorFilter = tintFilter
      alpha = 255
    } else if (!isEnabled) {
      // disabled state, clear tint and use the disabled alpha.
      colorFilter = null
      // Alpha runs 0 to 255, so 100 draws the disabled look at about 39% opacity.
      alpha = DISABLED_ALPHA
    } else {
      // otherwise, clear tint.
      colorFilter = null
      alpha = 255
    }
    // invalidate the base drawable so that it is redrawn.
    baseDrawable.invalidateSelf()
    // getState() is passed rather than the argument, so the layers receive the state this drawable
    // now holds.
    return super.onStateChange(getState()) // continue default state change handling.
  }

  /**
   * Always true, so the framework delivers state changes to onStateChange even when the wrapped
   * drawable is not stateful.
   */
  override fun isStateful(): Boolean {
    return true
  }

  companion object {
    /**
     * default alpha for disabled state.
     */
    private const val DISABLED_ALPHA = 100
  }
}
