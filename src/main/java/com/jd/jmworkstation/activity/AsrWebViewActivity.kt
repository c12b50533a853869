/*
 * Hosts a web page and adds a native hold-to-talk voice bar at the bottom, which turns speech into
 * text messages for the page. A JS bridge handler lets the page show or hide the bar, reconfigure
 * speech recognition and speech playback, play or stop speech, toggle voice input and theme the
 * bar. Touch events drive recognition: press starts it with a silence timer, dragging more than
 * 200 px up switches to cancel, and release stops it after 300 ms and sends the last partial text
 * through aiHelper.sendMessage. Recognizer callbacks, timers and touch handling share the view
 * model's style and content LiveData and three jobs that cancelJobs stops together. onPause stops
 * audio and blocks playback until onResume, and onDestroy releases both engines.
 */
package com.jd.jmworkstation.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.R
import com.jm.web.ui.JmSimpleWebActivity
import com.jm.web.ui.WebLayoutAdjuster
import com.obdanor.MonitorReporter
import com.obdanor.aigc.AigcListener
import com.obdanor.aigc.SpeechHelper
import com.obdanor.aigc.TtsHelper
import com.obdanor.aigc.TtsListener
import com.obdanor.aigc.view.AIGCBottomInputView
import com.obdanor.aigc.view.AIGCBottomInputViewModel
import com.obdanor.arch.window.StatusBarFontProvider
import com.obdanor.protocol.bridge.BridgeCallback
import com.obdanor.protocol.handler.base.CallJsHandler
import com.meltatix.permission.PermissionKit
import com.meltatix.utils.ResourceUtils
import com.meltatix.utils.toStringList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONException

@DorsaLiaUri(path = "/JmWebview/AigcHelperActivity")
class AsrWebViewActivity : JmSimpleWebActivity(), StatusBarFontProvider {

    /**
     * Speech recognizer, set up in initSpeakHelper and set up again when the page calls initASR;
     * started on press, stopped on release, on pause and when the countdown ends.
     */
    private val speechHelper = SpeechHelper()
    private val ttsHelper = TtsHelper()
    /**
     * styleLiveData holds the bar style code 0 to 3. contentLiveData holds Pair(text, status),
     * where this class posts status 0 on press, 1 after 5 s without text, 2 for a partial result
     * and 3 when the countdown sends.
     */
    private val viewModel: AIGCBottomInputViewModel by viewModels()
    /**
     * Assigned in initNavBar; every other use comes after that call.
     */
    private lateinit var bottomView: AIGCBottomInputView

    /**
     * Raw screen Y of press and release; startY 0 is treated as no press recorded, and an upward
     * travel over 200 px means cancel.
     */
    private var startY = 0.0f
    private var endY = 0.0f
    /**
     * Set when the countdown has already sent the text, so the next release does not send it
     * again.
     */
    private var isTimeOver = false
    /**
     * Latest partial recognition text, cleared on each press and posted with status 3 when the
     * countdown ends.
     */
    private var speakContent: String? = null
    private var stopAsr: Job? = null
    private var noSpeakingJob: Job? = null
    /**
     * Seconds left in the auto-send countdown, shown in the style 2 helper text.
     */
    private var countDown: Long = 10
    private var countDownJob: Job? = null
    /**
     * Switches the style 2 helper text from the release hint to the countdown message.
     */
    private var isStartCountDown = false
    /**
     * True between onPause and onResume; playTTS requests are accepted but dropped meanwhile.
     */
    private var stopPalyTTS = false
    private var androidBug5497Workaround: WebLayoutAdjuster? = null
    /**
     * Remembers that a drag switched to the cancel style, so dragging back restores style 2 only
     * once.
     */
    private var setSpeakingInputUI = false
    /**
     * Kept so a visible toast can be cancelled on pause and destroy.
     */
    private var toast: Toast? = null

    //是否能够使用声音输入
    private var canUseVoice = true

