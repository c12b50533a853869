package com.meltatix.login.helper

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.meltatix.login.customeview.DialogFactory2

/**
 * The login's warnings: a security check is needed (its message), the account has no security
 * phone yet, or the login looks unusual. Each has a cancel button and one that runs the next step.
 */
object LoginWarnDialogHelper {

    val instance: LoginWarnDialogHelper get() = this

    fun showSecurityVerifyDialog(message: String, activity: Activity, onVerify: () -> Unit) {
        show(activity, message, "去验证", onVerify)
    }

    fun showMissingSecurityDialog(activity: Activity, onAdd: () -> Unit) {
        show(activity, "为了您的账号安全，请先完成安全验证", "去验证", onAdd)
    }

    fun showLoginExceptionDialog(activity: Activity, onContact: () -> Unit) {
        show(activity, "当前登录环境异常，请联系客服处理", "联系客服", onContact)
    }

    private fun show(activity: Activity, message: String, confirm: String, onConfirm: () -> Unit) {
        DialogFactory2.showTwoButtonDialog(activity, Gravity.CENTER, 0f, 0f, 0.8f, 1f, message, "取消", confirm,
            object : DialogFactory2.DialogListener {
                override fun onConfirmClick(view: View) = onConfirm()

                override fun onCancelClick(view: View) {}
            })
    }
}
