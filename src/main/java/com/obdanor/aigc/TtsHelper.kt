/*
 * Wraps an online speech engine: init builds the engine and its parameter set and registers a
 * callback object, and speak either starts speaking at once or appends text to pendingText while
 * speaking is true. When the callback override f runs, it drains pendingText in chunks of at most
 * 300 characters, cut at the last comma or full stop. Only when nothing is pending does it clear
 * speaking and notify the listener. The error override a reports failures and ends the session,
 * while reset and release clear pending text and stop the engine. init must run first, since both
 * engine fields are lateinit.
 */
package com.obdanor.aigc

import android.app.Application
import com.ixnorel.tts.TTSErrorCode
import com.ixnorel.tts.TTSMode
import com.ixnorel.tts.g_2
import com.ixnorel.tts.j_2
import com.ixnorel.tts.k_2
import com.ixnorel.tts.l_2
import com.obdanor.MonitorReporter
import logging.Logger2

class TtsHelper {

    /**
     * Set only by init; calling any other method before init fails on the uninitialized property.
     */
    private lateinit var ttsEngine: j_2
    /**
     * Kept after init so setTimbre can change one entry and hand the whole set to the engine
     * again.
     */
    private lateinit var ttsParam: l_2
    val TAG: String = "TTSHepler"

    /**
     * True from the first speak until the queue drains, an error arrives or reset runs; while
     * true, speak only appends.
     */
    private var speaking = false
    private var listener: TtsListener? = null
    /**
     * Text waiting behind the current utterance; speak concatenates with no separator, so calls
     * with "ab" then "cd" queue as "abcd".
     */
    private var pendingText: String = ""

