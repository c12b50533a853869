/*
 * Configures and launches MediaSpaceActivity through chained setters that store pin, appId,
 * selection limits and whether to check zone info before launching. open() needs a non-null
 * activity and non-empty pin and appId. With zone checking on, it queries HttpMediaSpaceRepository
 * on an IO coroutine and launches only when the returned state is "1", showing a toast otherwise.
 * isRunning makes a second open() return early while that query is pending. Page sizes live in the
 * companion object, so every instance shares them.
 */
package com.jd.sdk.libmedia.space

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import app.context.AppContext
import com.jd.sdk.libbase.log.LogUtils2
import com.jd.sdk.libbase.toast.ToastFacade
import com.jd.sdk.libmedia.monitor.MsBizMonitorHelper
import com.jd.sdk.libmedia.monitor.MsBizStatics
import com.jd.sdk.libmedia.selector.MediaResourceSelector
import com.jd.sdk.libmedia.space.data.MediaSpaceImageZoneEntity
import com.jd.sdk.libmedia.space.data.Result
import com.jd.sdk.libmedia.space.data.impl.HttpMediaSpaceRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MediaSpace {
    private var pin: String? = null
    private var appId: String? = null
    /**
     * Both limits are pushed to MediaResourceSelector in realStartUp, just before the activity is
     * launched.
     */
    private var imageMaxSelections = 9
    private var videoMaxSelections = 9
    /**
     * When true, open() checks the zone state over the network before launching; when false it
     * launches directly.
     */
    private var reqZoneInfo = true

    fun setAppId(appId: String): MediaSpace {
        this.appId = appId
        return this
    }

    fun setPin(pin: String): MediaSpace {
        this.pin = pin
        return this
    }

    fun setReqZoneInfo(reqZoneInfo: Boolean): MediaSpace {
        this.reqZoneInfo = reqZoneInfo
        return this
    }

    fun setImageMaxSelections(imageMaxSelections: Int): MediaSpace {
        this.imageMaxSelections = imageMaxSelections
        return this
    }

    fun setVideoMaxSelections(videoMaxSelections: Int): MediaSpace {
        this.videoMaxSelections = videoMaxSelections
        return this
    }

    /**
     * Writes the companion field, so this changes the page size for every MediaSpace; 0 or a
     * negative value is clamped to 1, e.g. -5 gives 1.
     */
    fun setLoadPageSize(loadPageSize: Int): MediaSpace {
        MediaSpace.loadPageSize = loadPageSize
        if (loadPageSize <= 0) {
            MediaSpace.loadPageSize = 1
        }
        return this
    }

    /**
     * Shared across instances like loadPageSize, with the same clamping: 0 becomes 1.
     */
    fun setSearchPageSize(searchPageSize: Int): MediaSpace {
        MediaSpace.searchPageSize = searchPageSize
        if (searchPageSize <= 0) {
            MediaSpace.searchPageSize = 1
        }
        return this
    }

    fun open(activity: Activity?) {
        open(activity, null)
    }

    /**
     * A non-null resultCode selects startActivityForResult with it as the request code; null
     * selects plain startActivity.
     */
    fun open(activity: Activity?, resultCode: Int?) {
        if (activity == null) return
        // With an empty pin or appId the call does nothing and shows no message.
        if (!TextUtils.isEmpty(pin) && !TextUtils.isEmpty(appId)) {
            // Only the zone info path ever sets isRunning, so a direct launch is never blocked by
            // it.
            if (isRunning.get()) {
                LogUtils2.error(TAG, "open task is running return.")
                return
            }
            MsBizMonitorHelper.startMonitorHttp()
            if (reqZoneInfo) {
                reqZoneInfo(pin!!, activity, resultCode)
            } else {
                realStartUp(activity, resultCode)
            }
        }
    }

    // Opens the space only when the zone info query reports state "1"
    private fun reqZoneInfo(
        waiter: String,
        context: Activity,
        requestCode: Int?
    ) {
        // Set before the coroutine starts so an open() arriving during the query returns early; it
        // is cleared on both Error and Success.
        isRunning.set(true)
        GlobalScope.launch(Dispatchers.IO) {
            val spaceRepository = HttpMediaSpaceRepository()
            val imageZoneInfo = spaceRepository.getImageZoneInfo(waiter)
            if (imageZoneInfo is Result.Error) {
                val exception = imageZoneInfo.exception.message
                // Falls back to a fixed message when the exception carries no text.
                val msg = if (TextUtils.isEmpty(exception)) "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5" else exception
                ToastFacade.show(AppContext.getApp(), msg)
                isRunning.set(false)
            } else if (imageZoneInfo is Result.Success) {
                val data = imageZoneInfo.data
                // Success data is cast to MediaSpaceImageZoneEntity; any state other than "1"
                // shows a fixed toast and does not launch.
                if ("1" == (data as MediaSpaceImageZoneEntity).state) {
                    realStartUp(context, requestCode)
                } else {
                    ToastFacade.show(AppContext.getApp(), "\u7cfb\u7edf\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                }
                isRunning.set(false)
            }
        }
    }

    internal fun realStartUp(activity: Activity, resultCode: Int?) {
        MediaResourceSelector.also {
            it.setImageMaxSelections(imageMaxSelections)
            it.setVideoMaxSelections(videoMaxSelections)
            it.release()
        }
        val intent = Intent(activity, MediaSpaceActivity::class.java)
        intent.putExtra(PARAM_PIN, pin)
        intent.putExtra(PARAM_APP_ID, appId)
        if (resultCode != null) {
            activity.startActivityForResult(intent, resultCode)
        } else {
            activity.startActivity(intent)
        }
        // The click statistic is recorded after the launch request and tagged with the pin.
        MsBizStatics.clickEvent("Dongdong_imgVidSpace_Click", pin)
    }

    companion object {
        const val TAG = "MediaSpace"
        const val PARAM_PIN = "pin"
        const val PARAM_APP_ID = "appId"
        var loadPageSize = 10
        var searchPageSize = 100
    }

    /**
     * Held per instance, so separate MediaSpace objects do not block each other.
     */
    internal val isRunning = AtomicBoolean(false)
}
