/*
 * A Dialog that hosts one of three Compose dialogs, chosen by comparing type against the
 * DialogType values, with its texts and flags taken from JmDialogConfig. onCreate builds a
 * ComposeView wired to the host's lifecycle owners, and onStart clears the window background and
 * dim. dismiss drops the callback and disposes the composition. Button presses go through a
 * wrapper that forwards to the caller's callback and then closes the dialog unless the config
 * keeps it open.
 */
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
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

class JmDialogView(
    val builder: JmDialogConfig,
    private var callback: DialogCallback?,
    var type: Int,
    val mContext: Context
) : Dialog(mContext) {

    /**
     * Kept so dismiss can dispose the composition created in onCreate; it stays null until
     * onCreate runs.
     */
    var composeView: ComposeView? = null

    /**
     * Forwards first and dismisses second, so the callback runs while the dialog is still showing;
     * once dismissed, the callback is null and later presses only dismiss.
     */
    private var wrapperListener: DialogCallback = object : DialogCallback {
        override fun onConfirm(v: JmDialogView) {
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
        // A type matching none of the three values renders no content at all.
        if (type == DialogType.CircleProcess.typeValue) {
            JmLoadingDialog(
                message = builder.loadingMessage,
                onDismissRequest = {
                    dismiss()
                },
                dismissOnClickOutside = builder.isCanceledOnTouchOutside,
                dismissOnBackPress = builder.isCancelable
            )
        } else if (type == DialogType.Simple.typeValue) {
            JmSimpleDialog(
                title = builder.title,
                onDismissRequest = {
                    dismiss()
                },
                dismissOnClickOutside = builder.isCanceledOnTouchOutside,
                dismissOnBackPress = builder.isCancelable,
                singleButton = !builder.showCancel,
                positiveText = builder.confirmText,
                negativeText = builder.cancelText,
                content = builder.message,
                onConfirm = {
                    wrapperListener.onConfirm(this@JmDialogView)
                },
                onCancel = {
                    wrapperListener.onCancel(this@JmDialogView)
                }
            )

        } else if (type == DialogType.New.typeValue) {
            JmNewDialog(
                title = builder.title,
                onDismissRequest = {
                    dismiss()
                },
                dismissOnClickOutside = builder.isCanceledOnTouchOutside,
                dismissOnBackPress = builder.isCancelable,
                positiveText = builder.confirmText,
                negativeText = builder.cancelText,
                content = builder.message,
                onConfirm = {
                    wrapperListener.onConfirm(this@JmDialogView)
                },
                onCancel = {
                    wrapperListener.onCancel(this@JmDialogView)
                },
                icon = builder.iconRes,
                iconColor = builder.iconTint
            )
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the callback stops any later button press from reaching the caller after the
        // dialog is gone.
        callback = null
        // With a non-Activity context the composition is not disposed here.
        if (mContext is Activity) {
            // Release the composition on the UI thread once the dialog is gone
            mContext.runOnUiThread {
                composeView?.disposeComposition()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = FrameLayout(mContext)
        // A ComposeView inside a dialog needs the host's view-tree owners
        layout.setViewTreeLifecycleOwner(mContext as LifecycleOwner)
        layout.setViewTreeSavedStateRegistryOwner(mContext as SavedStateRegistryOwner)
        layout.setViewTreeViewModelStoreOwner(mContext as ViewModelStoreOwner)
        // -1 is MATCH_PARENT, so the wrapper fills the window in both directions.
        layout.layoutParams = FrameLayout.LayoutParams(-1, -1)
        val view = ComposeView(mContext)
        view.setContent {
            content()
        }
        composeView = view
        layout.addView(view)
        setContentView(layout)
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            // A ColorDrawable of 0 is fully transparent, and dimAmount 0 keeps the content behind
            // from darkening, so the window adds no background of its own.
            it.setBackgroundDrawable(ColorDrawable(0))
            val attributes = it.attributes
            attributes?.dimAmount = 0f
            it.attributes = attributes
        }
    }
}
