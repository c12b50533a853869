/*
 * Base class that hands a Flutter method result back on the main looper at most once. It also owns
 * the fixed pool of eight threads that the compression tasks run on. Whichever of success or error
 * runs first marks the replier as done and drops its result reference, so any later call does
 * nothing.
 */
package flutter.imagecompress

import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class ResultReplier(private var result: MethodChannel.Result?) {

    private var replied = false

    fun success(data: Any?) {
        if (replied) return
        replied = true
        // The field is cleared before posting, so this object no longer holds the result once the
        // reply is queued.
        val resultRef = result
        result = null
        mainHandler.post {
            replySuccess(resultRef, data)
        }
    }

    fun error(code: String, message: String? = null, data: Any? = null) {
        if (replied) return
        replied = true
        val resultRef = result
        result = null
        mainHandler.post {
            replyError(resultRef, code, message, data)
        }
    }

    companion object {
        /**
         * 共享线程池，所有图片压缩任务使用
         */
        private val executor: ExecutorService = Executors.newFixedThreadPool(8)

        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * 返回共享线程池
         */
        @JvmStatic
        fun getSharedExecutor(): ExecutorService = executor

        private fun replySuccess(result: MethodChannel.Result?, data: Any?) {
            result?.success(data)
        }

        private fun replyError(result: MethodChannel.Result?, code: String, message: String?, data: Any?) {
            result?.error(code, message, data)
        }
    }
}
