/*
 * Static helpers that each build an IMDialog from an Activity by chaining IMDialog.Builder setters
 * and ending in build(). Each factory picks a fixed dialog style (0 or 1) and button style (0 or
 * 1), then sets only the parts it takes as arguments: title, message, image, checkbox or buttons.
 * Parts a factory does not set keep the builder's defaults. None of the factories shows the
 * dialog, so callers must show it themselves. dismissSafely is the matching teardown helper and
 * can be called with any Dialog, including null.
 */
package com.jd.sdk.libbase.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 创建常用样式 [IMDialog] 的工具方法
 */
object DialogHelper {

    /**
     * 安全取消dialog
     */
    @JvmStatic
    fun dismissSafely(dialog: Dialog?) {
        // The whole check-and-dismiss is wrapped, so any Exception thrown by dismiss is swallowed
        // and the caller gets no sign that it failed.
        try {
            // A null dialog, or one that is not showing, is left alone rather than dismissed.
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * 参数版
     */
    @JvmStatic
    fun createFromParams(activity: Activity, params: IMDialogController.Params): IMDialog {
        // Every field comes from the prepared Params, so the fixed style choices made by the other
        // factories do not apply here.
        return IMDialog.Builder(activity)
            .setParams(params)
            .build()
    }

    /**
     * Style 1 with button style 0, a title, a message and both buttons; the negative button is
     * added after the positive one.
     */
    @JvmStatic
    fun createTitledDialog(
        activity: Activity,
        title: CharSequence?,
        message: CharSequence?,
        positiveText: CharSequence?,
        positiveListener: DialogClickListener2?,
        negativeText: CharSequence?,
        negativeListener: DialogClickListener2?
    ): IMDialog {
        // Each setter returns the builder, so the whole configuration is one chain that ends in
        // build().
        return IMDialog.Builder(activity)
            .setStyle(1)
            .setButtonStyle(0)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .build()
    }

    /**
     * Same chain as createTitledDialog but with no setTitle call, so the title stays at the
     * builder default.
     */
    @JvmStatic
    fun createMessageDialog(
        activity: Activity,
        message: CharSequence?,
        positiveText: CharSequence?,
        positiveListener: DialogClickListener2?,
        negativeText: CharSequence?,
        negativeListener: DialogClickListener2?
    ): IMDialog {
        return IMDialog.Builder(activity)
            .setStyle(1)
            .setButtonStyle(0)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .build()
    }

    /**
     * Style 1 with a message and only a positive button; setNegativeButton is never called.
     */
    @JvmStatic
    fun createSingleButtonDialog(
        activity: Activity,
        message: CharSequence?,
        positiveText: CharSequence?,
        positiveListener: DialogClickListener2?
    ): IMDialog {
        return IMDialog.Builder(activity)
            .setStyle(1)
            .setButtonStyle(0)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .build()
    }

    /**
     * Style 1 with a title, a message and one positive button.
     */
    @JvmStatic
    fun createTitleMessageDialog(
        activity: Activity,
        title: CharSequence?,
        message: CharSequence?,
        positiveText: CharSequence?,
        positiveListener: DialogClickListener2?
    ): IMDialog {
        return IMDialog.Builder(activity)
            .setStyle(1)
            .setButtonStyle(0)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .build()
    }

    /**
     * Differs from createTitledDialog only in passing button style 1 instead of 0.
     */
    @JvmStatic
    fun createStyledTitledDialog(
        activity: Activity,
        title: CharSequence?,
        message: CharSequence?,
        positiveText: CharSequence?,
        positiveListener: DialogClickListener2?,
        negativeText: CharSequence?,
        negativeListener: DialogClickListener2?
    ): IMDialog {
        return IMDialog.Builder(activity)
            .setStyle(1)
            .setButtonStyle(1)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .build()
    }

    /**
     * Style 0 with button style 0, setting the title and message before the two buttons.
     */
    @JvmStatic
    fun createConfirmDialog(
        activity: Activity,
        title: CharSequence?,
        message: CharSequence?,
        negativeText: CharSequence?,
        positiveListener: DialogClickListener2?,
        positiveText: CharSequence?,
        negativeListener: DialogClickListener2?
    ): IMDialog {
        return IMDialog.Builder(activity)
            .setStyle(0)
            .setButtonStyle(0)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(negativeText, positiveListener)
            .setNegativeButton(positiveText, negativeListener)
            .build()
    }

    /**
     * 弹框图标为资源图片
     */
    @JvmStatic
    fun createDialogWithIconRes(
        activity: Activity,
        title: CharSequence?,
        iconId: Int,
        positiveText: CharSequence?,
        positiveListener: DialogClickListener2?
    ): IMDialog {
        // Sets no message; the dialog carries a title, an image given by resource id, and one
        // positive button.
        return IMDialog.Builder(activity)
            .setStyle(0)
            .setButtonStyle(0)
            .setTitle(title)
            .setImage(iconId)
            .setPositiveButton(positiveText, positiveListener)
            .build()
    }

    /**
     * 弹框图标为本地安装图片
     */
    @JvmStatic
    fun createDialogWithDrawable(
        activity: Activity,
        title: CharSequence?,
        res: Drawable,
        positiveText: CharSequence?,
        positiveListener: DialogClickListener2?
    ): IMDialog {
        // Same as createDialogWithIconRes except the image is a ready Drawable, which goes through
        // the Drawable overload of setImage.
        return IMDialog.Builder(activity)
            .setStyle(0)
            .setButtonStyle(0)
            .setTitle(title)
            .setImage(res)
            .setPositiveButton(positiveText, positiveListener)
            .build()
    }

    /**
     * 弹框图标为网络图片
     */
    @JvmStatic
    fun createDialogWithImageUrl(
        activity: Activity,
        title: CharSequence?,
        image: String,
        positiveText: CharSequence?,
        positiveListener: DialogClickListener2?
    ): IMDialog {
        // Same layout as createDialogWithIconRes, but the image is a String passed to the String
        // overload of setImage.
        return IMDialog.Builder(activity)
            .setStyle(0)
            .setButtonStyle(0)
            .setTitle(title)
            .setImage(image)
            .setPositiveButton(positiveText, positiveListener)
            .build()
    }

    /**
     * 弹框CheckBox内容
     */
    @JvmStatic
    fun createDialogWithCheckbox(
        activity: Activity,
        title: CharSequence?,
        cbText: CharSequence?,
        cbState: Int,
        positiveText: CharSequence?,
        positiveListener: DialogClickListener2?,
        negativeText: CharSequence?,
        negativeListener: DialogClickListener2?
    ): IMDialog {
        // The checkbox is switched on with cbText as its label, and its initial state is set from
        // cbState. No message is set, so the checkbox sits with the title and buttons.
        return IMDialog.Builder(activity)
            .setStyle(0)
            .setButtonStyle(0)
            .setTitle(title)
            .setCheckBox(true, cbText)
            .setCheckBoxState(true, cbState)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .build()
    }

    @JvmStatic
    fun createDialogWithCheckboxConfirm(
        activity: Activity,
        title: CharSequence?,
        cbText: CharSequence?,
        positiveText: CharSequence?,
        positiveListener: DialogClickListener2?,
        negativeText: CharSequence?,
        negativeListener: DialogClickListener2?
    ): IMDialog {
        // Same as createDialogWithCheckbox without the setCheckBoxState call, so the checkbox
        // starts in the builder's default state.
        return IMDialog.Builder(activity)
            .setStyle(0)
            .setButtonStyle(0)
            .setTitle(title)
            .setCheckBox(true, cbText)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .build()
    }

    /**
     * 简易不带标题的弹窗
     */
    @JvmStatic
    fun createSimpleDialog(
        activity: Activity,
        message: CharSequence?,
        positiveText: CharSequence?,
        positiveListener: DialogClickListener2?
    ): IMDialog {
        // Style 0 with only a message and one positive button; no title is set.
        return IMDialog.Builder(activity)
            .setStyle(0)
            .setButtonStyle(0)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .build()
    }

    @JvmStatic
    fun createDialogWithTitleAndMessage(
        activity: Activity,
        title: CharSequence?,
        message: CharSequence?,
        positiveText: CharSequence?,
        positiveListener: DialogClickListener2?
    ): IMDialog {
        // Style 0 counterpart of createTitleMessageDialog: a title, a message and one positive
        // button.
        return IMDialog.Builder(activity)
            .setStyle(0)
            .setButtonStyle(0)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .build()
    }

    @JvmStatic
    fun createDialogWithSecondaryStyle(
        activity: Activity,
        title: CharSequence?,
        message: CharSequence?,
        positiveText: CharSequence?,
        positiveListener: DialogClickListener2?,
        negativeText: CharSequence?,
        negativeListener: DialogClickListener2?
    ): IMDialog {
        // Style 0 with button style 1, a title, a message and both buttons; this is the style 0
        // twin of createStyledTitledDialog.
        return IMDialog.Builder(activity)
            .setStyle(0)
            .setButtonStyle(1)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText, positiveListener)
            .setNegativeButton(negativeText, negativeListener)
            .build()
    }

    /**
     * JvmOverloads also generates a Java overload without type, and that overload passes false, so
     * the dialog is built with setCancelable(false).
     */
    @JvmStatic
    @JvmOverloads
    fun createDialogWithOptions(
        activity: Activity,
        dialogStyle: Int,
        title: CharSequence?,
        message: CharSequence?,
        negativeText: CharSequence?,
        negativeListener: DialogClickListener2?,
        positiveText: CharSequence?,
        positiveListener: DialogClickListener2?,
        type: Boolean = false
    ): IMDialog {
        // dialogStyle is passed to setTheme, not setStyle; the layout style is always 0 here,
        // whatever the caller passes.
        return IMDialog.Builder(activity)
            .setStyle(0)
            .setButtonStyle(0)
            .setTheme(dialogStyle)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(negativeText, negativeListener)
            .setCancelable(type)
            .setNegativeButton(positiveText, positiveListener)
            .build()
    }
}
