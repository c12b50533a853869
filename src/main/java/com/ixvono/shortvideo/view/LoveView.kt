/*
 * Shows a heart at the touch point when two touch events arrive within 280 ms. The heart pops in,
 * tilts, rises and fades. onTouchEvent keeps the times of the last two events in tapTimes. On a
 * fast pair it adds a fresh ImageView, animates it with an AnimatorSet built from the helper
 * factories, and removes it when the set ends. Each helper returns an unstarted ObjectAnimator
 * with its own duration and start delay, so every step is played together and the sequence comes
 * only from the delays. The event is then always passed on to RelativeLayout.
 */
package com.ixvono.shortvideo.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixvono.R
import kotlin.random.Random

/**
 * @des 双击点赞View
 */
class LoveView : RelativeLayout {

    /**
     * Set only by the two-argument constructor and left null by the other one; the touch code uses
     * the View's own context instead.
     */
    var mContext: Context? = null

    /**
     * Tilt angles in degrees; each heart takes one of these at random.
     */
    var num: FloatArray = floatArrayOf(-30f, -20f, 0f, 20f, 30f)
    /**
     * Uptimes of the previous and the latest touch event, oldest first; both start at zero.
     */
    private val tapTimes: LongArray = LongArray(2)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.mContext = context
    }


    /**
     * Linear fade of alpha from a to b.
     */
    fun alphaAnimator(view: View, a: Float, b: Float, duration: Long, delay: Long): ObjectAnimator {
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", a, b)
        alphaAnimator.interpolator = LinearInterpolator()
        alphaAnimator.duration = duration
        alphaAnimator.startDelay =delay
        return alphaAnimator
    }

    /**
     * The identity interpolator makes the rotation linear; with duration 0 the view jumps straight
     * to the last angle given.
     */
    fun rotationAnimator(view:View, duration:Long, delay:Long, vararg values:Float): ObjectAnimator {
        val rotationAnimator = ObjectAnimator.ofFloat(view,"rotation",*values)
        rotationAnimator.duration = duration
        rotationAnimator.startDelay = delay
        rotationAnimator.interpolator = TimeInterpolator { it -> it }
        return rotationAnimator
    }

    /**
     * Animates any float property by name, such as "scaleX" or "scaleY", linearly from a to b.
     */
    fun propertyAnimator(
        view: View,
        property: String,
        a: Float,
        b: Float,
        duration: Long,
        delay: Long
    ): ObjectAnimator {
        val propertyAnimator = ObjectAnimator.ofFloat(view, property, a, b)
        propertyAnimator.interpolator = LinearInterpolator()
        propertyAnimator.startDelay = delay
        propertyAnimator.duration = duration
        return propertyAnimator
    }

    /**
     * Takes its arguments as a, duration, b, which is a different order from translationYAnimator.
     */
    fun translationXAnimator(
        view: View,
        a: Float,
        duration: Long,
        b: Float,
        delay: Long
    ): ObjectAnimator {
        val translationXAnimator = ObjectAnimator.ofFloat(view, "translationX", a, b)
        translationXAnimator.startDelay = delay
        translationXAnimator.duration = duration
        translationXAnimator.interpolator = LinearInterpolator()
        return translationXAnimator
    }

    fun translationYAnimator(
        view: View,
        a: Float,
        b: Float,
        duration: Long,
        delay: Long
    ): ObjectAnimator {
        val translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", a, b)
        translationYAnimator.interpolator = LinearInterpolator()
        translationYAnimator.startDelay = delay
        translationYAnimator.duration = duration
        return translationYAnimator
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Shifts the window left by one so tapTimes[0] holds the previous event's time before the
        // newest time is stored.
        System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.size - 1)
        tapTimes[tapTimes.size - 1] = SystemClock.uptimeMillis()
        // Double tap when the previous event is at most 280 ms old: events at 1000 and 1200 ms
        // give 1000 >= 1200 - 280 = 920, so a heart appears.
        if (tapTimes[0] >= SystemClock.uptimeMillis() - 280) {
            val image = ImageView(context)
            // The heart is 250 by 250 pixels and is offset from the touch: a touch at (400, 500)
            // gives margins left 250, top 270, placing it around and above the finger.
            val layoutParams = LayoutParams(250, 250)
            event?.let {
                layoutParams.leftMargin = (it.x - 150).toInt()
                layoutParams.topMargin = (it.y - 230).toInt()
            }
            val heart = resources.getDrawable(R.mipmap.ttshort_praise_yellowheart)
            image.setImageDrawable(heart)
            image.layoutParams = layoutParams
            addView(image)
            val animatorSet = AnimatorSet()
            // Timeline: over 0 to 100 ms the heart shrinks from 2x to 0.9x and fades in. Over 150
            // to 200 ms it settles to 1x. From 400 ms it rises 600 px over 800 ms, fades out over
            // 300 ms and grows to 3x over 700 ms, so the set ends at 1200 ms.
            animatorSet.play(propertyAnimator(image,"scaleX",2f,0.9f,100,0))
                .with(propertyAnimator(image,"scaleY",2f,0.9f,100,0))
                .with(rotationAnimator(image,0,0,num[Random.nextInt(num.size)]))
                .with(alphaAnimator(image,0f,1f,100,0))
                .with(propertyAnimator(image,"scaleX",0.9f,1f,50,150))
                .with(propertyAnimator(image,"scaleY",0.9f,1f,50,150))
                .with(translationYAnimator(image,0f,-600f,800,400))
                .with(alphaAnimator(image,1f,0f,300,400))
                .with(propertyAnimator(image,"scaleX",1f,3f,700,400))
                .with(propertyAnimator(image,"scaleY",1f,3f,700,400))
            animatorSet.start()
            // Removing the image at the end keeps finished hearts from piling up in the layout.
            animatorSet.addListener(object :AnimatorListenerAdapter(){
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    removeViewInLayout(image)
                }
            })
        }

        return super.onTouchEvent(event)
    }

}
