/*
 * Wraps one Android MediaPlayer in a small state machine that loads a Uri, plays it and publishes
 * its state and progress as StateFlows. play(uri) and load(uri) suspend on loadInternal, which
 * awaits a CompletableDeferred that the player callbacks or teardown resolve; play(uri) then waits
 * for a terminal state. finishPlayback and releaseInternal are the shared teardown paths. States
 * run Idle, Loaded, Playing, then Completed, Error or Released; nothing moves back to Idle, so an
 * instance loads at most once.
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
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import player.MediaPlayerFactory

/**
 * myPin appears only in log text; the default scope pairs a SupervisorJob with
 * Dispatchers.Main.immediate.
 */
class VoicePlayer(private val myPin: String, scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)) :
    Closeable,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener,
    MediaPlayer.OnErrorListener {

    private companion object {
        const val TAG = "VoicePlayer"
        /**
         * At 250 ms the ticker publishes progress about four times per second.
         */
        const val TICK_INTERVAL_MS = 250L
    }

    private val _state = MutableStateFlow(PlayerState.Idle)
    val state = _state.asStateFlow()

    /**
     * Holds position and duration in milliseconds as read from MediaPlayer.
     */
    private val _progress = MutableStateFlow(Progress(0, 0))
    val progress = _progress.asStateFlow()

    /**
     * Child of the caller scope's Job, if any, so cancelling that scope stops the ticker, while
     * close cancels only this job and leaves the caller's scope running.
     */
    private val playerJob = SupervisorJob(scope.coroutineContext[Job])
    private val playerScope = CoroutineScope(scope.coroutineContext + playerJob)
    /**
     * Identity hash in hex, used only to tell instances apart in logs.
     */
    private val playerId = Integer.toHexString(System.identityHashCode(this))

    private var mediaPlayer: MediaPlayer? = null
    private var tickerJob: Job? = null
    /**
     * Bridges the asynchronous callbacks to the suspended loadInternal: onPrepared completes it
     * with true, while errors and teardown complete it with false.
     */
    private var prepareResult: CompletableDeferred<Boolean>? = null
    /**
     * Needed because state stays Idle while preparing, so state alone cannot reject a second load.
     */
    private var preparing = false

    suspend fun play(uri: Uri) {
        runOnMainThreadSuspend {
            // Rejected calls are logged and return quietly, unlike the check in loadInternal,
            // which throws.
            if (state.value != PlayerState.Idle || preparing) {
                LogUtils.w(TAG, "play(uri) ignored in current state, ${logContext()}")
                return@runOnMainThreadSuspend
            }
            val prepared = loadInternal(uri)
            if (!prepared || !startPlayback()) return@runOnMainThreadSuspend

            // Suspends until Completed, Error or Released; if loading or starting failed, it
            // returns without waiting.
            state.first { isTerminal(it) }
        }
    }

    suspend fun load(uri: Uri) {
        runOnMainThreadSuspend {
            if (state.value != PlayerState.Idle || preparing) {
                LogUtils.w(TAG, "load ignored in current state, ${logContext()}")
                return@runOnMainThreadSuspend
            }
            loadInternal(uri)
        }
    }

    private suspend fun loadInternal(uri: Uri): Boolean {
        checkState("load", PlayerState.Idle)
        check(!preparing) { "IllegalState: load while preparing, ${logContext()}" }

        val player = getOrCreateMediaPlayer()
        val result = CompletableDeferred<Boolean>()
        prepareResult = result
        preparing = true
        LogUtils.i(TAG, "load start, uri=${uri.scheme}:${uri.lastPathSegment}, ${logContext()}")

        try {
            // A setup failure completes the deferred with false and moves to Error, so the await
            // below returns false at once.
            player.setDataSource(DDApp.getApplication(), uri)
            player.prepareAsync()
        } catch (t: Throwable) {
            // Cancellation is rethrown rather than treated as a load failure.
            if (t is CancellationException) throw t
            LogUtils.e(TAG, "load setup failed, ${logContext()}, error=${t.message}")
            result.complete(false)
            finishPlayback(PlayerState.Error, "load setup failed", stopNative = false)
        }

        // If the caller is cancelled during prepare, the player is released and the state becomes
        // Completed before rethrowing.
        return try {
            result.await()
        } catch (t: CancellationException) {
            LogUtils.i(TAG, "load cancelled, ${logContext()}")
            finishPlayback(PlayerState.Completed, "load cancelled", stopNative = false)
            throw t
        } finally {
            // Cleared only when it is still this load's deferred.
            if (prepareResult === result) prepareResult = null
        }.let { prepared ->
            if (prepared && mediaPlayer === player && state.value == PlayerState.Idle) {
                preparing = false
                changeState(PlayerState.Loaded, "prepared")
                true
            } else {
                preparing = false
                LogUtils.w(TAG, "load did not complete, prepared=$prepared, ${logContext()}")
                false
            }
        }
    }

    /**
     * Non-suspending start, allowed only after a successful load.
     */
    fun play() = runOnMainThread {
        if (state.value != PlayerState.Loaded) {
            LogUtils.w(TAG, "play ignored in current state, ${logContext()}")
            return@runOnMainThread
        }
        startPlayback()
    }

    @JvmOverloads
    fun stop(newState: PlayerState = PlayerState.Completed) = runOnMainThread {
        // Any state except Error maps to Completed, so stop(PlayerState.Released) ends in
        // Completed, not Released.
        val targetState = when (newState) {
            PlayerState.Error -> PlayerState.Error
            else -> PlayerState.Completed
        }
        // Only a Completed stop asks for a native stop, and finishPlayback issues it only while
        // Playing.
        finishPlayback(targetState, "stop requested", stopNative = targetState == PlayerState.Completed)
    }

    override fun close() = runOnMainThread { releaseInternal("close") }

    override fun onPrepared(mp: MediaPlayer?) {
        // Ignores callbacks from a player that was already swapped out, and any arriving after a
        // terminal state.
        if (mp !== mediaPlayer || !preparing || isTerminalState()) {
            LogUtils.w(TAG, "stale onPrepared ignored, ${logContext()}")
            return
        }
        LogUtils.i(TAG, "onPrepared, ${logContext()}")
        // Only resolves the deferred; the move to Loaded happens in loadInternal after it resumes.
        prepareResult?.complete(true)
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // Only a completion during Playing counts.
        if (mp !== mediaPlayer || state.value != PlayerState.Playing) {
            LogUtils.w(TAG, "stale onCompletion ignored, ${logContext()}")
            return
        }
        LogUtils.i(TAG, "onCompletion, ${logContext()}")
        finishPlayback(PlayerState.Completed, "playback completed", stopNative = false)
    }

    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        if (mp !== mediaPlayer || isTerminalState()) {
            LogUtils.w(TAG, "stale onError ignored, what=$what, extra=$extra, ${logContext()}")
            // Returning true tells MediaPlayer the error is handled, so it does not also call
            // onCompletion.
            return true
        }
        LogUtils.e(TAG, "onError, what=$what, extra=$extra, ${logContext()}")
        // Wakes a pending load with false before teardown; finishPlayback repeats this, which has
        // no further effect on a completed deferred.
        prepareResult?.complete(false)
        finishPlayback(PlayerState.Error, "media player error($what,$extra)", stopNative = false)
        return true
    }

    private fun startPlayback(): Boolean {
        checkState("play", PlayerState.Loaded)
        val player = mediaPlayer
        if (player == null) {
            LogUtils.e(TAG, "start failed because MediaPlayer is null, ${logContext()}")
            finishPlayback(PlayerState.Error, "missing MediaPlayer", stopNative = false)
            return false
        }
        return try {
            player.start()
            // Playing must be set before the ticker starts, because the ticker loop runs only
            // while the state is Playing.
            changeState(PlayerState.Playing, "start")
            startTicker(player)
            true
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            LogUtils.e(TAG, "start failed, ${logContext()}, error=${t.message}")
            finishPlayback(PlayerState.Error, "start failed", stopNative = false)
            false
        }
    }

    // Publishes playback progress while this player instance keeps playing.
    private fun startTicker(player: MediaPlayer) {
        stopTicker("restart")
        LogUtils.i(TAG, "ticker start, ${logContext()}")
        tickerJob = playerScope.launch(Dispatchers.Main) {
            // The loop ends on cancellation, on leaving Playing, or when the player has been
            // replaced.
            while (isActive && state.value == PlayerState.Playing && mediaPlayer === player) {
                try {
                    // Breaks without changing state and leaves the terminal transition to
                    // onCompletion.
                    if (!player.isPlaying) {
                        LogUtils.d(TAG, "ticker observed not playing, ${logContext()}")
                        break
                    }
                    val position = player.currentPosition.toLong()
                    val duration = player.duration.toLong()
                    _progress.value = Progress(position, duration)
                    LogUtils.d(TAG, "ticker: $position $duration, ${logContext()}")
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    LogUtils.e(TAG, "ticker failed, ${logContext()}, error=${t.message}")
                    // A failed read ends playback as Error, and the following break exits the
                    // loop.
                    finishPlayback(PlayerState.Error, "ticker failed", stopNative = false)
                    break
                }
                // The delay is also where cancellation takes effect between ticks.
                delay(TICK_INTERVAL_MS)
            }
        }
    }

    private fun stopTicker(reason: String) {
        val job = tickerJob ?: return
        LogUtils.i(TAG, "ticker stop, reason=$reason, active=${job.isActive}, ${logContext()}")
        tickerJob = null
        job.cancel()
    }

    // Tears down the native player and moves to a terminal state; terminal states are never left.
    private fun finishPlayback(targetState: PlayerState, reason: String, stopNative: Boolean) {
        val current = state.value
        // Completed, Error and Released are final here; only releaseInternal can move on, to
        // Released.
        if (current == PlayerState.Released || current == PlayerState.Completed || current == PlayerState.Error) {
            LogUtils.w(TAG, "terminal transition ignored, target=$targetState, reason=$reason, ${logContext()}")
            return
        }
        // In Idle with nothing allocated, only the state changes.
        val hasResources = preparing || mediaPlayer != null ||
            current == PlayerState.Loaded || current == PlayerState.Playing
        if (!hasResources && current == PlayerState.Idle) {
            changeState(targetState, "$reason before load")
            return
        }
        LogUtils.i(TAG, "finish playback, target=$targetState, reason=$reason, stopNative=$stopNative, ${logContext()}")
        // Resolves a pending load so its await returns false instead of hanging.
        prepareResult?.complete(false)
        preparing = false
        stopTicker(reason)
        val player = mediaPlayer
        // Nulled before release so that any late callback fails the identity check against
        // mediaPlayer.
        mediaPlayer = null
        if (player != null) {
            clearListeners(player)
            // Stopping is skipped unless it was requested and the player was actually playing.
            if (stopNative && current == PlayerState.Playing) {
                runCatching { player.stop() }.onFailure {
                    LogUtils.w(TAG, "native stop failed, ${logContext()}, error=${it.message}")
                }
            }
            runCatching { player.release() }.onFailure {
                LogUtils.w(TAG, "native release failed, ${logContext()}, error=${it.message}")
            }
        }
        // Keeps the total but resets the position: Progress(4200, 9000) becomes Progress(0, 9000).
        _progress.value = Progress(0L, _progress.value.totalMs)
        changeState(targetState, reason)
    }

    /**
     * Runs from any state except Released, including Completed and Error, unlike finishPlayback.
     */
    private fun releaseInternal(reason: String) {
        if (state.value == PlayerState.Released) {
            LogUtils.d(TAG, "duplicate close ignored, ${logContext()}")
            return
        }
        LogUtils.i(TAG, "release, reason=$reason, ${logContext()}")
        prepareResult?.complete(false)
        prepareResult = null
        preparing = false
        stopTicker(reason)
        // After this, playerScope cannot launch a new ticker.
        playerJob.cancel()
        val player = mediaPlayer
        mediaPlayer = null
        if (player != null) {
            clearListeners(player)
            runCatching { player.release() }.onFailure {
                LogUtils.w(TAG, "release failed, ${logContext()}, error=${it.message}")
            }
        }
        changeState(PlayerState.Released, reason)
    }

    private fun clearListeners(player: MediaPlayer) {
        runCatching {
            player.setOnPreparedListener(null)
            player.setOnCompletionListener(null)
            player.setOnErrorListener(null)
        }.onFailure {
            LogUtils.w(TAG, "clear listeners failed, ${logContext()}, error=${it.message}")
        }
    }

    private fun getOrCreateMediaPlayer(): MediaPlayer {
        // Reuses the current player; a new one is created and its listeners set only when none
        // exists.
        mediaPlayer?.let { return it }
        val player = MediaPlayerFactory.obtain()
        player.setOnPreparedListener(this)
        player.setOnCompletionListener(this)
        player.setOnErrorListener(this)
        mediaPlayer = player
        LogUtils.i(TAG, "MediaPlayer created, ${logContext()}")
        return player
    }

    private fun isTerminal(state: PlayerState): Boolean =
        state == PlayerState.Completed || state == PlayerState.Error || state == PlayerState.Released

    private fun isTerminalState(): Boolean = isTerminal(state.value)

    private fun changeState(newState: PlayerState, reason: String) {
        val oldState = _state.value
        // Setting the same state again is a no-op and logs nothing.
        if (oldState == newState) return
        LogUtils.i(TAG, "state: $oldState -> $newState, reason=$reason, ${logContext(oldState)}")
        _state.value = newState
    }

    private fun checkState(action: String, vararg validStates: PlayerState) {
        // Throws IllegalStateException listing the allowed states.
        check(state.value in validStates) {
            "IllegalState: $action when not ${validStates.joinToString(", ")}, ${logContext()}"
        }
    }

    private fun logContext(currentState: PlayerState = state.value): String =
        "playerId=$playerId, myPin=$myPin, state=$currentState, preparing=$preparing"
}
