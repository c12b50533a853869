/*
 * Animated-visibility content for an account's status row: it draws DDStateRowEntry for the item
 * and forwards any status the user picks to the view model's onSelectStatus with that item.
 */
package com.meltatix.login.view

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.meltatix.login.viewmodel.AccountItem
import com.meltatix.login.viewmodel.AccountViewModel

private class DDStateAnimatedRow(
    private val item: AccountItem,
    private val viewModel: AccountViewModel
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        DDStateRowEntry(
            data = item,
            onSelected = { status -> viewModel.onSelectStatus(item, status) }
        )
    }
}
