package jd.dd.waiter.v3.dialog

import android.app.Activity
import com.jd.sdk.libbase.dialog.IMDialog
import com.jd.sdk.libbase.dialog.DialogClickListener2
import com.jd.sdk.libbase.dialog.IMDialogController
import com.jd.sdk.libbase.dialog.DialogHelper
import jd.dd.waiter.util.StringUtils
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Static factories for the common dialog layouts, all built through DialogHelper; each returns the
 * dialog for the caller to show.
 */
object DialogTools {
    /**
     * 显示带输入框的对话框。
     */
    @JvmStatic
    fun showInput(
        context: Activity,
        title: CharSequence?,
        message: CharSequence?,
        lsnr: DialogClickListener2?
    ): IMDialog {
        // The OK label goes with the listener and the cancel label has no listener, so cancel only
        // closes the dialog.
        val dialog = DialogHelper.createDialogWithCheckboxConfirm(
            context, title, message,
            StringUtils.string(2131820911), lsnr,
            StringUtils.string(2131821031), null
        )
        // Input type 1 is applied after creation, so it overrides whatever the helper set.
        dialog.setInputType(1)
        // Lets back press and outside touch dismiss the dialog without calling either listener.
        dialog.setCancelable(true)
        return dialog
    }

    /**
     * 显示简单的对话框。
     *
     * @param icon      The identifier for an image resource.
     * @param contentCenter 是否内容居中
     */
    @JvmOverloads
    @JvmStatic
    fun showSimpleCustomWithIcon(
        context: Activity,
        icon: Int,
        title: CharSequence?,
        message: CharSequence?,
        cancelText: CharSequence?,
        cancelLsnr: DialogClickListener2?,
        okText: CharSequence?,
        okLsnr: DialogClickListener2?,
        contentCenter: Boolean = false
    ): IMDialog {
        return DialogHelper.createDialogWithOptions(
            context,
            icon,
            title,
            message,
            cancelText,
            cancelLsnr,
            okText,
            okLsnr,
            contentCenter
        )
    }


    /**
     * 显示基础样式对话框。
     */
    @JvmStatic
    fun showBasicCustom(
        context: Activity,
        title: CharSequence?,
        message: CharSequence?,
        cancelText: CharSequence?,
        cancelLsnr: DialogClickListener2?,
        okText: CharSequence?,
        okLsnr: DialogClickListener2?
    ): IMDialog {
        return DialogHelper.createTitledDialog(
            context,
            title,
            message,
            cancelText,
            cancelLsnr,
            okText,
            okLsnr
        )
    }

    /**
     * 仅显示单个确定按钮的提示框。
     */
    @JvmStatic
    fun showOnlyOk(
        context: Activity,
        title: CharSequence?,
        message: CharSequence?, listener: DialogClickListener2?
    ): IMDialog {
        return DialogHelper.createDialogWithTitleAndMessage(
            context, title, message,
            StringUtils.string(2131820911), listener
        )
    }

    /**
     * 显示简单的对话框。
     */
    @JvmStatic
    fun showSimple(
        context: Activity,
        title: CharSequence?,
        message: CharSequence?,
        okLsnr: DialogClickListener2?
    ): IMDialog {
        return DialogHelper.createConfirmDialog(
            context, title, message,
            StringUtils.string(2131820911), okLsnr,
            StringUtils.string(2131821031), null
        )
    }

    /**
     * 显示无标题的简单提示框。
     */
    @JvmStatic
    fun showMessage(
        context: Activity,
        message: CharSequence,
        okLsnr: DialogClickListener2?
    ): IMDialog {
        // Passes a null title, so the dialog shows only the message.
        return DialogHelper.createConfirmDialog(
            context, null, message,
            StringUtils.string(2131820911), okLsnr,
            StringUtils.string(2131821031), null
        )
    }

    /**
     * 显示简单的对话框。
     */
    @JvmStatic
    fun showSimpleCustom(
        context: Activity,
        title: CharSequence?,
        message: CharSequence?,
        cancelText: CharSequence?,
        cancelLsnr: DialogClickListener2?,
        okText: CharSequence?,
        okLsnr: DialogClickListener2?
    ): IMDialog {
        return DialogHelper.createConfirmDialog(
            context,
            title,
            message,
            cancelText,
            cancelLsnr,
            okText,
            okLsnr
        )
    }

