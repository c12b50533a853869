package com.jm.ui.components

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.ViewTreeSavedStateRegistryOwner

class JmDialogView(
    val builder: JmDialogConfig,
    private var callback: DialogCallback?,
    var type: Int,
    val mContext: Context
) : Dialog(mContext) {

    var composeView: ComposeView? = null

    /**
     * Wraps the caller's callback. The dialog auto-dismisses after confirm or cancel unless
     * isKeepOpen is set.
     */
    private var wrapperListener: DialogCallback = object : DialogCallback {
        override fun onConfirm(v: JmDialogView) {
            // callback is cleared in dismiss, so the safe call does nothing for a dismissed
            // dialog.
            callback?.onConfirm(v)
            if (!builder.isKeepOpen) {
                v.dismiss()
            }
        }

        override fun onCancel(v: JmDialogView) {
            callback?.onCancel(v)
            if (!builder.isKeepOpen) {
                v.dismiss()
            }
        }
    }

    @Composable
    fun content() {
        // type is compared with typeValue. A value matching no DialogType renders nothing.
        if (type == DialogType.CircleProcess.typeValue) {
            LoadingDialog(
                text = builder.loadingMessage,
                onDismiss = {},
                isTouchCancelable = builder.isCancelable,
                shouldDismissOnBackPress = builder.isCanceledOnTouchOutside
            )
        } else if (type == DialogType.Simple.typeValue) {
            SimpleDialog(
                title = builder.title,
                onDismissClk = {
                    dismiss()
                },
                cancelable = builder.isCancelable,
                shouldDismissOnBackPress = builder.isCanceledOnTouchOutside,
                showCancel = builder.showCancel,
                confirmBtnText = builder.confirmText,
                cancelBtnText = builder.cancelText,
                desc = builder.message.toString(),
                onConfirmClk = {
                    wrapperListener.onConfirm(this@JmDialogView)
                },
                onCancelClk = {
                    wrapperListener.onCancel(this@JmDialogView)
                }
            )

        } else if (type == DialogType.New.typeValue) {
            NewDialog(
                title = builder.title,
                onDismissClk = {
                    dismiss()
                },
                cancelable = builder.isCancelable,
                shouldDismissOnBackPress = builder.isCanceledOnTouchOutside,
                confirmBtnText = builder.confirmText,
                cancelBtnText = builder.cancelText,
                desc = builder.message.toString(),
                onConfirmClk = {
                    wrapperListener.onConfirm(this@JmDialogView)
                },
                onCancelClk = {
                    wrapperListener.onCancel(this@JmDialogView)
                },
                iconResId = builder.iconRes,
                iconTint = builder.iconTint
            )
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Drops the callback reference so later clicks cannot call into it after dismissal.
        callback = null
        if (mContext is Activity) {
            // Release the composition on the UI thread once the dialog is gone
            mContext.runOnUiThread {
                composeView?.disposeComposition()
            }
        }
    }

    /**
     * The content is built in a FrameLayout that fills the dialog window.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = FrameLayout(mContext)
        // A ComposeView inside a dialog needs the host's view-tree owners
        ViewTreeLifecycleOwner.set(layout, mContext as LifecycleOwner)
        ViewTreeSavedStateRegistryOwner.set(layout, mContext as SavedStateRegistryOwner)
        ViewTreeViewModelStoreOwner.set(layout, mContext as ViewModelStoreOwner)
        layout.layoutParams = FrameLayout.LayoutParams(-1, -1)
        val view = ComposeView(mContext)
        view.setContent {
            content()
        }
        // Kept so dismiss can dispose the composition.
        composeView = view
        layout.addView(view)
        setContentView(layout)
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            // Transparent background with no dim, so the composable content draws the whole dialog
            // look.
            it.setBackgroundDrawable(ColorDrawable(0))
            val attributes = it.attributes
            attributes?.dimAmount = 0f
            it.attributes = attributes
        }
    }
}
