/*
 * Wraps a speech recognizer. init fills the shared params JSON and routes every recognizer event
 * to handleEvent, which turns it into AigcListener callbacks. Result payloads go through
 * parseResult first. start sends params as a string with ASR.START, while stop and cancel send
 * their commands with no payload. Call init first, then setListener and start, and finally stop or
 * cancel.
 */
package com.obdanor.aigc

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.jd.ai.manager.SpeechEvent
import com.jd.ai.manager.c
import com.obdanor.MonitorReporter
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

class SpeechHelper {
    val logTag = "SpeechHelper"
    /**
     * Assigned only in init, so calling start, stop or cancel before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var asrManager: c
    private var listener: AigcListener? = null
    /**
     * Public and mutable: keys changed after init but before start are still sent, because start
     * serializes the object on each call.
     */
    val params = JSONObject()

    /**
     * 初始化
     */
    fun init(
        mContext: Context,
        callerKey: String? = "",
        tenantId: String? = "",
        token: String? = "",
        isTest: Boolean = false,
    ) {
        asrManager = com.jd.ai.asr.f_2(mContext)
        // Each recognizer event is forwarded to handleEvent with its string and byte payloads;
        // handleEvent ignores the bytes.
        asrManager.a { event, arg1, arg2 ->
            handleEvent(event, arg1, arg2)
        }
        com.jd.ai.asr.f_2.r(2)
        params.put("URL", "https://asr.example/api/voice_algorithm_platform/asrhttp")
        params.put("APPID", "YOUR_APP_ID")
        // Caller-supplied credentials are used only when the flag is set
        params.put("caller_key", if (isTest) callerKey else "caller@mail.example")
        params.put(
            "tenant_id_key",
            if (isTest) tenantId else "YOUR_TENANT_ID"
        )
        params.put(
            "token_key",
            if (isTest) token else "YOUR_TOKEN"
        )
        params.put("SAMPLE_RATE", 16000)

        params.put("VAD_RES", "assets://vad.bin")
        params.put("LOCAL_VAD_ENABLE", true) // vad功能开关
        params.put("VAD_START_DELAY", 0.25)
        params.put("VAD_END_DELAY", 60.0)
        params.put("VAD_START_TIMEOUT", true)

        params.put("NOT_SPEECH_TIMEOUT", 320000) // 最大未识别到语音时间
        params.put("DOMAIN", "general")
        params.put("PUNC_PROCESS", "1") // 标点功能开关
        params.put("PUNC_END_PROCESS", "1") // 尾静音后标点功能开关
    }

    private fun handleEvent(
        event: SpeechEvent?,
        arg1: String?,
        arg2: ByteArray?,
    ) {
        // Events not listed here fall to the empty else branch. With no listener set, the
        // callbacks are skipped, but logging and the WAKEUP_ERROR report still run.
        when (event) {
            SpeechEvent.WAKEUP_ERROR ->
                MonitorReporter.reportEventWithMap(
                    "speechWakeUpFail",
                    "SpeechHelper",
                    hashMapOf("code" to SpeechEvent.WAKEUP_ERROR.toString(), "msg" to "SpeechEvent.WAKEUP_ERROR"),
                )
            SpeechEvent.SPEECH_BEGIN -> listener?.onRecognizeStart()
            SpeechEvent.SPEECH_VOLUME -> {
                Logger2.logWarn(logTag, "SPEECH_VOLUME $arg1")
                if (arg1 != null) {
                    // arg1 is read as JSON with an integer volume field; for example,
                    // {"volume":40} produces onProgress(40).
                    val jsonObject = JSONObject(arg1)
                    val volume = jsonObject.getInt("volume")
                    listener?.onProgress(volume)
                }
            }

            SpeechEvent.SPEECH_PARITAL_RESULT -> {
                val result = parseResult(arg1)
                if (result != null) {
                    // A nonzero err_code turns a partial result into onError. A null parse result
                    // sends no callback at all.
                    if (result.err_code == 0) {
                        listener?.onPartialResult(result.content)
                    } else {
                        listener?.onError(result.err_code, result.err_msg)
                    }
                }
                Logger2.logWarn(logTag, "PARITAL_RESULT $arg1")
            }

            SpeechEvent.SPEECH_RESULT -> {
                Logger2.logWarn(logTag, "result  $arg1")
                val result = parseResult(arg1)
                if (result != null) {
                    if (result.err_code != 0) {
                        listener?.onError(result.err_code, result.err_msg)
                    } else {
                        listener?.onResult(result.content)
                    }
                }
                // Runs even when parsing failed, so onComplete follows every SPEECH_RESULT.
                listener?.onComplete()
            }

            SpeechEvent.SPEECH_END -> {
                Logger2.logWarn(logTag, "end $arg1")
                // onComplete is also sent here, so a listener can receive it both after
                // SPEECH_RESULT and at SPEECH_END.
                listener?.onComplete()
            }

            SpeechEvent.SPEECH_START -> {
                Logger2.logWarn(logTag, "Start")
            }
            else -> {
            }
        }
    }

    /**
     * Reads err_code as a string and converts it to an Int, and keeps only the first content
     * element's text. For example, {"err_code":"0","err_msg":"ok","content":[{"text":"hi"}]} gives
     * SpeechResult(0, "ok", "hi").
     */
    private fun parseResult(result: String?): SpeechResult? {
        if (result != null) {
            try {
                val jsonObject = JSONObject(result)
                val errCode = jsonObject.getString("err_code")
                val errMsg = jsonObject.getString("err_msg")
                val contentArray = jsonObject.getJSONArray("content")
                // An empty content array throws JSONException here, and the catch below turns that
                // into a null result.
                val contentJson = contentArray.getJSONObject(0)
                val content = contentJson.getString("text")
                return SpeechResult(
                    errCode.toInt(),
                    errMsg,
                    content,
                )
            } catch (e: JSONException) {
                // Malformed JSON or a missing key is logged and ends in null, so handleEvent sends
                // neither a result nor an error.
                Logger2.logError("SpeechBoard", e.message)
            }
        }
        return null
    }

    fun setListener(listener: AigcListener?) {
        this.listener = listener
    }

    fun start(activity: AppCompatActivity) {
        try {
            // Sends a string snapshot of params, so any later change to params takes effect only
            // on the next start.
            asrManager.c("ASR.START", params.toString())
        } catch (e: Exception) {
        }
    }

    fun stop() {
        asrManager.c("ASR.STOP", null)
    }

    fun cancel() {
        asrManager.c("ASR.CANCEL", null)
    }
}
