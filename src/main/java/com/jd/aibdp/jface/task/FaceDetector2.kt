package com.jd.aibdp.jface.task

import com.jd.aibdp.jface.JFace
import com.jd.aibdp.jface.JFaceConfig
import com.jd.aibdp.jface.face.FaceResultCallback
import com.jd.aibdp.jface.utils.Logger2
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class FaceDetector2 {
    private var executor: ThreadPoolExecutor? = null
    private var queue: LinkedBlockingQueue<Runnable>? = null

    /**
     * 任务队列容量
     */
    var queueCapacity = 1

    /**
     * 核心线程数
     */
    var corePoolSize = 1

    /**
     * 最大线程数量
     */
    var maxPoolSize = 1

    /**
     * 线程存活时间。
     */
    var keepAliveMillis = 1000
    var running = false
    var callback: FaceResultCallback? = null
    var isYuvData = true
    fun detect(data: ByteArray, width: Int = 0, height: Int = 0, angle: Int = 0, flip: Int = 0) {
        if (!running) return
        executor?.execute(Runnable {
            synchronized(lock) {
                Logger2.instance.info(JFaceConfig.logTag,
                    "execute face " + "params " + "isYuvData:" + isYuvData + " width:" + width + " height" + ":" + height + " angle:" + angle + " isFlip:" + flip
                )
                val result =
                    if (isYuvData) {
                        JFace.engine.detectFaceYuv(data, width, height, angle, flip)
                    } else {
                        JFace.engine.detectFaceRgb(data, width, height)
                    }
                Logger2.instance.info(JFaceConfig.logTag, "faceresult:$result")
                callback?.onRecognized(result)
            }
        })
    }

    fun start() {
        queue = LinkedBlockingQueue(queueCapacity)
        executor = ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize, keepAliveMillis.toLong(),
                TimeUnit.MILLISECONDS, queue, ThreadPoolExecutor.DiscardOldestPolicy()
        )
        running = true
    }

    fun stop() {
        executor?.shutdownNow()
        executor = null
        queue = null
    }

    companion object {
        private val lock = Any()
    }
}
