/*
 * Provides the player's title bar as a control component. It inflates its layout in init, starts
 * hidden, and changes visibility in response to callbacks from the ControlWrapper it is attached
 * to. attach stores that wrapper and subscribes to the host activity's view model, so the collect
 * icon's selected state follows the loading and playing values. Screen-mode changes decide whether
 * the bar shows and set title padding for the cutout based on the requested orientation. Collect
 * and share clicks run the blocks supplied by the caller, then send a tracking event.
 */
package com.ixvono.view.PlayerView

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

import androidx.lifecycle.ViewModelProviders

import com.obdanor.videoPlayer.tools.PlayerTools
import com.obdanor.videoPlayer.ui.view.ControlComponent
import com.ixvono.R
import com.ixvono.ViewModel.LearnerCenterPlayViewModel
import com.ixvono.activity.LearnerCenterPlayActivity
import com.jm.performance.analytics.JdmaTracker
import com.obdanor.videoPlayer.controller.ControlWrapper

class VideoPlayTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttrs: Int = 0
) : FrameLayout(context, attrs, defAttrs), ControlComponent, View.OnClickListener {

    private lateinit var backView: ImageView
    private lateinit var shareView: ImageView
    private lateinit var collectedView: ImageView
    private lateinit var titleView: TextView
    private lateinit var titleContainer: LinearLayout
    /**
     * Stays null until attach fetches it from the host activity.
     */
    private var viewModel: LearnerCenterPlayViewModel? = null

    /**
     * Only the back button uses this class as its listener; share and collect get their own
     * listeners through the setters.
     */
    private fun bindClickListeners() {
        backView.setOnClickListener(this)
    }

    /**
     * Stays null until attach runs. Every read is null-safe, so callbacks arriving earlier simply
     * skip the steps that need the wrapper.
     */
    private var controlWrapper: ControlWrapper? = null

    override fun getView() = this

    /**
     * The layout is attached to this view, so the findViewById calls below resolve children of the
     * inflated layout.
     */
    init {
        visibility = GONE
        LayoutInflater.from(context).inflate(R.layout.jm_player_titile_play_control, this, true)
        backView = findViewById(R.id.iv_back)
        shareView = findViewById(R.id.iv_share)
        collectedView = findViewById(R.id.iv_collected)
        titleView = findViewById(R.id.tv_title)
        titleContainer = findViewById(R.id.ll_title_container)
        bindClickListeners()
    }

    /**
     * The animation starts only when visibility actually flips, so repeated show or hide calls do
     * not restart it. Once the bar is visible, the back button appears only in full screen; a null
     * wrapper counts as not full screen.
     */
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        if (isVisible) {
            if (visibility == GONE) {
                visibility = VISIBLE
                anim?.let { startAnimation(it) }
            }
        } else {
            if (visibility == VISIBLE) {
                visibility = GONE
                anim?.let { startAnimation(it) }
            }
        }
        if (visibility == View.VISIBLE) {
            if (controlWrapper?.isFullScreen == true) {
                backView.visibility = VISIBLE
            } else {
                backView.visibility = GONE
            }
        }
    }

    /**
     * States -1, 0, 1, 2, 5 and 8 hide the bar; any other state leaves its visibility unchanged.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            -1, 0, 1, 2, 5 -> {
                visibility = GONE

            }

            8 -> {
                visibility = View.GONE

            }
        }
    }

    /**
     * Mode 1002 shows the bar only while the wrapper is showing and unlocked, but marks the title
     * selected either way. Every other mode hides the bar and clears the selection.
     */
    override fun onScreenModeChanged(screenMode: Int) {
        when (screenMode) {
            1002 -> {
                if (controlWrapper != null && controlWrapper?.isShowing == true && controlWrapper?.isLocked == false) {
                    visibility = VISIBLE

                }
                titleView.isSelected = true

            }
            else -> {
                visibility = View.GONE
                titleView.isSelected = false

            }
        }
        // If no activity is found, it returns early and the padding and back button stay as they
        // were.
        val activity = PlayerTools.findActivity(context)
        activity ?: return
        val orientation = activity.requestedOrientation
        // This is null when no wrapper is attached; the padding calls below then use 0.
        val cutoutHeight = controlWrapper?.cutoutHeight

        // In landscape the left padding is the cutout height, for example an 80 px cutout gives
        // padding (80, 0, 12dp, 0). In reverse landscape only the right side gets the cutout
        // height. Portrait and all other orientations get 12dp on each side and 10dp on top.
        if (controlWrapper?.isAdaptCutout == true) {
            when (orientation) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> titleContainer.setPadding(
                    PlayerTools.dp2px(context, 12f),
                    PlayerTools.dp2px(context, 10f),
                    PlayerTools.dp2px(context, 12f), 0
                )
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> titleContainer.setPadding(
                    cutoutHeight ?: 0, 0,
                    PlayerTools.dp2px(context, 12f), 0
                )
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> titleContainer.setPadding(
                    0, 0,
                    cutoutHeight ?: 0, 0
                )
                else -> titleContainer.setPadding(
                    PlayerTools.dp2px(context, 12f), PlayerTools.dp2px(
                        context, 10f
                    ), PlayerTools.dp2px(context, 12f), 0
                )
            }
        } else {
            // Without cutout adaptation, only the back button's visibility depends on orientation;
            // other orientations leave it untouched.
            when (orientation) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> backView.visibility = GONE
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> backView.visibility = VISIBLE
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> backView.visibility = VISIBLE
            }
        }
    }

    override fun onPlayerSizeChanged(width: Int, height: Int) {

    }

    override fun onLockStateChanged(locked: Boolean) {
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onClick(v: View?) {
        if (v == backView) {
            onBackClicked()
        }
    }

    /**
     * Exits full screen through the wrapper; it does nothing before attach.
     */
    private fun onBackClicked() {
        val activity = PlayerTools.findActivity(context)
        controlWrapper?.exitFullScreen(activity)
    }

    /**
     * The context must resolve to LearnerCenterPlayActivity, otherwise the cast throws. Both
     * observers write the same flag, so whichever emits last wins: loading true selects the icon,
     * and playing true deselects it.
     */
    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
        val activity = PlayerTools.findActivity(context) as LearnerCenterPlayActivity
        viewModel = ViewModelProviders.of(activity).get(LearnerCenterPlayViewModel::class.java)
        viewModel?.loading?.observe(activity, { isLoading ->
            collectedView.isSelected = isLoading
        })
        viewModel?.playing?.observe(activity, { isPlaying ->
            collectedView.isSelected = !isPlaying
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    fun setTitle(title: String) {
        if (title.isNotEmpty()) {
            titleView.text = title
        } else {
            titleView.text = ""
        }
    }

    /**
     * The block receives the opposite of the icon's current selected state, but the icon itself is
     * not changed here; the observers or setFollowCourseState update it. The tracking event is
     * sent after the block returns.
     */
    fun setCollectedListener(block: (isSelected: Boolean) -> Unit) {
        collectedView.setOnClickListener {
            block(!collectedView.isSelected)
            JdmaTracker.sendEventWithPage(
                context,
                "xue_video_details_collection",
                "xue_list_video",
            )
        }
    }

    /**
     * Any later emission from the view model observers set up in attach can overwrite this value.
     */
    fun setFollowCourseState(isSelected: Boolean) {
        collectedView.isSelected = isSelected
    }

    /**
     * Uses the same pattern as collect: run the caller's block first, then send the share tracking
     * event.
     */
    fun setShareListener(block: () -> Unit) {
        shareView.setOnClickListener {
            block()
            JdmaTracker.sendEventWithPage(
                context, "xue_video_details_share",
                "xue_list_video",
            )
        }
    }
}
