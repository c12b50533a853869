/*
 * Plugs concrete pieces into AbstractAvatarController: a pick view over PersonalAvatarDialog, an
 * uploader that relays AvatarUploader callbacks, and an updater that sends the new avatar URL with
 * TcpUpSetUserInfo. The updater then matches the ack or failure packets that come back. Each piece
 * keeps lateinit or flag state set in init, so init must run before the other calls. On completion
 * the controller posts the result on the DDBus channel "update_user_avatar". When mIsShowLoading
 * is set, it shows a LoadingDialog at upload start and dismisses it at update completion.
 */
package com.jd.sdk.imui.personalcard.avatar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.jd.sdk.imcore.account.AccountUtils
import com.jd.sdk.imcore.account.BaseUser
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
import com.jd.sdk.libbase.log.LogUtils2
import java.lang.ref.WeakReference

open class AvatarController : AbstractAvatarController() {
    /**
     * When true, a LoadingDialog is shown in onUploadStart and dismissed in onUpdateComplete;
     * false skips both.
     */
    protected var mIsShowLoading: Boolean = true

    /**
     * Returns false when the account manager is null or holds no account for the key built from
     * mPin and mApp; otherwise returns whether that account's real state counts as online.
     */
    override fun isUserStateAvailable(): Boolean {
        val userKey = AccountUtils.assembleUserKey(mPin, mApp)
        var user: BaseUser? = null
        val manager = IMLogic.getInstance().getAccountManager()
        if (manager != null) {
            user = manager.getAccount(userKey)
        }
        if (user == null) {
            return false
        }
        return BaseUserState.isOnline(user.getRealState())
    }

    override fun newPickView(): AvatarPickView {
        // dialog is lateinit, so init must come before every other call here; earlier use throws
        // UninitializedPropertyAccessException.
        return object : AvatarPickView {
            lateinit var dialog: PersonalAvatarDialog

            override fun bindActivityResult(
                requestCode: Int,
                resultCode: Int,
                data: Intent?
            ) {
                dialog!!.onActivityResult(requestCode, resultCode, data)
            }

            override fun init(activity: Activity, pin: String, app: String) {
                dialog = PersonalAvatarDialog(activity)
                dialog!!.setMyKey(pin, app)
            }

            override fun release() {
                dialog!!.dismiss()
            }

            /**
             * Installs the listener on the current dialog only, so it must follow init; a later
             * init builds a new dialog without it. A null listener makes picks be dropped.
             */
            override fun setListener(listener: AvatarPickView.OnListener?) {
                dialog!!.setOnListener(object : PersonalAvatarDialog.OnListener {
                    override fun onPickResult(path: String) {
                        if (listener != null) {
                            listener.onPickResult(path)
                        }
                    }
                })
            }

            override fun showPick() {
                dialog!!.show()
            }
        }
    }

    override fun newUpdater(): AvatarNetUpdater {
        return object : AvatarNetUpdater, IMessageReceiver {
            /**
             * onUpdate checks mInited and returns early until init has run; release does not clear
             * it.
             */
            private var mInited = false
            private var mListener: AvatarNetUpdater.OnListener? = null
            private var mActivity: WeakReference<Activity>? = null
            /**
             * Holds the URL from the last onUpdate, because the ack handler reports this value
             * rather than anything read from the packet.
             */
            private var mAvatarUrl = ""
            /**
             * Set by onUpdate and cleared by either reply; only the ack path checks it.
             */
            private var mPending = false

            private lateinit var mMyKey: String

            override fun init(activity: Activity, pin: String, app: String) {
                mActivity = WeakReference<Activity>(activity)
                mMyKey = AccountUtils.assembleUserKey(pin, app)
                // Registers for every incoming packet; doFailure and doSuccessful filter by body
                // type.
                IMLogic.getInstance().addMessageReceiver(this)
                mInited = true
            }

            override fun release() {
                IMLogic.getInstance().removeMessageReceiver(this)
            }

            override fun setListener(listener: AvatarNetUpdater.OnListener?) {
                mListener = listener
            }

            override fun onUpdate(url: String) {
                // Start is reported before the init check, so an uninitialised call yields
                // onUpdateStart(url) followed by onUpdateComplete(-1, message, "").
                if (mListener != null) {
                    mListener!!.onUpdateStart(url)
                }

                if (!mInited) {
                    LogUtils2.error("ERROR", " AvatarNetUpdater Need to init ")
                    if (mListener != null) {
                        mListener!!.onUpdateComplete(-1, " AvatarNetUpdater Need to init ", "")
                    }
                    return
                }
                mAvatarUrl = url
                mPending = true

                val profile = TcpUpSetUserInfo.Profile()
                profile.avatar = mAvatarUrl
                val body = TcpUpSetUserInfo.Body()
                body.profile = profile

                val api = IMLogic.getInstance()
                    .getContactsApi()

                // The outcome arrives later through onPacketReceived, not from this call.
                api.sendSetUserInfo(mMyKey, body)
            }

            override fun onPacketReceived(
                core: ICoreContext?,
                message: BaseMessage, extra: Bundle?
            ) {
                // Only "failure" and "ack" packets are handled; all other types are ignored.
                if (message.type == "failure") {
                    doFailure(message)
                } else if (message.type == "ack") {
                    doSuccessful(message)
                }
            }

            override fun onEventNotify(core: ICoreContext?, key: String?, extra: Bundle?) {
                // 不处理
            }

            override fun onPacketSent(core: ICoreContext?, msg: BaseMessage, extra: Bundle?) {
                // 不处理
            }

            private fun doFailure(msg: BaseMessage) {
                // Assumes a failure packet carries a TcpDownFailure.Body; any other body type
                // throws ClassCastException.
                val body: TcpDownFailure.Body = msg.body as TcpDownFailure.Body

                // Failures for other request types are ignored. A set_user_info failure is
                // reported even when mPending is false.
                if ("set_user_info" != body.type) {
                    return
                }
                mPending = false

                if (mListener != null) {
                    mListener!!.onUpdateComplete(body.code, body.msg, "")
                }
            }

            private fun doSuccessful(msg: BaseMessage) {
                val body: TcpDownAck.Body = msg.body as TcpDownAck.Body

                // A set_user_info ack counts as success only while an update from this updater is
                // pending, and mAvatarUrl is whatever the last onUpdate stored.
                if ("set_user_info" != body.type || !mPending) {
                    return
                }
                mPending = false

                if (mListener != null) {
                    // Example: onUpdate("u") followed by a set_user_info ack gives
                    // onUpdateComplete(200, "succeed", "u").
                    mListener!!.onUpdateComplete(200, "succeed", mAvatarUrl)
                }
            }
        }
    }

