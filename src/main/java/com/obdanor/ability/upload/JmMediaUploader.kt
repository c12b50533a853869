/*
 * Runs a process-wide video upload service on top of MultipartUploadClient, which it builds in
 * init() with callbacks this class defines. Upload requests are saved to the per-user video cache,
 * then started or resumed. The upload client calls back into GetUploadInfoCallback, which looks up
 * the cached entry, asks a server API for upload parameters and stores any returned agentVideoId.
 * The "pin" value held by appLifecycleObserver acts as the current user key and gates caching,
 * deletion and new uploads. init() must run before any other member, because every lateinit field
 * is assigned there.
 */
package com.obdanor.ability.upload

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.defaultHandler
import com.jd.jmworkstation.helper.DialogHelper
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.ability.upload.multipartupload.MultipartUploadClient
import com.obdanor.app.JmAppProxy
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.utils.JsonUtils
import com.meltatix.utils.NetworkUtils
import app.lifecycle.NetworkStateMonitor
import java.lang.reflect.Type
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger3
import org.json.JSONException
import org.json.JSONObject

class JmMediaUploader {

    /**
     * Built eagerly with this instance; its pin is the user id read by upload(), deleteCache(),
     * innerUpload() and the companion's getUserId().
     */
    private val appLifecycleObserver = UploadAppLifecycleObserver(this)

    /**
     * Assigned only in init(); the pass-through methods below catch the exception thrown if it is
     * used before then.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var uploader: MultipartUploadClient

    //视频本地缓存
    lateinit var videoCache: UploadVideoCache

    //上传监听
    internal lateinit var uploadListener: JmUploadListener

    private lateinit var application: Application

    /**
     * Companion accessors all go through the same lazily created instance, so the static helpers
     * and getInstance() share one cache and one uploader.
     */
    companion object {

        /**
         * The JvmName keeps the generated getter for this property from clashing with
         * getInstance() on the JVM.
         */
        @get:JvmName("lazyInstance")
        private val instance: JmMediaUploader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            JmMediaUploader()
        }

        @JvmStatic
        fun getInstance(): JmMediaUploader = instance

        fun getVideoCache() = instance.videoCache

