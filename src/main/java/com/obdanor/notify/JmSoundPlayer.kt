/*
 * Plays one notification sound at a time through a shared instance. play() returns early while a
 * ringtone is still playing; otherwise, on an IO thread, it plays a Ringtone when the config
 * carries a Uri, or falls back to playBySoundPool. That path resolves a Uri, measures its
 * duration, registers a load listener and loads the sample. A successful load starts playback,
 * holds the playing flag for that duration and unloads the sample afterwards, using coroutines on
 * the main thread.
 */
package com.obdanor.notify

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.media.Ringtone
import android.media.RingtoneManager
import android.media.SoundPool
import android.net.Uri
import com.obdanor.app.JmAppProxy
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2
import player.MediaPlayerFactory

/**
 * Private constructor, so callers use the shared instance from the companion.
 */
class JmSoundPlayer private constructor() {

    interface Holder {
        companion object {
            /**
             * Created once, when Holder's companion is first used.
             */
            private val instance = JmSoundPlayer()
            fun getInstance(): JmSoundPlayer {
                return instance
            }
        }
    }

    companion object {
        /**
         * Upper limit on simultaneous SoundPool streams.
         */
        private const val MAX_STREAMS: Int = 5

        @JvmStatic
        val instance: JmSoundPlayer
            get() = Holder.getInstance()

        /**
         * 获取多媒体时长
         */
        fun getDuration(context: Context?, uri: Uri?): Long {
            // Returns milliseconds read from metadata. Missing metadata gives 0, and any exception
            // (unreadable Uri, non-numeric value) gives a fallback of 2000 ms.
            val mmr = MediaMetadataRetriever()
            try {
                mmr.setDataSource(context, uri)
                val duration =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
                return duration.toLong()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                return 2000
            } finally {
                try {
                    // Runs on both paths, and its own failure is swallowed so it cannot replace
                    // the returned duration.
                    mmr.release()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        private fun playRingtone(
            config: JmRingConfig,
            player: JmSoundPlayer,
            context: Context
        ) {
            // The ringtone is kept on the player so play() can check isPlaying before starting
            // another sound.
            if (config.uri != null) {
                ////android.resource://xxx/2131232296 能转Uri
                Logger2.logDebug("ring~~~", "config.uri=" + config.uri)
                player.ringtone = MediaPlayerFactory.getRingtone(
                    JmAppProxy.getInstance().application, config.uri
                )
                player.ringtone?.play()
            } else {
                player.playBySoundPool(context, config)
            }
        }

        private fun onSoundLoaded(
            player: JmSoundPlayer,
            duration: Long,
            pool: SoundPool?,
            i: Int,
            i1: Int
        ) {
            //参数sampleId加载的音频资源的sampleID，status=0表示加载成功
            if (i1 == 0) {
                // Only status 0 plays. The sample is unloaded once its duration has passed,
                // because each call to playBySoundPool loads a new one.
                player.startPlayback(Sound(i, duration))
                player.scope.launch {
                    delay(duration)
                    pool?.unload(i)
                }
            }
        }
    }

    /**
     * Main dispatcher, so the flag reset and the unload run on the main thread. SupervisorJob
     * keeps one failing child from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var ringtone: Ringtone? = null
    private val soundPool: SoundPool

    /**
     * Blocks new SoundPool sounds while one plays. With a 2000 ms duration, calls in the next 2 s
     * are ignored.
     */
    private var playing = false

    @Synchronized
    private fun startPlayback(it: Sound) {
        playing = true
        //参数priority 流的优先级，值越大优先级高，影响当同时播放数量超出了最大支持数时会停止优先级小的流
        //参数loop loop == 0：播放一次，loop == -1：循环播放，其他值为要重复的次数
        //参数rate 播放的速率，范围0.5-2.0(0.5为一半的速率)
        soundPool.play(
            it.id, 1.0f,
            1.0f, 1, 0, 1.0f
        )
        // Clears the flag after the sample's measured duration, not on actual playback end.
        scope.launch {
            delay(it.duration)
            playing = false
        }
    }

    @SuppressLint("CheckResult")
    fun play(context: Context, config: JmRingConfig) {
        try {
            // An exception from isPlaying also skips playback.
            if (ringtone != null && ringtone!!.isPlaying) {
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }

        val player = this
        // The subscribe block runs on an IO scheduler thread, so metadata reading and loading stay
        // off the caller's thread.
        Completable.complete()
            .subscribeOn(Schedulers.io()).subscribe {
                playRingtone(config, player, context)
            }
    }

    fun playBySoundPool(context: Context, config: JmRingConfig) {
        val resId = config.resourceId
        var uri: Uri? = null
        try {
            if (playing) {
                return
            } else {
                Logger2.logDebug("ring~~~", "playBySoundPool resId =" + resId)
                // 0 means no resource, so the device's current default notification sound is used.
                if (resId == 0) {
                    // RingtoneManager.getActualDefaultRingtoneUri: 获取设置中的当前铃声Uri（ContentProvider）
                    uri = RingtoneManager.getActualDefaultRingtoneUri(
                        context,
                        RingtoneManager.TYPE_NOTIFICATION
                    )
                } else { // android.resource://[package]/[res id]
                    uri = Uri.parse(
                        ContentResolver.SCHEME_ANDROID_RESOURCE +
                                "://" + context.packageName + "/" + resId
                    )
                }

                //根据多媒体资源的Uri 来计算获得当前播放的时长
                val duration = getDuration(context, uri)
                val player = this
                // The listener is replaced on each call, so it always carries the duration of the
                // latest load. It is set before load, so a quick load is not missed.
                soundPool.setOnLoadCompleteListener { pool: SoundPool?, i: Int, i1: Int ->
                    onSoundLoaded(
                        player,
                        duration,
                        pool,
                        i,
                        i1
                    )
                }
                // The default sound is a content Uri, so it is loaded through a file descriptor
                // that use closes after load returns. If there is no default, uri!! throws, the
                // catch below handles it and nothing plays.
                if (resId == 0) {
                    //从contentprovider中获取该资源的AssetFileDescriptor对象，该对象来代表此次连接中访问的内容资源。
                    val afd =
                        context.contentResolver
                            .openAssetFileDescriptor(uri!!, "r")
                    afd?.use { soundPool.load(it, 1) }
                } else {
                    soundPool.load(context, resId, 1)
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Notification stream type, so volume follows the device's notification volume.
     */
    init {
        //扬声器（免提），听筒扬声，蓝牙，静音, STREAM_MUSIC是扬声器
        val audioAttributes = AudioAttributes.Builder()
        audioAttributes.setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)

        soundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes.build())
            .setMaxStreams(MAX_STREAMS)
            .build()
    }

    /**
     * Cancels the pending flag resets and unloads that the scope still holds.
     */
    fun cancel() {
        scope.cancel()
    }

}