    override fun newUploader(): AvatarNetUploader {
        // Relays AvatarUploader callbacks to the listener, and does nothing for a callback when no
        // listener is set.
        return object : AvatarNetUploader, AvatarUploader.Callback {
            lateinit var uploader: AvatarUploader
            private var listener: AvatarNetUploader.OnListener? = null

            override fun init(pin: String, app: String) {
                uploader = AvatarUploader(pin, app)
            }

            override fun setListener(listener: AvatarNetUploader.OnListener?) {
                this.listener = listener
            }

            override fun doUpload(path: String) {
                // The path must be set before upload starts; uploader is lateinit, so init must
                // have run.
                uploader!!.setAvatarPath(path)
                uploader!!.upload(this)
            }

            override fun onCancel() {
                if (listener != null) {
                    // A cancel is reported as status -1 with the text "cancel" and an empty URL.
                    listener!!.onUploadCompleted(-1, "cancel", "")
                }
            }

            override fun onFailure(statusCode: Int, description: String?) {
                if (listener != null) {
                    // A null description becomes "failed".
                    listener!!.onUploadCompleted(statusCode, description ?: "failed", "")
                }
            }

            override fun onProgress(progress: Int) {
                if (listener != null) {
                    listener!!.onUploadProgress(progress)
                }
            }

            override fun onStart() {
                if (listener != null) {
                    listener!!.onUploadStart()
                }
            }

            override fun onSuccess(url: String?) {
                if (listener != null) {
                    // The URL is passed through as-is and may be null.
                    listener!!.onUploadCompleted(200, "succeed", url)
                }
            }
        }
    }

    /**
     * Broadcasts every outcome, not only successes, so after a failed update subscribers get an
     * empty avatarUrl.
     */
    override fun onUpdateComplete(status: Int, message: String, result: String) {
        super.onUpdateComplete(status, message, result)

        sendBroadcast(result)

        if (mIsShowLoading) {
            LoadingDialog.dismiss()
        }
    }

    override fun onUpdateStart(url: String) {
        super.onUpdateStart(url)
    }

    override fun onUploadCompleted(status: Int, message: String, url: String?) {
        super.onUploadCompleted(status, message, url)
    }

    override fun onUploadProgress(progress: Int) {
        super.onUploadProgress(progress)
    }

    override fun onUploadStart() {
        super.onUploadStart()

        if (mIsShowLoading) {
            // Shown at upload start and dismissed only in onUpdateComplete, so the dialog spans
            // both the upload and the profile update.
            LoadingDialog.show(mActivity.get(), true, 5000L)
        }
    }

    /**
     * Posts avatarUrl, userPin and userApp as one string map on the "update_user_avatar" DDBus
     * channel.
     */
    protected fun sendBroadcast(result: String) {
        val map: MutableMap<String, String> = HashMap()
        map.put("avatarUrl", result)
        map.put("userPin", mPin)
        map.put("userApp", mApp)
        DDBus.getInstance().with<Map<String, String>>("update_user_avatar").postData(map)
    }
}