        /**
         * Null until the observer has set a pin, so callers must handle a missing user.
         */
        fun getUserId() = instance.appLifecycleObserver.pin
    }

    /**
     * Supplies upload parameters to the upload client for a file path and reports them through the
     * callback, or reports null when no cached entry or server reply exists.
     */
    private class GetUploadInfoCallback : MultipartUploadClient.UploadInfoProvider {

        @DelicateCoroutinesApi
        override fun provideUploadInfo(
            filePath: String,
            update: Boolean,
            listener: MultipartUploadClient.UploadInfoCallback?
        ) {
            GlobalScope.launch(Dispatchers.Default + defaultHandler) {
                // The cache is read as a map from user id to that user's video list; a missing
                // user or empty list ends with onResult(null).
                val videoList: List<UploadVideoInfo>? =
                    (getVideoCache().readCache() as Map<String, List<UploadVideoInfo>>?)?.get(
                        getUserId()
                    )
                if (videoList.isNullOrEmpty()) {
                    listener?.onResult(null)
                    return@launch
                }
                val filtered =
                    videoList.firstOrNull { it.filePath?.equals(filePath, ignoreCase = true) == true }
                if (filtered == null) {
                    listener?.onResult(null)
                    return@launch
                }
                val json = requestUploadInfo(update, filtered)
                if (json.isNullOrEmpty()) {
                    listener?.onResult(null)
                    return@launch
                }
                // With no listener the request still runs, but the reply is neither parsed nor
                // stored.
                listener?.let { callback ->
                    runCatching {
                        val map = JsonUtils.toMap(JSONObject(json))
                        // For a reply such as {"agentVideoId": 42}, the cache entry for this user
                        // and path is updated to id 42 before the map is passed on.
                        val value = map["agentVideoId"]
                        value?.let {
                            getVideoCache().updateVideoId(
                                getUserId() ?: "",
                                filePath,
                                value.toLong()
                            )
                        }
                        callback.onResult(map)
                    }.onFailure {
                        Logger3.d { Log.getStackTraceString(it) }
                        callback.onResult(null)
                    }
                }
            }
        }

        /**
         * Returns the raw response data string, or an empty string when the call fails or has no
         * data; the caller treats both as no upload info.
         */
        private suspend fun requestUploadInfo(
            update: Boolean,
            info: UploadVideoInfo
        ): String {
            val apiRequest = object : ApiRequest<String>() {
                override fun getBody(): String {
                    var param = JSONObject()
                    var body: JSONObject? = null
                    try {
                        body = JSONObject()
                        body.put("fileName", info.fileName)
                        body.put("fileSize", info.fileSize)
                        body.put("videoType", info.videoType)
                        // The existing id is sent only on an update and only when it is not 0, so
                        // update=false or agentVideoId=0 leaves the field out.
                        if (update && info.agentVideoId != 0L) {
                            body.put("agentVideoId", info.agentVideoId)
                        }
                        body.put("breakpoint", info.breakpoint)
                        param.put("getUploadUrlParam", body)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    return param.toString()
                }

                override fun getType(): Type {
                    return object : TypeToken<ApiResponse<String>>() {}.type
                }

                override fun getApi(): String {
                    return "dsm.media.video.videoApiService.getUploadUrl"
                }
            }.apply {
                // The converter hands back the response text unchanged, so the caller parses the
                // JSON itself.
                this.converter = object : BeanConverter {
                    override fun covert2Bean(result: String): String {
                        return result
                    }

                }
            }

            val response = ApiManager.execute(apiRequest)
            if (response.success()) {
                return response.data ?: ""
            }
            return ""
        }
    }

    /**
     * Forwards upload client events to the analytics tracker, turning each map entry into one
     * TrackParam; a null map yields a null parameter array.
     */
    private class StatusReporter(private val application: Application) :
        MultipartUploadClient.EventTracker {
        override fun track(event: String?, info: Map<String, String>?) {
            val statusInfo = info?.entries?.map {
                TrackParam.of(it.key, it.value)
            }?.toTypedArray()
            JdmaTracker.sendEventWithParams(application, event, statusInfo)
        }
    }

    fun addUploadListener(listener: UploadListenerAdapter) {
        uploadListener.addListener(listener)
    }

    /**
     * The uploader methods below are called inside try/catch blocks; failures, including calls
     * made before init(), are only logged.
     */
    fun cancel(filePath: String) {
        try {
            uploader.cancel(filePath)
        } catch (e: Exception) {
            Logger3.d { Log.getStackTraceString(e) }
        }
    }

    fun cancelAll() {
        try {
            uploader.cancelAll()
        } catch (e: Exception) {
            Logger3.d { Log.getStackTraceString(e) }
        }
    }

    /**
     * Runs only when a pin is set. It removes the file's cache entry off the main thread, then
     * cancels the upload only if the client still reports a non-empty status for it.
     */
    @DelicateCoroutinesApi
    fun deleteCache(filePath: String) {
        appLifecycleObserver.pin?.let {
            GlobalScope.launch(Dispatchers.Default + defaultHandler) {
                videoCache.delete(it, filePath)
                if (uploader.getUploadStatus(filePath)?.isNotEmpty() == true) {
                    uploader.cancel(filePath)
                }
            }
        }
    }

    /**
     * Returns the client's status map; an exception gives an empty map rather than null.
     */
    fun getUploadStatus(filePath: String): Map<String, String>? =
        try {
            uploader.getUploadStatus(filePath)
        } catch (e: Exception) {
            Logger3.d { Log.getStackTraceString(e) }
            emptyMap()
        }

    /**
     * The order matters: videoCache must exist before JmUploadListener takes it, and both must
     * exist before the client is built with them.
     */
    fun init() {
        NetworkStateMonitor.getInstance().addObserver(appLifecycleObserver)
        application = JmAppProxy.getInstance().application
        videoCache = UploadVideoCache(application)
        uploadListener = JmUploadListener(videoCache)
        uploader = MultipartUploadClient(
            application,
            "JmUploader",
            GetUploadInfoCallback(),
            uploadListener,
            StatusReporter(application),
            false
        )
    }

    /**
     * Hands the activity and visibility state to the observer, which shares the pin used
     * throughout this class.
     */
    @DelicateCoroutinesApi
    fun attachActivity(activity: Activity, onShow: Boolean, uploadAbility: Int) {
        appLifecycleObserver.onNetworkStateChanged(activity, onShow, uploadAbility)
    }


    fun pause(filePath: String) {
        try {
            uploader.pause(filePath)
        } catch (e: Exception) {
            Logger3.d { Log.getStackTraceString(e) }
        }
    }

    fun pauseAll() {
        try {
            uploader.pauseAll()
        } catch (e: Exception) {
            Logger3.d { Log.getStackTraceString(e) }
        }
    }

    fun removeUploadListener(listener: UploadListenerAdapter) {
        uploadListener.removeListener(listener)
    }

    fun resume(filePath: String) {
        try {
            uploader.resume(filePath)
        } catch (e: Exception) {
            Logger3.d { Log.getStackTraceString(e) }
        }
    }

    fun resumeAll() {
        try {
            uploader.resumeAll()
        } catch (e: Exception) {
            Logger3.d { Log.getStackTraceString(e) }
        }
    }

    /**
     * Does nothing without a pin. On Wi-Fi it uploads at once; otherwise it asks the user first,
     * showing the dialog on the UI thread.
     */
    @DelicateCoroutinesApi
    fun upload(activity: FragmentActivity, videoInfoList: List<UploadVideoInfo>) {
        if (appLifecycleObserver.pin == null) {
            return
        }
        // 1 is the Wi-Fi network type
        if (NetworkUtils.getNetworkType(activity) == 1) {
            innerUpload(videoInfoList)
        } else {
            activity.runOnUiThread {
                showWifiDialog(activity, this, videoInfoList)
            }
        }
    }

    @DelicateCoroutinesApi
    private fun innerUpload(list: List<UploadVideoInfo>) {
        // Saves the list under the current pin, then processes each file in order on a background
        // thread.
        GlobalScope.launch(Dispatchers.Default + defaultHandler) {
            appLifecycleObserver.pin?.let {
                videoCache.insert(it, list)
            }
            for (upload in list) {
                val status = getUploadStatus(upload.filePath ?: "")
                // A null status sends the file to a fresh upload; any non-null status, including
                // the empty map returned on failure, leads to resume.
                if (status != null) {
                    uploader.resume(upload.filePath)
                } else {
                    uploader.upload(upload.filePath)
                }
            }
        }
    }

    /**
     * The instance is passed explicitly so the click handlers act on the same uploader that opened
     * the dialog.
     */
    private fun showWifiDialog(
        activity: FragmentActivity,
        instance: JmMediaUploader,
        list: List<UploadVideoInfo>
    ) {
        DialogHelper.showConfirmDialog(
            activity,
            true,
            "温馨提示",
            "当前非wifi网络，是否继续上传",
            "确定",
            "取消",
            { onWifiContinueClick(instance, list, it) },
            { onWifiCancelClick(list, instance, it) }
        )
    }

    private fun onWifiContinueClick(
        instance: JmMediaUploader,
        list: List<UploadVideoInfo>,
        it: View?,
    ) {
        instance.innerUpload(list)//继续上传
    }

    /**
     * Declining the dialog starts nothing; each file is reported to the listener as cancelled so
     * observers can update their state.
     */
    private fun onWifiCancelClick(
        list: List<UploadVideoInfo>,
        instance: JmMediaUploader,
        it: View?,
    ) {
        list.forEach { info ->
            instance.uploadListener.onCancelled(info.filePath)//取消上传
        }
    }
}
