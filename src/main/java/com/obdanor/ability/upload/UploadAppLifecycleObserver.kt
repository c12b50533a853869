/*
 * Resumes or pauses cached video uploads for the logged-in user when the app reaches its main
 * screen or the network changes. Login and logout callbacks keep isLoggedIn and pin current, and
 * both entry points do nothing until these are set. Each entry point reads the uploader's cache on
 * an IO coroutine and splits the user's entries into files the uploader already reports a status
 * for and files it does not. The second group goes to checkUploadInfo, and the first goes to
 * resumeOrWarn. With state 1, resumeOrWarn resumes every upload at once; with any other state, it
 * asks the user through a confirm dialog on the main thread.
 */
package com.obdanor.ability.upload

import android.app.Activity
import android.view.View
import com.jd.jm.helper.defaultHandler
import com.jd.jmworkstation.helper.DialogHelper
import com.meltatix.account.AccountHelper
import com.meltatix.utils.NetworkUtils
import app.lifecycle.AppStateListener
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.logDebug

class UploadAppLifecycleObserver(private val uploader: JmMediaUploader) : AppStateListener {
    /**
     * Set true by onLoginSuccess and false by onLogout; while false, both entry points return
     * before touching the cache.
     */
    var isLoggedIn: Boolean = false
    /**
     * Key into the cache map; onLoginSuccess falls back to "" when the login helper returns no
     * user info.
     */
    var pin: String? = null

    @DelicateCoroutinesApi
    private suspend fun resumeOrWarn(activity: Activity?,
                                     crtState: Int,
                                     warningText: String,
                                     existUploadingList: List<UploadVideoInfo>?) {
        // An empty list or a missing activity means there is nothing to resume and no window for a
        // dialog.
        if (existUploadingList.isNullOrEmpty() || activity == null) {
            return
        }
        // 1、WIFI网络，直接启动任务
        if (crtState == 1) {
            uploader.resumeAll()
            return
        }
        // 2、否则，提示用户
        withContext(Dispatchers.Main) {
            val onHasVideoListener = View.OnClickListener {
                logDebug { "resumeOrWarn  resumeAll" }
                GlobalScope.launch(Dispatchers.IO + defaultHandler) {
                    uploader.resumeAll()
                }
            }
            // On cancel, every file in the list gets onCancelled before all uploads are paused.
            val onNoVideoListener = View.OnClickListener {
                existUploadingList.forEach { info ->
                    uploader.uploadListener.onCancelled(info.filePath)
                }
                GlobalScope.launch(Dispatchers.IO + defaultHandler) {
                    uploader.pauseAll()
                }
            }
            DialogHelper.showConfirmDialog(activity, true,
                    "温馨提示",
                    warningText,
                    "确定",
                    "取消",
                    onHasVideoListener,
                    onNoVideoListener)

        }
    }

    @DelicateCoroutinesApi
    fun onNetworkStateChanged(activity: Activity, fromMobile: Boolean, crtState: Int) {
        // A state of -1 returns before any work is done.
        if (!isLoggedIn || pin == null || crtState == -1) {
            return
        }
        logDebug { "onNetworkStateChanged  crtState=$crtState" }

        GlobalScope.launch(Dispatchers.IO + defaultHandler) {
            // 1、取上传缓存
            val cacheMap: Map<String, List<UploadVideoInfo>>? = uploader.videoCache.readCache()

            // 2、判断已有任务
            val infoList = cacheMap?.get(pin)
            if (infoList.isNullOrEmpty()) {
                return@launch
            }
            logDebug { "onNetworkStateChanged  infoList=${infoList.size}" }
            // 除去已有的上传任务，并且检测
            val existUploadList = mutableListOf<UploadVideoInfo>() // 已有上传任务的列表
            val noRepeatList = mutableListOf<UploadVideoInfo>() // 需要检测的列表
            // Example: three cached entries where two have an upload status gives existUploadList
            // size 2 and noRepeatList size 1; a null filePath is looked up as "".
            infoList.forEach {
                val filePath = it.filePath ?: ""
                val canUpload = uploader.getUploadStatus(filePath)
                if (canUpload != null) { // 这个是某个个体已经上传中的文件
                    existUploadList.add(it)
                } else {
                    noRepeatList.add(it)
                }
            }
            // Only entries without an upload status are passed to checkUploadInfo.
            pin?.let { existPin ->
                uploader.videoCache.checkUploadInfo(existPin, noRepeatList)
            }

            // 3、有个体任务才开始弹窗
            if (existUploadList.isEmpty()) {
                return@launch
            }
            logDebug { "onNetworkStateChanged  existUploadingList=${existUploadList.size}" }
            // 非WIFI时先暂停全部任务
            if (crtState != 1) {
                uploader.pauseAll()
            }
            resumeOrWarn(activity, crtState, "检测到当前非WIFI网络，是否使用流量继续上传视频？", existUploadList)
        }

    }

    @DelicateCoroutinesApi
    override fun onEnterAppMain(activity: Activity?) {
        super.onEnterAppMain(activity)
        if (!isLoggedIn || pin == null) {
            return
        }
        GlobalScope.launch(Dispatchers.IO + defaultHandler) {
            // 1、取上传缓存
            val cacheMap: Map<String, List<UploadVideoInfo>>? = uploader.videoCache.readCache()

            // 2、判断已有任务
            val infoList = cacheMap?.get(pin)
            if (infoList.isNullOrEmpty()) {
                return@launch
            }
            logDebug { "onNetworkStateChanged  infoList=${infoList.size}" }
            // 除去已有的上传任务，并且检测
            val existUploadList = mutableListOf<UploadVideoInfo>() // 已有上传任务的列表
            val noRepeatList = mutableListOf<UploadVideoInfo>() // 需要检测的列表
            infoList.forEach {
                val filePath = it.filePath ?: ""
                val canUpload = uploader.getUploadStatus(filePath)
                if (canUpload != null) {
                    existUploadList.add(it)
                } else {
                    noRepeatList.add(it)
                }
            }
            pin?.let { existPin ->
                uploader.videoCache.checkUploadInfo(existPin, noRepeatList)
            }

            // 3、有个体任务才开始弹窗
            val crtState = NetworkUtils.getNetworkType(activity)
            resumeOrWarn(activity, crtState, "当前非wifi网络，是否继续上传", existUploadList)
        }
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        isLoggedIn = true
        val userInfo = AccountHelper.getLoginHelper()
        pin = userInfo?.pin ?: ""
    }

    override fun onLogout() {
        super.onLogout()
        isLoggedIn = false
    }

}
