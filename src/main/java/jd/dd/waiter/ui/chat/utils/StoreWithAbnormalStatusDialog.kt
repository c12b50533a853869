/*
 * Builds and shows a centered, wrap-content dialog telling the user that a store is disabled or
 * pending disablement. The status overload maps a StoreStatus to an icon and a title string, then
 * delegates to the general overload. NORMAL or any other value returns without showing anything.
 * The general overload inflates the layout, sizes the window, binds the icon, title and content,
 * and dismisses the dialog on OK. Content is rendered as HTML with non-underlined links in a fixed
 * color, unless FallbackConfig asks for plain text.
 */
package jd.dd.waiter.ui.chat.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.compose.runtime.internal.StabilityInferred
import jd.dd.v3.utils.FallbackConfig
import jd.dd.waiter.R
import jd.dd.waiter.v2.gui.widgets.richtext.RichTextView

/**
 * 店铺异常状态弹框。
 */
@StabilityInferred(parameters = 0)
object StoreWithAbnormalStatusDialog {
    /**
     * Lint limits ints annotated with StoreStatus to the three constants below; source retention
     * means the check has no runtime effect.
     */
    @IntDef(
        DISABLED,
        NORMAL,
        PENDING_DISABLED
    )
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.TYPE)
    annotation class StoreStatus

    const val DISABLED = 0
    const val NORMAL = 1
    const val PENDING_DISABLED = 2
    private const val LINK_COLOR = "#3365F7"

    /**
     * In the fallback path the raw sequence is set as plain text and no link styling is applied;
     * otherwise the text goes through the HTML renderer with baseUrl.
     */
    private fun bindContent(dialog: Dialog, view: RichTextView, sequence: CharSequence, baseUrl: String?) {
        if (FallbackConfig.downgradeViolationToastRichText()) {
            view.setText(sequence)
            return
        }

        // Disable underline, use fixed link color.
        view.setShowLinkUnderline(false)
        view.setCustomLinkColor(Color.parseColor(LINK_COLOR))
        (dialog.context.findActivity())?.let(view::setActivity)
        view.setTextSupportHtml(sequence.toString(), baseUrl)
    }

    /**
     * Walks the ContextWrapper chain through baseContext. A theme wrapper around an Activity
     * returns that Activity after one step, while an application context ends the loop and returns
     * null.
     */
    private fun Context.findActivity(): Activity? {
        var currentContext = this
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }

    private fun setLayoutParams(dialog: Dialog) {
        dialog.window?.apply {
            // Copying the current attributes keeps the window's other settings; only size and
            // gravity are overridden, and assigning the copy back applies it.
            val attributes = WindowManager.LayoutParams()
            attributes.copyFrom(this.attributes)
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            this.attributes = attributes
        }
    }

    fun show(context: Context, @DrawableRes iconRes: Int, title: CharSequence, content: CharSequence, baseUrl: String? = null) {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dd_dialog_store_with_abnormal_status)
        setLayoutParams(dialog)

        val icon = dialog.findViewById<ImageView>(R.id.icon)
        icon.setBackgroundResource(iconRes)

        val titleView = dialog.findViewById<TextView>(R.id.tips_tv)
        titleView.text = title

        val contentView: RichTextView = dialog.findViewById(R.id.tv_content)
        bindContent(dialog, contentView, content, baseUrl)

        val onclickBtn = dialog.findViewById<TextView>(R.id.ok_btn)
        onclickBtn.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Status 0 gives the orange logo and the disabled title, status 2 gives the pending icon and
     * the pending title, and status 1 returns before any dialog is created.
     */
    fun show(context: Context, status: @StoreStatus Int, content: String?) {
        val res = when(status) {
            DISABLED -> R.drawable.dd_logo_short_orange
            PENDING_DISABLED -> R.drawable.dd_pending_review_violation
            else -> return
        }

        val title = when(status) {
            DISABLED -> context.getString(R.string.dd_cs_disabled_text)
            PENDING_DISABLED -> context.getString(R.string.dd_cs_pending_disabled_text)
            else -> return
        }
        // Null content is shown as an empty string; baseUrl keeps its null default.
        show(context, res, title, content ?: "")
    }
}
