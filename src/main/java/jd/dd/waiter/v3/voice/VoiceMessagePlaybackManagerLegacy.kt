package jd.dd.waiter.v3.voice

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri

import jd.dd.DDApp
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v3.utils.DeviceTypeUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Single shared playback controller; at most one VoicePlayerLegacy is tracked at a time, and
 * starting a new message stops the current one.
 */
object VoiceMessagePlaybackManagerLegacy {

    /**
     * Holds the state flow of the current player, so observers switch to each new player's state;
     * null until the first playback.
     */
    private val _playingState = MutableStateFlow<StateFlow<PlayerState>?>(null)
    val playingState = _playingState as StateFlow<StateFlow<PlayerState>?>

    private var _nowPlaying: VoicePlayerLegacy? = null
    @JvmStatic
    suspend fun playVoiceMessage(scope: CoroutineScope, voiceKey: String, messages: TbChatMessages){
        // A playing player is stopped; one still preparing (Idle or Loaded) is only released here,
        // since stop() accepts only Playing, and stops itself once it starts (see below). A
        // finished one is simply replaced below.
        val currentState = _playingState.value?.value
        if(currentState == PlayerState.Playing) {
            stopPlaying()
        } else if(currentState == PlayerState.Idle || currentState == PlayerState.Loaded) {
            _nowPlaying = null
        }
        if(isNotVoiceMessage(messages)) return
        val voiceFilePath = VoiceMessageRepo.getVoiceFilePathLegacy(voiceKey, messages).getOrNull()
        // A failed lookup, a null path or an empty path ends the call without touching audio
        // focus.
        if(voiceFilePath == null || voiceFilePath.isEmpty()) return
        val uri = Uri.parse(voiceFilePath)
        val voicePlayer = VoicePlayerLegacy(voiceKey, scope)
        _nowPlaying = voicePlayer
        _playingState.value = voicePlayer.state
        requestAudioFocus()
        // Re-read because stopPlaying may clear _nowPlaying between assignment and playback; if
        // so, focus taken just above is released.
        val player = _nowPlaying
        if (player == null) {
            abandonAudioFocus()
            return
        }
        // A player replaced while it was still preparing stops as soon as it starts; the watch
        // ends when its play returns.
        val watch = scope.launch {
            player.state.first { it == PlayerState.Playing }
            if (_nowPlaying !== player && player.state.value == PlayerState.Playing) player.stop()
        }
        // use closes the player once play returns or throws; focus is abandoned either way.
        try {
            player.use {
                it.play(uri)
            }
        } finally {
            watch.cancel()
            abandonAudioFocus()
            if (_nowPlaying === player) {
                _nowPlaying = null
            }
        }
    }

    private fun isNotVoiceMessage(messages: TbChatMessages): Boolean {
        return "voice" != messages.type
    }

    fun stopPlaying() {
        // Focus is released here only while Playing, so stopping an idle manager leaves focus
        // untouched.
        if(_playingState.value?.value == PlayerState.Playing) {
            _nowPlaying?.stop()
            _nowPlaying = null
            abandonAudioFocus()
        }
    }

    private fun requestAudioFocus() {
        try {
            // The focus type must match the one chosen in abandonAudioFocus; both branch on the
            // same device check.
            val focusGain = if (DeviceTypeUtils.isVivoOS()) {
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
            } else {
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            }
            val audioManager = DDApp.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.requestAudioFocus(
                AudioFocusRequest.Builder(focusGain)
                    .build()
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, "requestAudioFocus error: ${e.message}")
        }
    }

    private fun abandonAudioFocus() {
        try {
            val focusGain = if (DeviceTypeUtils.isVivoOS()) {
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK
            } else {
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            }
            val audioManager = DDApp.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // A fresh request object is built here rather than reusing the one passed to
            // requestAudioFocus.
            audioManager.abandonAudioFocusRequest(
                AudioFocusRequest.Builder(focusGain)
                    .build()
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, "abandonAudioFocus error: ${e.message}")
        }
    }

    const val TAG = "VoicePlaybackEngine"
}
