/*
 * Classifies a finished touch as a swipe. onTouchEvent must first see ACTION_DOWN to record the
 * start point; then, on ACTION_UP, it compares the displacement against that point and calls at
 * most one SwipeListener method.
 */
package com.jm.ui.util

import android.view.MotionEvent
import kotlin.math.abs

/**
 * 手势滑动判断帮助类
 */
class SwipeGestureDetector(private val touchSlop: Int, private val swipeListener: SwipeListener) {
    private var startX = 0f
    private var startY = 0f

    /**
     * 滑动回调
     */
    interface SwipeListener {
        //向上滑动
        fun onSwipeUp()

        //向下滑动
        fun onSwipeDown()

        //向左滑动
        fun onSwipeLeft()

        //向右滑动
        fun onSwipeRight()
    }


    fun onTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val endX = event.x
                val endY = event.y
                val distanceX = endX - startX
                val distanceY = endY - startY
                // The larger axis decides the direction, and a tie counts as vertical, so a 30 by
                // 30 diagonal is tested against the slop on Y.
                if (abs(distanceX) > abs(distanceY)) {
                    // A move no longer than touchSlop fires nothing; with a slop of 8, a 5-pixel
                    // drag is ignored.
                    if (abs(distanceX) > touchSlop) {
                        if (distanceX > 0) {
                            swipeListener.onSwipeRight()
                        } else {
                            swipeListener.onSwipeLeft()
                        }
                    }
                } else {
                    if (abs(distanceY) > touchSlop) {
                        if (distanceY > 0) {
                            swipeListener.onSwipeDown()
                        } else {
                            swipeListener.onSwipeUp()
                        }
                    }
                }
            }
        }
    }
}
