/*
 * Lets the user change their avatar by filling in the three parts the abstract base asks for. A
 * picker dialog returns a local image path. An uploader sends that file and reports progress and
 * results on the main thread. An updater sends the resulting URL as a set_user_info request over
 * TCP and waits for the matching ack or failure packet. On success it posts an update_user_avatar
 * event with the URL, pin and app. The shared uiHandler moves callbacks onto the main looper, and
 * mIsShowLoading decides whether a loading dialog is shown and dismissed.
 */
package com.jm.dd.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.jd.sdk.imcore.account.AccountUtils
import com.jd.sdk.imcore.account.BaseUserState
import com.jd.sdk.imcore.databus.DDBus
import com.jd.sdk.imcore.tcp.core.ICoreContext
import com.jd.sdk.imcore.tcp.protocol.BaseMessage
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownAck
import com.jd.sdk.imcore.tcp.protocol.common.down.TcpDownFailure
import com.jd.sdk.imlogic.IMLogic
import com.jd.sdk.imlogic.chatting.AvatarUploader
import com.jd.sdk.imlogic.processor.IMessageReceiver
import com.jd.sdk.imlogic.tcp.protocol.contacts.up.TcpUpSetUserInfo
import com.jd.sdk.imui.group.settings.widget.LoadingDialog
import com.jd.sdk.imui.personalcard.PersonalAvatarDialog
import com.jd.sdk.imui.personalcard.avatar.AbstractAvatarController
import com.jd.sdk.imui.personalcard.avatar.AvatarNetUpdater
import com.jd.sdk.imui.personalcard.avatar.AvatarNetUploader
import com.jd.sdk.imui.personalcard.avatar.AvatarPickView
import com.jd.sdk.libbase.log.LogUtils2
import java.lang.ref.WeakReference
import java.util.HashMap

open class AvatarControllerEx : AbstractAvatarController() {

    /**
     * Bound to the main looper, so every post from the uploader callbacks and from the start and
     * complete overrides runs on the UI thread, where listeners and dialogs are touched.
     */
    private val uiHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * When false, LoadingDialog is neither shown in onUploadStart nor dismissed on completion;
     * subclasses can change it because it is a protected var.
     */
    protected var mIsShowLoading: Boolean = true

    override fun isUserStateAvailable(): Boolean {
        // The key is built from mPin and mApp; the result is false when the account manager is
        // null, when no account has that key, or when its real state is not online.
        val myKey = AccountUtils.assembleUserKey(mPin, mApp)
        val account = IMLogic.getInstance().accountManager?.getAccount(myKey)
        // 已连接
        return account != null && BaseUserState.isOnline(account.realState)
    }

