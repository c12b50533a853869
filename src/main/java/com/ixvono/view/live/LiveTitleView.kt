/*
 * A title bar overlay for a video player that shows a title, a view count and back, report and
 * share buttons, with one layout for fullscreen and another for windowed mode. A ControlWrapper
 * passed to attach drives it. onVisibilityChanged, onPlayStateChanged and onScreenModeChanged
 * switch its visibility, and the back button, icon layout and padding all read the wrapper's
 * fullscreen, showing, locked and cutout state. Until attach runs, controlWrapper is null and
 * every wrapper check reads as false. Host code sets the text and click actions through setTitle,
 * setViewCount and the listener setters.
 */
package com.ixvono.view.live

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.obdanor.videoPlayer.tools.PlayerTools
import com.obdanor.videoPlayer.ui.view.ControlComponent
import com.ixvono.R
import logging.Logger2
import com.obdanor.videoPlayer.controller.ControlWrapper

class LiveTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ControlComponent, View.OnClickListener {

    private var controlWrapper: ControlWrapper? = null
    private lateinit var ivBack: ImageView
    private lateinit var ivReport: ImageView
    private lateinit var ivShare: ImageView
    private lateinit var tvViewCountLand: TextView
    private lateinit var tvViewCount: TextView
    private lateinit var tvTitle: TextView
    private lateinit var llTitleContainer: LinearLayout

    init {
        // The bar starts hidden, and only onVisibilityChanged or onScreenModeChanged makes it
        // visible.
        visibility = GONE
        LayoutInflater.from(context).inflate(R.layout.mt_live_module_player_control_view_title, this, true)
        ivBack = findViewById(R.id.iv_back)
        ivReport = findViewById(R.id.iv_report)
        ivShare = findViewById(R.id.iv_share)
        tvViewCountLand = findViewById(R.id.tv_view_count_land)
        tvViewCount = findViewById(R.id.tv_view_count)
        tvTitle = findViewById(R.id.tv_title)
        llTitleContainer = findViewById(R.id.ll_title_container)
        // This runs after every findViewById because bindEvents reads ivBack.
        bindEvents()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun bindEvents() {
        ivBack.setOnClickListener {
            val activity = PlayerTools.findActivity(context)
            if (activity != null) {
                // Back only leaves fullscreen, and it locks the activity to portrait before
                // stopFullScreen. In windowed mode the tap does nothing, and ivBack is hidden
                // there anyway.
                if (controlWrapper?.isFullScreen() == true) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    controlWrapper?.stopFullScreen()
                }
            }
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, animation: Animation?) {
        if (isVisible) {
            // Visibility and the animation change only when the state actually flips, so repeated
            // calls with the same flag do not replay the animation.
            if (visibility == GONE) {
                visibility = VISIBLE
                animation?.let { startAnimation(it) }
            }
        } else {
            if (visibility == VISIBLE) {
                visibility = GONE
                animation?.let { startAnimation(it) }
            }
        }
        // The child layout is reapplied on every call while the bar is visible, even without a
        // flip, so the call from onScreenModeChanged refreshes the icons for the new mode.
        if (visibility == VISIBLE) {
            val isFullScreen = controlWrapper?.isFullScreen() == true
            if (isFullScreen) {
                ivBack.visibility = VISIBLE
                ivReport.visibility = GONE
                ivShare.visibility = VISIBLE
                tvViewCountLand.visibility = VISIBLE
                tvViewCount.visibility = GONE
            } else {
                ivBack.visibility = GONE
                ivReport.visibility = VISIBLE
                ivShare.visibility = VISIBLE
                tvViewCountLand.visibility = GONE
                tvViewCount.visibility = VISIBLE
            }
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        // The title bar is hidden in these play states
        when (playState) {
            -1, 0, 1, 2, 5 -> {
                // These states only hide the bar. Other states leave visibility as it is, so
                // showing the bar again is left to the other callbacks.
                visibility = GONE
            }

            else -> {}
        }
    }

    override fun onScreenModeChanged(screenMode: Int) {
        when (screenMode) {
            1002 -> {
                // In mode 1002 the bar is shown only when controls are showing and not locked.
                // With a null wrapper both checks fail, so the current visibility stays.
                if (controlWrapper?.isShowing() == true) {
                    if (controlWrapper?.isLocked() == false) {
                        visibility = VISIBLE
                    }
                }
                // The title's selected state is set in mode 1002 and cleared in every other mode.
                tvTitle.isSelected = true
            }

            else -> {
                visibility = GONE
                tvTitle.isSelected = false
            }
        }
        // Visibility is already final at this point, so this call never animates. It passes a null
        // animation and only syncs the child views.
        onVisibilityChanged(visibility == VISIBLE, null)
        // cutoutHeight stays 0 without a cutout or a wrapper. Both landscape orientations use it
        // for the left and right padding, so a cutout height of 80px gives 80px on each side plus
        // 24dp on top.
        var cutoutHeight = 0
        val activity = PlayerTools.findActivity(context)
        if (activity != null) {
            val orientation = activity.requestedOrientation
            val hasCutout = controlWrapper?.hasCutout() ?: false
            if (hasCutout) {
                val cutoutHeight1 = controlWrapper?.getCutoutHeight()
                cutoutHeight = cutoutHeight1 ?: 0
            }
            when (orientation) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                    Logger2.logInfo("SCREEN_ORIENTATION_LANDSCAPE")
                    llTitleContainer.setPadding(cutoutHeight, PlayerTools.dp2px(context, 24.0f), cutoutHeight, 0)
                }

                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                    Logger2.logInfo("SCREEN_ORIENTATION_PORTRAIT")
                    llTitleContainer.setPadding(0, PlayerTools.dp2px(context, 13.0f), 0, 0)
                }

                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                    Logger2.logInfo("SCREEN_ORIENTATION_REVERSE_LANDSCAPE")
                    llTitleContainer.setPadding(cutoutHeight, PlayerTools.dp2px(context, 24.0f), cutoutHeight, 0)
                }

                else -> {
                    // Any other requested orientation gets fixed padding of 12dp on each side and
                    // 10dp on top.
                    llTitleContainer.setPadding(PlayerTools.dp2px(context, 12.0f), PlayerTools.dp2px(context, 10.0f),
                        PlayerTools.dp2px(context, 12.0f), 0)
                }
            }
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun setProgress(duration: Int, position: Int) {

    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onClick(view: View?) {

    }

    fun setTitle(title: String) {
        // Both branches assign the text, so an empty title clears whatever was shown before.
        if (title.isNotEmpty()) {
            tvTitle.text = title
        } else {
            tvTitle.text = ""
        }
    }

    fun setViewCount(count: String) {
        tvViewCount.text = count
        // The landscape label is the same count followed by a fixed suffix.
        tvViewCountLand.text = "${count}在线学习"
    }

    fun setReportListener(block: () -> Unit) {
        // Each call replaces the previous report listener rather than adding another one.
        ivReport.setOnClickListener {
            block.invoke()
        }
    }

    fun setShareListener(block: () -> Unit) {
        ivShare.setOnClickListener {
            block.invoke()
        }
    }
}
