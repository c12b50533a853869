/*
 * Resolves a local file path for a voice chat message, downloading the file when no finished copy
 * is on disk. getVoiceFilePath registers a CompletableDeferred for the message id in a shared
 * concurrent map, marks the message with state 3 in the database and broadcast, then starts a
 * download with this object as listener. The listener callbacks look up that map by the key they
 * receive and complete, fail or cancel the deferred, which wakes every caller suspended on it for
 * up to 30 seconds. Concurrent callers for one message id share the first caller's deferred, while
 * the legacy variant returns a failure instead.
 */
package jd.dd.waiter.v3.voice

import android.os.Bundle
import android.text.TextUtils

import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import jd.dd.DDApp
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.file.FileManageUtils
import jd.dd.network.file.FileUtils
import jd.dd.network.file.download.DownloadManager
import jd.dd.network.file.download.IDownloadListener
import jd.dd.platform.broadcast.BCLocaLightweight
import jd.dd.utils.allNotNullOrEmpty
import jd.dd.utils.isNotNullOrEmpty
import jd.dd.waiter.db.ChatDbHelper
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.orDefault

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeout

object VoiceMessageRepo : IDownloadListener {
    const val TAG = "VoiceMessageRepo"
    const val TYPE_JM_AUDIO = "JM_AUDIO"

    private const val DEFAULT_FORMAT = "mp3"

    // upper bound for waiting on a download callback
    private const val DOWNLOAD_TIMEOUT_MS = 30_000L
    /**
     * Message id to pending download result. getVoiceFilePath removes only its own entry; the
     * legacy path never removes its entry, so a finished deferred stays until it is overwritten or
     * replaced by registerDownload.
     */
    private val downloadDeferredMap = ConcurrentHashMap<String, CompletableDeferred<String>>()

    /**
     * Writes path and state to the database, then broadcasts the same values. Callers pass 3
     * before a download starts and 1 from onComplete.
     */
    private fun changeMessageDownloadState(myPin: String?, msgId: String, path: String, state: Int) {
        ChatDbHelper.updateFileMsg(myPin, msgId, path, state)
        BCLocaLightweight.notifyVideoMessageStatus(
            DDApp.getApplication(),
            msgId,
            path,
            state
        )
    }

    private fun downloadVoiceFile(
        messages: TbChatMessages,
        fileName: String,
        myPin: String,
        dir: String
    ) {
        // onComplete reads fileName back to rename the downloaded file, and reads myPin to update
        // the database row.
        val bundle = Bundle().apply {
            putString("fileName", fileName)
            putString("myPin", myPin)
            putString("gid", messages.gid)
        }
        // msgid is the task key, and each callback looks up downloadDeferredMap by the key it
        // receives.
        DownloadManager.getInstance().addTaskByPath(
            TYPE_JM_AUDIO,
            dir,
            messages.msgid,
            messages.url,
            this,
            bundle
        )
    }

    /**
     * isOwner is true when this caller's deferred is the one in the map, so this caller starts the
     * download and must settle and remove the entry.
     */
    private data class DownloadRegistration(
        val deferred: CompletableDeferred<String>,
        val isOwner: Boolean,
    )

    /**
     * Callers A and B for id m1: A's putIfAbsent succeeds, so A owns the download. B then finds
     * A's active deferred and joins it. A finished entry is swapped out only if it is still the
     * same instance; if another thread changed it in between, replace fails and the loop tries
     * again.
     */
    private fun registerDownload(msgId: String): DownloadRegistration {
        val deferred = CompletableDeferred<String>()
        while (true) {
            val previous = downloadDeferredMap.putIfAbsent(msgId, deferred)
            if (previous == null) {
                return DownloadRegistration(deferred, true)
            }
            if (previous.isActive) {
                return DownloadRegistration(previous, false)
            }
            if (downloadDeferredMap.replace(msgId, previous, deferred)) {
                return DownloadRegistration(deferred, true)
            }
        }
    }

