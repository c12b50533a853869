/*
 * Acts as a pull-down header that swaps between a progress bar and a status text. onMoving fills
 * the bar from the drag fraction. onStateChanged brings the bar forward and spins it during
 * refresh or load. onFinish brings the text forward with a success or retry message.
 */
package com.ixvono.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import com.ixvono.R
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout

class VideoMediaTopHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SimpleComponent(context, attrs, 0), RefreshHeader {
    var progressBar: ProgressBar
    var stateText: TextView
    init {
        LayoutInflater.from(context).inflate(R.layout.view_videomedia_topheader, this)
        progressBar = findViewById(R.id.header_progress)
        progressBar.max = 100
        stateText = findViewById(R.id.header_state)
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        super.onStateChanged(refreshLayout, oldState, newState)
        animateHeader(true)
        when(newState) {
            RefreshState.Refreshing, RefreshState.RefreshReleased, RefreshState.Loading -> {
                progressBar.isIndeterminate = true
            }
            else -> {
                progressBar.isIndeterminate = false
            }
        }
    }

    private fun animateHeader(show: Boolean) {
        // Cross-fade: as the animator's fraction runs from 0 to 1, the view fading in goes to
        // alpha 1 while the other view is set to 1 minus the fraction, so 0.25 gives 0.75. It is
        // skipped when the target view is already opaque.
        if (show) {
            if (progressBar.alpha != 1f) {
                progressBar.animate()
                    .alpha(1f)
                    .setDuration(100)
                    .setUpdateListener { stateText.alpha = 1 - it.animatedValue as Float }
            }
        } else {
            if (stateText.alpha != 1f) {
                stateText.animate()
                    .alpha(1f)
                    .setDuration(100)
                    .setUpdateListener { progressBar.alpha = 1 - it.animatedValue as Float }
            }
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        animateHeader(false)
        if (success) {
            stateText.text = "加载成功"
        } else {
            stateText.text = "重新试试"
        }
        super.onFinish(refreshLayout, success)
        // 500 is returned to the refresh layout as the finish delay in milliseconds, longer than
        // the footer's 100.
        return 500
    }

    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        extendHeight: Int
    ) {
        super.onMoving(isDragging, percent, offset, headerHeight, extendHeight)
        val progress = (percent * 100).toInt()
        // Uses the same truncate-and-cap as the footer, so percent 1.2 gives 100. Here the value
        // is set without animation and with no API check, and only the upper bound is capped.
        progressBar.setProgress(if (progress > 100) 100 else progress)
    }
}
