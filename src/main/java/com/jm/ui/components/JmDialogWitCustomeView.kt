/*
 * Wraps a Compose-built NutDialog inside a platform Dialog. The init block builds a ComposeView
 * whose content sends every dismissal request back to this dialog's dismiss(). onCreate places
 * that view in a full-size FrameLayout and wires the host context in as its view-tree owners. When
 * the host is an Activity, dismiss() then disposes the composition on the UI thread. The
 * composeView field is shared by these three steps, and init always assigns it before onCreate can
 * run.
 */
package com.jm.ui.components

import android.app.Activity
import android.app.Dialog
import android.content.Context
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
import com.jd.nut.components.ui.NutDialog

class JmDialogWitCustomeView(
    mContext: Context,
    customContent: (@Composable JmDialogWitCustomeView.() -> Unit)? = null,
) : Dialog(mContext) {
    private var composeView: ComposeView? = null
    private val context: Context = mContext

    /**
     * Frees the composition held by the given dialog's ComposeView; does nothing if no view was
     * assigned.
     */
    private fun disposeComposeView(dialog: JmDialogWitCustomeView) {
        dialog.composeView?.disposeComposition()
    }

    fun getHostContext(): Context {
        return context
    }

    override fun dismiss() {
        super.dismiss()
        // Disposal happens only for Activity hosts; with any other context the composition is left
        // alive after dismissal.
        if (context is Activity) {
            val activity: Activity = context
            val dialog = this
            activity.runOnUiThread(object : Runnable {
                override fun run() {
                    disposeComposeView(dialog)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = FrameLayout(context)
        // The host context has to act as lifecycle, saved-state and view-model owner for the ComposeView
        contentView.setViewTreeLifecycleOwner(context as LifecycleOwner)
        contentView.setViewTreeSavedStateRegistryOwner(context as SavedStateRegistryOwner)
        contentView.setViewTreeViewModelStoreOwner(context as ViewModelStoreOwner)
        // -1 is MATCH_PARENT, so the wrapper fills the dialog window in both directions.
        contentView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        contentView.addView(composeView)
        setContentView(contentView)
    }

    init {
        val composeView = ComposeView(mContext)
        // Back press and outside taps both reach onDismissRequest, which calls this dialog's
        // dismiss() and so also disposes this composition.
        composeView.setContent {
            NutDialog(
                onDismissRequest = {
                    this@JmDialogWitCustomeView.dismiss()
                },
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                customContent = {
                    if (customContent != null) {
                        // The content runs with this dialog as receiver, so it can call dismiss()
                        // or getHostContext().
                        this@JmDialogWitCustomeView.customContent()
                    }

                })
        }
        this.composeView = composeView
    }
}
