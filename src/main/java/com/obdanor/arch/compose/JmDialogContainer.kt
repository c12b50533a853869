/*
 * Shows Compose UI in a plain DialogFragment. The content comes from the overridable
 * ComposeContent, and the composition is disposed when the fragment's view is destroyed. onStart
 * removes the window background and the dimming behind the dialog.
 */
package com.obdanor.arch.compose

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment

/**
 * Dialog whose content is one ComposeView. Subclasses override ComposeContent.
 */
open class JmDialogContainer : DialogFragment() {
    var composeView: ComposeView? = null

    @Composable
    open fun ComposeContent() {
        // Default content is a placeholder showing the simple class name of JmSimplePage.
        Text(text = JmSimplePage::class.java.simpleName, modifier = Modifier.padding(30.dp))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent { this@JmDialogContainer.ComposeContent() }
        composeView = this
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the composition is released together with the
        // view.
        composeView?.disposeComposition()
    }

    override fun onStart() {
        super.onStart()
        // The dialog exists by onStart, so the window can be styled here; if there is no dialog,
        // nothing is changed.
        dialog?.window?.apply {

            // 设置背景透明
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 设置遮罩层透明度
            attributes?.dimAmount = 0f
            // Assigning the attributes back applies the changed dimAmount to the window; changing
            // the object alone does not.
            attributes = attributes
        }
    }
}
