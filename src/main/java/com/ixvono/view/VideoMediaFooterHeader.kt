/*
 * Acts as a pull-up footer for a smart refresh layout, showing drag distance as a progress bar
 * that turns indeterminate while loading. The layout calls onMoving with the drag fraction,
 * onStateChanged on each state change and onFinish at the end, and all three drive the one
 * progressBar.
 */
package com.ixvono.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.annotation.RequiresApi
import com.ixvono.R
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout

class VideoMediaFooterHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleComponent(context, attrs, 0), RefreshFooter {
    var progressBar: ProgressBar
    init {
        LayoutInflater.from(context).inflate(R.layout.view_videomedia_footerheader, this)
        progressBar = findViewById(R.id.header_progress)
        progressBar.max = 100
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        super.onStateChanged(refreshLayout, oldState, newState)
        animateHeader(true)
        // Only the busy states spin; every other state returns to the determinate bar that
        // onMoving fills.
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
        // Fades the bar to full opacity only when called with true and the bar is not already
        // opaque; with false it starts nothing.
        if (show && progressBar.alpha != 1f) {
            progressBar.animate()
                .alpha(1f)
                .setDuration(100)
                .setUpdateListener { animation: ValueAnimator -> }
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        animateHeader(false)
        super.onFinish(refreshLayout, success)
        // 100 is returned to the refresh layout as the finish delay in milliseconds.
        return 100
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        headerHeight: Int,
        extendHeight: Int
    ) {
        super.onMoving(isDragging, percent, offset, headerHeight, extendHeight)
        // Example: percent 0.456 gives 45, and 1.37 gives 137, which is capped to 100; the cast
        // truncates rather than rounds.
        val progress = (percent * 100).toInt()
        val capped = if (progress > 100) 100 else progress
        // On API 24 and later the bar animates to the new value; older versions set it directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(capped, true)
        } else {
            progressBar.progress = capped
        }
    }
}
