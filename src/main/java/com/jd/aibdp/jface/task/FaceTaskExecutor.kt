package com.jd.aibdp.jface.task

import com.jd.aibdp.jface.JFace
import com.jd.aibdp.jface.face.FaceResultCallback
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs face detection off the caller's thread, one frame at a time: a new frame replaces one that
 * still waits, and each result (null before the engine is initialized) goes to the callback.
 */
class FaceTaskExecutor {
    private var executor: ThreadPoolExecutor? = null
    @Volatile
    private var useYuv = true
    @Volatile
    private var callback: FaceResultCallback? = null

    fun start() {
        executor = ThreadPoolExecutor(1, 1, 1000L, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue(1), ThreadPoolExecutor.DiscardOldestPolicy())
    }

    fun stop() {
        executor?.shutdownNow()
        executor = null
    }

    fun setUseYuv(useYuv: Boolean) {
        this.useYuv = useYuv
    }

    fun setCallback(callback: FaceResultCallback?) {
        this.callback = callback
    }

    fun detect(data: ByteArray, width: Int = 0, height: Int = 0, angle: Int = 0, flip: Int = 0) {
        val yuv = useYuv
        executor?.execute {
            val result = if (yuv) JFace.detectFaceResultYuv(data, width, height, angle, flip)
            else JFace.detectFaceResultRgb(data, width, height)
            callback?.onRecognized(result)
        }
    }
}
