/*
 * Animation listener that sets the view to GONE when the animation ends and then runs onEnd; start
 * and repeat events are ignored.
 */
package com.jd.jmworkstation.navigation.tab

import android.view.View
import android.view.animation.Animation

class HideOnEndListener(
    private val view: View,
    private val onEnd: () -> Unit
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit
    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
        onEnd()
    }
    override fun onAnimationRepeat(animation: Animation?) = Unit
}
