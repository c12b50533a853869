/*
 * Draws the bottom control bar of a video player: play/pause, fullscreen, a seek bar with current
 * and total time, a thin progress bar shown while the controls are hidden, and a slide-in panel
 * for choosing 0.75x, 1x, 1.5x or 2x speed. The player drives it through the ControlComponent
 * callbacks. attach supplies the ControlWrapper that every later callback and click uses,
 * onPlayStateChanged decides whether the bar is visible, and onProgressUpdate feeds setProgress,
 * which moves both bars, updates the time labels and may fire the near-end listener. User input
 * flows the other way: clicks and seek-bar drags call into the ControlWrapper for play state,
 * speed, seeking, fullscreen and the hide timer, while a shared seeking flag keeps progress ticks
 * from moving the thumb during a drag. attach must run before any callback, and setListener before
 * a tick reaches the near-end check.
 */
package com.ixvono.view.PlayerView

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.util.DensityUtils
import com.obdanor.videoPlayer.controller.CookieReporter
import com.obdanor.videoPlayer.tools.PlayerTools
import com.obdanor.videoPlayer.ui.view.ControlComponent
import com.ixvono.R
import com.obdanor.videoPlayer.controller.ControlWrapper
import playerconfig.PlayerSettings

class VideoPlayBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ControlComponent,
    View.OnClickListener, SeekBar.OnSeekBarChangeListener, CookieReporter {
    /**
     * Set only by attach; any click or callback that reaches it earlier throws because the
     * property is lateinit.
     */
    private lateinit var mControlWrapper: ControlWrapper
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch; while set, setProgress returns at
     * once so progress ticks do not fight the user's thumb.
     */
    private var seeking = false
    /**
     * lateinit with no default: setProgress calls it whenever the near-end config is enabled, so
     * setListener must be called first.
     */
    private lateinit var listener: NearEndListener
    private var seekListener: SeekListener? = null
    /**
     * When true, the thin bottomProgress stands in for the full bar while the controls are hidden;
     * when false, onVisibilityChanged and state 3 never show it.
     */
    private var enableProgressBar = true
    private val fullBottomContainer: ConstraintLayout// 全屏等的底部控制栏播放器控平台(无包括下方Progress)
    private val bottomAllContainer: ConstraintLayout// 全屏等的底部控制栏播放器控平台(包括下方Progress)
    private val speedView: ConstraintLayout// 速率显示控件
    private val speed075Text: TextView//0.75倍速
    private val speed1Text: TextView//1倍速
    private val speed15Text: TextView//1.5倍速
    private val speed2Text: TextView//2倍速
    private val bottomProgress: ProgressBar//全屏底部进度条
    private val fullscreenButton: ImageView
    private val seekBar: SeekBar
    private var speedListener: SpeedListener? = null
    private val playButton: ImageView
    private val fullPlayButton: ImageView
    private val speedButton: TextView
    private val totalTimeText: TextView
    private val currentTimeText: TextView
    /**
     * Codes handed to SpeedListener.speedType, one per speed button; they are indices, not the
     * speeds themselves.
     */
    val SPEED_TYPE_0_7_5 = 0
    val SPEED_TYPE_1 = 1
    val SPEED_TYPE_1_5 = 2
    val SPEED_TYPE_2 = 3

    init {
        // Starts hidden; only play state 3 in onPlayStateChanged makes the bar visible.
        visibility = View.GONE
        LayoutInflater.from(context).inflate(R.layout.component_video_play_bottom_view, this, true)
        fullBottomContainer = findViewById(R.id.ll_bottom_container_full)
        bottomAllContainer = findViewById(R.id.bottom_all_container)
        speedView = findViewById(R.id.speed_view)
        speed075Text = findViewById(R.id.tv_spped_0_75)
        speed1Text = findViewById(R.id.tv_speed_1)
        speed15Text = findViewById(R.id.tv_speed_1_5)
        speed2Text = findViewById(R.id.tv_speed_2)
        bottomProgress = findViewById(R.id.pb_bottom_progress)
        fullscreenButton = findViewById(R.id.iv_fullscreen)
        seekBar = findViewById(R.id.seekBar)
        playButton = findViewById(R.id.iv_play)
        fullPlayButton = findViewById(R.id.iv_play_full)
        speedButton = findViewById(R.id.iv_speed)
        totalTimeText = findViewById(R.id.tv_total_time)
        currentTimeText = findViewById(R.id.tv_curr_time)
        setClickListeners()
        // Matches the player's default speed of 1.0, which states 0 and 5 also restore.
        speed1Text.isSelected = true
        // On API 22 and lower the thin progress bar's layout height is switched to wrap content.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            bottomProgress.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Slides speedView from its resting place 180dp to the right; used when the panel is
     * dismissed, when the controls reappear and when a seek starts.
     */
    private fun createShowSpeedAnimator(): ObjectAnimator {
        val animator =
            ObjectAnimator.ofFloat(speedView, "translationX", 0f, DensityUtils.dpToPx(context, 180F).toFloat())
        return animator
    }

    /**
     * Slides speedView from its resting place 180dp to the left; showSpeedPanel uses it to bring
     * the panel into view.
     */
    private fun createHideSpeedAnimator(): ObjectAnimator {
        val animator =
            ObjectAnimator.ofFloat(speedView, "translationX", 0f, DensityUtils.dpToPx(context, -180F).toFloat())
        return animator
    }

    /**
     * Fullscreen layout: the full container carries its own play button (fullPlayButton), so the
     * small play and fullscreen buttons are hidden.
     */
    private fun showFullLayout() {
        fullBottomContainer.visibility = View.VISIBLE
        playButton.visibility = View.GONE
        fullscreenButton.visibility = View.GONE
    }

    private fun setClickListeners() {
        fullscreenButton.setOnClickListener(this)
        seekBar.setOnSeekBarChangeListener(this)
        playButton.setOnClickListener(this)
        fullPlayButton.setOnClickListener(this)
        speedButton.setOnClickListener(this)
        speed075Text.setOnClickListener(this)
        speed1Text.setOnClickListener(this)
        speed15Text.setOnClickListener(this)
        speed2Text.setOnClickListener(this)
    }

    /**
     * Also hides speedView, so the speed panel only stays up in the fullscreen layout.
     */
    private fun showNormalLayout() {
        fullBottomContainer.visibility = View.GONE
        playButton.visibility = View.VISIBLE
        fullscreenButton.visibility = View.VISIBLE
        speedView.visibility = GONE
    }

    // 显示左侧倍速选择View
    private fun showSpeedPanel() {
        // Runs for 500ms; when it ends, the controller is hidden and progress updates stop, and
        // they stay stopped until dismissSpeedPanel restarts them.
        val animator = createHideSpeedAnimator()
        speedView.visibility = View.VISIBLE
        animator.setDuration(500)
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                mControlWrapper.hide()
                mControlWrapper.stopProgressUpdate()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * Reverse of showSpeedPanel: after the 500ms slide, the controller and progress updates come
     * back and speedText is shown as a toast, such as "1.5X".
     */
    private fun dismissSpeedPanel(speedText: String) {
        val animator = createShowSpeedAnimator()
        animator.setDuration(500)
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                mControlWrapper.show()
                mControlWrapper.startProgressUpdate()
                ToastUtils2.showToast(context, speedText)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

    }

    private fun toggleFullScreen() {
        // Asks the wrapper to enter fullscreen in the activity found from this view's context.
        val activity = PlayerTools.findActivity(context)
        mControlWrapper.startFullScreen(activity)
    }

    override fun getView(): View = this

    @SuppressLint("ResourceAsColor")
    override fun onClick(v: View?) {

        // Dispatch compares the tapped view by identity; the first three branches also send an
        // analytics event. Each speed branch sets the wrapper speed, tells speedListener its
        // SPEED_TYPE code, selects only its own text and closes the panel.
        if (v === fullscreenButton) {
            toggleFullScreen()
            JdmaTracker.sendEventWithPage(context, "xue_video_details_full", "xue_list_video")
        } else if (v === playButton ||
            v === fullPlayButton
        ) {
            mControlWrapper.togglePlayState()
            JdmaTracker.sendEventWithPage(context, "xue_video_details_control", "xue_list_video")
        } else if (v === speedButton) {
            // 开启倍速
            showSpeedPanel()
            JdmaTracker.sendEventWithPage(context, "xue_video_details_speed", "xue_list_video")
        } else if (v === speed075Text) {
            // 设定0.75倍速
            speedListener?.speedType(SPEED_TYPE_0_7_5)
            mControlWrapper.speed = 0.75f
            speed075Text.isSelected = true
            speed1Text.isSelected = false
            speed15Text.isSelected = false
            speed2Text.isSelected = false
            dismissSpeedPanel("0.75X")
        } else if (v === speed1Text) {
            // 设定1.0倍速
            mControlWrapper.speed = 1.0f
            speedListener?.speedType(SPEED_TYPE_1)
            speed075Text.isSelected = false
            speed1Text.isSelected = true
            speed15Text.isSelected = false
            speed2Text.isSelected = false
            dismissSpeedPanel("1.0X")
        } else if (v === speed15Text) {
            // 设定1.5倍速
            speedListener?.speedType(SPEED_TYPE_1_5)
            mControlWrapper.speed = 1.5f
            speed075Text.isSelected = false
            speed1Text.isSelected = false
            speed15Text.isSelected = true
            speed2Text.isSelected = false
            dismissSpeedPanel("1.5X")
        } else if (v === speed2Text) {
            // 设定2.0倍速
            speedListener?.speedType(SPEED_TYPE_2)
            mControlWrapper.speed = 2f
            speed075Text.isSelected = false
            speed1Text.isSelected = false
            speed15Text.isSelected = false
            speed2Text.isSelected = true
            dismissSpeedPanel("2.0X")
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        if (isVisible) {
            // On show: pushes the speed panel 180dp right, brings back the full bar with the
            // caller's animation and hides the thin progress bar if that bar is enabled.
            val animator = createShowSpeedAnimator()
            animator.setDuration(500)
            animator.start()
            bottomAllContainer.visibility = View.VISIBLE
            if (anim != null) {
                bottomAllContainer.startAnimation(anim)
            }
            if (enableProgressBar) {
                bottomProgress.visibility = View.GONE
            }
        } else {
            // On hide: the full bar goes and, if enabled, the thin progress bar fades in from
            // alpha 0 to 1 over 300ms.
            bottomAllContainer.visibility = View.GONE
            if (anim != null) {
                bottomAllContainer.startAnimation(anim)
            }
            if (enableProgressBar) {
                bottomProgress.visibility = View.VISIBLE
                val animation = AlphaAnimation(0f, 1f)
                animation.setDuration(300)
                bottomProgress.startAnimation(animation)
            }
        }
        // Reapplies the fullscreen or normal layout only while this view is itself visible,
        // reading the wrapper's current mode.
        if (this.visibility == View.VISIBLE) {
            if (mControlWrapper.isFullScreen) {
                showFullLayout()
            } else {
                showNormalLayout()
            }
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        // States are matched by raw number: -1, 1, 2, 8 and 9 hide the bar; 3 selects both play
        // buttons, shows the bar and starts the wrapper's fade-in; 4 deselects them; 6 and 7 copy
        // isPlaying into playButton only; 0 and 5 hide and reset. Any other value changes nothing.
        when (playState) {
            -1, 1, 2, 8, 9 -> visibility = View.GONE
            3 -> {
                playButton.isSelected = true
                fullPlayButton.isSelected = true
                if (enableProgressBar) {
                    // Which bar shows depends on whether the controller is showing, the same rule
                    // onVisibilityChanged applies.
                    if (mControlWrapper.isShowing()) {
                        bottomProgress.visibility = View.GONE
                        bottomAllContainer.visibility = View.VISIBLE
                    } else {
                        bottomAllContainer.visibility = View.GONE
                        bottomProgress.visibility = View.VISIBLE
                    }
                } else {
                    bottomAllContainer.visibility = View.GONE
                }
                visibility = View.VISIBLE
                mControlWrapper.startFadeIn()
            }
            4 -> {
                playButton.isSelected = false
                fullPlayButton.isSelected = false
            }
            6, 7 -> playButton.isSelected = mControlWrapper.isPlaying
            0, 5 -> {
                visibility = View.GONE
                // Clears both bars and restores 1.0x speed with the 1x selection, so the next
                // video starts at normal speed.
                bottomProgress.progress = 0
                bottomProgress.secondaryProgress = 0
                seekBar.progress = 0
                seekBar.secondaryProgress = 0
                mControlWrapper.speed = 1.0f
                speed075Text.isSelected = false
                speed1Text.isSelected = true
                speed15Text.isSelected = false
                speed2Text.isSelected = false
            }
        }
    }

    override fun setProgress(duration: Int, position: Int) {
        // Example: duration 200000, position 50000 and a seek-bar max of 1000 give pos 250, set on
        // both bars. A duration of zero or less disables the seek bar and leaves the thumb in
        // place, but the time labels are still updated.
        if (seeking) return
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.isEnabled = true
                // Multiplying by 1.0 makes the division floating-point, so position/duration is
                // not truncated to 0.
                val pos = (1.0 * position / duration * seekBar.max).toInt()
                seekBar.progress = pos
                bottomProgress.progress = pos
            } else {
                seekBar.isEnabled = false
            }
            val percent = mControlWrapper.bufferedPercentage
            // Below 95 the buffered percentage is scaled by 10, so 40% gives 400; from 95 up, both
            // secondary bars jump to their max.
            if (percent >= 95) { //解决缓冲进度不能100%问题
                seekBar.secondaryProgress = seekBar.max
                bottomProgress.secondaryProgress = bottomProgress.max
            } else {
                seekBar.secondaryProgress = percent * 10
                bottomProgress.secondaryProgress = percent * 10
            }
        }
        if (totalTimeText != null) {
            totalTimeText.text = PlayerTools.formatTime(duration.toLong())
        }
        if (currentTimeText != null) {
            currentTimeText.text = PlayerTools.formatTime(position.toLong())
        }
        // 播放接近结束时回调
        val config = PlayerSettings.getInstance().config
        if (config.isEnabled) {
            var seconds = config.seconds
            if (seconds <= 0) {
                seconds = 5
            }
            // Remaining time uses the wrapper's live position, not the position argument.
            val currentPosition = mControlWrapper.currentPosition
            if ("duration---$duration--currentPosition--$currentPosition".isNotEmpty()) {
            }
            var timer = (duration - currentPosition)
            // Fires when the remaining time is under twice the lead and its whole-second count
            // equals the lead. With seconds = 5 that means exactly 5s left (5000..5999 ms), so
            // on every progress tick inside that second. Needs setListener first, because listener
            // is lateinit.
            if (timer < 2 * seconds * 1000 && timer / 1000 == seconds.toLong()) {
                listener.onNearEnd()
            }
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        // Locking is treated as a hide and unlocking as a show, with no animation.
        onVisibilityChanged(!isLocked, null)
    }

    override fun onProgressUpdate(position: Int, bufferedPercentage: Int, duration: Int) {
        // The bufferedPercentage argument is ignored; setProgress reads the buffer level from the
        // wrapper instead.
        setProgress(duration, position)
    }

    override fun onStartSeek() {
        // Pushes the speed panel 180dp right and reports the start of a touch seek; onStopSeek
        // does nothing, so no matching stop is reported from here.
        val animator = createShowSpeedAnimator()
        animator.setDuration(500)
        animator.start()
        if (seekListener != null) {
            seekListener!!.onStartTouchSeek()
        }
    }

    override fun onStopSeek() {}
    override fun attach(controlWrapper: ControlWrapper) {
        this.mControlWrapper = controlWrapper
    }

    override fun onScreenModeChanged(screenMode: Int) {
        // 1001 clears and 1002 selects the fullscreen button state. The layout then follows the
        // activity's requested orientation: landscape and reverse landscape get the full layout,
        // portrait the normal one, and any other orientation changes nothing.
        when (screenMode) {
            1001 -> fullscreenButton.isSelected = false
            1002 -> fullscreenButton.isSelected = true
        }
        val activity = PlayerTools.findActivity(context)
        if (activity != null) {
            val orientation: Int = activity.requestedOrientation
            val padding = mControlWrapper.cutoutHeight
            // With a display cutout, its height becomes padding on the side it sits on: left for
            // landscape, right for reverse landscape and none for portrait.
            if (mControlWrapper.hasCutout()) {
                when (orientation) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                        showFullLayout()
                        bottomAllContainer.setPadding(padding, 0, 0, 0)
                        bottomProgress.setPadding(padding, 0, 0, 0)
                    }
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                        showNormalLayout()
                        bottomAllContainer.setPadding(0, 0, 0, 0)
                        bottomProgress.setPadding(0, 0, 0, 0)
                    }
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {
                        showFullLayout()
                        bottomAllContainer.setPadding(0, 0, padding, 0)
                        bottomProgress.setPadding(0, 0, padding, 0)
                    }
                }
            } else {
                when (orientation) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> showFullLayout()
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> showNormalLayout()
                    ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> showFullLayout()
                }
            }
        }
    }

    override fun onPlayModeChanged(playMode: Int) {}
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user drags update the current-time label, to preview the target: duration 120000
        // and progress 500 with a bottomProgress max of 1000 give 60000. Playback does not move
        // until the touch ends.
        if (!fromUser) {
            return
        }
        val duration = mControlWrapper.duration
        val newPosition = duration * progress / bottomProgress.max
        if (currentTimeText != null) {
            currentTimeText.text = PlayerTools.formatTime(newPosition.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        if (seekListener != null) {
            seekListener!!.onStartTouchSeek()
        }
        // The dismiss timer is cancelled and ticks are stopped so the controls stay up and the
        // thumb stays put while the user drags.
        seeking = true
        mControlWrapper.cancelDismissTimer()
        mControlWrapper.stopProgressUpdate()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (seekListener != null) {
            seekListener!!.onStopTouchSeek()
        }
        // Uses the same progress-to-time math as onProgressChanged. It then clears seeking so
        // setProgress resumes and restarts the fade-in and progress updates paused in
        // onStartTrackingTouch.
        val duration = mControlWrapper.duration
        val newPosition = duration * seekBar.progress / bottomProgress.max
        mControlWrapper.seekTo(newPosition.toInt())
        seeking = false
        mControlWrapper.startFadeIn()
        mControlWrapper.startProgressUpdate()
    }

    /**
     * 清除seek快进快退的监听；
     */
    fun clearSeekListener() {
        this.seekListener = null
    }

    /**
     * 清除倍速的监听
     */
    fun clearSpeedListener() {
        this.speedListener = null
    }

    /**
     * Must be called before playback reaches the near-end window whenever the config is enabled.
     */
    fun setListener(listener: NearEndListener) {
        this.listener = listener
    }

    /**
     * 设置快进快退的监听;
     */
    fun setSeekListener(seekListener: SeekListener) {
        this.seekListener = seekListener
    }

    /**
     * 设置倍速的监听;
     */
    fun setSpeedListener(speedListener: SpeedListener) {
        this.speedListener = speedListener
    }

    fun setProgressBarEnabled(enable: Boolean) {
        // Takes effect on the next visibility or play-state change; a thin bar that is already
        // showing stays.
        enableProgressBar = enable
    }

    interface NearEndListener {
        fun onNearEnd()
    }

    interface SeekListener {
        fun onStartTouchSeek()
        fun onStopTouchSeek()
    }

    interface SpeedListener {
        /**
         * Receives one of the SPEED_TYPE codes when the user picks a speed; it is not called when
         * state 0 or 5 resets the speed to 1.0.
         */
        fun speedType(int: Int)
    }
}