    /**
     * 显示带输入框的对话框。
     */
    @JvmStatic
    fun showInput(
        context: Activity,
        title: CharSequence?,
        message: CharSequence?,
        hintText: CharSequence?,
        listener: DialogClickListener2?
    ): IMDialog {
        // Builds the dialog from parameters here because this helper has no factory that takes a
        // hint text.
        val params = IMDialogController.Params()
        params.setDialogStyle(0)
        params.setButtonOrientation(0)
        params.setTitle(title)
        params.setInputMode(true)
        params.setEditHint(hintText)
        params.setInputContent(message)
        // The cursor is set only when the input has content, so an empty field keeps its default
        // cursor position.
        if (params.getInputContentValue() != null) {
            // Places the cursor after the last character, so typing appends to the pre-filled text
            // rather than inserting before it.
            params.setInputCursorIndex(params.getInputContentValue()!!.length)
        }
        params.setCancelable(true)
        params.setPositiveButton(StringUtils.string(2131820911))
        params.setPositiveClickListener(listener)
        params.setNegativeButton(StringUtils.string(2131821031))
        params.setNegativeClickListener(null)
        return DialogHelper.createFromParams(context, params)
    }

    /**
     * 显示带输入框的对话框。
     */
    @JvmStatic
    fun showInput(
        context: Activity,
        title: CharSequence?,
        message: CharSequence?,
        maxLen: Int,
        listener: DialogClickListener2?
    ): IMDialog {
        // Passes a null cancel listener, so cancel only closes the dialog.
        return showInput(context, title, message, maxLen, listener, null)
    }

    /**
     * 显示带输入框的对话框。
     */
    @JvmStatic
    fun showInput(
        context: Activity,
        title: CharSequence?,
        message: CharSequence?,
        maxLen: Int,
        okLsnr: DialogClickListener2?,
        cancelLsnr: DialogClickListener2?
    ): IMDialog {
        // Unlike the other showInput overloads, this one passes both listeners to the helper so
        // cancel can run code.
        val dialog = DialogHelper.createDialogWithCheckbox(
            context, title, message, maxLen,
            StringUtils.string(2131820911), okLsnr,
            StringUtils.string(2131821031), cancelLsnr
        )
        // Input type is set after creation, so it takes effect over the helper's default.
        dialog.setInputType(1)
        dialog.setCancelable(true)
        return dialog
    }

    /**
     * 显示带输入框的对话框。
     */
    @JvmStatic
    fun showInput(
        context: Activity,
        title: CharSequence?,
        message: CharSequence?,
        hintText: CharSequence?,
        maxLen: Int,
        cancelText: CharSequence?,
        okLsnr: DialogClickListener2?,
        cancelLsnr: DialogClickListener2?
    ): IMDialog {
        val params = IMDialogController.Params()
        params.setDialogStyle(0)
        params.setButtonOrientation(0)
        params.setTitle(title)
        params.setInputMode(true)
        params.setEditHint(hintText)
        params.setInputContent(message)
        // The cursor is set only when the input has content, so an empty field keeps its default
        // cursor position.
        if (params.getInputContentValue() != null) {
            // Places the cursor at the end of the pre-filled text, so a five-character message
            // puts the cursor at index 5.
            params.setInputCursorIndex(params.getInputContentValue()!!.length)
        }
        params.setCancelable(true)
        params.setPositiveButton(StringUtils.string(2131820911))
        params.setPositiveClickListener(okLsnr)
        params.setNegativeButton(StringUtils.string(2131821031))
        params.setNegativeClickListener(cancelLsnr)

        // The character counter shows typed length against the limit from the next line, so both
        // must be set together.
        params.setShowEditCount(true)
        params.setInputMaxCount(maxLen)
        // The cancelText argument becomes footer text, not the negative button label, which always
        // comes from a string resource.
        params.setFooterText(cancelText)
        return DialogHelper.createFromParams(context, params)
    }

    /**
     * 显示仅单个按钮的提示框。
     */
    @JvmStatic
    fun showOnlyOk(
        context: Activity,
        message: CharSequence?,
        listener: DialogClickListener2?
    ): IMDialog {
        // Passes a null title, so the box shows only the message and one button.
        return DialogHelper.createDialogWithTitleAndMessage(
            context, null, message,
            StringUtils.string(2131820911), listener
        )
    }
}
