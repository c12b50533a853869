package com.jd.sdk.imui.personalcard.avatar

import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference

/**
 * The avatar flow that a subclass fills with its parts: the pick view yields a local image, the
 * uploader turns it into a URL, the updater writes that URL to the account. The result listener
 * hears the start, the new link or the failure (code -2 while the account is not online).
 */
abstract class AbstractAvatarController : AvatarPickView.OnListener, AvatarNetUploader.OnListener,
    AvatarNetUpdater.OnListener {

    protected var mActivity: WeakReference<Activity> = WeakReference(null)
    protected var mPin: String = ""
    protected var mApp: String = ""

    private var mPickView: AvatarPickView? = null
    private var mUpdater: AvatarNetUpdater? = null
    private var mUploader: AvatarNetUploader? = null
    private var mResultListener: OnListener? = null

    /** Whether the account can change its avatar now (it is online). */
    protected abstract fun isUserStateAvailable(): Boolean

    protected abstract fun newPickView(): AvatarPickView

    protected abstract fun newUpdater(): AvatarNetUpdater

    protected abstract fun newUploader(): AvatarNetUploader

    /** A second init releases the parts of the first. */
    open fun init(activity: Activity, pin: String, app: String) {
        release()
        mActivity = WeakReference(activity)
        mPin = pin
        mApp = app
        mPickView = newPickView().also {
            it.init(activity, pin, app)
            it.setListener(this)
        }
        mUpdater = newUpdater().also {
            it.init(activity, pin, app)
            it.setListener(this)
        }
    }

    fun setResultListener(listener: OnListener?) {
        mResultListener = listener
    }

    fun showPick() {
        mPickView?.showPick()
    }

    fun bindActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mPickView?.bindActivityResult(requestCode, resultCode, data)
    }

    open fun release() {
        mPickView?.release()
        mUpdater?.release()
        mPickView = null
        mUpdater = null
        mUploader = null
    }

    /** The picked image is uploaded for the account, which must be online. */
    override fun onPickResult(path: String) {
        if (!isUserStateAvailable()) {
            mResultListener?.onFailed(-2, "当前账号不在线，请稍后再试")
            return
        }
        val uploader = mUploader ?: newUploader().also {
            it.init(mPin, mApp)
            it.setListener(this)
            mUploader = it
        }
        uploader.doUpload(path)
    }

    override fun onUploadStart() {
        mResultListener?.onStart()
    }

    override fun onUploadProgress(progress: Int) {
    }

    override fun onUploadCompleted(status: Int, message: String, url: String?) {
        if (status == 200 && !url.isNullOrEmpty()) {
            mUpdater?.onUpdate(url)
        } else {
            mResultListener?.onFailed(status, message)
        }
    }

    override fun onUpdateStart(url: String) {
    }

    override fun onUpdateComplete(status: Int, message: String, result: String) {
        if (status == 200) {
            mResultListener?.onUpdated(result)
        } else {
            mResultListener?.onFailed(status, message)
        }
    }

    interface OnListener {
        /** The upload began. */
        fun onStart()

        fun onFailed(code: Int, msg: String)

        fun onUpdated(avatarLink: String)
    }
}
