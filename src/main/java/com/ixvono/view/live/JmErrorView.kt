/*
 * Shows an overlay on the live player when playback reports an error or a non-WiFi warning, and
 * hides it for the other listed states. The player controller drives it through
 * onPlayStateChanged, but attach must run first: it stores the lateinit controlWrapper that both
 * prompts read, and it looks up the activity's LiveViewModel. Clicks report back by posting true
 * to the model's reconnecting value. The close icon takes the player out of full screen.
 */
package com.ixvono.view.live

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.obdanor.videoPlayer.tools.PlayerTools
import com.obdanor.videoPlayer.ui.view.ControlComponent
import com.ixvono.R
import com.ixvono.activity.LiveViewModel
import com.obdanor.videoPlayer.controller.ControlWrapper
import kotlin.math.abs

class JmErrorView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr), ControlComponent, View.OnClickListener {
    private lateinit var refreshText: TextView
    private lateinit var tipText: TextView
    private lateinit var fullscreenStopView: ImageView
    private lateinit var controlWrapper: ControlWrapper

    /**
     * Stays null when attach finds no activity; every use is a safe call, so the posts then do
     * nothing.
     */
    private var viewModel: LiveViewModel? = null
    private var downX = 0f
    private var downY = 0f

    init {
        visibility = GONE
        LayoutInflater.from(context).inflate(R.layout.ixvono_view_live_error, this, true)
        refreshText = findViewById(R.id.tvNoNetRefresh)
        tipText = findViewById(R.id.tvNoNetTip)
        fullscreenStopView = findViewById(R.id.iv_stop_fullscreen)
        bindViewListener()
    }

    private fun bindViewListener() {
        refreshText.setOnClickListener(this)
        fullscreenStopView.setOnClickListener(this)
    }

    /**
     * States 0, 1 and 9 hide the overlay, -2 shows the reload prompt and 10 shows the continue
     * prompt. Any other state leaves visibility unchanged.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            0, 1, 9 -> visibility = GONE
            //出错时提示检查网络
            -2 -> {
                bringToFront()
                visibility = VISIBLE
                // The close-fullscreen icon appears only while the wrapper reports full screen at
                // the moment the prompt opens.
                fullscreenStopView.visibility =
                    if (controlWrapper.isFullScreen()) VISIBLE else GONE
                tipText.text = "请检查网络设置或者重新加载"
                refreshText.text = "重新加载"
            }
            //非WiFi网络提示
            10 -> {
                bringToFront()
                visibility = VISIBLE
                fullscreenStopView.visibility =
                    if (controlWrapper.isFullScreen()) VISIBLE else GONE
                tipText.text = "您正在使用非WiFi网络进行观看"
                refreshText.text = "继续播放"
            }
        }
    }

    override fun onScreenModeChanged(screenMode: Int) {
    }

    override fun setProgress(duration: Int, position: Int) {
    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {

    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onClick(v: View?) {
        when {
            // The branch is picked by the label text set in onPlayStateChanged, so changing those
            // strings means changing these checks too.
            v === refreshText -> {
                val tv = v as TextView
                if (tv.text.contains("重新加载")) {
                    visibility = GONE
                    viewModel?.reconnecting?.postValue(true)
                } else if (tv.text.contains("继续播放")) {
                    // Reuses state 0 to hide the overlay before asking the view model to
                    // reconnect.
                    onPlayStateChanged(0)
                    viewModel?.reconnecting?.postValue(true)
                }
            }
            v === fullscreenStopView -> if (controlWrapper.isFullScreen()) {
                // Nothing happens if no activity is found or it is finishing. Otherwise portrait
                // orientation is requested and then the wrapper leaves full screen.
                PlayerTools.findActivity(context)?.takeIf { !it.isFinishing }?.let {
                    it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    controlWrapper.stopFullScreen()
                }
            }
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
        PlayerTools.findActivity(context)?.let {
            // The cast requires the host to be a FragmentActivity and throws otherwise. The model
            // is scoped to the activity, so it is shared with other components of that activity.
            viewModel = ViewModelProviders.of(it as FragmentActivity).get(LiveViewModel::class.java)
        }
    }

    override fun getView(): View {
        return this
    }

    /**
     * On touch down the parent is told not to intercept. Once movement on either axis passes the
     * touch slop, interception is allowed again. For example, with a slop of 8 px a 5 px drift
     * stays here, while a 12 px swipe goes back to a scrolling parent.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                //通知其父控件不要干扰
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                //移动时x、y轴的距离
                val dx = abs(event.x - downX)
                val dy = abs(event.y - downY)
                //父控件可以拦截的条件判定
                if (dx > ViewConfiguration.get(context).scaledTouchSlop ||
                    dy > ViewConfiguration.get(context).scaledTouchSlop
                ) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        // Events always continue to normal dispatch, so the child views still receive their
        // clicks.
        return super.dispatchTouchEvent(event)
    }
}
