package com.ixvono.view.live

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jd.jmworkstation.jmview.ToastUtils2
import com.obdanor.videoPlayer.controller.BaseVideoController
import com.obdanor.videoPlayer.tools.PlayerTools
import com.ixvono.R

/**
 * Controller for a live stream that turns off seeking, gestures and the normal-mode controls,
 * attaches title, error, bottom and appointment components when it starts, and switches a loading
 * or error overlay based on the play state and the live status.
 */
class LiveRoomPlayer(context: Context) : BaseVideoController(context), View.OnClickListener {

    private lateinit var loadingImage: ImageView
    private lateinit var backButton: ImageView
    private lateinit var videoBgLayout: RelativeLayout
    private lateinit var loadingLayout: View
    private lateinit var loadingUnusualView: View
    /**
     * The four component fields are nullable because addTitleAndErrorViews and addBottomViews fill
     * them during initView; the setters below use safe calls, so they do nothing if those views do
     * not exist yet.
     */
    private var titleView: LiveTitleView? = null
    private var errorView: JmErrorView? = null
    private var bottomView: JmLiveBottomView? = null
    private var appointmentView: LiveAppointmentView? = null
    private lateinit var loadingTipText: TextView
    /**
     * Always reports that playback is not locked.
     */
    override fun isPlaybackLocked(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.live_room_player
    }

