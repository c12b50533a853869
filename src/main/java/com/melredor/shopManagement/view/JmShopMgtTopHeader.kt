/*
 * Pull-to-refresh header for a SmartRefreshLayout that shows a progress bar while the user drags
 * or a refresh runs, and a result text once it ends. The layout calls onMoving during a drag,
 * which fills the bar by pull percentage. onStateChanged makes the bar spin in the refreshing
 * states. onFinish cross-fades from the bar to a success or failure message.
 */
package com.melredor.shopManagement.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.content.res.ResourcesCompat

import com.obdanor.theme.ThemeManager
import com.melredor.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent

class JmShopMgtTopHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleComponent(context, attrs, 0), RefreshHeader {
    var progressBar: ProgressBar
    var stateText: TextView

    init {
        // Inflates the layout into this view itself, so the findViewById lookups below must come
        // after this call.
        LayoutInflater.from(context).inflate(2131493701, this)
        progressBar = findViewById(R.id.header_progress)
        // A max of 100 matches onMoving, which scales the pull percent from 0..1 to 0..100.
        progressBar.max = 100
        stateText = findViewById(R.id.header_state)
        // On a non-light theme the bar gets a different progress drawable, and both the bar and
        // the text are tinted white.
        if (!ThemeManager.isLightThemeForRouting()) {
            progressBar.progressDrawable =
                ResourcesCompat.getDrawable(resources, 2131235586, null)
            progressBar.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
            stateText.setTextColor(ColorStateList.valueOf(Color.WHITE))
        }
    }


    /**
     * Cross-fades between the bar and the text. The chosen view animates to alpha 1 over 100 ms,
     * and the update listener sets the other view to 1 minus the animated value. As one view
     * reaches 1, the other reaches 0. Nothing starts if the chosen view is already fully opaque.
     */
    private fun fadeInView(isShowProgress: Boolean) {
        if (isShowProgress) {
            // 为Progress设置渐入动画
            if (progressBar.alpha != 1f) {
                progressBar.animate().alpha(1f).setDuration(100)
                    .setUpdateListener { animation ->
                        // 动画更新文本的透明度
                        stateText.alpha = 1 - (animation.animatedValue as Float)
                    }
            }
        } else {
            //为文本设置渐入动画
            if (stateText.alpha != 1f) {
                stateText.animate().alpha(1f).setDuration(100)
                    .setUpdateListener { animation ->
                        // 动画更新Progress的透明度
                        progressBar.alpha = 1 - (animation.animatedValue as Float)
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
        fadeInView(true)
        // The refreshing, released and loading states show a spinning bar. Every other state goes
        // back to a determinate bar that onMoving fills.
        progressBar.isIndeterminate = when (newState) {
            RefreshState.Refreshing,
            RefreshState.RefreshReleased,
            RefreshState.Loading -> {
                true
            }

            else -> {
                false
            }

        }
    }

    /**
     * Fades the text in over the bar and sets it to a success or failure message. The layout waits
     * the returned 500 ms before closing the header.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // 为文本设置渐入动画
        fadeInView(false)

        if (success) {
            // 刷新成功
            stateText.text = "加载成功"
        } else {
            // 刷新失败
            stateText.text = "加载失败"
        }
        return 500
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A percent of 0.42 gives 42. A pull past the header height, such as 1.3, gives 130
            // and is capped at 100.
            val progress = (percent * 100).toInt()
            progressBar.setProgress(if (progress <= 100) progress else 100, true)
        }
    }

}
