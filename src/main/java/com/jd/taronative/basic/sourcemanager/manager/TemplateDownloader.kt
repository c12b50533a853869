/*
 * Fetches a template zip, checks it against an expected MD5, unzips it into the template cache and
 * reports a TemplateResult to callers, merging concurrent requests for the same template id.
 * download first claims the id through tryAcquire, and a later caller for an id that is still in
 * progress only gets its callback queued. The claimer either answers from a local template or runs
 * startDownload, whose network callback leads to handleDownloaded or handleDownloadError. Each of
 * these paths finishes in handleSuccessCallBack or handleFailCallBack, which release the id under
 * lock and then notify the claimer's callback followed by every queued one. downloadBlocking wraps
 * download and parks the calling thread until one of those answers arrives.
 */
package com.jd.taronative.basic.sourcemanager.manager

import android.text.TextUtils
import com.jd.taronative.api.TaroNative
import com.jd.taronative.api.interfaces.network.INetWorkRequest.DownloadCallBack
import com.jd.taronative.api.interfaces.network.INetWorkRequest.DownloadRequest
import com.jd.taronative.api.interfaces.network.INetWorkRequest.ErrorResponse
import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo
import com.jd.taronative.basic.sourcemanager.repoter.reportDownload
import com.jd.taronative.basic.sourcemanager.repoter.reportMd5Mismatch
import com.jd.taronative.basic.sourcemanager.repoter.reportMoveFailure
import com.jd.taronative.basic.sourcemanager.repoter.reportUnzipFailure
import com.jd.taronative.basic.utils.BasicUtils
import com.jd.taronative.utils.DebugLogger
import com.jd.taronative.utils.Md5Utils2
import callback.TemplateCallback
import template2.TemplateResult
import app.cache.TemplateCache
import app.cache.TemplateCacheHelper
import java.io.File
import java.util.HashMap
import java.util.LinkedList

object TemplateDownloader {

  /**
   * Template ids currently claimed, guarded by lock; ids are added only in tryAcquire and removed
   * only in the two final callback handlers.
   */
  private val inFlight = LinkedList<String>()
  /**
   * Callbacks from callers that arrived while their id was in inFlight, keyed by template id; each
   * list is taken and cleared in the same locked step that removes the id.
   */
  private val pendingCallbacks = HashMap<String, LinkedList<TemplateCallback>>()
  private val lock = Object()
  private const val TAG = "TnTemplateDownloader"

  /**
   * Returns true when the caller now owns the id and must do the work; otherwise it queues
   * callBack (a null one is dropped) and returns false. zipUrl is not consulted, so two requests
   * with the same id but different URLs share one download.
   */
  private fun tryAcquire(templateId: String, zipUrl: String, callBack: TemplateCallback?): Boolean {
    synchronized(lock) {
      if (!inFlight.contains(templateId)) {
        inFlight.add(templateId)
        return true
      }
      if (callBack != null) {
        pendingCallbacks.getOrPut(templateId) { LinkedList() }.add(callBack)
      }
      return false
    }
  }

  private fun startDownload(
    templateExtractInfo: TemplateExtractInfo,
    zipUrl: String,
    zipMd5: String,
    callBack: TemplateCallback?
  ) {
    DebugLogger.verbose("download")
    val networkRequest = TaroNative.controller?.basicConfig?.networkRequest
    // Even without a network layer the claimed id has to be released, which handleFailCallBack
    // does.
    if (networkRequest == null) {
      handleFailCallBack(-1, "网络请求未初始化", templateExtractInfo.templateId, callBack)
      return
    }
    // For example this gives ".temp" plus the MD5 of zipUrl plus ".zip"; renameTempFile strips the
    // ".temp" prefix once the MD5 check passes.
    val tmpFileName = tempFileName(zipUrl) + ".zip"
    val downloadPath = downloadDir(templateExtractInfo)
    val startTime = System.nanoTime()
    val downloadRequest = DownloadRequest(zipUrl, downloadPath, tmpFileName).apply {
      source = templateExtractInfo.source
      // Only source 1 gets the extra query parameters, disables retry and copies the timeouts and
      // strategy; other sources keep the request defaults.
      if (templateExtractInfo.source == 1) {
        queryParams = HashMap<String, String>().apply {
          put("scval", "SCVAL_PLACEHOLDER")
          put("scval2", templateExtractInfo.module)
        }
        canRetry = false
        soaTimeout = templateExtractInfo.soaTimeout
        cdnTimeout = templateExtractInfo.cdnTimeout
        strategy = templateExtractInfo.strategy
      }
    }
    networkRequest.download(downloadRequest, object : DownloadCallBack {
      override fun onError(errorResponse: ErrorResponse, isFromSOA: HashMap<String, String>?) {
        val duration = System.nanoTime() - startTime
        reportDownload(
          templateExtractInfo,
          zipUrl,
          isFromSOA,
          false,
          duration,
          errorResponse.errorCode,
          errorResponse.errorMsg
        )
        handleDownloadError(downloadPath, errorResponse, templateExtractInfo, callBack)
      }

      override fun onSuccess(downloadFile: File, isFromSOA: HashMap<String, String>?) {
        val duration = System.nanoTime() - startTime
        reportDownload(
          templateExtractInfo,
          zipUrl,
          isFromSOA,
          true,
          duration
        )
        handleDownloaded(
          downloadFile,
          templateExtractInfo,
          zipUrl,
          zipMd5,
          TextUtils.equals(isFromSOA?.get("isFromSOA"), "1"),
          callBack
        )
      }
    })
  }

