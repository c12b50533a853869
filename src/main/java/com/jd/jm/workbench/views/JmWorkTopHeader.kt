/*
 * A refresh header view that inflates its own layout with a progress bar and a status label. In
 * non-light themes it swaps the progress drawable and tints the bar and text white. On every state
 * change it shows the bar and sets the label for the pull, release, refreshing, finished and idle
 * states.
 */
package com.jd.jm.workbench.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.jd.jmworkstation.R
import com.obdanor.theme.ThemeManager
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

class JmWorkTopHeader : SimpleComponent, RefreshHeader {
    private val progressBar: ProgressBar
    private val stateText: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(2131493663, this)
        progressBar = findViewById(R.id.header_progress)
        stateText = findViewById(R.id.header_state)

        //非亮色主题下才调整颜色
        if (!ThemeManager.isLightThemeForRouting()) {
            // The drawable is replaced and both the indeterminate tint and the text colour are set
            // to white, so the header stands out on a dark background.
            progressBar.progressDrawable = ResourcesCompat.getDrawable(
                resources, 2131235586, null)
            progressBar.indeterminateTintList = ColorStateList.valueOf(Color.WHITE)
            stateText.setTextColor(ColorStateList.valueOf(Color.WHITE))
        }
    }

    /**
     * The bar is made visible for every state. States without a branch keep whatever label was
     * last shown, and None shows the same prompt as PullDownToRefresh.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        super.onStateChanged(refreshLayout, oldState, newState)
        progressBar.visibility = VISIBLE
        when (newState) {
            RefreshState.PullDownToRefresh -> stateText.text = "下拉刷新"
            RefreshState.ReleaseToRefresh -> stateText.text = "松开立即刷新"
            RefreshState.Refreshing -> stateText.text = "正在刷新"
            RefreshState.RefreshFinish -> stateText.text = "刷新成功"
            RefreshState.None -> stateText.text = "下拉刷新"
            else -> {}
        }
    }
}
