/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates a layout holding a progress bar and
 * a status text and cross-fades between the two. While the user drags, onMoving turns the drag
 * percent into bar progress from 0 to 100. Every state change fades the bar in, and the bar spins
 * indefinitely while refreshing, released or loading. When the refresh ends, onFinish fades the
 * text back in, shows a success or failure message and returns 500, which the layout takes as
 * milliseconds to keep the header open.
 */
package com.ixvono.growth.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import com.ixvono.R
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

class JmGrowthTopHeader : SimpleComponent, RefreshHeader {
    /**
     * Delegates to the two-argument constructor, so the layout is inflated and both views are
     * looked up in one place.
     */
    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.layout_jm_growth_top_header, this)
        progressBar = findViewById(R.id.header_progress)
        // A max of 100 lets onMoving pass percent times 100 straight through.
        progressBar.max = 100
        stateText = findViewById(R.id.header_state)
    }

    /**
     * Animates the chosen view's alpha to 1 over 100 ms and does nothing if it is already fully
     * visible. The update listener reads the animation fraction, not the alpha, so the other view
     * always fades from 1 to 0 whatever alpha it started at.
     */
    private fun fadeInView(showProgress: Boolean) {
        if (showProgress) {
            // 切换到刷新状态，显示progressBar
            if (progressBar.alpha != 1f) {
                progressBar.animate().alpha(1f).setDuration(100)
                    .setUpdateListener { animator: ValueAnimator ->
                        val alpha = animator.animatedValue as Float
                        stateText.alpha = 1 - alpha
                    }
            }
        } else {
            // 切换到其他状态，显示stateText
            if (stateText.alpha != 1f) {
                stateText.animate().alpha(1f).setDuration(100)
                    .setUpdateListener { animator: ValueAnimator ->
                        val alpha = animator.animatedValue as Float
                        progressBar.alpha = 1 - alpha
                    }
            }
        }
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        super.onStateChanged(refreshLayout, oldState, newState)
        val showProgress = true
        fadeInView(showProgress)
        when (newState) {
            // Refreshing, RefreshReleased and Loading make the bar spin; any other state makes it
            // show drag progress again.
            RefreshState.Refreshing, RefreshState.RefreshReleased, RefreshState.Loading -> progressBar.isIndeterminate =
                true
             else -> progressBar.isIndeterminate = false
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Text is shown while the bar fades out, so the result message replaces the spinner.
        fadeInView(false)
        if (success) {
            stateText.text = "加载成功"
        } else {
            stateText.text = "加载失败"
        }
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
        // The overload of setProgress that animates needs API 24 (N), so older devices jump
        // straight to the value.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Caps progress at 100 when the user over-drags, e.g. percent 1.37 gives 137, and the
            // bar is set to 100.
            progressBar.setProgress(if ((percent * 100).toInt() <= 100) (percent * 100).toInt() else 100)
        } else {
            progressBar.setProgress(
                if ((percent * 100).toInt() <= 100) (percent * 100).toInt() else 100,
                true
            )
        }
    }

    /**
     * Both fields are assigned in the constructor from the inflated layout.
     */
    var progressBar: ProgressBar
    var stateText: TextView

}
