/*
 * Saves the chat image behind a preview to device storage. The permission check runs on the
 * caller's thread. Then, on a background dispatcher, the code looks up the message, loads its url
 * into a bitmap and writes the bitmap by one of two paths chosen by API level. Progress dialogs
 * and toasts are posted to a shared main-looper handler, and the single progress dialog field is
 * replaced on each save. Failures show a toast and send a tracking point built from the message's
 * fields.
 */
package jd.dd.waiter.v2.preview

import jd.dd.waiter.R
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import java.io.File
import java.io.FileOutputStream
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.mta.MtaService
import jd.dd.utils.FileType
import jd.dd.utils.FileUtils
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.db.ChatDbHelper
import jd.dd.waiter.db.GroupMessageDbService
import jd.dd.waiter.util.ImageLoader
import com.jd.sdk.imui.utils.MediaScanner
import jd.dd.waiter.util.MessageImageUtil
import jd.dd.waiter.util.OnImageLoadListener
import jd.dd.waiter.util.PermissionsUtil
import jd.dd.waiter.util.concurrent.DDThreadFactory
import jd.dd.waiter.v3.utils.ToastUI

object Utlis {
    private val mUIHandler = Handler(Looper.getMainLooper())
    /**
     * Rebuilt with the context passed in for each save.
     */
    private var mProgressDialog: TransparentProgressDialog? = null

    fun saveImage(context: Context, myPin: String, mInfo: jd.dd.waiter.v2.preview.ImagePreviewInfo) {
        // API 33 and above check READ_MEDIA_IMAGES, and older versions check
        // WRITE_EXTERNAL_STORAGE. Without the permission the save stops with a toast, and no
        // request is made here.
        val permissionLevel = if (android.os.Build.VERSION.SDK_INT >= 33) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else {
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        }
        val hasPermission = PermissionsUtil.getInstance().hasPermission(context, permissionLevel)
        if (!hasPermission) {
            ToastUI.showFailure(R.string.msg_save_image_permission_needed)
            return
        }
        DDThreadFactory.obtainThreadDispatcher().execute {
            realSaveImage(context, myPin, mInfo)
        }
    }

    private fun realSaveImage(context: Context, myPin: String, mInfo: jd.dd.waiter.v2.preview.ImagePreviewInfo) {
        // When no message matches, the save ends with no toast, no progress dialog and no tracking
        // point.
        val message = getMessage(myPin, mInfo)?:return
        val url = message.url
        // An empty url counts as a failure, so the failure toast and tracking point are issued
        // before any progress is shown.
        if (TextUtils.isEmpty(url)) {
            doFailure(message)
            return
        }
        showProgress(context)
        ImageLoader.getInstance().loadUrlDrawable(context, url, object :
            OnImageLoadListener<Bitmap?>() {
            override fun onImageLoad(bitmap: Bitmap?) {
                // Progress is closed before the bitmap is checked, so the success and failure
                // paths both leave it hidden.
                dismissProgress()
                if (bitmap == null) {
                    doFailure(message)
                } else {
                    // API 29 and above save through MessageImageUtil, and API 28 and below write a
                    // JPEG file directly. Both use the file name FileUtils derives from the url.
                    val isSucceed = if (Build.VERSION.SDK_INT > 28) {
                        val fileName = FileUtils.getFileName(url)
                        saveImageInVersionQ(bitmap, fileName)
                    } else {
                        val fileName = FileUtils.getFileName(url)
                        saveImageCommon(context, bitmap, fileName)
                    }
                    if (isSucceed) {
                        toastSucceed(R.string.msg_save_image_succeed)
                    } else {
                        doFailure(message)
                    }
                }
            }
        })
    }

    private fun getMessage(myPin: String, mInfo: jd.dd.waiter.v2.preview.ImagePreviewInfo) : TbChatMessages? {
        return if (!TextUtils.isEmpty(mInfo.gid)) {
            GroupMessageDbService.getChatMessageByMsgId(myPin, mInfo.msgId)
        } else {
            ChatDbHelper.getChatMessageByMsgId(myPin, mInfo.msgId)
        }
    }

    private fun showProgress(context: Context) {
        mUIHandler.post {
            try {
                if (mProgressDialog?.isShowing == true) {
                    mProgressDialog?.dismiss()
                }
                // Any dialog still showing is closed, and a new one is built from this call's
                // context, so the field holds the dialog of the most recent save.
                mProgressDialog = TransparentProgressDialog(context)
                mProgressDialog?.show()
            } catch (e: Exception) {
            }
        }
        // Limits the progress display to 5000 ms in case the image load never reports back; the
        // timer is not cancelled when loading finishes.
        mUIHandler.postDelayed({
            dismissProgress()
        }, 5000)
    }

    private fun dismissProgress() {
        mUIHandler.post {
            try {
                if (mProgressDialog != null && mProgressDialog?.isShowing == true) {
                    mProgressDialog?.dismiss()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The toast is posted to the main looper, but the tracking point is sent on the calling thread
     * with a fixed exception message.
     */
    private fun doFailure(messages: TbChatMessages) {
        mUIHandler.post {
            ToastUI.showFailure(R.string.msg_save_image_failed)
        }
        sendDownloadImageFailurePoint(messages, Exception("图片下载失败"))
    }

    private fun toastSucceed(content: Int) {
        mUIHandler.post {
            ToastUI.showSuccess(content)
        }
    }

    private fun saveImageInVersionQ(bitmap: Bitmap, fileName: String) : Boolean {
        return MessageImageUtil.saveImageLocalInVersionQ(bitmap, fileName)
    }

    private fun saveImageCommon(context: Context, bitmap: Bitmap, fileName: String) : Boolean {
        // For example, a file name of abc becomes <image save dir>/abc.jpeg. An existing file at
        // that path is deleted first, so a repeat save overwrites it.
        val localPath =
            FileUtils.getImageSaveDir().toString() + "/" + fileName + ".jpeg"
        val file = File(localPath)
        if (file.exists()) {
            file.delete()
        }
        try {
            val fos = FileOutputStream(file)
            // use closes the stream after compress and flush, and the compress result at JPEG
            // quality 90 becomes the return value.
            val result = fos.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos).also { fos.flush() }
            }
            val mediaScanner =
                MediaScanner(context)
            // The file is passed to the media scanner with a MIME type taken from its path, even
            // when compress returned false.
            mediaScanner.scanFile(localPath, FileType.getMimeType(localPath))
            return result
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 图片下载失败点
     */
    private fun sendDownloadImageFailurePoint(
        messages: TbChatMessages,
        e: Exception
    ) {
        // Null message fields become empty strings. Any Exception while building or sending the
        // point is swallowed, so reporting a failure does not throw into the save path.
        try {
            val params: HashMap<String, Any> = HashMap<String, Any>()
            params["action"] = "downloadImage"
            params["msgType"] = "image"
            params["waiterPin"] = messages.mypin ?: ""
            params["customerPin"] = CommonUtil.getPinFromAppPin(messages.app_pin, messages.app)
            params["gid"] = messages.gid ?: ""
            params["imageUrl"] = messages.url ?: ""
            params["msgUUID"] = messages.msgid ?: ""
            MtaService.sendDownloadImageFailurePoint(
                messages.mypin,
                -1100,
                e.message,
                params
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * A dialog with the loading style whose window background is made transparent before the
     * progress layout is set.
     */
    class TransparentProgressDialog(context: Context) : Dialog(context, R.style.loading_dialog) {
        init {
            window?.setBackgroundDrawableResource(R.color.transParent)
            setContentView(R.layout.progress_dialog)
        }
    }
}
