/*
 * Builds selected-state drawables and tint lists. The clone helper copies a drawable through its
 * constant state. The tint helpers wrap drawables in a StateListDrawable whose first entry matches
 * state_selected and whose empty entry matches everything else.
 */
package com.jd.jmworkstation.utils

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

object DrawableUtils {

    @JvmStatic
    fun Drawable.cloneDrawable(): Drawable {
        // When constantState is null, the same instance is returned, so later tinting would reach
        // the caller's drawable.
        return constantState?.newDrawable()?: this
    }

    @JvmStatic
    fun createTintStateList(@ColorInt selectedColor:Int, @ColorInt normalColor:Int = Color.WHITE) : ColorStateList {
        // The empty spec matches any state, so it must stay last, or selected views would get
        // normalColor too.
        val stateList = arrayOf(intArrayOf(android.R.attr.state_selected),intArrayOf())
        val colorStateList = intArrayOf(selectedColor, normalColor)
        return ColorStateList(stateList, colorStateList)
    }

    @JvmStatic
    fun tintDrawable(drawable: Drawable, @ColorInt color:Int):Drawable?{
        val stateList = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
        val cloneDrawable = drawable.cloneDrawable()
        // mutate stops the tint from spreading to drawables that share the clone's constant state,
        // including the source.
        cloneDrawable.mutate()
        val stateListDrawable = StateListDrawable()
        DrawableCompat.setTint(cloneDrawable, color)
        stateListDrawable.addState(stateList[0], cloneDrawable)
        // The untinted original is shown whenever the view is not selected.
        stateListDrawable.addState(stateList[1], drawable)
        return stateListDrawable
    }

    @JvmStatic
    fun tintDrawableList(drawable: Drawable, @ColorInt selectedColor:Int, @ColorInt normalColor:Int = Color.WHITE):Drawable?{
        val stateList = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
        val selectedDrawable = drawable.cloneDrawable()
        val drawable = StateListDrawable()
        drawable.addState(stateList[0], selectedDrawable)
        // Both states hold the same clone, so the colour difference comes only from the tint list
        // set next.
        drawable.addState(stateList[1], selectedDrawable)
        DrawableCompat.setTintList(drawable, createTintStateList(selectedColor, normalColor))
        return drawable
    }



}
