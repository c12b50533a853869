/*
 * Wraps one MediaPlayer from a factory as a small state machine for voice clips, publishing state
 * and playback progress as StateFlows. load prepares a Uri and moves Idle or Completed to Loaded;
 * play() starts a loaded clip, while play(uri) loads, starts and then suspends until the state
 * reaches Completed or Error. While the clip plays, a ticker coroutine polls the position every
 * 250 ms. The completion and error callbacks both go through stop, which resets the player and
 * cancels the ticker, and close releases the player for good.
 */
package jd.dd.waiter.v3.voice

import android.media.MediaPlayer
import android.net.Uri
import java.io.Closeable
import java.util.concurrent.CancellationException
import jd.dd.DDApp
import jd.dd.utils.runOnMainThread
import jd.dd.utils.runOnMainThreadSuspend
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.MediaPlayerFactory

/**
 * Logs [msg] tagged with the simple name of the receiver's type, or "UNKNOWN CLASS" if it cannot be resolved.
 */
private inline fun <reified T : Any> T.logE(msg: String) {
    LogUtils.e(runCatching { T::class.java.simpleName }.getOrNull() ?: "UNKNOWN CLASS", msg)
}

/**
 * Handle the [MediaPlayer].
 *
 * All operations on [mp] (except the inner jobs in [CoroutineScope]) are run on the UI thread
 * to keep them thread-safe.
 */
class VoicePlayerLegacy(
    private val myPin: String,
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
) : Closeable, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * The polling coroutine started by startTicker; null whenever no ticker is running.
     */
    private var tickerJob: Job? = null

    private val _state = MutableStateFlow<PlayerState>(PlayerState.Idle)
    val state = _state.asStateFlow()

    private val _progress = MutableStateFlow<Progress>(Progress(0L, 0L))
    val progress = _progress.asStateFlow()

    private val mp = MediaPlayerFactory.obtain()

    private fun changeState(state: PlayerState) {
        _state.value = state
    }

    /**
     * Throws IllegalStateException through error() unless the current state is one of the allowed
     * states; for example, calling stop while the state is Loaded throws.
     */
    private fun checkState(s: String, vararg states: PlayerState) {
        val current = _state.value
        if (current in states) return
        error("IllegalState: $s when not ${states.joinToString(", ")}, current state: $current")
    }

    private fun startTicker() {
        logE(::startTicker.name)
        tickerJob = scope.launch(context = Dispatchers.Main) {
            // Once the player is no longer playing, stopTicker cancels this same job, so isActive
            // turns false and the loop exits.
            while (isActive) if (mp.isPlaying) {
                val pos = mp.currentPosition.toLong()
                val dur = mp.duration.toLong()
                logE("ticker: ${mp.currentPosition} ${mp.duration}")

                _progress.value = Progress(pos, dur)
                delay(250)
            } else {
                stopTicker()
            }
        }
    }

    private fun stopTicker() {
        logE(::stopTicker.name)
        tickerJob?.cancel()
        tickerJob = null
    }

    override fun close() {
        logE(::close.name)
        // Cancelling the scope first stops the ticker before release, so it never reads a released
        // player.
        scope.cancel()
        stopTicker()
        fun MediaPlayer.clearMediaPlayer() {
            setOnCompletionListener(null)
            setOnPreparedListener(null)
            setOnErrorListener(null)
            release()
        }
        mp.clearMediaPlayer()
        changeState(PlayerState.Released)
    }

    suspend fun load(uri: Uri): Unit = runOnMainThreadSuspend {
        // Completed is also accepted because stop has already reset the player, which lets
        // setDataSource be called again.
        checkState(::load.name, PlayerState.Idle, PlayerState.Completed)
        runCatching {
            mp.setOnCompletionListener(this@VoicePlayerLegacy)
            mp.setOnErrorListener(this@VoicePlayerLegacy)
            mp.setDataSource(DDApp.getApplication(), uri)
            // prepare blocks, so it runs on the IO dispatcher, and the state becomes Loaded only
            // after it returns.
            withContext(Dispatchers.IO) { mp.prepare() }

            changeState(PlayerState.Loaded)
        }.onFailure {
            // Cancellation is rethrown so the caller's cancellation propagates instead of being
            // recorded as Error.
            if (it is CancellationException) throw it
            changeState(PlayerState.Error)
        }
    }

    override fun onCompletion(player: MediaPlayer?) = stop()
    /**
     * Returning true marks the error as handled, so MediaPlayer does not also invoke onCompletion,
     * and the state stays Error.
     */
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        stop(PlayerState.Error)
        return true   // consume the error
    }

    suspend fun play(uri: Uri): Unit = runOnMainThreadSuspend {
        checkState("play", PlayerState.Idle, PlayerState.Completed)
        runCatching {
            load(uri)
            mp.start()
            startTicker()
            changeState(PlayerState.Playing)

            // Wait until playback really finishes
            withContext(Dispatchers.IO) {
                // The caller resumes only when onCompletion, onError or an explicit stop moves the
                // state to Completed or Error.
                state.first { it == PlayerState.Completed || it == PlayerState.Error }
            }
        }.onFailure {
            if (it is CancellationException) throw it
            changeState(PlayerState.Error)
        }
    }

    fun stop(newState: PlayerState = PlayerState.Completed) = runOnMainThread {
        // Allowed only while Playing. onCompletion passes the default Completed, and onError
        // passes Error.
        checkState("stop", PlayerState.Playing)
        runCatching {
            mp.apply { stop(); reset() }
            // The position goes back to zero but the total is kept, so observers still see the
            // clip length.
            _progress.value = Progress(0L, _progress.value.totalMs)

            stopTicker()
            changeState(newState)
        }.onFailure {
            if (it is CancellationException) throw it
            changeState(PlayerState.Error)
        }
    }

    /**
     * Needs a prior load and returns right after starting, without waiting for playback to end.
     */
    fun play() = runOnMainThread {
        checkState("play", PlayerState.Loaded)

        mp.start()
        startTicker()
        changeState(PlayerState.Playing)
    }
}
