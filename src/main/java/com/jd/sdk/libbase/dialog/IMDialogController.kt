/*
 * Builds the views of an IMDialog from a Params bundle and wires its buttons. Callers run
 * initViews to set the layout and find the child views, then setParams to store the options, then
 * bind to push the title, icon, content and buttons into those views. Both buttons share one click
 * listener, which asks the matching callback whether to close and then dismisses the dialog. If
 * the window is null, every view field stays null and each bind step does nothing through its safe
 * calls.
 */
package com.jd.sdk.libbase.dialog

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import com.jd.sdk.libbase.R

class IMDialogController(
    private val imDialog: IMDialog,
    private val window: Window?
) {
    /**
     * Stays null until setParams is called. While it is null, bind changes no view, and a button
     * click skips the callbacks and always dismisses the dialog.
     */
    private var params: Params? = null

    private var rootView: View? = null   // 最外层的view
    private var iconView: ImageView? = null
    private var titleView: IMDialogTitle? = null
    var contentContainer: IMDialogContentContainer? = null
        private set  // 内容与输入框内容
    var buttonContainer: IMDialogButtonContainer? = null
        private set  // 正反确定按钮

    data class Params(
        var dialogStyle: Int = 0, // dialog 的风格
        var buttonOrientation: Int = 0,   // 按钮方向,横向or纵向
        var title: CharSequence? = null,    // dialog 标题
        var message: CharSequence? = null,  //dialog 内容
        var iconRes: Int? = null,   // icon res
        var positiveDanger: Boolean = false,

        var isInputMode: Boolean? = false,    //是否为输入模式，是的话会有输入框，否则无
        var editHintText: CharSequence? = null, //输入框 hint
        var showEditCount: Boolean = false, // 是否显示输入数量
        var inputMaxCount: Int = -1,    // 输入框输入的最大字符数
        var inputType: Int? = null,     // 输入框文本输入类型
        var inputContent: CharSequence? = null, // 输入框内容
        var inputCursor: Drawable? = null,   // 输入框光标样式
        var inputCursorIndex: Int = -1,    // 输入框光标位置
        var inputMaxLines: Int? = null,   // 输入框最大行数
        var inputMinLines: Int? = null,   // 输入框最小行数

        var image: Any? = null, // 内容区图片

        var footerText: CharSequence? = null,   // 页脚的文本

        var positiveButton: CharSequence? = null,   // 正向按钮
        var positiveClickListener: DialogClickListener2? = null,    // 点击正向按钮的回调
        var negativeButton: CharSequence? = null,   // 反向按钮
        var negativeClickListener: DialogClickListener2? = null,    // 点击反向按钮的回调

        var mCancelable: Boolean? = true,
        var mOnCancelListener: DialogInterface.OnCancelListener? = null,
        var mOnDismissListener: DialogInterface.OnDismissListener? = null,
        var mOnKeyListener: DialogInterface.OnKeyListener? = null,
    )

    /**
     * A single listener serves both buttons, and onButtonClick tells them apart by the view tag.
     */
    private val clickListener = View.OnClickListener {
        onButtonClick(this, it)
    }

    /**
     * next starts as true, so the dialog is dismissed for an unknown tag, a missing listener or
     * null params. Only a callback that returns false keeps the dialog open. For example, if the
     * positive callback returns false, the dialog stays on screen.
     */
    private fun onButtonClick(controller: IMDialogController, view: View) {
        var next = true
        if (params != null) {
            // 按钮的 tag：-1 为正向按钮，-2 为反向按钮
            when (view.tag) {
                -1 -> {
                    if (params!!.positiveClickListener != null) {
                        next = params!!.positiveClickListener!!.onClick(controller.imDialog)
                    }
                }
                -2 -> {
                    if (params!!.negativeClickListener != null) {
                        next = params!!.negativeClickListener!!.onClick(controller.imDialog)
                    }
                }
            }
        }
        if (next) {
            controller.imDialog.dismiss()
        }
    }

    /**
     * Must run before bind. The content view is set first so that the window can find the root
     * view. If the window is null, the method returns after setting the layout, and every view
     * field stays null.
     */
    fun initViews() {
        imDialog.setContentView(R.layout.ui_dialog_new_layout)
        window ?: return
        rootView = window.findViewById(R.id.ui_dialog_root_view)

        iconView = rootView?.findViewById(R.id.ui_dialog_icon)
        titleView = rootView?.findViewById(R.id.ui_dialog_title)

        contentContainer = rootView?.findViewById(R.id.ui_dialog_content_container)
        buttonContainer = rootView?.findViewById(R.id.ui_dialog_button_container)
    }

    fun setParams(params: Params) {
        this.params = params
    }

    /**
     * The order matters. The title is bound first because bindIcon checks whether the title is
     * visible before removing its top padding. bindContent also checks title visibility to choose
     * its style.
     */
    fun bind() {
        bindTitle()
        bindIcon()
        bindContent()
        bindButtons()
    }

    private fun bindTitle() {
        // When the title is null, the title view keeps whatever visibility the layout gives it.
        if (params?.title != null) {
            titleView?.visibility = View.VISIBLE
            titleView?.setup(params?.dialogStyle ?: 0)
            titleView?.setTitle(params?.title)
        }
    }

    private fun bindIcon() {
        params?.iconRes?.let { iconRes ->
            iconView?.visibility = View.VISIBLE
            iconView?.setImageResource(iconRes)

            if (titleView?.visibility == View.VISIBLE) {
                titleView?.setTopPadding(0)
            }
        }
    }

    private fun bindContent() {
        params ?: return

        // The second argument tells the container whether a title is shown above the content, so
        // it can adjust its style.
        contentContainer?.setStyle(
            params!!.dialogStyle,
            titleView?.visibility == View.VISIBLE
        )
        if (params?.message != null) {
            contentContainer?.setContentText(params?.message)
        }

        if (params?.footerText != null) {
            contentContainer?.setFooterText(params?.footerText)
        }
        // isInputMode is a nullable Boolean. Only an explicit true shows the input box, and null
        // or false leaves it hidden and ignores every input setting below.
        if (params?.isInputMode == true) {
            contentContainer?.setInputVisible(true)
            contentContainer?.setInputHint(params?.editHintText)
            contentContainer?.enableInputLimit(params?.showEditCount, params?.inputMaxCount)
            contentContainer?.setInputContent(params?.inputContent)
            contentContainer?.setCursorPosition(params?.inputCursorIndex ?: -1)

            contentContainer?.setInputType(params?.inputType)
            contentContainer?.setInputMinLines(params?.inputMinLines)
            contentContainer?.setInputMaxLines(params?.inputMaxLines)
            if (params?.inputCursor != null) {
                contentContainer?.setTextCursorDrawable(params?.inputCursor)
            }
        }
        // The image is passed through untyped, so the container decides which kinds of value it
        // accepts.
        if (params?.image != null) {
            contentContainer?.setImage(params?.image!!)
        }
    }

    private fun bindButtons() {
        params ?: return

        buttonContainer?.setLayout(
            params!!.dialogStyle,
            params!!.buttonOrientation
        )
        // In a horizontal row the negative button is added before the positive one. Every other
        // orientation value takes the else branch, where the positive button is added first.
        if (params?.buttonOrientation == LinearLayout.HORIZONTAL) {
            bindNegativeButton()
            bindPositiveButton()
        } else {
            bindPositiveButton()
            bindNegativeButton()
        }
    }

    /**
     * A null label means no positive button is added. positiveDanger is forwarded to the
     * container, and it falls back to false only when params is null.
     */
    private fun bindPositiveButton() {
        if (params?.positiveButton == null) return

        buttonContainer?.addPositiveButton(
            params?.positiveButton,
            clickListener,
            params?.positiveDanger ?: false
        )
    }

    private fun bindNegativeButton() {
        // A null label means no negative button is added. It shares the same click listener as the
        // positive button.
        if (params?.negativeButton == null) return

        buttonContainer?.addNegativeButton(
            params?.negativeButton,
            clickListener
        )
    }
}
