/*
 * Runs a privacy-policy consent flow and keeps the consent state. showPrivacyDialog opens a
 * non-cancelable dialog. Agreeing records consent and calls onAccept(true). Disagreeing opens a
 * decline dialog and then an exit dialog, and only the exit dialog's second action calls
 * onAccept(false). Consent is cached in memory, backed by an MMKV key with an older preference as
 * fallback, and recording it also sends a broadcast.
 */
package com.obdanor.app

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jd.jmworkstation.helper.DialogHelper
import com.meltatix.db.MmkvStore
import com.meltatix.route.UrlRouter
import com.meltatix.utils.AppUtils
import com.meltatix.utils.PreferenceUtils

class PrivacyDialog(private val activity: Activity, val onAccept: (accept: Boolean) -> Unit) {
    /**
     * 隐私政策相关链接及同意状态
     */
    companion object {
        private const val acceptFlagKey = "JM_ACCEPT_FLAG_KEY"
        /**
         * In-memory cache of the consent state: null until first read, then reused so storage is
         * read at most once until recordAcceptance sets it true.
         */
        private var accepted: Boolean? = null

        /**
         * Sets the cache and the MMKV flag before broadcasting, so a failing broadcast only prints
         * its stack trace and the acceptance stays recorded.
         */
        fun recordAcceptance(context: Context) {
            accepted = true
            MmkvStore.getMmkv().encode(acceptFlagKey, true)
            try {
                context.sendBroadcast(Intent("JM_ACCEPT_POLICY_NOTIFICATION"))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /** 第三方SDK清单  */
        @JvmStatic
        fun getSdkListUrl(): String = "https://bulletin.example/privacy/sdks.html"

        /** 应用权限说明  */
        @JvmStatic
        fun getPermissionsUrl(): String = "https://portal.example/mobile/permissions.html"

        /** 个人信息收集清单  */
        @JvmStatic
        fun getPersonalInfoUrl(): String = "https://portal.example/mobile/personal_info.html"

        /** 隐私政策概要  */
        fun getSimplePrivacyUrl() = if(AppUtils.isMainChannel() || AppUtils.isDefaultChannel()) "https://portal.example/mobile/privacyAgreement/privacy_simple.html" else "https://portal.example/mobile/privacyAgreement/privacysimple-360.html"

        /** 隐私政策  */
        fun getPrivacyUrl() = if(AppUtils.isMainChannel() || AppUtils.isDefaultChannel()) "https://portal.example/mobile/privacyAgreement/privacy.html" else "https://portal.example/mobile/privacyAgreement/privacy360.html"

        /** 是否已经接受了隐私政策  */
        @JvmStatic
        fun isPrivacyAccepted(context: Context?): Boolean {
            // On a cold cache, any stored value under the MMKV key counts as accepted, since only
            // its presence is checked. Otherwise the "customerprotocol" preference decides, and a
            // true value is copied into MMKV so later reads skip the preference. A false result is
            // cached too, so a later preference change is not seen in this process.
            if (accepted == null) {
                if (MmkvStore.getMmkv().contains(acceptFlagKey)) {
                    accepted = true
                } else {
                    accepted = PreferenceUtils.getBoolean(context, "customerprotocol", false)
                    if (accepted as Boolean) {
                        MmkvStore.getMmkv().encode(acceptFlagKey, true)
                    }
                }
            }
            return accepted == true
        }

        /** 如果未接受则自动接受  */
        @JvmStatic
        fun showIfNotAccepted(context: Context) {
            // Records acceptance directly without showing any dialog when consent is not yet
            // stored.
            if (!isPrivacyAccepted(context)) {
                recordAcceptance(context)
            }
        }
    }

    /**
     * 链接点击事件
     */
    class LinkSpan(private val context: Context) : ClickableSpan() {
        /**
         * Every span, whichever text it marks, opens the privacy URL chosen for the current
         * channel.
         */
        override fun onClick(widget: View) {
            UrlRouter.startViewIntent(context, PrivacyDialog.getPrivacyUrl(), Intent.CATEGORY_BROWSABLE)
        }

        /**
         * Sets only a fixed link colour and does not call super, so the default link colour and
         * underline are not applied.
         */
        override fun updateDrawState(linkPaint: TextPaint) {
            linkPaint.color = Color.argb(0xFF, 0x66, 0x8D, 0xF8)
        }
    }

    /**
     * The span offsets are fixed character positions in the resource string. They must lie within
     * its length, or setSpan throws, and must be moved if the wording changes.
     */
    private val buildAgreementText get() = SpannableString(activity.getString(R.string.jmui_the_privacy_dialog_part_3)).apply { setSpan(LinkSpan(activity), 58, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    private val buildFirstPromptLinkText get() = SpannableString(activity.getString(R.string.jmui_the_privacy_dialog_ask_2)).apply { setSpan(LinkSpan(activity), 6, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    private val buildPrivacyText get() = SpannableString(activity.getString(R.string.jmui_the_privacy_dialog_part_2)).apply { setSpan(LinkSpan(activity), 15, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    private val buildDeclinePromptLinkText get() = (SpannableString(activity.getString(R.string.jmui_the_privacy_dialog_ask_3))).apply { setSpan(LinkSpan(activity), 6, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    /**
     * 接受隐私政策
     */
    private fun acceptPolicy() {
        recordAcceptance(activity)
        onAccept(true)
    }

    /**
     * 显示隐私政策界面
     */
    fun showPrivacyDialog() {
        val dialog = AlertDialog.Builder(activity).create()
        // show() runs before the window is customised, so the content view set next replaces the
        // default alert layout instead of being overwritten.
        dialog.show()
        dialog.window?.apply {
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(R.drawable.dialog_shape_bg)
            setContentView(R.layout.dialog_privacy_prompt_v2)
            (requireViewById<TextView>(R.id.tv_title)).text = "感谢使用商家工作台"
            (requireViewById<TextView>(R.id.tv_info_1)).run {
                text = buildAgreementText
                movementMethod = LinkMovementMethod.getInstance()
            }
            (requireViewById<TextView>(R.id.tv_info_2)).run {
                text = buildPrivacyText
                movementMethod = LinkMovementMethod.getInstance()
            }
            (requireViewById<TextView>(R.id.tv_confirm)).text = "同意"
            (requireViewById<TextView>(R.id.tv_cancel)).text = "不同意"
            // Back presses and outside taps cannot close the dialog, so the user must pick one of
            // the two buttons.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            // Each button dismisses first, so the next step runs with this dialog already closed.
            requireViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                dialog.dismiss()
                acceptPolicy()
            }
            requireViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                dialog.dismiss()
                showDeclineDialog()
            }
        }
    }

    /**
     * 再次确认，不同意则退出应用
     */
    private fun showExitDialog() {
        // The second and last refusal step. The first action records consent and calls
        // onAccept(true), while the second calls onAccept(false), leaving the caller to react.
        DialogHelper.showConfirmDialog(activity, false, "我们将充分尊重并保护您的隐私，请您放心", buildFirstPromptLinkText, "同意并继续", "退出应用", { acceptPolicy() }) { onAccept(false) }
    }

    /**
     * 显示拒绝弹窗
     */
    private fun showDeclineDialog() {
        // Its first action accepts the policy, and its second moves on to the exit dialog rather
        // than ending the flow.
        DialogHelper.showConfirmDialog(activity, false, "您需要同意本隐私政策，才能继续使用商家工作台", buildDeclinePromptLinkText, "同意", "仍不同意", { acceptPolicy() }) { showExitDialog() }
    }
}
