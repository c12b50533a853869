/*
 * Relays MultipartUploadClient upload events to registered UploadListenerAdapter instances and
 * logs each event. Completion works differently: on the main dispatcher it marks the video
 * completed in UploadVideoCache under the logged-in pin, then reports the returned offset through
 * onResumeOffset. When no user is logged in, nothing is reported for completion.
 */
package com.obdanor.ability.upload

import com.jd.jm.helper.defaultHandler
import com.obdanor.ability.upload.multipartupload.MultipartUploadClient
import com.meltatix.account.AccountHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger3

internal class JmUploadListener(private val videoCache: UploadVideoCache) :
    MultipartUploadClient.UploadErrorListener {
    val listeners = mutableListOf<UploadListenerAdapter>()
    override fun onStart(filePath: String?) {
        Logger3.logDebug("JmUploadListener") { "filePath=$filePath onStart" }
        listeners.forEach { it.onStart(filePath) }
    }

    override fun onProgress(filePath: String?, progress: Float) {
        Logger3.logDebug("JmUploadListener") { "filePath=$filePath onProgress progress=$progress" }
        listeners.forEach { it.onProgress(filePath, progress) }
    }

    override fun onPaused(filePath: String?) {
        Logger3.logDebug("JmUploadListener") { "filePath=$filePath onPaused" }
        listeners.forEach { it.onPaused(filePath) }
    }

    override fun onCancelled(filePath: String?) {
        Logger3.logDebug("JmUploadListener") { "filePath=$filePath onCancelled" }
        listeners.forEach { it.onCancelled(filePath) }
    }

    fun addListener(listener: UploadListenerAdapter) {
        listeners.add(listener)
    }

    fun removeListener(listener: UploadListenerAdapter) {
        listeners.remove(listener)
    }

    override fun onCompleted(filePath: String?) {
        Logger3.logDebug("JmUploadListener") { "filePath=$filePath onCompleted" }
        // Listeners receive onResumeOffset on the main thread, possibly after this callback has
        // already returned.
        GlobalScope.launch(Dispatchers.Main + defaultHandler) {
            val pin = AccountHelper.getLoginHelper()?.getPin().orEmpty()
            if (pin.isEmpty()) {
                return@launch
            }
            //已上传完成，更新缓存记录并通知监听者
            val curCacheOffset =
                videoCache.updateVideoCompleted(pin, filePath.orEmpty()).toLong()
            listeners.forEach { it.onResumeOffset(filePath, curCacheOffset) }
        }
    }

    override fun onError(filePath: String?, errMsg: String?) {
        Logger3.logDebug("JmUploadListener") { "filePath=$filePath onError error=$errMsg" }
        listeners.forEach { it.onError(filePath, errMsg) }
    }
}
