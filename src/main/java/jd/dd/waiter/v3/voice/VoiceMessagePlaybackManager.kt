/*
 * Plays one voice chat message at a time, dropping outdated requests by a generation counter.
 * playVoiceMessage bumps the counter and stops the current player on the main thread, looks up the
 * file path in the caller's context, then re-checks the counter before creating a VoicePlayer,
 * publishing its state flow and requesting audio focus. The mutable fields are only touched inside
 * main-dispatcher blocks or the runOnMainThread callback. stopPlaying bumps the counter as well,
 * so a request still waiting on its lookup gives up.
 */
package jd.dd.waiter.v3.voice

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import jd.dd.DDApp
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.utils.runOnMainThread
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v3.utils.DeviceTypeUtils
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 语音消息播放管理器 (单例)
 *
 * 同一时间只有一个 [VoicePlayer] 在播放, 实现全局独占播放语义.
 *
 * 每次新的 playVoiceMessage 请求会:
 *   1. 先停止当前正在播放的播放器;
 *   2. 从 [VoiceMessageRepo] 获取语音文件路径;
 *   3. 创建新的 [VoicePlayer] 并播放.
 */
object VoiceMessagePlaybackManager {
    const val TAG = "VoicePlaybackEngine"

    /**
     * The player whose play call is in progress, cleared by stopCurrentPlayer or by that call's
     * own cleanup, and compared by identity to tell which player is current.
     */
    private var _nowPlaying: VoicePlayer? = null
    /**
     * The focus request last sent, kept so abandonAudioFocus can release exactly that one; null
     * means none is held.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    private fun requestAudioFocus(reason: String) {
        try {
            // Releases any earlier request first, so at most one request is held at a time.
            abandonAudioFocus("replace audio focus before $reason")
            // Transient gain, with ducking allowed on devices where isVivoOS() is true.
            val focusGain = if (DeviceTypeUtils.isVivoOS()) AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK else AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            val audioManager = DDApp.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val request = AudioFocusRequest.Builder(focusGain).build()

            audioFocusRequest = request

            val result = audioManager.requestAudioFocus(request)
            LogUtils.i(TAG, "requestAudioFocus, result=$result, reason=$reason")
        } catch (ex: Exception) {
            audioFocusRequest = null
            LogUtils.e(TAG, "requestAudioFocus error, reason=$reason: ${ex.message}")
        }
    }

    private fun abandonAudioFocus(reason: String) {
        val request = audioFocusRequest ?: return
        // Cleared before the call, so a throwing abandon still leaves no request behind and a
        // second call returns at once.
        audioFocusRequest = null

        try {
            val audioManager = DDApp.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val result = audioManager.abandonAudioFocusRequest(request)
            LogUtils.i(TAG, "abandonAudioFocus, result=$result, reason=$reason")
        } catch (ex: Exception) {
            LogUtils.e(TAG, "abandonAudioFocus error, reason=$reason: ${ex.message}")
        }
    }

    /** 每一次播放请求递增, 用于丢弃已经被新的播放/停止操作覆盖的旧协程结果. */
    private var playbackGeneration: Long = 0
    
    /**
     * Holds the current player's own state flow, so observers collect the outer flow to follow
     * whichever player is current; it is not reset to null when playback ends.
     */
    private val _playingState = MutableStateFlow<StateFlow<PlayerState>?>(null)
    val playingState: StateFlow<StateFlow<PlayerState>?> = _playingState
    private fun isNotVoiceMessage(messages: TbChatMessages): Boolean = "voice" != messages.type
    /**
     * 播放语音消息
     *
     * @param scope  协程作用域
     * @param pin    当前登录用户标识
     * @param messages  聊天消息实体
     */
    @JvmStatic
    suspend fun playVoiceMessage(scope: CoroutineScope, pin: String, messages: TbChatMessages) {
        if (isNotVoiceMessage(messages)) {
            LogUtils.w(TAG, "ignore non-voice message, msgId=${messages.msgid}")
            return
        }

        // Bumping and stopping in one main-thread block makes the new generation and the stopped
        // old player take effect together; e.g. counter 4 becomes 5 and this request keeps 5.
        val requestGeneration: Long = withContext(Dispatchers.Main.immediate) {
            playbackGeneration++
            playbackGeneration.also { generation ->
                stopCurrentPlayer("new play request, msgId=${messages.msgid}")
                LogUtils.i(TAG, "play request start, generation=$generation, msgId=${messages.msgid}")
            }
        }

        // A failed lookup is treated like an empty path and ends the request with no player and no
        // focus taken.
        val audioFile = VoiceMessageRepo.getVoiceFilePath(pin, messages).getOrNull()
        if (audioFile.isNullOrEmpty()) {
            LogUtils.w(TAG, "voice file unavailable, generation=$requestGeneration, msgId=${messages.msgid}")
            return
        }

        val audioUri = Uri.parse(audioFile)
        val player = withContext(Dispatchers.Main.immediate) {
            // If stopPlaying or a newer request bumped the counter during the lookup, e.g. to 6
            // while this request holds 5, the block yields null and the elvis returns from the
            // whole function.
            if (requestGeneration != playbackGeneration) {
                LogUtils.i(TAG, "stale play request ignored, request=$requestGeneration, current=$playbackGeneration, msgId=${messages.msgid}")
                return@withContext null
            }

            VoicePlayer(pin, scope).also { player ->
                _nowPlaying = player
                _playingState.value = player.state
                requestAudioFocus("start, generation=$requestGeneration")
            }
        } ?: return

        try {
            player.play(audioUri)
        } finally {
            // NonCancellable lets this cleanup run even when the caller's coroutine was cancelled,
            // so close and focus release are not skipped.
            withContext(Dispatchers.Main.immediate + NonCancellable) {
                player.close()
                // Only the still-current player clears the slot and focus; if a newer request
                // already replaced it, that request's focus is left alone.
                if (_nowPlaying === player) {
                    _nowPlaying = null
                    abandonAudioFocus("player finished, generation=$requestGeneration")
                } else {
                    LogUtils.d(TAG, "stale player cleanup, generation=$requestGeneration, current=$playbackGeneration")
                }
            }
        }
    }

    /**
     * 停止当前正在播放的语音.
     */
    fun stopPlaying() {
        runOnMainThread {
            // Bumping here invalidates any request still waiting on its file lookup.
            playbackGeneration++
            val generation = playbackGeneration
            stopCurrentPlayer("explicit stop, generation=$playbackGeneration")
        }
    }
    private fun stopCurrentPlayer(reason: String) {
        val player = _nowPlaying
        if (player == null) {
            LogUtils.d(TAG, "stop skipped because no current player, reason=$reason")
            return
        }

        LogUtils.i(TAG, "stop current player, reason=$reason, state=${player.state.value}")
        // Cleared before stop, so the finally block of that player's request no longer finds it
        // current and skips a second focus release.
        _nowPlaying = null
        player.stop()
        abandonAudioFocus(reason)
    }
}