  private fun handleDownloadError(
    downloadPath: String,
    errorResponse: ErrorResponse,
    templateExtractInfo: TemplateExtractInfo,
    callBack: TemplateCallback?,
  ) {
    DebugLogger.verbose("download fail")
    try {
      // Removes the whole per-version download directory, not only the file; a failed delete is
      // logged and does not stop the fail callback.
      BasicUtils.deleteRecursively(File(downloadPath))
    } catch (e: Exception) {
      e.printStackTrace()
    }
    val errorCode = errorResponse.errorCode
    val errorMsg = errorResponse.errorMsg
    handleFailCallBack(errorCode, errorMsg, templateExtractInfo.templateId, callBack)
  }

  private fun handleDownloaded(
    downloadFile: File,
    templateExtractInfo: TemplateExtractInfo,
    zipUrl: String,
    zipMd5: String,
    isFromSOA: Boolean,
    callBack: TemplateCallback?,
  ) {
    val templateId = templateExtractInfo.templateId
    // Set just before each callback fires, so an exception thrown afterwards, by a callback or by
    // the final cleanup, does not answer the same callers a second time.
    var answered = false
    try {
      val compareMd5 = TemplateCacheHelper.isMd5Match(downloadFile, zipMd5)
      if (compareMd5) {
        val renameFile = renameTempFile(downloadFile)

        val path = renameFile?.absolutePath
        // If the rename fails, renameTempFile returns the ".temp…zip" file itself, which still
        // passes this check and is unzipped under its temporary name.
        if (path.isNullOrBlank() || !path.endsWith(".zip")) {
          reportMoveFailure(templateExtractInfo, zipUrl)
          answered = true
          handleFailCallBack(
            -1,
            "文件格式异常, isFromSOA =$isFromSOA",
            templateId,
            callBack
          )
        } else {
          val unZipPath = TemplateCacheHelper.getTemplatePath(templateExtractInfo)
          // unzipOfDownload catches its own errors and deletes the target directory, so success is
          // judged only by whether createEntry can build an entry from unZipPath.
          UnzipManager.unzipOfDownload(templateExtractInfo, path, unZipPath)
          val localTemplate = TemplateCache.createEntry(unZipPath, templateExtractInfo, false)
          if (localTemplate == null) {
            reportUnzipFailure(
              templateExtractInfo,
              zipUrl,
              path,
              unZipPath
            )
            answered = true
            handleFailCallBack(
              -1,
              "解压失败,isFromSOA =$isFromSOA",
              templateId,
              callBack
            )
          } else {
            localTemplate.fromSoa = isFromSOA
            answered = true
            handleSuccessCallBack(localTemplate, templateId, callBack)
          }
        }
      } else {
        reportMd5Mismatch(templateExtractInfo, zipUrl, zipMd5)
        answered = true
        handleFailCallBack(
          -1,
          "文件md5校验失败, isFromSOA =$isFromSOA",
          templateId,
          callBack
        )
      }
      // Runs after success, MD5 mismatch and unzip failure alike; an exception skips this cleanup.
      BasicUtils.deleteRecursively(downloadFile.parentFile)
    } catch (e: Exception) {
      e.printStackTrace()
      reportUnzipFailure(
        templateExtractInfo,
        zipUrl,
        null,
        null,
        e
      )
      if (!answered) {
        handleFailCallBack(
          -1,
          "下载文件解压异常, isFromSOA =$isFromSOA",
          templateId,
          callBack
        )
      }
    }
  }

  private fun tempFileName(zipUrl: String): String = ".temp${Md5Utils2.md5(zipUrl)}"

  /**
   * A relative path with one directory per group, coding, name and version, so each template
   * version downloads into its own folder.
   */
  private fun downloadDir(info: TemplateExtractInfo): String =
    "taronative${File.separator}download${File.separator}${info.group}${File.separator}${info.coding}${File.separator}${info.name}${File.separator}${info.version}"