    fun init(app: Application, tenantId: String? = "", caller: String? = "", token: String? = "", isTest: Boolean = false) {
        g_2.d(true, 2)
        // 创建引擎对象
        ttsEngine = j_2(app, TTSMode.ONLINE)

        ttsParam = l_2().apply {
            //线上服务
            b("serverURL", "https://tts.example/api/voice_algorithm_platform/tts")
            b("appID", "APP_ID_PLACEHOLDER")
            // 传入的账号信息只在 isTest 为 true 时使用
            b("tenantId", if (isTest) tenantId else "TENANT_ID_PLACEHOLDER")
            b("caller", if (isTest) caller else "caller@service.example")
            b("token", if (isTest) token else "TOKEN_PLACEHOLDER")
            b("CustomerType", "2")
            b("aue", "1")
            b("sr", "16000")
            b("tim", "0")
            b("vol", "4")
            b("sp", "1.0")
            b("streamMode", "1")
            b("tt", "0")
            b("ttsModel", "taotao.dat")
            b("connectTimeout", "6000")
            b("readTimeout", "10000")
            b("playCacheNum", "0")
            b("httpProtocols", "http1")
            b("assetsPath", "assets")
            b("tte", "1")
        }

        ttsEngine.f(ttsParam)
        ttsEngine.v(false)
        ttsEngine.r()

        ttsEngine.g(object : k_2 {
            override fun a(param: String?, errorCode: TTSErrorCode?) {
                Logger2.logDebug(TAG,"onError $param  $errorCode")
                // 错误状态上报，只报错误，正常不报
                if (errorCode != null && errorCode.errno != 0 && errorCode.errno != 1) {
                    val eMap = hashMapOf("code" to errorCode.errno.toString(), "msg" to (errorCode.desc ?: ""))
                    MonitorReporter.reportEventWithMap("speakingError", "TTSHelper", eMap)
                }
                // Null means success: errno 0 or an empty description both give null, otherwise
                // the description is passed, so errno 5 with desc "timeout" yields "timeout".
                listener?.onFinish(if (errorCode?.errno == 0 || errorCode?.desc.isNullOrEmpty()) null else errorCode?.desc)
                // Ends the session without clearing pendingText, so leftover text plays only after
                // a later speak call starts a new session.
                speaking = false
            }

            override fun b(param: String?) {
                Logger2.logDebug(TAG,"onSynthesizeFirstPackage $param")
            }

            override fun c(param: String?, errorCode: TTSErrorCode?) {
                Logger2.logDebug(TAG,"onTry $param  $errorCode")
            }

            override fun d(param: String?, data: ByteArray?, index: Int, progress: Double, extra: String?) {
                Logger2.logDebug(TAG,"onSynthesizeDataArrived $param ")
            }

            override fun e(): Int {
                Logger2.logDebug(TAG,"onBufValid ")
                return 0
            }

            override fun f(param: String?) {
                Logger2.logDebug(TAG,"onPlayFinish $param")

                // speaking stays true while chunks remain, so new speak calls keep appending
                // behind them.
                if (pendingText.isNotEmpty()) {
                    // 超长文本按最后一个标点切分后分段播报
                    if (pendingText.length > 300) {
                        // Example: with 450 characters and the last comma at index 280, characters
                        // 0 to 279 are spoken, the comma is dropped, and the remaining 169 stay
                        // pending.
                        val content = pendingText.substring(0, 300)
                        val a = content.lastIndexOf("，")
                        val b = content.lastIndexOf(",")
                        val c = content.lastIndexOf("。")
                        val d = content.lastIndexOf(".")
                        var max = a.coerceAtLeast(b)
                        max = max.coerceAtLeast(c)
                        max = max.coerceAtLeast(d)
                        // max stays -1 only when none of the four marks occurs in the first 300
                        // characters.
                        if (max > -1) {
                            val send = pendingText.substring(0, max)
                            Logger2.logDebug("小明~~~ ：content:$send")
                            pendingText = pendingText.substring(max + 1, pendingText.length)
                            speakInternal(send)
                        } else {
                            // With no mark, the text is cut hard at 300 characters.
                            pendingText = pendingText.substring(300, pendingText.length)
                            speakInternal(content)
                        }
                    } else {
                        // Text of 300 characters or fewer is sent whole and the queue emptied.
                        speakInternal(pendingText)
                        pendingText = ""
                    }

                }else{
                    // Only here, with nothing pending, does a normal session end.
                    listener?.onFinish(null)
                    speaking = false
                }
            }

            override fun g(param: String?) {
                Logger2.logDebug(TAG,"onSynthesizeStart $param")
            }

            override fun h(param: String?) {
                Logger2.logDebug(TAG,"onSynthesizeFinish $param")
            }

            override fun i(param: String?) {
                Logger2.logDebug(TAG,"onPlayResume $param")
            }

            override fun j(param: String?, progress: Double) {
                Logger2.logDebug(TAG,"onPlayProgressChanged $param   $progress")
            }

            override fun k(param: String?) {
                Logger2.logDebug(TAG,"onPlayStart $param")
            }

            override fun l(param: String?) {
                Logger2.logDebug(TAG,"onPlayPause $param")
            }
        })
    }

    fun release() {
        // Dropped before reset, so the onFinish call inside reset reaches no one.
        listener = null
        reset()
    }

    fun setListener(listener: TtsListener) {
        this.listener = listener
    }

    /**
     * Replaces the tim value set in init, initially "0", and reapplies the whole parameter set.
     */
    fun setTimbre(tim : String) {
        ttsParam.b("tim", tim)
        ttsEngine.f(ttsParam)
    }

    fun speak(content: String) {
        // Locking on the helper makes the check and update of speaking atomic among concurrent
        // speak calls.
        synchronized(this) {
            if (speaking) {
                pendingText += content
            } else {
                speaking = true
                speakInternal(content)
            }
        }
    }

    private fun speakInternal(content: String) {
        ttsEngine.a(content)
    }


    /**
     * Clears state before stopping the engine and notifies the current listener with no error,
     * even if nothing was speaking.
     */
    fun reset() {
        pendingText = ""
        speaking = false
        listener?.onFinish(null)
        ttsEngine.stop()
    }
}
