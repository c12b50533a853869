/*
 * Drives the video player's controls. initView looks up the lock button and loading spinner,
 * applies fixed controller settings, and then builds and registers five child components. After
 * that, play-state callbacks show or hide the spinner, and lock changes update the lock icon and
 * show a toast. Back presses are handled in a fixed order: lock first, then full screen, then
 * finishing the activity. The collect and share setters forward to the title component, so they
 * only work after initView has run; before that, the lateinit field throws.
 */
package com.ixvono.view.PlayerView

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import com.jd.jmworkstation.jmview.ToastUtils2
import com.obdanor.videoPlayer.controller.BaseVideoController
import com.obdanor.videoPlayer.tools.PlayerTools
import com.obdanor.videoPlayer.ui.view.CustomGestureView
import com.obdanor.videoPlayer.ui.view.CustomPrepareView
import com.ixvono.R

class PlayerControlView(context: Context) : BaseVideoController(context), View.OnClickListener {

    /**
     * These components are created in initViews, not looked up from the layout, so they exist only
     * once initConfig has run.
     */
    lateinit var videoErrorView: VideoErrorView
    lateinit var customPrepareView: CustomPrepareView
    lateinit var videoPlayTitleView: VideoPlayTitleView
    lateinit var controlViews: CustomGestureView
    lateinit var videoPlayBottomView: VideoPlayBottomView

    private lateinit var lock: ImageView

    private lateinit var loading: ProgressBar

    /**
     * The lock listener is set before initConfig, and initConfig is what creates the child
     * components.
     */
    override fun initView(context: Context) {
        super.initView(context)
        lock = findViewById(R.id.lock)
        loading = findViewById(R.id.loading)
        lock.setOnClickListener(this)
        initConfig()
    }

    override fun getLayoutId(): Int {
        return R.layout.jm_videoplayer_controller
    }

    override fun onVisibilityChanged(isVisible: Boolean, animation: Animation?) {

    }

    /**
     * Calls super first, then maps the state to the spinner. States 0, -1, 5, 4, 7 and 2 hide it,
     * and 1 and 6 show it. State 3 calls onPlaying and leaves the spinner as it was. Any other
     * value changes nothing here.
     */
    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        when (playState) {
            0, -1, 5 -> loading.visibility =
                GONE
            3 -> onPlaying()
            4 -> {
                loading.visibility = GONE
                onPaused()
            }
            1, 6 -> loading.visibility = VISIBLE
            7, 2 -> {
                loading.visibility = GONE

            }
        }
    }

    /**
     * Only mode 1001 replaces layoutParams, with match-parent in both directions; other modes keep
     * the current params.
     */
    override fun onPlayModeChanged(playMode: Int) {
        super.onPlayModeChanged(playMode)
        when (playMode) {
            1001 -> {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            }
        }
        if (isFullScreenMode) {
            val requestedOrientation = mActivity?.requestedOrientation
            val padding = PlayerTools.dp2px(context, 24f)
            val cutoutHeight = this.cutoutHeight
            when (requestedOrientation) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE -> {

                }
                ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT -> {

                }
                else -> {

                }
            }
        }
    }

    /**
     * The lock icon's selected state mirrors the locked flag, and a toast is shown on every
     * change.
     */
    override fun onLockChanged(isLocked: Boolean) {
        if (isLocked) {
            lock.isSelected = true
            ToastUtils2.showToast(context, "已锁定")
        } else {
            lock.isSelected = false
            ToastUtils2.showToast(context, "已解锁")
        }
    }

    /**
     * When locked, it shows the controls, shows a toast and consumes the press without leaving
     * full screen. Otherwise, in full screen it returns exitFullScreen's result. If neither
     * applies, it finishes the host activity when it is alive and returns super's result.
     */
    override fun onBackPressed(): Boolean {
        return if (isLocked) {
            show()
            ToastUtils2.showToast(context, "请先解锁屏幕")
            true
        } else if (mControlWrapper != null && mControlWrapper!!.isFullScreen) {
            return exitFullScreen()
        } else {
            val activity = PlayerTools.findActivity(context)
            if (PlayerTools.isActivityAlive(activity) && activity != null) {
                activity.finish()
            }
            super.onBackPressed()
        }
    }

    /**
     * Only the lock button is registered here; the toggle does nothing while mControlWrapper is
     * null.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.lock) {
            mControlWrapper?.toggleLock()
        }
    }

    override fun destroy() {

    }

    /**
     * Components are added in this order: error, prepare, title, gesture, bottom. The error and
     * title views start hidden, and the prepare view is reset before being added.
     */
    private fun initViews() {
        videoErrorView = VideoErrorView(this.context)
        videoErrorView.visibility = GONE
        addControlComponent(videoErrorView)
        customPrepareView = CustomPrepareView(this.context)
        customPrepareView.reset()
        addControlComponent(customPrepareView)
        videoPlayTitleView = VideoPlayTitleView(this.context)
        videoPlayTitleView.visibility = GONE
        addControlComponent(videoPlayTitleView)
        controlViews = CustomGestureView(this.context)
        addControlComponent(controlViews)
        videoPlayBottomView = VideoPlayBottomView(this.context)
        videoPlayBottomView.setProgressBarEnabled(true)
        addControlComponent(videoPlayBottomView)
    }

    /**
     * Dragging to change position stays enabled even though gestures are disabled. initRotation
     * runs before the components are built.
     */
    private fun initConfig() {
        //设置刘海适配
        setAdaptCutout(true)
        //设置是否允许屏幕旋转
        setEnableOrientation(false)
        //设置是否可以滑动调节进度
        setCanChangePosition(true)
        setEnableInNormal(true)
        //设置是否可以通过手势控制
        setGestureEnabled(false)
        //初始化屏幕旋转相关工具
        initRotation()
        initViews()
    }

    /**
     * The callback receives the state the collect icon would switch to, as computed in
     * VideoPlayTitleView.setCollectedListener.
     */
    fun setCollect(function: (isSelected: Boolean) -> Unit) {
        videoPlayTitleView.setCollectedListener(function)
    }

    fun setShare(function: () -> Unit) {
        videoPlayTitleView.setShareListener(function)
    }
}