  /**
   * The id is released and the queue taken inside the lock, but callbacks run outside it, so a
   * callback can start a new download for the same id without being queued onto the list being
   * drained.
   */
  private fun handleFailCallBack(
    errorCode: Int,
    errorMsg: String,
    templateId: String,
    callBack: TemplateCallback?
  ) {
    DebugLogger.verbose("handleFailCallBack $templateId $errorMsg")
    val callbacks: LinkedList<TemplateCallback>?
    synchronized(lock) {
      inFlight.remove(templateId)
      callbacks = pendingCallbacks[templateId]
      pendingCallbacks.remove(templateId)
    }
    callBack?.onFail(errorCode, errorMsg)
    callbacks?.forEach {
      it.onFail(errorCode, errorMsg)
    }
  }

  private fun handleSuccessCallBack(
    tnInfo: TemplateResult,
    templateId: String,
    callBack: TemplateCallback?
  ) {
    DebugLogger.verbose("handleSuccessCallBack $templateId")
    val callbacks: LinkedList<TemplateCallback>?
    synchronized(lock) {
      inFlight.remove(templateId)
      callbacks = pendingCallbacks[templateId]
      pendingCallbacks.remove(templateId)
    }
    callBack?.onSuccess(tnInfo)
    callbacks?.forEach {
      it.onSuccess(tnInfo)
    }
  }

  /**
   * Returns the input unchanged when it is null, missing, not a regular file, or when renaming
   * fails. The ".temp" pattern is a regex whose dot matches any character, so it strips the first
   * match: ".tempab12.zip" becomes "ab12.zip".
   */
  private fun renameTempFile(zipFile: File?): File? {
    if (zipFile == null || !zipFile.exists() || !zipFile.isFile) {
      return zipFile
    }
    val parentFile = zipFile.parentFile
    val withoutPrefix = zipFile.name.replaceFirst(".temp".toRegex(), "")
    val newFile = File(parentFile, withoutPrefix)
    if (zipFile.renameTo(newFile)) {
      return newFile
    }
    return zipFile
  }

  /**
   * A caller that does not win tryAcquire returns at once, and its callback fires when the owner
   * finishes. The owner tries a local template before going to the network.
   */
  fun download(
    templateExtractInfo: TemplateExtractInfo,
    zipUrl: String,
    zipMd5: String,
    callBack: TemplateCallback? = null
  ) {
    if (tryAcquire(templateExtractInfo.templateId, zipUrl, callBack)) {
      val localTemplate = LocalTemplateManager.getLocalTemplate(templateExtractInfo)
      if (localTemplate == null) {
        startDownload(templateExtractInfo, zipUrl, zipMd5, callBack)
      } else {
        handleSuccessCallBack(localTemplate, templateExtractInfo.templateId, callBack)
      }
    }
  }

  /**
   * Blocks the calling thread until the inner download answers, then forwards that outcome to
   * callBack on this same thread. If the answer arrives synchronously, for example from a local
   * template, the loop below never waits.
   */
  fun downloadBlocking(
    templateExtractInfo: TemplateExtractInfo,
    zipUrl: String,
    zipMd5: String,
    callBack: TemplateCallback
  ) {
    val waiter = Object()
    var result: TemplateResult? = null
    var errorCode = 0
    var failed = false
    var errorMsg = ""
    download(templateExtractInfo, zipUrl, zipMd5, object : TemplateCallback {
      override fun onSuccess(tnInfo: TemplateResult) {
        synchronized(waiter) {
          result = tnInfo
          waiter.notifyAll()
        }
      }

      override fun onFail(code: Int, msg: String) {
        synchronized(waiter) {
          errorCode = code
          failed = true
          errorMsg = msg
          waiter.notifyAll()
        }
      }
    })
    synchronized(waiter) {
      // Waits until either a result or a failure has been reported, whatever the error code.
      while (result == null && !failed) {
        try {
          waiter.wait()
        } catch (e: InterruptedException) {
          // Restores the interrupt flag and reports failure to callBack; the inner download still
          // runs and still releases the id when it finishes.
          Thread.currentThread().interrupt()
          callBack.onFail(-1, "线程异常")
          return
        }
      }
      if (failed) {
        callBack.onFail(errorCode, errorMsg)
        return
      }
      // result is a captured var, so it is copied to a local to allow the non-null smart cast.
      val tnInfo = result
      if (tnInfo != null) {
        callBack.onSuccess(tnInfo)
      } else {
        callBack.onFail(-1, "获取模板信息失败")
      }
    }
  }

}