    @SuppressLint("ClickableViewAccessibility")
    override fun initNavBar() {
        androidBug5497Workaround = WebLayoutAdjuster(this)
        super.initNavBar()
        bottomView = AIGCBottomInputView(this.application)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        bottomView.layoutParams = layoutParams
        // Stays hidden until the page calls showInputArea.
        bottomView.visibility = View.GONE
        rootView.addView(bottomView)
        // First setup passes null credentials with fromH5 false; the page may replace them through
        // initASR and initTTS.
        initSpeakHelper()
        initTTS()
        transparentNavigation(true)
        // Each handled method returns true to mark the call consumed; a null or unknown method
        // falls through to super.onInvoke.
        getWebView().registerHandler(object : CallJsHandler(getWebView()) {
            override fun onInvoke(
                method: String?,
                param: String?,
                callback: BridgeCallback?
            ): Boolean {
                method?.let {
                    when (method) {
                        "stopTTS" -> {
                            ttsHelper.reset()
                            return true
                        }

                        "showInputArea" -> {
                            bottomView.visibility = View.VISIBLE
                            // Tells the page the native bar is showing so it can adjust its own
                            // input area.
                            callH5Keyboard(true)
                            return true
                        }

                        "hideInputArea" -> {
                            bottomView.visibility = View.GONE
                            callH5Keyboard(false)
                            return true
                        }

                        "shockNotify" -> {
                            ResourceUtils.vibrate(this@AsrWebViewActivity)
                            return true
                        }

                        "initTTS" -> {
                            try {
                                // A null param becomes "", which JSONObject rejects, so a missing
                                // or bad param leaves the current speech engine untouched. Empty
                                // fields become null.
                                val json = org.json.JSONObject(param.orEmpty())
                                val caller = json.optString("caller", "")
                                    .let { value -> value.ifEmpty { null } }
                                val tenantId = json.optString("tenantId", "")
                                    .let { value -> value.ifEmpty { null } }
                                val token = json.optString("token", "")
                                    .let { value ->
                                        value.ifEmpty { null }
                                    }
                                // Release the old engine before initTTS sets it up again.
                                // tenantId, caller and token go into the appKey, imei and aid
                                // slots.
                                ttsHelper.release()
                                initTTS(tenantId, caller, token)
                            } catch (e: JSONException) {
                                //忽略
                            }
                            return true
                        }

                        "playTTS" -> {
                            // Playback requests arriving while paused are dropped but still
                            // reported as handled.
                            if (stopPalyTTS) {
                                return true
                            }
                            try {
                                val json = org.json.JSONObject(param.orEmpty())
                                // getString throws when "text" is missing, which skips the whole
                                // call. An optional "tim" sets the timbre before speaking.
                                val text = json.getString("text") ?: ""
                                if (json.has("tim")) {
                                    ttsHelper.setTimbre(json.getString("tim") ?: "0")
                                }
                                // Empty text plays nothing, though a given timbre is still
                                // applied.
                                if (text.isNotEmpty()) {
                                    ttsHelper.speak(text)
                                }
                            } catch (e: JSONException) {
                                //忽略
                            }
                            return true
                        }

                        "initASR" -> {
                            try {
                                val json = org.json.JSONObject(param.orEmpty())
                                val tenantId = json.optString("tenant_id_key", "")
                                    .let { value -> value.ifEmpty { null } }
                                val caller = json.optString("caller_key", "")
                                    .let { value -> value.ifEmpty { null } }
                                val token = json.optString("token_key", "")
                                    .let { value -> value.ifEmpty { null } }
                                // Cancel any running recognition before setting it up again with
                                // the page's caller, tenant and token and fromH5 true.
                                speechHelper.cancel()
                                initSpeakHelper(caller, tenantId, token, true)
                            } catch (e: JSONException) {
                                //忽略
                            }
                            return true
                        }

                        "changeVoiceState" -> {
                            // Any parse error returns early and keeps the current flag.
                            val state = try {
                                JSON.parseObject(param)?.get("isEnable")
                            } catch (e: Exception) {
                                return true
                            }
                            // Voice is disabled only when isEnable parses to the number 0:
                            // {"isEnable":0} gives false, while {"isEnable":1} or a missing key
                            // gives true.
                            canUseVoice = !(state != null && state == 0)
                            return true
                        }

                        "initTheme" -> {
                            try {
                                val json = org.json.JSONObject(param.orEmpty())
                                // All four keys are required; if any is missing or the wrong type,
                                // the catch applies the theme with all nulls.
                                val bgImg = json.getString("bgImg")
                                val waveBgColor = json.getString("waveBgColor")
                                val avatar = json.getString("avatar")
                                val jsonWaveColors = json.getJSONArray("waveColors")
                                val waveColors = jsonWaveColors.toStringList()
                                bottomView.applyBackgroundAndWave(
                                    bgImg,
                                    waveBgColor,
                                    avatar,
                                    waveColors
                                )
                            } catch (e: JSONException) {
                                bottomView.applyBackgroundAndWave(null, null, null, null)
                            }
                            return true
                        }

                    }
                }
                return super.onInvoke(method, param, callback)
            }
        })

        // Switching to keyboard input hides the voice bar and tells the page.
        bottomView.setOnKeyboardInputClickListener {
            bottomView.visibility = View.GONE
            callH5Keyboard(false)
        }

        // Style 0 also hides the page's input area. Style 2 is the recording state, and the
        // countdown re-posts it every second to refresh the remaining seconds.
        viewModel.styleLiveData.observe(this) {
            when (it) {
                0 -> {
                    bottomView.setBottomUIStyle(it)
                    callH5Keyboard(false)
                }

                2 -> {
                    bottomView.setBottomUIStyle(it)
                    if (isStartCountDown) {
                        bottomView.setHelperTextContent("将在 $countDown 秒后停止录音")
                    } else {
                        bottomView.setHelperTextContent("松开发送 上滑取消")
                    }
                }

                1, 3 -> {
                    bottomView.setBottomUIStyle(it)
                }

            }
        }

        // Any non-empty text cancels the silence timer, so the bar is not hidden while speech is
        // recognized.
        viewModel.contentLiveData.observe(this) {
            val content = it.first
            if (!content.isNullOrEmpty()) {
                if (noSpeakingJob?.isActive == true) {
                    noSpeakingJob?.cancel()
                }
                // Only the last 32 characters are shown: a 40-character text shows "..." plus
                // characters 8 to 39.
                if (content.length > 32) {
                    val substring = content.substring(content.length - 32)
                    bottomView.applySpeakingText("...$substring", it.second)
                } else {
                    bottomView.applySpeakingText(content, it.second)
                }
            } else {
                // With no text yet, only the status is passed on to pick the placeholder content.
                bottomView.setSpeakingContent(it.second)
            }
        }

        bottomView.setOnTouchViewClickListener(View.OnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // Without recording permission, a release only stops, cancels timers and
                    // returns to style 1.
                    if (!PermissionKit.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
                        speechHelper.stop()
                        cancelJobs()
                        viewModel.styleLiveData.postValue(1)
                        return@OnTouchListener true
                    }
                    // Cancelling here also stops a running countdown, so release takes over
                    // sending.
                    cancelJobs()
                    endY = event.rawY
                    viewModel.styleLiveData.postValue(1)
                    // If the countdown already sent the text, the release sends nothing more.
                    if (!isTimeOver) {
                        // The send needs a recorded press, upward travel of at most 200 px, latest
                        // status 2 and a visible bar. For example startY 1500 and endY 1350 gives
                        // 150 and sends, while endY 1200 gives 300 and cancels. onComplete cancels
                        // this job if recognition finishes first.
                        stopAsr = lifecycleScope.launch {
                            //松开300毫秒后停止识别，未上滑取消时发送识别内容
                            delay(300)
                            speechHelper.stop()
                            if (startY != 0.0f && startY - endY <= 200) {
                                if (viewModel.contentLiveData.value?.second == 2) {
                                    if (bottomView.visibility != View.GONE) {
                                        sendMsg(viewModel.contentLiveData.value?.first.orEmpty())
                                    }
                                }
                            }
                        }
                    }
                    return@OnTouchListener true
                }

                MotionEvent.ACTION_DOWN -> {
                    //未授权就弹出授权
                    PermissionKit.requestWithGranted(
                        activity,
                        "为了能正常使用语音识别，需要您开启录音权限",
                        {},
                        Manifest.permission.RECORD_AUDIO
                    )
                    //有权限才让对话
                    if (PermissionKit.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)) {
                        // Reset per press so text and the countdown flag from an earlier session
                        // do not leak in.
                        isTimeOver = false
                        speakContent = null
                        //开始识别的时候验证语音是否可用
                        canUseVoice()
                        if (canUseVoice) {
                            startY = event.rawY
                            dealActionDown()
                        }
                    }
                    return@OnTouchListener true
                }

