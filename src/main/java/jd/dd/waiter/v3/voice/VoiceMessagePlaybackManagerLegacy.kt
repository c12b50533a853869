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

/**
 * Single shared playback controller; at most one VoicePlayerLegacy is tracked at a time, and
 * starting a new message stops the one marked Playing.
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
        // Only a player in Playing state is stopped; a paused or finished one is simply replaced
        // below.
        if(_playingState.value?.value == PlayerState.Playing) {
            stopPlaying()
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
        // use closes the player once play returns or throws; focus is abandoned only on normal
        // return.
        player.use {
            it.play(uri)
        }
        abandonAudioFocus()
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
