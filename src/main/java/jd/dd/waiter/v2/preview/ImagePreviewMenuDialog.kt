/*
 * Shows a list dialog for a previewed chat image whose first two rows either save the image or add
 * it as a custom emoji. Callers call setParams and then show, and item clicks arrive through
 * onItemClick. Saving is handed to Utlis. Adding an emoji runs on a background dispatcher, looks
 * up the stored message and passes its url and md5 to EmojiHandler. Dialog and toast work is
 * posted to one main-looper handler.
 */
package jd.dd.waiter.v2.preview

import jd.dd.waiter.R
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.database.framework.dbtable.TbEmoji
import jd.dd.mta.MtaService
import jd.dd.platform.broadcast.BCLocaLightweight
import jd.dd.utils.DensityUtil
import jd.dd.waiter.db.ChatDbHelper
import jd.dd.waiter.db.GroupMessageDbService
import jd.dd.waiter.ui.widget.dialog.ListDialog
import jd.dd.waiter.ui.widget.emoji.EmojiHandleCallback
import jd.dd.waiter.ui.widget.emoji.EmojiHandler
import jd.dd.waiter.util.concurrent.DDThreadFactory
import jd.dd.waiter.v3.utils.ToastUI

/**
 * 图片预览的菜单弹窗：保存图片、添加表情
 */
class ImagePreviewMenuDialog(private val mContext: Context): ListDialog.ListItemClick {
    /**
     * Created lazily, and every access happens inside a handler post, so it is built on the main
     * thread.
     */
    private val mProgressDialog: Utlis.TransparentProgressDialog by lazy { Utlis.TransparentProgressDialog(mContext) }
    private val dialog: ListDialog
    /**
     * Starts as an empty string, and setParams only stores a non-null pin, so this never becomes
     * null; mInfo stays null until setParams runs.
     */
    private var mMyPin: String? = ""
    private var mInfo: ImagePreviewInfo? = null

    init {
        val array =  mContext.resources.getStringArray(R.array.image_previwe_dialog_ids);
        val bottomDialogArray = ArrayList<Any>()
        // The list height is the screen height divided by 2.7 and truncated, so 2160 px gives 800.
        val height = (DensityUtil.getHeightPixels()/2.7).toInt()
        dialog = ListDialog(mContext, -1, height, this)
        for (str in array) {
            bottomDialogArray.add(str)
        }
        dialog.titleTextView.visibility = View.GONE
        dialog.setListData(bottomDialogArray)
        dialog.setCancleVisibility(true)
        // Whenever the list closes, dismiss also hides the progress dialog and drops every pending
        // post on mUIHandler, including the five-second timeout and any queued toasts.
        dialog.setOnDismissListener {
            dismiss()
        }
    }

    fun setParams(myPin: String, info: ImagePreviewInfo) {
        mMyPin = myPin
        mInfo = info
    }

    fun show() {
        // Posting lets show be called from any thread; the isShowing check prevents a second show,
        // and exceptions are swallowed.
        mUIHandler.post {
            try {
                if (!dialog.isShowing) {
                    dialog.show()
                }
            } catch (e: Exception) {
            }
        }
    }

    fun dismiss() {
        mUIHandler.post {
            try {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                if (mProgressDialog.isShowing) {
                    mProgressDialog.dismiss()
                }
                mUIHandler.removeCallbacksAndMessages(null)
            } catch (e: Exception) {
            }
        }
    }

     override fun onItemClick(pos: Int) {
        // Positions follow the order of R.array.image_previwe_dialog_ids; any other position does
        // nothing.
        when(pos) {
             0 -> {
                 saveImage()
             }
            1 -> {
                addEmoji()
            }
        }
    }


    private fun addEmoji() {
        showProgress()
        DDThreadFactory.obtainThreadDispatcher().execute {
            // If no stored message matches, the task ends here and skips the tracking event; the
            // progress dialog stays until the five-second timeout.
            val message = getMessage()?: return@execute
            EmojiHandler.addEmoji(
                mMyPin,
                message.url,
                -1,
                message.md5,
                object : EmojiHandleCallback<TbEmoji> {
                    override fun onError(errorCode: Int, errMsg: String) {
                        mUIHandler.post {
                            dismissProgress()
                            // Codes -1 to -4 each map to their own failure string; any other code
                            // only closes the progress dialog.
                            when (errorCode) {
                                -1 -> {
                                    ToastUI.showFailure(R.string.add_emopji_ext)
                                }
                                -2 -> {
                                    ToastUI.showFailure(R.string.add_emopji_too_big)
                                }
                                -3 -> {
                                    ToastUI.showFailure(R.string.add_emopji_size_beyond)
                                }
                                -4 -> {
                                    ToastUI.showFailure(R.string.add_emopji_beyond)
                                }
                                else -> {

                                }
                            }
                        }
                    }

                    // dismissProgress and toastSucceed post to the main looper themselves, so this
                    // callback can run on any thread.
                    override fun onSuccess(data: TbEmoji?) {
                        dismissProgress()
                        toastSucceed(R.string.add_emopji_succeed)
                        BCLocaLightweight.notifyEmojiDataUpdate()
                    }
                }
            )
            // Sent once addEmoji returns, whatever the callback later reports.
            MtaService.sendChattingOPAddEmoji(mMyPin)
        }
    }

    private fun saveImage() {
        val myPin = mMyPin ?: return
        val info = mInfo ?: return
        Utlis.saveImage(mContext, myPin, info)
    }

    private fun getMessage() : TbChatMessages? {
        // A non-empty gid selects the group message store; otherwise the one-to-one chat table is
        // queried. Both are keyed by pin and msgId.
        return if (!TextUtils.isEmpty(mInfo?.gid)) {
            GroupMessageDbService.getChatMessageByMsgId(mMyPin, mInfo?.msgId)
        } else {
            ChatDbHelper.getChatMessageByMsgId(mMyPin, mInfo?.msgId)
        }
    }

    /**
     * Initialised after the init block, which only uses it inside the dismiss listener that runs
     * later.
     */
    private val mUIHandler = Handler(Looper.getMainLooper())
    private fun showProgress() {
        mUIHandler.post {
            try {
                if (mProgressDialog.isShowing) {
                    mProgressDialog.dismiss()
                }
                mProgressDialog.show()
            } catch (e: Exception) {
            }
        }
        // Limits the progress display to 5000 ms even if EmojiHandler never calls back. This timer
        // is not cancelled on success, but dismissProgress skips a dialog that is not showing.
        mUIHandler.postDelayed({
            dismissProgress()
        }, 5000)
    }

    private fun dismissProgress() {
        mUIHandler.post {
            try {
                if (mProgressDialog.isShowing) {
                    mProgressDialog.dismiss()
                }
            } catch (e: Exception) {
            }
        }
    }


    private fun toastSucceed(content: Int) {
        mUIHandler.post {
            ToastUI.showSuccess(content)
        }
    }

}
