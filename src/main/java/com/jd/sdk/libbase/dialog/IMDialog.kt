package com.jd.sdk.libbase.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import com.jd.sdk.libbase.R

/**
 * The constructor is private, so instances come only from Builder.create() or Builder.show().
 */
class IMDialog private constructor(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId) {

    /**
     * The controller gets the window at construction. contentContainer and buttonContainer are
     * nullable, so the setters below do nothing while they are null.
     */
    private val controller = IMDialogController(this, window)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views are created here. Dialog.show() runs onCreate on the first show, before bind()
        // below.
        controller.initViews()
    }

    override fun show() {
        super.show()
        // Params are bound after super.show(), so the views from initViews already exist.
        controller.bind()
    }


    fun setInputMinLines(min: Int) {
        controller.contentContainer?.setInputMinLines(min)
    }

    fun setInputMaxLines(max: Int) {
        controller.contentContainer?.setInputMaxLines(max)
    }

    fun setInputType(inputType: Int?) {
        controller.contentContainer?.setInputType(inputType)
    }

    fun setInputOptions(enable: Boolean?, max: Int?) {
        controller.contentContainer?.enableInputLimit(enable, max)
    }

    fun setInputHint(hint: CharSequence?) {
        controller.contentContainer?.setInputHint(hint)
    }

    fun setCursorPosition(gravity: Int) {
        controller.contentContainer?.setCursorPosition(gravity)
    }

    fun setCursorDrawable(drawable: Drawable?) {
        controller.contentContainer?.setTextCursorDrawable(drawable)
    }

    fun setInputContent(content: CharSequence?) {
        controller.contentContainer?.setInputContent(content)
    }

    /**
     * Returns empty text when the content container or its input is null.
     */
    fun getInputText(): CharSequence {
        val et = controller.contentContainer?.input
        return et ?: ""
    }

    /**
     * Null when no negative button was added or the button container does not exist.
     */
    fun getNegativeButton(): IMDialogButton? {
        return controller.buttonContainer?.getNegativeButton()
    }

    fun getPositiveButton(): IMDialogButton? {
        return controller.buttonContainer?.getPositiveButton()
    }

    class Builder {

        private val context: Context
        @StyleRes
        private val themeResId: Int
        /**
         * Every setter writes into this one Params object. Dialogs created by the same builder
         * share it.
         */
        private var params: IMDialogController.Params = IMDialogController.Params()
        private var canceledOnTouchOutside: Boolean? = null

        /**
         * Creates a builder for an alert dialog that uses the default alert
         * dialog theme.
         *
         * @param context the parent context
         */
        constructor(context: Context) : this(context, R.style.IMDialog_Normal)

        /**
         * Creates a builder for an alert dialog that uses an explicit theme
         * resource.
         *
         * @param _context the parent context
         * @param themeResId the resource ID of the theme against which to inflate
         * this dialog
         */
        constructor(_context: Context, @StyleRes themeResId: Int) {
            this.context = _context
            this.themeResId = themeResId
        }

        /**
         * Replaces the Params object, so values from earlier setter calls are dropped. Later
         * setters write into the object passed here.
         */
        fun setParams(params: IMDialogController.Params): Builder {
            this.params = params;
            return this;
        }

        /**
         *
         * 按钮方向
         */
        fun setButtonOrientation(orientation: Int): Builder {
            params.buttonOrientation = orientation

            return this;
        }

        /**
         *
         * 对话框样式
         */
        fun setDialogType(type: Int): Builder {
            params.dialogStyle = type

            return this;
        }

        /**
         *
         * 标题
         */
        fun setTitle(title:CharSequence?): Builder {
            params.title = title

            return this;
        }

        /**
         *
         * 图标ID
         */
        fun setIconRes(@DrawableRes iconId:Int): Builder {
            params.iconRes = iconId

            return this;
        }

        /**
         *
         * 图标url
         */
        fun setImage(image:Any): Builder {
            params.image = image

            return this;
        }

        /**
         * @param inputEnable 输入框是否可以输入
         * 副标题
         */
        fun setMessage(inputEnable:Boolean, message:CharSequence?): Builder {
            params.isInputMode = inputEnable
            params.editHintText = message
            return this;
        }

        /**
         * 输入框文字
         */
        fun setSubtitle(subtitle:CharSequence?): Builder {
            params.inputContent = subtitle
            return this;
        }

        /**
         *
         * 输入框游标图标
         */
        fun setIconDrawable(icon:Drawable?): Builder {
            params.inputCursor = icon
            return this;
        }

        /**
         *
         * 输入框游标位置
         */
        fun setGravity(gravity:Int): Builder {
            params.inputCursorIndex = gravity
            return this;
        }

        /**
         *
         * 输入框字数限制
         */
        fun setDividerStyle(showCount:Boolean, maxCount:Int): Builder {
            params.showEditCount = showCount
            params.inputMaxCount = maxCount
            return this;
        }

        /**
         *
         * 输入框最大行数
         */
        fun setWidth(lines:Int): Builder {
            params.inputMaxLines = lines

            return this;
        }

        /**
         *
         * 输入框最小行数
         */
        fun setHeight(height:Int): Builder {
            params.inputMinLines = height

            return this;
        }

        /**
         *
         * 输入格式
         */
        fun setMaxHeight(height:Int): Builder {
            params.inputType = height

            return this;
        }

        /**
         *
         * 消息
         */
        fun setPositiveText(stringId:CharSequence?): Builder {
            params.message = stringId

            return this;
        }

        /**
         *
         * 按钮
         */
        fun setPositiveButton(text:CharSequence?, listener: DialogClickListener2?): Builder {
            params.positiveButton = text
            params.positiveClickListener = listener
            return this;
        }

        /**
         *
         * 确认按钮
         */
        fun setConfirmButton(text:CharSequence?, listener: DialogClickListener2?): Builder {
            params.positiveButton = text
            params.positiveClickListener = listener
            return this;
        }

        /**
         * Sets whether the dialog can be canceled by pressing the Back key.
         *
         */
        fun setCancelable(cancel: Boolean): Builder {
            params.mCancelable = cancel
            return this;
        }

        fun setCanceledOnTouchOutside(cancel: Boolean): Builder {
            canceledOnTouchOutside = cancel
            return this;
        }

        /**
         * Sets the callback that will be called if the dialog is canceled.
         *
         */
        fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener): Builder {
            params.mOnCancelListener = onCancelListener
            return this
        }

        /**
         * Sets the callback that will be called when the dialog is dismissed for
         * any reason.
         *
         */
        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener): Builder {
            params.mOnDismissListener = onDismissListener
            return this
        }


        /**
         * 标题
         */
        fun setFooter(title:CharSequence?): Builder {
            params.footerText = title

            return this;
        }


        /**
         * Creates an [IMDialog] with the arguments supplied to this
         * builder.
         * <p>
         * Calling this method does not display the dialog. If no additional
         * processing is needed, [show] may be called
         * instead to both create and display the dialog.
         */
        fun setStyle(style: Int): Builder {
            params.dialogStyle = style
            return this
        }

        fun setTheme(style: Int): Builder {
            params.dialogStyle = style
            return this
        }

        fun setButtonStyle(orientation: Int): Builder {
            params.buttonOrientation = orientation
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            params.message = message
            return this
        }

        /** An input field with its hint (the checkbox dialogs of DialogHelper are its input dialogs). */
        fun setCheckBox(enable: Boolean, text: CharSequence?): Builder {
            params.isInputMode = enable
            params.editHintText = text
            return this
        }

        /** The input's length counter and its most. */
        fun setCheckBoxState(show: Boolean, maxCount: Int): Builder {
            params.showEditCount = show
            params.inputMaxCount = maxCount
            return this
        }

        fun setNegativeButton(text: CharSequence?, listener: DialogClickListener2?): Builder {
            params.negativeButton = text
            params.negativeClickListener = listener
            return this
        }

        fun build(): IMDialog = create()

        fun create(): IMDialog {
            val dialog = IMDialog(context, themeResId)
            // Params go to the controller first. The views are built and bound only on show().
            dialog.controller.setParams(params)
            // Cancelable is applied only when it was set explicitly. Otherwise the dialog keeps
            // its default.
            if (params.mCancelable != null) {
                dialog.setCancelable(params.mCancelable!!)
            }
            canceledOnTouchOutside?.let { dialog.setCanceledOnTouchOutside(it) }
            // Both listeners are always assigned. A null value clears any previous listener.
            dialog.setOnCancelListener(params.mOnCancelListener)
            dialog.setOnDismissListener(params.mOnDismissListener)
            // The key listener is applied only when one was set.
            if (params.mOnKeyListener != null) {
                dialog.setOnKeyListener(params.mOnKeyListener)
            }
            return dialog
        }

        /**
         * Creates an [IMDialog] with the arguments supplied to this
         * builder and immediately displays the dialog.
         * <p>
         * Calling this method is functionally identical to calling
         * [create] and then [IMDialog.show] on the result.
         */
        fun show(): IMDialog {
            // Each call builds a new dialog from the builder's current params.
            val dialog = create()
            dialog.show()
            return dialog
        }
    }

    companion object {

        /**
         * These equal LinearLayout.HORIZONTAL (0) and VERTICAL (1), which IMDialogButtonContainer
         * compares orientation against.
         */
        const val LAYOUT_HORIZONTAL:Int = 0
        const val LAYOUT_VERTICAL:Int = 1
        /**
         * IMDialogButton.setStyle tests the literal 1, which is TYPE_HIGHLIGHT. Any other value
         * gets the normal styling.
         */
        const val TYPE_NORMAL:Int = 0
        const val TYPE_HIGHLIGHT:Int  = 1

        /** The identifier for the positive button.  */
        const val BUTTON_POSITIVE:Int  = DialogInterface.BUTTON_POSITIVE

        /** The identifier for the negative button.  */
        const val BUTTON_NEGATIVE:Int  = DialogInterface.BUTTON_NEGATIVE
    }

}
