package com.ixvono.view.PlayerView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ixvono.R
import com.obdanor.videoPlayer.controller.ControlWrapper
import com.obdanor.videoPlayer.tools.PlayerTools
import com.obdanor.videoPlayer.ui.view.ControlComponent

/**
 * The course player's error cover: shown when the player fails (state -1) with 重新加载, which
 * plays the video again from its start; in full screen its corner button leaves full screen.
 */
class VideoErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ControlComponent, View.OnClickListener {

    private val retryText: TextView
    private val fullscreenStopView: ImageView
    private var controlWrapper: ControlWrapper? = null

    init {
        visibility = GONE
        LayoutInflater.from(context).inflate(R.layout.ixvono_view_live_error, this, true)
        findViewById<TextView>(R.id.tvNoNetTip).setText(R.string.course_player_error)
        retryText = findViewById(R.id.tvNoNetRefresh)
        retryText.setText(R.string.course_player_retry)
        fullscreenStopView = findViewById(R.id.iv_stop_fullscreen)
        retryText.setOnClickListener(this)
        fullscreenStopView.setOnClickListener(this)
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    override fun onPlayStateChanged(playState: Int) {
        if (playState == -1) {
            bringToFront()
            visibility = VISIBLE
            fullscreenStopView.visibility = if (controlWrapper?.isFullScreen == true) VISIBLE else GONE
        } else {
            visibility = GONE
        }
    }

    override fun onClick(v: View?) {
        if (v === retryText) {
            visibility = GONE
            controlWrapper?.replay()
        } else if (v === fullscreenStopView) {
            controlWrapper?.exitFullScreen(PlayerTools.findActivity(context))
        }
    }
}