    /**
     * The view lookups must run before bindBackClick and resetControls, because bindBackClick uses
     * the lateinit backButton.
     */
    override fun initView(context: Context) {
        super.initView(context)
        loadingImage = findViewById(R.id.ivLoadingUnusual)
        backButton = findViewById(R.id.iv_back)
        videoBgLayout = findViewById(R.id.video_bg)
        loadingLayout = findViewById(R.id.loading_layout)
        loadingUnusualView = findViewById(R.id.viewLoadingUnusual)
        loadingTipText = findViewById(R.id.tvLoadingTipUnusual)
        bindBackClick()
        resetControls()

        // If the GIF fails to load, the error is caught and printed, so initView still finishes
        // and loadingImage just has no animation.
        try {
            Glide.with(context).asGif().load(R.drawable.jm_m_image_live_play_loading).into(loadingImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A tap only does something in full screen: it asks for portrait and then leaves full screen.
     * Both steps are skipped if no activity is found or the activity is finishing.
     */
    fun bindBackClick() {
        backButton.setOnClickListener {
            if (mControlWrapper?.isFullScreen() == true) {
                val activity = PlayerTools.findActivity(context)
                if (activity != null && !activity.isFinishing()) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    mControlWrapper?.stopFullScreen()
                }
            }
        }
    }

    /**
     * Turns off position changes, normal-mode controls and gestures, hides the controls, and then
     * attaches the components with an empty title.
     */
    private fun resetControls() {
        setCanChangePosition(false)
        setEnableInNormal(false)
        setGestureEnabled(false)
        hideControls()
        addTitleAndErrorViews("")
    }

    override fun onLockChanged(isLocked: Boolean) {
        // Do nothing
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        // Do nothing
    }

    /**
     * Set by the branches for -1, 11 and 12. While it is true, every later state is ignored,
     * including the super call, until showPreparing clears it.
     */
    private var overlayShown: Boolean = false

    override fun onPlayStateChanged(playState: Int) {

        // Once the error or reconnect overlay is shown, it stays until showPreparing() resets it
        if (overlayShown) {
            return
        }
        // Only states 0 through 6 reach super. The states -1, 11 and 12, and any state not listed,
        // change only this controller's overlay.
        when (playState) {
            -1, 11 -> {
                overlayShown = true
                videoBgLayout?.visibility = View.VISIBLE
                val orientation = PlayerTools.findActivity(context)?.getRequestedOrientation()
                backButton?.setVisibility(if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) View.GONE else View.VISIBLE)
                loadingUnusualView.visibility = View.VISIBLE
                loadingImage?.visibility = View.VISIBLE
                loadingLayout?.visibility = View.VISIBLE
                loadingTipText?.text = context.getString(R.string.live_load_error)
                loadingTipText?.visibility = View.VISIBLE
            }
            // Uses the same overlay as -1 and 11, but hides the loading image, shows the
            // reconnecting text and leaves the back button as it was.
            12 -> {
                overlayShown = true
                videoBgLayout?.visibility = View.VISIBLE
                loadingUnusualView?.visibility = View.VISIBLE
                loadingImage?.visibility = View.GONE
                loadingLayout?.visibility = View.VISIBLE
                loadingTipText?.text = context.getString(R.string.live_reconnecting)
                loadingTipText?.visibility = View.VISIBLE
            }
            0 -> {
                super.onPlayStateChanged(playState)
                videoBgLayout?.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                loadingUnusualView.visibility = View.GONE
            }
            // The loading text and image are shown, while the video background stays hidden.
            1, 6 -> {
                super.onPlayStateChanged(playState)
                loadingLayout?.visibility = View.VISIBLE
                videoBgLayout?.visibility = View.GONE
                loadingImage?.visibility = View.VISIBLE
                loadingUnusualView?.visibility = View.VISIBLE
                loadingTipText?.text = context.getString(R.string.live_loading)
                loadingTipText?.visibility = View.VISIBLE
            }
            // States 2 through 5 call super and then hide all three overlay parts. State 5 has its
            // own branch but has the same effect.
            2, 3, 4 -> {
                super.onPlayStateChanged(playState)
                loadingLayout?.visibility = View.GONE
                videoBgLayout?.visibility = View.GONE
                loadingUnusualView?.visibility = View.GONE
            }
            5 -> {
                super.onPlayStateChanged(playState)
                videoBgLayout?.visibility = View.GONE
                loadingLayout?.visibility = View.GONE
                loadingUnusualView?.visibility = View.GONE
            }
            else -> {
                loadingUnusualView?.visibility = View.GONE
                loadingLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * Unlike addBottomViews, each call adds a new error view and a new title view without removing
     * earlier ones; the fields keep only the newest pair.
     */
    fun addTitleAndErrorViews(liveTitle: String?) {
        val error = JmErrorView(context)
        error.visibility = View.GONE
        addControlComponent(error)
        errorView = error
        val title = LiveTitleView(context)
        // A null title skips setTitle, so the title view keeps its own text.
        liveTitle?.let { title.setTitle(it) }
        title.visibility = View.VISIBLE
        addControlComponent(title)
        titleView = title
        addBottomViews()
    }

    /**
     * The bottom view is created once and removed before being re-added, so repeated calls keep a
     * single instance in the controller. The appointment view is created and re-added the same
     * way.
     */
    fun addBottomViews() {
        // Because the view is removed before it is added again, calling this more than once still
        // leaves one bottom view and one appointment view in the controller.
        if (bottomView == null) {
            bottomView = JmLiveBottomView(context)
        }
        val view = bottomView
        if (view != null) {
            removeControlComponent(view)
            addControlComponent(view)
        }
        if (appointmentView == null) {
            appointmentView = LiveAppointmentView(context)
        }
        val view1 = appointmentView
        if (view1 != null) {
            removeControlComponent(view1)
            addControlComponent(view1)
        }
        // Seeking is turned off again after the components have been attached.
        setCanChangePosition(false)
    }

    /**
     * The latch must be cleared first, or else onPlayStateChanged(1) would return early after an
     * error overlay. State 1 is then also sent to the error view.
     */
    fun showPreparing() {
        overlayShown = false
        onPlayStateChanged(1)
        errorView?.onPlayStateChanged(1)
    }

    /**
     * Leaves full screen first and then sets state 12.
     */
    fun restartPlayback() {
        exitFullScreen()
        setPlayState(12)
    }

    /**
     * Sends state -2 only to the error view.
     */
    fun clearErrorState() {
        errorView?.onPlayStateChanged(-2)
    }

    /**
     * Hides the title and appointment views and sends state 10 to the error view.
     */
    fun hideLiveInfo() {
        titleView?.visibility = View.GONE
        appointmentView?.visibility = View.GONE
        errorView?.onPlayStateChanged(10)
    }

    /**
     * Only stops the praise animation of the bottom view, if one exists.
     */
    fun clearBottomView() {
        bottomView?.stopPraiseAnimation()
    }

    /**
     * Takes the same branch as -1 and shows the load-error text, unless the latch is already set.
     */
    fun showLiveState() {
        onPlayStateChanged(11)
    }

    /**
     * Only detaches the orientation listener.
     */
    override fun destroy() {
        if (mOrientationHelper != null) {
            mOrientationHelper?.setOnOrientationChangeListener(null)
        }
    }

    /**
     * Calls clearPraiseAnimation on the bottom view; does nothing before the bottom view exists.
     */
    fun resumeBottomView() {
        bottomView?.clearPraiseAnimation()
    }

    /**
     * Checks in this order: if locked, it shows the controls and a toast and consumes the press;
     * in full screen, it returns the result of exitFullScreen; otherwise it finishes a live
     * activity and still returns the result from super.
     */
    override fun onBackPressed(): Boolean {
        if (isLocked()) {
            show()
            ToastUtils2.showToast(context, "请先解锁屏幕")
            return true
        }
        if (mControlWrapper?.isFullScreen() == true) {
            return exitFullScreen()
        }
        val activity = PlayerTools.findActivity(context)
        if (PlayerTools.isActivityAlive(activity) && activity != null) {
            activity.finish()
        }
        return super.onBackPressed()
    }

    /**
     * Uses the activity's requested orientation instead of the value passed in. In landscape, the
     * back button takes the background layout's visibility, so it appears only while the overlay
     * background is shown. The cutout height pads both sides; for example, a height of 80 gives
     * padding of 80 on the left and the right. Any other requested orientation leaves the button
     * and the padding unchanged.
     */
    override fun onOrientationChanged(orientation: Int) {
        super.onOrientationChanged(orientation)
        val activity = PlayerTools.findActivity(context)
        if (activity == null) {
            return
        }
        val programOrientation = activity.getRequestedOrientation()
        var cutoutHeight = 0
        if (mControlWrapper?.hasCutout() == true) {
            cutoutHeight = mControlWrapper?.getCutoutHeight() ?: 0
        }
        when (programOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                backButton?.visibility = videoBgLayout?.getVisibility()!!
                videoBgLayout?.setPadding(cutoutHeight, 0, cutoutHeight, 0)
            }
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                backButton?.visibility = View.GONE
                videoBgLayout?.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Only a click on the view with id iv_live_back triggers a replay; other ids are ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_live_back) {
            mControlWrapper?.replay()
        }
    }

    /**
     * A null title is ignored, so the current title stays.
     */
    fun setTitle(liveTitle: String?) {
        if (liveTitle != null) {
            titleView?.setTitle(liveTitle)
        }
    }

    fun setViewCount(count: String) {
        titleView?.setViewCount(count)
    }

    fun setCover(url: String) {
        appointmentView?.setCover(url)
    }

    fun setStartTime(start: String) {
        appointmentView?.setStartTime(start)
    }

    /**
     * The same callback goes to both the title view and the appointment view, so either one can
     * trigger it.
     */
    fun setReport(block: () -> Unit) {
        titleView?.setReportListener(block)
        appointmentView?.setReportListener(block)
    }

    fun setShare(block: () -> Unit) {
        titleView?.setShareListener(block)
        appointmentView?.setShareListener(block)
    }

    /**
     * The title view is hidden in every branch. Status 0 shows only the appointment view; 1, 10
     * and 11 show only the bottom view and leave the loading overlay as it was; 2, null and other
     * values hide all three components and the loading overlay.
     */
    fun setLiveStatus(liveStatus: Int?) {

        when (liveStatus) {
            0 -> {
                titleView?.visibility = View.GONE
                appointmentView?.visibility = View.VISIBLE
                bottomView?.visibility = View.GONE
                loadingUnusualView.visibility = View.GONE
                loadingLayout.visibility = View.GONE
            }
            2 -> {
                titleView?.visibility = View.GONE
                appointmentView?.visibility = View.GONE
                bottomView?.visibility = View.GONE
                loadingUnusualView.visibility = View.GONE
                loadingLayout.visibility = View.GONE
            }
            1, 11, 10 -> {
                titleView?.visibility = View.GONE
                appointmentView?.visibility = View.GONE
                bottomView?.visibility = View.VISIBLE
            }
            else -> {
                titleView?.visibility = View.GONE
                appointmentView?.visibility = View.GONE
                bottomView?.visibility = View.GONE
                loadingUnusualView.visibility = View.GONE
                loadingLayout.visibility = View.GONE
            }
        }
    }
}
