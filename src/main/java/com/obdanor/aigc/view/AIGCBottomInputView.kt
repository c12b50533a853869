package com.obdanor.aigc.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jd.jmworkstation.R

/**
 * The assistant page's voice input bar (AsrWebViewActivity): a hold-to-talk button with a keyboard
 * button beside it; while recording, above them the assistant's avatar, the recognised text, the
 * volume wave and a helper line. Styles: 0 and 1 idle, 2 recording, 3 release to cancel.
 */
class AIGCBottomInputView(context: Context) : LinearLayout(context) {
    private val recordingPanel = LinearLayout(context)
    private val avatarView = ImageView(context)
    private val speakingText = TextView(context)
    private val waveView = VoiceWaveView(context)
    private val helperText = TextView(context)
    private val talkButton = TextView(context)
    private val keyboardButton = TextView(context)
    private val talkBackground = GradientDrawable()

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        val pad = dp(12)
        setPadding(pad, pad, pad, pad)

        recordingPanel.orientation = VERTICAL
        recordingPanel.gravity = Gravity.CENTER_HORIZONTAL
        recordingPanel.visibility = View.GONE
        recordingPanel.addView(avatarView, LayoutParams(dp(36), dp(36)))
        speakingText.setTextColor(Color.parseColor("#262626"))
        speakingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        speakingText.gravity = Gravity.CENTER
        recordingPanel.addView(speakingText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        recordingPanel.addView(waveView, LayoutParams(LayoutParams.MATCH_PARENT, dp(40)))
        helperText.setTextColor(Color.parseColor("#8C8C8C"))
        helperText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        helperText.gravity = Gravity.CENTER
        recordingPanel.addView(helperText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(recordingPanel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        val bar = LinearLayout(context)
        bar.orientation = HORIZONTAL
        bar.gravity = Gravity.CENTER_VERTICAL
        talkBackground.cornerRadius = dp(22).toFloat()
        talkButton.background = talkBackground
        talkButton.gravity = Gravity.CENTER
        talkButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        bar.addView(talkButton, LayoutParams(0, dp(44), 1f))
        keyboardButton.setText(R.string.aigc_input_keyboard)
        keyboardButton.gravity = Gravity.CENTER
        keyboardButton.setTextColor(Color.parseColor("#3768FA"))
        bar.addView(keyboardButton, LayoutParams(dp(64), dp(44)))
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setBottomUIStyle(1)
    }

    /** The keyboard button: the page's own text input takes over. */
    fun setOnKeyboardInputClickListener(listener: () -> Unit) {
        keyboardButton.setOnClickListener { listener() }
    }

    /** The hold-to-talk button's touches (press starts, release sends, sliding up cancels). */
    fun setOnTouchViewClickListener(listener: OnTouchListener) {
        talkButton.setOnTouchListener(listener)
    }

    fun getVoiceWaveView(): VoiceWaveView = waveView

    fun setBottomUIStyle(style: Int) {
        val recording = style == 2 || style == 3
        recordingPanel.visibility = if (recording) View.VISIBLE else View.GONE
        waveView.cancelling = style == 3
        talkButton.setText(if (recording) R.string.aigc_input_release else R.string.aigc_input_hold)
        talkButton.setTextColor(if (recording) Color.WHITE else Color.parseColor("#262626"))
        talkBackground.setColor(
            when (style) {
                2 -> Color.parseColor("#3768FA")
                3 -> Color.parseColor("#F23030")
                else -> Color.parseColor("#F2F2F2")
            }
        )
        if (style == 3) {
            helperText.setText(R.string.aigc_input_cancel)
        }
    }

    fun setHelperTextContent(text: String) {
        helperText.text = text
    }

    /** Shows the recognised text. */
    fun applySpeakingText(text: String, state: Int) {
        speakingText.text = text
    }

    /** Shows the prompt of a state without text: 0 listening, 1 nothing heard yet. */
    fun setSpeakingContent(state: Int) {
        when (state) {
            0 -> speakingText.setText(R.string.aigc_input_listening)
            1 -> speakingText.setText(R.string.aigc_input_not_heard)
        }
    }

    /**
     * The page's theme: the recording panel's background image, the wave's background colour, the
     * assistant's avatar and the wave's colours; what is null or unreadable keeps its default.
     */
    fun applyBackgroundAndWave(bgImg: String?, waveBgColor: String?, avatar: String?, waveColors: List<String>?) {
        if (!bgImg.isNullOrEmpty()) {
            Glide.with(this).load(bgImg).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    recordingPanel.background = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    recordingPanel.background = null
                }
            })
        }
        parseColor(waveBgColor)?.let { waveView.setBackgroundColor(it) }
        if (!avatar.isNullOrEmpty()) {
            Glide.with(this).load(avatar).into(avatarView)
        }
        waveView.setWaveColors(waveColors.orEmpty().mapNotNull { parseColor(it) })
    }

    private fun parseColor(color: String?): Int? =
        if (color.isNullOrEmpty()) null else runCatching { Color.parseColor(color) }.getOrNull()

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