    suspend fun getVoiceFilePath(myPin: String, message: TbChatMessages): Result<String> {
        return try {
            if (message.url.isNullOrEmpty()) {
                return Result.failure(Exception("url is null"))
            }
            val dir = FileUtils.getAudioDir()
            // For msgid 123 with format mp3 this gives 123.mp3. When format is missing,
            // DEFAULT_FORMAT is applied through orDefault.
            val fileName = "${message.msgid}.${message.format.orDefault(DEFAULT_FORMAT)}"
            val filePath = "$dir${File.separator}$fileName"
            // State 1 is the value onComplete writes. When it is set and the file exists, no
            // download starts.
            if (message.attachmentState == 1 && File(filePath).exists()) {
                return Result.success(dir + File.separator + fileName)
            }

            if (TextUtils.isEmpty(dir)) {
                return Result.failure(Exception("音频下载目录为空"))
            }
            // Registration happens before any state change or download, so only the owner starts
            // one.
            val download = registerDownload(message.msgid)
            try {
                if (download.isOwner) {
                    changeMessageDownloadState(
                        myPin,
                        message.msgid,
                        filePath,
                        3
                    )

                    LogUtils.d(
                        TAG,
                        ">>>>> start download >> key: " + myPin + ", msgId:" + message.msgid + ", fileUrl:" + message.url
                    )
                    downloadVoiceFile(message, fileName, myPin, dir)
                } else {
                    LogUtils.d(
                        TAG,
                        "join active download, msgId:" + message.msgid
                    )
                }

                // withTimeout throws TimeoutCancellationException, a CancellationException. It
                // takes the branch below and is rethrown, so it is never returned as
                // Result.failure.
                val path = withTimeout(DOWNLOAD_TIMEOUT_MS) { download.deferred.await() }
                Result.success(path)
            } catch (throwable: CancellationException) {
                // Only the owner cancels the shared deferred and the download task. A joined
                // waiter that is cancelled leaves both running for the others.
                if (download.isOwner) {
                    download.deferred.cancel(throwable)
                    DownloadManager.getInstance().cancel(TYPE_JM_AUDIO, message.msgid)
                }
                throw throwable
            } catch (throwable: Throwable) {
                // The owner passes its error to the shared deferred, so joined waiters see the
                // same failure.
                if (download.isOwner) {
                    download.deferred.completeExceptionally(throwable)
                }
                throw throwable
            } finally {
                // The two-argument remove deletes the entry only if it still maps to this
                // deferred.
                if (download.isOwner) {
                    downloadDeferredMap.remove(message.msgid, download.deferred)
                }
            }
        } catch (e: Throwable) {
            // Coroutine cancellation is rethrown so it propagates. Any other error becomes
            // Result.failure.
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
    }


    /**
     * Same cache and directory checks as getVoiceFilePath, but a second caller is refused rather
     * than joined.
     */
    suspend fun getVoiceFilePathLegacy(myPin: String, message: TbChatMessages): Result<String> {
        return try {
            if (message.url.isNullOrEmpty()) {
                return Result.failure(Exception("url is null"))
            }
            val dir = FileUtils.getAudioDir()
            val fileName = "${message.msgid}.${message.format.orDefault(DEFAULT_FORMAT)}"
            val filePath = "$dir${File.separator}$fileName"
            if (message.attachmentState == 1 && File(filePath).exists()) {
                return Result.success(dir + File.separator + fileName)
            }

            if (TextUtils.isEmpty(dir)) {
                return Result.failure(Exception("音频下载目录为空"))
            }
            // An active entry means a download is running, so the call fails immediately.
            val existingDeferred = downloadDeferredMap[message.msgid]
            if (existingDeferred?.isActive == true) {
                return Result.failure(Exception("voice message ${message.msgid} is downloading"))
            }
            LogUtils.d(
                TAG,
                ">>>>> start download >> key: " + myPin + ", msgId:" + message.msgid + ", fileUrl:" + message.url
            )
            downloadVoiceFile(message, fileName, myPin, dir)

            val downloadDeferred = CompletableDeferred<String>()
            downloadDeferredMap[message.msgid] = downloadDeferred

            changeMessageDownloadState(
                myPin,
                message.msgid,
                filePath,
                3
            )

            val path = try {
                withTimeout(DOWNLOAD_TIMEOUT_MS) { downloadDeferred.await() }
            } catch (ce: CancellationException) {
                // On cancellation or timeout the download task is cancelled, but the deferred
                // stays in the map.
                DownloadManager.getInstance().cancel(TYPE_JM_AUDIO, message.msgid)
                throw ce
            }
            Result.success(path)
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
    }

    override fun onCancel(key: Any?, bundle: Bundle?) {
        // 下载取消
        LogUtils.e(TAG, "onCancel: $key")
        // Cancelling makes await throw CancellationException in each waiting caller, and
        // getVoiceFilePath rethrows it.
        downloadDeferredMap[key]?.cancel()
    }

    /**
     * path!! throws if path is null. The file is renamed to the bundle's fileName, and newPath
     * changes only when the renamed file exists. The database is updated only when myPin and key
     * are non-empty and key is a String. Calling complete on an already finished deferred has no
     * effect.
     */
    override fun onComplete(key: Any?, path: String?, bundle: Bundle?) {
        LogUtils.e(TAG, "onComplete: $key, $path")
        // 下载成功，可以拿到文件路径path
        var newPath = path!!
        bundle?.let { b2 ->
            // 按bundle中的文件名重命名下载的文件
            val myPin = b2.getString("myPin")
            val fileName = b2.getString("fileName")
            val audioFile = FileManageUtils.rename(path, fileName, true)
            if (audioFile != null && audioFile.exists()) {
                newPath = audioFile.absolutePath
            }
            if (allNotNullOrEmpty(myPin, key)) {
                if (key is String) {
                    changeMessageDownloadState(
                        myPin = myPin,
                        msgId = key,
                        path = newPath,
                        state = 1
                    )
                }
            }
        }
        // 恢复当前协程的运行
        if (key is String && path.isNotNullOrEmpty()) {
            downloadDeferredMap[key]?.complete(newPath)
        }
    }

    /**
     * Only the message is kept in a new Exception, and waiters receive it as Result.failure.
     */
    override fun onException(key: Any?, exception: java.lang.Exception?, bundle: Bundle?) {
        LogUtils.e(TAG, "onException: $key, ${exception?.message}")
        // 下载异常
        downloadDeferredMap[key]?.completeExceptionally(Exception(exception?.message))
    }

    /**
     * Same as onException: the failure message becomes the waiters' Result.failure.
     */
    override fun onFailure(key: Any?, code: Int, message: String?, bundle: Bundle?) {
        LogUtils.e(TAG, "onFailure: $key, $code, $message")
        // 下载失败
        downloadDeferredMap[key]?.completeExceptionally(Exception(message))
    }

    /**
     * Progress is only logged; waiters are not notified.
     */
    override fun onProgress(key: Any?, current: Long, total: Long, bundle: Bundle?) {
        LogUtils.d(TAG, "onProgress: $key, $current, $total")
        // 下载中
    }
}
