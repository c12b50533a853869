/*
 * Stateless helpers: a one-second countdown run as a coroutine flow in the caller's scope, a
 * prefix fix-up for scheme-less URL strings, and a resize of an icon view to a two-column 3:4 or
 * 4:3 box.
 */
package com.ixvono.growth.utils

import android.content.Context
import android.view.View
import com.jd.extension.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import logging.Logger2

object GrowFeedImageSizeUtil {

    fun countDownCoroutines(total: Int, scope: CoroutineScope, onStart: (() -> Unit)? = null, onFinish: (() -> Unit)? = null): Job {
        return flow {
            // For total 3 this emits 3, 2, 1, 0, each followed by a one-second delay, so it ends
            // after about four seconds; a negative total emits nothing.
            for (i in total downTo 0) {
                emit(i)
                delay(1000) // 每秒发射一次
                Logger2.logInfo("countDownCoroutines", "countDownCoroutines:$i")
            }
        }
            .flowOn(Dispatchers.Main)
            .onStart {
                onStart?.invoke()
            }
            .onCompletion {
                onFinish?.invoke()
            }
            .onEach {
            }
            .launchIn(scope)
    }


    fun ensureHttps(url: String): String {
        return if (!url.startsWith("http")) {
            "https:$url"
        } else {
            url
        }
    }

    fun adjustIconHeight(mContext: Context, fourByThree: Boolean, iconView: View) {
        val screenWidth = mContext.resources.displayMetrics.widthPixels
        val params = iconView.layoutParams
        if (fourByThree) {
            // Column width is half of (screen width minus 30.dp); here height is 4/3 of it,
            // otherwise 3/4.
            params.height = ((screenWidth - 30.dp) / 2 / 3 * 4).toInt()
        } else {
            params.height = ((screenWidth - 30.dp) / 2 / 4 * 3).toInt()
        }
        iconView.layoutParams = params
    }
}
