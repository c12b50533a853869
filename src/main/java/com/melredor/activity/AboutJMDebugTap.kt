/*
 * Builds a tap handler that, only in a debug environment, steps a shared countdown 8, 3, 2, 1, 0
 * through fast repeated taps and then turns debugMode on. Each tap shifts mHits left and records
 * its own time in the last slot. A step is taken only when an earlier recorded tap falls within
 * the last 2000 ms.
 */
package com.melredor.activity

import android.content.Context
import android.os.SystemClock

import androidx.compose.runtime.MutableState

import com.jd.jmworkstation.jmview.ToastUtils2
import com.meltatix.utils.ResourceUtils
import com.melredor.R

import kotlin.jvm.internal.Ref

import env.EnvSwitchHelper

import logging.Logger2

/**
 * count and mHits belong to the caller and keep their values between taps. mHits needs at least
 * four entries, since index 3 is read.
 */
internal fun tap(
    count: Ref.IntRef,
    mHits: LongArray,
    context: Context,
    debugMode: MutableState<Boolean>
): () -> Unit {
    return {
        if (EnvSwitchHelper.isDebug()) {
            if (count.element == 0) {
                Logger2.logDebug(ResourceUtils.getString(R.string.me_entered_debug))
            }
            // Keep the most recent tap times; quick successive taps step the count down to debug mode
            System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
            mHits[mHits.size - 1] = SystemClock.uptimeMillis()
            // Counts other than 8, 3, 2 or 1, such as 0 after debug mode is entered, only record
            // the tap.
            if (count.element == 8) {
                if (mHits[3] > SystemClock.uptimeMillis() - 2000) {
                    count.element = 3
                    ToastUtils2.showToast(
                        context,
                        ResourceUtils.getString(R.string.me_click_three_debug)
                    )
                }
            } else if (count.element == 3) {
                if (mHits[2] > SystemClock.uptimeMillis() - 2000) {
                    count.element = 2
                    ToastUtils2.showToast(
                        context,
                        ResourceUtils.getString(R.string.me_click_two_debug)
                    )
                }
            } else if (count.element == 2) {
                if (mHits[1] > SystemClock.uptimeMillis() - 2000) {
                    count.element = 1
                    ToastUtils2.showToast(
                        context,
                        ResourceUtils.getString(R.string.me_click_once_debug)
                    )
                }
            } else if (count.element == 1) {
                // With four entries, mHits[0] is the tap from three taps back, so this final step
                // needs four taps inside two seconds.
                if (mHits[0] > SystemClock.uptimeMillis() - 2000) {
                    count.element = 0
                    debugMode.value = true
                    ToastUtils2.showToast(
                        context,
                        ResourceUtils.getString(R.string.me_entered_debug)
                    )
                }
            }
        }
    }
}
