/*
 * Hosts Compose content in a Fragment: subclasses override ContentView and optionally enabled, and
 * onCreateView renders that content inside JmTheme.
 */
package com.obdanor.arch.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.jm.ui.compose.JmTheme

open class JmSimplePage : Fragment() {

    open val enabled = true

    @Composable
    open fun ContentView() {
        Text(text = JmSimplePage::class.java.simpleName)
    }

    /**
     * Final so every subclass gets the same ComposeView setup; requireContext() throws if the
     * fragment is not attached.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            JmTheme(enabled = enabled) {
                ContentView()
            }
        }
    }

}
