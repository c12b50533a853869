/*
 * Static factories that build IMDialog instances and show them before returning. Each one either
 * calls a named DialogHelper creator or fills an IMDialogController.Params and passes it to
 * createFromParams. Most of them fix both button labels to two string resources: the first is
 * paired with the confirming listener, and the second with a null or cancel listener. The input
 * overloads all make the dialog cancelable. Two of them call setInputType(1) only after show().
 * The four-argument maxLen showInput delegates to the six-argument one, passing a null cancel
 * listener.
 */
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
 * Static factories for the common dialog layouts, all built through DialogHelper; each shows the dialog
 * (its callers only keep it) and returns it.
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
        // The second button label is passed with a null listener, so lsnr is the only callback
        // supplied.
        val dialog = DialogHelper.createDialogWithCheckboxConfirm(
            context, title, message,
            StringUtils.string(2131820911), lsnr,
            StringUtils.string(2131821031), null
        )
        // Input type 1 is applied after creation, so it overrides whatever the helper set.
        // Lets back press and outside touch dismiss the dialog without calling either listener.
        dialog.setCancelable(true)
        dialog.show()
        dialog.setInputType(1)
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
        // With @JvmOverloads, Java also gets an eight-argument overload that omits contentCenter
        // and uses false.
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
        ).apply { show() }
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
        // The caller supplies both button texts and listeners, but this goes through
        // createTitledDialog instead of the creator that showSimpleCustom uses.
        return DialogHelper.createTitledDialog(
            context,
            title,
            message,
            cancelText,
            cancelLsnr,
            okText,
            okLsnr
        ).apply { show() }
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
        // Only one label and one listener are passed, so this creator receives no second button.
        return DialogHelper.createDialogWithTitleAndMessage(
            context, title, message,
            StringUtils.string(2131820911), listener
        ).apply { show() }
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
        // These are the same fixed label pair as the input dialogs, and the second button is given
        // a null listener.
        return DialogHelper.createConfirmDialog(
            context, title, message,
            StringUtils.string(2131820911), okLsnr,
            StringUtils.string(2131821031), null
        ).apply { show() }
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
        // This matches showSimple with a null title, except that message is non-null here.
        return DialogHelper.createConfirmDialog(
            context, null, message,
            StringUtils.string(2131820911), okLsnr,
            StringUtils.string(2131821031), null
        ).apply { show() }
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
        // Passes the caller's texts and listeners straight to the creator that showSimple calls
        // with fixed labels.
        return DialogHelper.createConfirmDialog(
            context,
            title,
            message,
            cancelText,
            cancelLsnr,
            okText,
            okLsnr
        ).apply { show() }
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
        // Instead of using a helper creator, this overload sets the Params field by field and
        // passes them to createFromParams.
        val params = IMDialogController.Params()
        params.dialogStyle = 0
        params.buttonOrientation = 0
        params.title = title
        params.isInputMode = true
        params.editHintText = hintText
        // The message becomes the editable prefill text rather than a label, and hintText goes to
        // editHintText separately.
        params.inputContent = message
        // Puts the cursor after the prefill, so a message of "abc" gives an index of 3. A null
        // message leaves inputCursorIndex untouched.
        if (params.inputContent != null) {
            params.inputCursorIndex = params.inputContent!!.length
        }
        // The Params-based dialogs get cancelability through mCancelable, whereas the helper-based
        // ones call setCancelable.
        params.mCancelable = true
        params.positiveButton = StringUtils.string(2131820911)
        params.positiveClickListener = listener
        params.negativeButton = StringUtils.string(2131821031)
        // Unlike the six-argument maxLen overload, this one leaves the negative button with no
        // listener.
        params.negativeClickListener = null
        return DialogHelper.createFromParams(context, params).apply { show() }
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
        // Delegates to the six-argument overload with a null cancel listener, so the cancel button
        // gets no callback.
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
        // maxLen is passed positionally to createDialogWithCheckbox, and cancelLsnr is attached to
        // the second button here.
        val dialog = DialogHelper.createDialogWithCheckbox(
            context, title, message, maxLen,
            StringUtils.string(2131820911), okLsnr,
            StringUtils.string(2131821031), cancelLsnr
        )
        // This is the same cancelable, show, then setInputType(1) sequence as the first showInput.
        dialog.setCancelable(true)
        dialog.show()
        dialog.setInputType(1)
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
        // Builds the same Params as the hintText overload, then adds an input counter, a length
        // limit and footer text.
        val params = IMDialogController.Params()
        params.dialogStyle = 0
        params.buttonOrientation = 0
        params.title = title
        params.isInputMode = true
        params.editHintText = hintText
        params.inputContent = message
        if (params.inputContent != null) {
            params.inputCursorIndex = params.inputContent!!.length
        }
        params.mCancelable = true
        params.positiveButton = StringUtils.string(2131820911)
        params.positiveClickListener = okLsnr
        params.negativeButton = StringUtils.string(2131821031)
        params.negativeClickListener = cancelLsnr
        // Turns on the edit counter and passes maxLen as inputMaxCount, so a maxLen of 20 gives an
        // inputMaxCount of 20.
        params.showEditCount = true
        params.inputMaxCount = maxLen
        // Despite its name, cancelText is shown as the footer. The negative button keeps the fixed
        // resource label.
        params.footerText = cancelText
        return DialogHelper.createFromParams(context, params).apply { show() }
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
        // This is the same as the titled showOnlyOk with a null title.
        return DialogHelper.createDialogWithTitleAndMessage(
            context, null, message,
            StringUtils.string(2131820911), listener
        ).apply { show() }
    }
}
