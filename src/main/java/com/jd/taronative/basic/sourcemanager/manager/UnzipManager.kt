/*
 * Unzips template archives from assets or from downloaded files into per-template directories,
 * with work on each target path serialized by its own ReentrantLock. A directory counts as
 * complete only when it is non-empty and holds the tnDone marker, which markDone writes after
 * extraction. isUnzipped checks this outside the lock as a fast path, and prepareUnzipDir checks
 * it again inside the lock, wiping any non-empty directory that lacks the marker. On failure both
 * unzip methods delete the target directory, so a partial extraction never looks complete.
 */
package com.jd.taronative.basic.sourcemanager.manager

import android.text.TextUtils
import com.jd.taronative.api.TaroNative
import com.jd.taronative.api.interfaces.templatefetcher.TemplateExtractInfo
import com.jd.taronative.basic.sourcemanager.repoter.reportUnzipFailure
import com.jd.taronative.basic.utils.BasicUtils
import com.jd.taronative.basic.utils.ZipUtils
import com.jd.taronative.utils.DebugLogger
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock

object UnzipManager {

  /**
   * One lock per path string, and entries are never removed; two different strings naming the same
   * directory get different locks.
   */
  private val locks: ConcurrentHashMap<String, ReentrantLock> = ConcurrentHashMap()
  private const val DONE_FILE = "tnDone"

  /**
   * Returns false only when the directory already has content and the marker, for example because
   * another thread finished while this one waited for the lock.
   */
  private fun prepareUnzipDir(unZipPath: String): Boolean {
    val targetDir = File(unZipPath)
    // 目录是空的，则可以执行解压，且目标目录已存在不自动删除
    if (targetDir.exists() && targetDir.isDirectory) {
      val list = targetDir.list()
      if (!list.isNullOrEmpty()) {
        // 目标目录已解压完成时，不需要执行解压动作
        if (isDone(unZipPath)) {
          return false
        }
        // 目录非空，但是未解压完成时，删除非完整的目录
        BasicUtils.deleteRecursively(File(unZipPath))
      }
    }
    return true
  }

  private fun isDone(unZipPath: String): Boolean {
    val doneFile = File(unZipPath, DONE_FILE)
    return doneFile.exists()
  }

  /**
   * The marker goes only into an existing, non-empty directory, so an extraction that produced
   * nothing stays incomplete for isUnzipped.
   */
  private fun markDone(unZipPath: String) {
    if (TextUtils.isEmpty(unZipPath)) {
      return
    }
    val targetDir = File(unZipPath)
    if (!targetDir.exists() || !targetDir.isDirectory) {
      return
    }
    val list = targetDir.list()
    if (!list.isNullOrEmpty()) {
      val doneFile = File(unZipPath, DONE_FILE)
      if (!doneFile.exists()) {
        doneFile.createNewFile()
      }
    }
  }

  private fun getLock(unZipPath: String): ReentrantLock = locks.getOrPut(unZipPath) { ReentrantLock() }

  fun isUnzipped(unZipPath: String)=
    if (unZipPath.isBlank()) {
      false
    } else {
      val targetDir = File(unZipPath)
      val isExist = targetDir.exists()
      if (isExist && targetDir.isDirectory) {
        val list = targetDir.list()
        val isDoneFileExist = isDone(unZipPath)
        BasicUtils.isArrayNotEmpty(list) && isDoneFileExist
      } else {
        false
      }
    }

  fun deleteUnzipDir(unZipPath: String) {
    val dirFile = File(unZipPath)
    if (dirFile.exists() && dirFile.isDirectory) {
      val list = dirFile.list()
      if (!list.isNullOrEmpty()) {
        val lock = getLock(unZipPath)
        lock.lock()
        try {
          BasicUtils.deleteRecursively(dirFile)
        } catch (e: Exception) {
          // The exception propagates after finally unlocks, whereas deleteUnzipDirQuietly only
          // logs it.
          throw e
        } finally {
          lock.unlock()
        }
      }
    }
  }

  fun deleteUnzipDirQuietly(unZipPath: String) {
    val dirFile = File(unZipPath)
    if (dirFile.exists() && dirFile.isDirectory) {
      val list = dirFile.list()
      if (!list.isNullOrEmpty()) {
        val lock = getLock(unZipPath)
        lock.lock()
        try {
          BasicUtils.deleteRecursively(dirFile)
        } catch (e: Exception) {
          e.printStackTrace()
        } finally {
          lock.unlock()
        }
      }
    }
  }

  fun unzipFromAssets(
    templateExtractInfo: TemplateExtractInfo,
    assetZipFileName: String,
    unZipPath: String
  ) {
    DebugLogger.verbose("unZipFileStreamOfAssetsFile $unZipPath")
    if (isUnzipped(unZipPath)) {
      DebugLogger.verbose("unZipFileStreamOfAssetsFile already unzip success $unZipPath")
      return
    }
    val lock = getLock(unZipPath)
    lock.lock()
    try {
      if (prepareUnzipDir(unZipPath)) {
        val `is` = TaroNative.controller?.context?.assets?.open(assetZipFileName)
        ZipUtils.unzipStream(`is`, unZipPath)
        markDone(unZipPath)
      }
    } catch (e: Exception) {
      e.printStackTrace()
      // Reported with an empty URL because the archive came from assets, not the network.
      BasicUtils.deleteRecursively(File(unZipPath))
      reportUnzipFailure(
        templateExtractInfo,
        "",
        assetZipFileName,
        unZipPath,
        e
      )
    } finally {
      lock.unlock()
    }
  }

  fun unzipOfDownload(
    templateExtractInfo: TemplateExtractInfo,
    zipFilePath: String,
    unZipPath: String?
  ) {
    DebugLogger.debug("TnUnZipManager", "unzipOfDownload,unZipPath: $unZipPath")
    if (unZipPath.isNullOrBlank()) return
    if (isUnzipped(unZipPath)) {
      return
    }
    val lock = getLock(unZipPath)
    lock.lock()
    try {
      if (prepareUnzipDir(unZipPath)) {
        ZipUtils.unzipFile(zipFilePath, unZipPath)
        markDone(unZipPath)
      }
    } catch (e: Exception) {
      // Unlike unzipFromAssets, nothing is reported here; handleDownloaded in TemplateDownloader
      // notices the failure when no cache entry can be built.
      DebugLogger.error("TnUnZipManager", "unzip error:${e.cause}")
      e.printStackTrace()
      BasicUtils.deleteRecursively(File(unZipPath))
    } finally {
      lock.unlock()
    }
  }

  fun unzipPreDownloaded(
    templateExtractInfo: TemplateExtractInfo,
    preDownloadZipFileName: String,
    unZipPath: String
  ) {
    // preDownloadZipFileName is passed on as the zip file path.
    unzipOfDownload(templateExtractInfo, preDownloadZipFileName, unZipPath)
  }

}
