/*
 * Holds one composable lambda that renders RequestView for a navigation back-stack entry. It uses
 * a RequestViewModel scoped to that entry, so each entry keeps its own view model.
 */
package com.meltatix.login.view

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.meltatix.login.viewmodel.RequestViewModel

internal object ComposableSingletonsRequestViewKt {
    val requestViewContent: @Composable (NavBackStackEntry) -> Unit = {
        RequestView(viewModel<RequestViewModel>(it))
    }
}
