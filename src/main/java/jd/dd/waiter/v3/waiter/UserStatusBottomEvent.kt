/*
 * Turns a multi-account status switch result into feedback: a success toast when nothing failed, a
 * generic failure toast when every account failed, otherwise a list of the failed accounts shown
 * as a toast or, when showAsToast is false, as a warning dialog.
 */
package jd.dd.waiter.v3.waiter

import android.content.Context

import androidx.fragment.app.FragmentActivity

import java.lang.ref.WeakReference

import jd.dd.utils.UiUtils
import jd.dd.waiter.v3.dialog.SyncLoginStatusWarningDialog
import jd.dd.waiter.v3.utils.ToastUI

class UserStatusBottomEvent(private val contextWeakReference: WeakReference<Context>?) : WaiterStateHelper.OnStateChangedListener{
    override fun onFinished(
        status: Int,
        operatePins: kotlin.collections.List<String>,
        failedPins: kotlin.collections.List<String>,
        showAsToast: Boolean
    ) {
        if (failedPins.isEmpty()) {
            ToastUI.showSuccess("切换成功")
        } else {
            // Equal sizes mean every operated account failed, e.g. 3 of 3, so no names are listed.
            if (operatePins.size == failedPins.size) {
                ToastUI.showFailure("切换失败，请稍后重试")
            } else {
                val failedText = getFailedText(status, failedPins)
                if(!showAsToast) {
                    showSyncFailedDialog(failedText)
                } else {
                    ToastUI.showFailure(failedText)
                }
            }
        }
    }

    private fun getFailedText(status: Int, failedPins: kotlin.collections.List<String?>): String {
        val username = failedPins.joinToString("、")
        var parms = username
        if (parms.endsWith("、")) parms = parms.substring(0, parms.length - 1)
        // For example, failures a and b give a count of 2 and the text a、b.
        val failedText = "您有" + (failedPins.size) + "个账号切换失败：$parms" + "，请前往该账号重试"
        return failedText
    }

    private fun showSyncFailedDialog(failedText: String) {
        val context = contextWeakReference?.get()
        // The dialog needs a live FragmentActivity; a cleared reference or another kind of context
        // shows nothing.
        if (context !is FragmentActivity) return
        if (UiUtils.isActivityInvalid(context)) return
        SyncLoginStatusWarningDialog.newInstance(2,
            failedText + "\n" + "电脑端由于版本问题，未同步离线成功，请及时将电脑端更新至最新版本"
        )
            .show(context.supportFragmentManager, "sync_login_status_warning_dialog")
    }

}
