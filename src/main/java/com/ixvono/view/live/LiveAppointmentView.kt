/*
 * Shows a pre-start appointment panel over the live player that is visible only in play state 9
 * and lets the user book a reminder. attach looks up the activity's LiveViewModel and observes its
 * course data. That data sets whether the button reads as booked, and which of the report icon and
 * bottom area show. Pressing the button posts true to pinned. Callers supply the cover URL, start
 * time, and report and share actions through the public setters, which do not depend on attach.
 */
package com.ixvono.view.live

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.obdanor.videoPlayer.tools.PlayerTools
import com.obdanor.videoPlayer.ui.view.ControlComponent
import com.meltatix.utils.FormatUtils
import com.ixvono.R
import com.ixvono.activity.LiveViewModel
import com.obdanor.videoPlayer.controller.ControlWrapper

class LiveAppointmentView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
):LinearLayout(context,attr,defStyleAttr), ControlComponent{
    private lateinit var appointmentButton: TextView
    private lateinit var startTimeText: TextView
    private lateinit var coverView: ImageView
    private lateinit var reportView: ImageView
    private lateinit var shareView: ImageView
    private lateinit var bottomLayout: LinearLayout
    private var playState = 0
    private lateinit var controlWrapper: ControlWrapper

    private var viewModel: LiveViewModel? = null

    init {
        visibility = GONE
        LayoutInflater.from(context).inflate(R.layout.ixvono_view_live_appointment, this, true)
        appointmentButton = findViewById(R.id.tv_appointment)
        startTimeText = findViewById(R.id.tv_start_time)
        coverView = findViewById(R.id.iv_cover)
        reportView = findViewById(R.id.iv_report)
        shareView = findViewById(R.id.iv_share)
        bottomLayout = findViewById(R.id.ll_appointment_bottom)
        bindViewListener()
        // A clickable panel consumes touches, so they do not fall through to the player views
        // underneath.
        isClickable = true
    }

    private fun bindViewListener() {
        appointmentButton.setOnClickListener {
            onAppointmentClicked(it)
        }
    }

    private fun onAppointmentClicked(view: View) {
        // The button is disabled and relabelled at once without waiting for the server. A later
        // course value whose reminded is not true re-enables it.
        appointmentButton.isEnabled = false
        appointmentButton.text = "已预约"
        viewModel?.pinned?.postValue(true)
    }

    /**
     * Any state other than 9, unknown ones included, hides the panel.
     */
    override fun onPlayStateChanged(playState: Int) {
        this.playState = playState
        if (playState == 9) {
            visibility = VISIBLE
        } else {
            visibility = GONE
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

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
        PlayerTools.findActivity(context)?.let {
            // The cast throws unless the host is a FragmentActivity.
            viewModel = ViewModelProviders.of(it as FragmentActivity).get(LiveViewModel::class.java)
            // The observer follows the activity lifecycle, and each attach call adds another
            // observer to the same model.
            viewModel?.course?.observe(it as LifecycleOwner,{data->
                if (data == null) return@observe
                // Comparing against true makes a null reminded count as not booked.
                if (true == data.reminded) {
                    appointmentButton.text = "已预约"
                    appointmentButton.isEnabled = false
                } else {
                    appointmentButton.text = "立即预约"
                    appointmentButton.isEnabled = true
                }
                // Status 0 shows the report icon and bottom bar, and 10 and 2 hide them. Status 1
                // hides the whole panel even in state 9, and other values change nothing.
                when (data.status) {
                    0 -> {
                        reportView.visibility = VISIBLE
                        bottomLayout.visibility = VISIBLE
                    }
                    10, 2 -> {
                        reportView.visibility = GONE
                        bottomLayout.visibility = GONE
                    }
                    1 -> {
                        visibility = GONE
                    }
                    else -> {
                    }
                }
            })
        }
    }

    override fun getView(): View {
        return this
    }

    fun setCover(url: String) {
        Glide.with(context).load(url).into(coverView)
    }

    fun setReportListener(block: () -> Unit) {
        // Each call replaces the previous listener, so only the last block runs.
        reportView.setOnClickListener {block()  }
    }

    fun setShareListener(block: () -> Unit) {
        shareView.setOnClickListener { block() }
    }

    fun setStartTime(time: String) {
        // The raw string goes to FormatUtils with a pattern of month, day, hour and minute
        // followed by a start label.
        startTimeText.text = FormatUtils.formatTimestamp(time, "MM月dd日 HH:mm 开播")
    }
}