    override fun newPickView(): AvatarPickView {
        return object : AvatarPickView {

            /**
             * lateinit, so init must run before setListener, bindActivityResult, showPick or
             * release, or an UninitializedPropertyAccessException is thrown.
             */
            lateinit var dialog: PersonalAvatarDialog

            override fun init(activity: Activity, pin: String, app: String) {
                dialog = PersonalAvatarDialog(activity)
                dialog.setMyKey(pin, app)
            }

            override fun setListener(listener: AvatarPickView.OnListener?) {
                // The incoming listener may be null, in which case pick results are simply
                // dropped.
                dialog.setOnListener(object : PersonalAvatarDialog.OnListener {
                    override fun onPickResult(path: String) {
                        listener?.onPickResult(path)
                    }
                })
            }

            override fun bindActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // The dialog handles the activity result itself, so the host has to forward it
                // here.
                dialog.onActivityResult(requestCode, resultCode, data)
            }

            override fun showPick() {
                dialog.show()
            }

            override fun release() {
                dialog.dismiss()
            }
        }
    }

    override fun newUpdater(): AvatarNetUpdater {
        return object : AvatarNetUpdater, IMessageReceiver {

            /**
             * The success ack carries no URL, so the last URL passed to onUpdate is kept here and
             * reported and broadcast when the ack arrives.
             */
            private var mAvatarUrl: String = ""

            /**
             * Guards onUpdate: without init, mMyKey is unset, so the update is answered with code
             * -1 instead.
             */
            private var mInited = false
            private lateinit var mMyKey: String
            private var mActivity: WeakReference<Activity>? = null

            private var mListener: AvatarNetUpdater.OnListener? = null


            override fun init(activity: Activity, pin: String, app: String) {
                mActivity = WeakReference(activity)
                mMyKey = AccountUtils.assembleUserKey(pin, app)
                // While registered, every received packet reaches onPacketReceived, until release
                // removes this receiver.
                IMLogic.getInstance().addMessageReceiver(this)
                mInited = true
            }

            override fun setListener(listener: AvatarNetUpdater.OnListener?) {
                mListener = listener
            }


            override fun onUpdate(url: String) {

                // Start is reported before the init check, so an uninitialised updater still gives
                // the listener a start followed by complete(-1).
                mListener?.onUpdateStart(url)

                if (!mInited) {
                    LogUtils2.error("ERROR", " AvatarNetUpdater Need to init ")
                    mListener?.onUpdateComplete(-1, " AvatarNetUpdater Need to init ", "")
                    if (mIsShowLoading) {
                        LoadingDialog.dismiss()
                    }
                    return
                }

                mAvatarUrl = url

                val profile = TcpUpSetUserInfo.Profile()
                profile.avatar = mAvatarUrl

                val body = TcpUpSetUserInfo.Body()
                body.profile = profile

                // No result comes back from this call; the outcome arrives later as an ack or
                // failure packet.
                IMLogic.getInstance()
                    .contactsApi
                    .sendSetUserInfo(mMyKey, body)

            }


            override fun release() {
                IMLogic.getInstance().removeMessageReceiver(this)
            }


            override fun onPacketReceived(context: ICoreContext?, message: BaseMessage, bundle: Bundle?) {
                // Only "failure" and "ack" packets are handled; every other type is ignored.
                if ("failure" == message.type) {
                    doFailure(message)
                } else if ("ack" == message.type) {
                    doSuccessful(message)
                }
            }

            override fun onEventNotify(context: ICoreContext?, event: String?, bundle: Bundle?) {

            }

            override fun onPacketSent(context: ICoreContext?, msg: BaseMessage, bundle: Bundle?) {

            }

            private fun doFailure(msg: BaseMessage) {
                val body = msg.body as TcpDownFailure.Body
                // Matching is by the type field alone, so any set_user_info failure received while
                // registered is reported.
                if ("set_user_info" != body.type) {
                    // 非修改user_info请求失败的回执， 不关注
                    return
                }

                val listener = mListener
                listener?.onUpdateComplete(body.code, body.msg, "")
            }

            private fun doSuccessful(msg: BaseMessage) {
                val body = msg.body as TcpDownAck.Body
                if ("set_user_info" != body.type) {
                    // 非修改user_info请求成功的回执， 不关注
                    return
                }


                val listener = mListener
                // Success always reports code 200 and the stored URL, then tells the rest of the
                // app through the bus.
                listener?.onUpdateComplete(200, "succeed", mAvatarUrl)

                sendBroadcast(mAvatarUrl)
            }
        }
    }

    override fun newUploader(): AvatarNetUploader {
        return object : AvatarNetUploader, AvatarUploader.Callback {

            /**
             * Set in init, which must therefore come before doUpload.
             */
            lateinit var uploader: AvatarUploader
            private var listener: AvatarNetUploader.OnListener? = null

            override fun init(pin: String, app: String) {
                uploader = AvatarUploader(pin, app)
            }

            override fun doUpload(path: String) {
                uploader.setAvatarPath(path)
                // This object is the callback, and each callback below reposts its result to the
                // main thread.
                uploader.upload(this)
            }

            override fun setListener(listener: AvatarNetUploader.OnListener?) {
                this.listener = listener;
            }

            override fun onProgress(progress: Int) {
                uiHandler.post { listener?.onUploadProgress(progress) }
            }

            override fun onSuccess(url: String?) {
                uiHandler.post { listener?.onUploadCompleted(200, "succeed", url) }
            }

            override fun onFailure(code: Int, info: String?) {
                // A null info becomes "failed"; failure and cancel both report an empty URL, with
                // cancel using code -1.
                uiHandler.post { listener?.onUploadCompleted(code, info ?: "failed", "") }
            }

            override fun onCancel() {
                uiHandler.post { listener?.onUploadCompleted(-1, "cancel", "") }
            }

            override fun onStart() {
                uiHandler.post { listener?.onUploadStart() }
            }
        }
    }

    override fun onUpdateComplete(code: Int, message: String, result: String) {
        // Base handling runs on the main thread first, then the loading dialog opened in
        // onUploadStart is closed.
        uiHandler.post {
            super.onUpdateComplete(code, message, result)
            if (mIsShowLoading) {
                LoadingDialog.dismiss()
            }
        }
    }

    override fun onUploadStart() {
        uiHandler.post {
            super.onUploadStart()
            if (mIsShowLoading) {
                // Uses the activity held by the base class; the matching dismiss is in
                // onUpdateComplete or in the updater's not-initialised path.
                LoadingDialog.show(mActivity.get(), true, 5000)
            }
        }
    }

    // 发送更新头像的广播
    protected fun sendBroadcast(result: String) {
        // Subscribers to "update_user_avatar" get the new URL under avatarUrl, plus the pin and
        // app that identify whose avatar changed.
        var data = HashMap<String, String>()
        data["avatarUrl"] = result
        data["userPin"] = mPin
        data["userApp"] = mApp
        DDBus.getInstance().with<Map<String, String>>("update_user_avatar").postData(data)
    }
}