                MotionEvent.ACTION_MOVE -> {
                    // After release (style 1) drags are ignored.
                    if (viewModel.styleLiveData.value == 1) {
                        return@OnTouchListener false
                    }
                    // More than 200 px above the press shows the cancel style 3; moving back
                    // within 200 px restores style 2.
                    if (startY != 0.0f && (startY - event.rawY) > 200) {
                        setSpeakingInputUI = true
                        viewModel.styleLiveData.postValue(3)
                    } else if (setSpeakingInputUI) {
                        viewModel.styleLiveData.postValue(2)
                        setSpeakingInputUI = false
                    }
                    return@OnTouchListener false
                }
            }
            return@OnTouchListener false
        })
    }

    /**
     * Failures are reported to monitoring rather than thrown.
     */
    private fun canUseVoice() {
        try {
            mWebView.callJs("aiHelper.canUseVoice", null, null)
        } catch (e: Exception) {
            MonitorReporter.reportEventWithMap(
                "checkVoiceCanUseError",
                "AsrWebViewActivity",
                hashMapOf("code" to "-1", "msg" to (e.message ?: ""))
            )
        }
    }

    /**
     * Stops leftover timers, starts recognition, stops any speech playback, shows the recording
     * style and clears content to status 0.
     */
    private fun dealActionDown() {
        cancelJobs()
        speechHelper.start(this)
        ttsHelper.reset()
        viewModel.styleLiveData.postValue(2)
        viewModel.contentLiveData.postValue(Pair(null, 0))
        // After 5 s with status still 0 it moves to 1; 4 s later, 9 s in total, still 1 hides the
        // bar, tells the page and shows the "no text recognized" toast. The content observer
        // cancels this as soon as text arrives.
        noSpeakingJob = lifecycleScope.launch {
            //5秒内无识别内容则更新状态，再4秒仍无内容则隐藏输入区并提示
            delay(5000)
            if (viewModel.contentLiveData.value?.second == 0) {
                viewModel.contentLiveData.postValue(Pair(null, 1))
            }
            delay(4000)
            if (viewModel.contentLiveData.value?.second == 1) {
                bottomView.visibility = View.GONE
                callH5Keyboard(false)
                showCustomToast(application, "未识别到文字")
            }
        }
    }

    private fun initSpeakHelper(
        appKey: String? = null,
        imei: String? = null,
        aid: String? = null,
        fromH5: Boolean = false
    ) {
        // Arguments pass straight through in this order; the defaults give the built-in setup.
        speechHelper.init(application, appKey, imei, aid, fromH5)
        speechHelper.setListener(object : AigcListener {
            override fun onProgress(i: Int) {
                // Microphone level drives the wave animation.
                bottomView.getVoiceWaveView().updateVolume(i)
            }

            // Each recognition start replaces the countdown: 48 s of recording, then 10 s of
            // visible countdown, and at 58 s the current text is sent and recognition stops.
            override fun onRecognizeStart() {
                if (countDownJob?.isActive == true) {
                    countDownJob?.cancel()
                }
                countDownJob = lifecycleScope.launch {
                    //识别48秒后开始10秒倒计时，结束后自动发送
                    delay(48000)
                    countDown = 10
                    var progress = countDown * 1000
                    isStartCountDown = true
                    while (progress > 0) {
                        delay(1000)
                        progress -= 1000
                        // Counting from progress 10000, each second gives countDown 9, 8 and so on
                        // down to 0, when the loop ends.
                        countDown = progress / 1000
                        viewModel.styleLiveData.postValue(2)
                    }
                    isTimeOver = true
                    viewModel.contentLiveData.postValue(Pair(speakContent, 3))
                    sendMsg(viewModel.contentLiveData.value?.first.orEmpty())
                    viewModel.styleLiveData.postValue(1)
                    speechHelper.stop()
                }
            }

            override fun onResult(content: String) {

            }

            // Once recognition completes, the delayed release send and the countdown are both
            // cancelled.
            override fun onComplete() {
                if (stopAsr?.isActive == true) {
                    stopAsr?.cancel()
                }
                if (countDownJob?.isActive == true) {
                    countDownJob?.cancel()
                }
                isStartCountDown = false
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                // Errors are only logged, and only when a message is present.
                if (!errorMsg.isNullOrEmpty()) {
                    Logger2.logDebug("onRecognizeError", "errorCode:${errorCode};errorMsg${errorMsg}")
                }
            }

            override fun onPartialResult(content: String) {
                // Each partial result overwrites the last; only non-empty text is posted, with
                // status 2.
                speakContent = content
                if (!speakContent.isNullOrEmpty()) {
                    viewModel.contentLiveData.postValue(Pair(speakContent, 2))
                }
            }
        })
    }

    private fun initTTS(
        appKey: String? = null,
        imei: String? = null,
        aid: String? = null,
        fromH5: Boolean = false
    ) {
        ttsHelper.init(application, appKey, imei, aid, fromH5)
        // When playback finishes, the page is notified through onTTSEnd.
        ttsHelper.setListener(object : TtsListener {
            override fun onFinish(taskId: String?) {
                onTTSEnd()
            }
        })
    }


    /**
     * Posts {"type":"text","content":text} to aiHelper.sendMessage; empty text sends nothing and
     * errors go to monitoring.
     */
    internal fun sendMsg(text: String) {
        try {
            if (text.isNotEmpty()) {
                val json = JSONObject()
                json["type"] = "text"
                json["content"] = text
                mWebView.callJs("aiHelper.sendMessage", json.toString(), null)
            }
        } catch (e: Exception) {
            MonitorReporter.reportEventWithMap(
                "sendMessageError",
                "AsrWebViewActivity",
                hashMapOf("code" to "-1", "msg" to (e.message ?: ""))
            )
        }
    }


    /**
     * Posts {"visible":isShow} so the page can show or hide its own input area to match the native
     * bar.
     */
    private fun callH5Keyboard(isShow: Boolean) {
        try {
            val json = JSONObject()
            json["visible"] = isShow
            mWebView.callJs("aiHelper.onAppInputAreaVisibleChange", json.toString(), null)
        } catch (e: Exception) {
            MonitorReporter.reportEventWithMap(
                "sendInputAreaVisibleError",
                "AsrWebViewActivity",
                hashMapOf("code" to "-1", "msg" to (e.message ?: ""))
            )
        }
    }

    /**
     * Only active jobs are cancelled; null or finished jobs are skipped.
     */
    private fun cancelJobs() {
        if (stopAsr?.isActive == true) {
            stopAsr?.cancel()
        }
        if (noSpeakingJob?.isActive == true) {
            noSpeakingJob?.cancel()
        }
        if (countDownJob?.isActive == true) {
            countDownJob?.cancel()
        }
    }

    @SuppressLint("InflateParams")
    private fun showCustomToast(context: Context, message: String) {
        // The 129 dp bottom offset is converted with screen density: density 3 gives 387 px.
        val scale = context.resources.displayMetrics.density
        val inflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(R.layout.pf_common_view_custom_toast, null)
        val tv = view.findViewById<TextView>(R.id.warn_txt)
        tv.text = message
        toast = Toast(context)
        toast?.duration = Toast.LENGTH_SHORT
        toast?.view = view
        //底部居中显示，距底部129dp
        toast?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM, 0, (129 * scale).toInt())
        toast?.show()
    }

    /**
     * Releases both engines and stops timers and the toast before the base class tears down the
     * activity.
     */
    override fun onDestroy() {
        androidBug5497Workaround?.unregister()
        ttsHelper.release()
        speechHelper.cancel()
        cancelJobs()
        toast?.cancel()
        super.onDestroy()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            obtainWebParams(intent)
            webDelegate.updateUrl(openUrl)
            webDelegate.loadUrl(openUrl)
        }
    }

    /**
     * Blocks playback, stops speech and recognition, and cancels timers and the toast while the
     * activity is not in front.
     */
    override fun onPause() {
        stopPalyTTS = true
        ttsHelper.reset()
        speechHelper.stop()
        cancelJobs()
        toast?.cancel()
        super.onPause()
    }

    /**
     * Allows playTTS requests again.
     */
    override fun onResume() {
        stopPalyTTS = false
        super.onResume()
    }

    /**
     * Called from the playback listener to tell the page speaking ended; failures are reported to
     * monitoring.
     */
    fun onTTSEnd() {
        try {
            mWebView.callJs("aiHelper.onTTSEnd", null, null)
        } catch (e: Exception) {
            MonitorReporter.reportEventWithMap(
                "sendPlayEndTTSError",
                "AsrWebViewActivity",
                hashMapOf("code" to "-1", "msg" to (e.message ?: ""))
            )
        }
    }
}
