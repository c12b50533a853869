/*
 * Lets the user log out, switch to another account or cancel, and reports the outcome through an
 * optional SheetCallback. showLogoutDialog chooses the UI. When the login helper's routing is 2 it
 * shows a plain confirm dialog; otherwise it shows this bottom sheet. Both paths call logoutAsync
 * with the same arguments and pass the result to listener.onResult. Only the bottom-sheet path
 * calls onConfirm or onCancel, and only the confirm-dialog path sends a tracking event.
 */
package com.melredor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.jd.jmworkstation.helper.DialogHelper
import com.jm.memodule.databinding.DialogLogoutViewBinding
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.view.JmBaseBottomSheetDialogFragment
import com.obdanor.mutual.MutualRouter
import com.meltatix.account.MultiUserHelper
import com.meltatix.account.AccountHelper2

/**
 * 退出登录弹窗
 */
class LogoutDialogFragment(private val listener: SheetCallback? = null) : JmBaseBottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogLogoutViewBinding.inflate(inflater)

        binding.run {
            // 使用其他账号登录
            cancelButton.setOnClickListener {
                openLoginAccountList(it)
            }

            // 退出登录
            confirmButton.setOnClickListener {
                logoutAccount(it)
            }

            // 取消
            titleView.setOnClickListener {
                cancelLogout(it)
            }
        }

        return binding.root
    }

    /**
     * 打开多账号列表页面
     */
    private fun openLoginAccountList(view: View) {
        dismiss()

        MutualRouter.open(context, "loginAccountList")
    }

    /**
     * 退出账号登录
     */
    private fun logoutAccount(view: View) {
        // The sheet is dismissed and onConfirm fires before logout starts. If getLoginHelper
        // returns null, onConfirm still fires but onResult never does.
        dismiss()
        listener?.onConfirm()
        AccountHelper2.getLoginHelper()?.logoutAsync(
            6,
            true,
            1,
            LogoutResultCallback(this)
        )
    }

    /**
     * This is a nested class, not an inner one, so it reaches the listener through the fragment
     * reference. The listener is a constructor property, so it is still there after the sheet has
     * been dismissed.
     */
    class LogoutResultCallback(private val fragment: LogoutDialogFragment) : MultiUserHelper.MultiUserLifecycleCallback {
        override fun onLogoutResult(success: Boolean, message: String?) {
            fragment.listener?.onResult(success, message)
        }
    }

    /**
     * 取消登出
     */
    private fun cancelLogout(view: View) {
        // onCancel fires before dismiss() is called.
        listener?.onCancel()
        dismiss()
    }

    companion object {
        const val TAG = "LogoutDialogFragment"

        /**
         * 显示退出登录弹窗
         */
        @JvmStatic
        fun showLogoutDialog(
            activity: FragmentActivity,
            eventId: String = "",
            pageId: String = "",
            listener: SheetCallback? = null
        ) {
            // routing 为 2 时弹确认框，否则显示底部弹窗
            if (AccountHelper2.getLoginHelper()?.routing == 2) {
                DialogHelper.showConfirmDialog(
                    activity,
                    true,
                    "温馨提示",
                    "确认退出登录？",
                    "确定",
                    "取消",
                    {
                        // The tracking event is sent before logout is requested, whatever the
                        // logout result turns out to be.
                        JdmaTracker.sendEventWithPage(activity, eventId, pageId)
                        // If the login helper is null here, no logout runs and the listener
                        // receives no result.
                        AccountHelper2.getLoginHelper()
                            ?.logoutAsync(
                                6,
                                true,
                                1
                            ) { isSuccess: Boolean, message: String? ->
                                listener?.onResult(isSuccess, message)
                            }
                    },
                    null
                )
            } else {
                // Reached when the login helper is null or its routing is anything other than 2;
                // the sheet is added under TAG.
                LogoutDialogFragment(listener).show(activity.supportFragmentManager, TAG)
            }
        }
    }
}
