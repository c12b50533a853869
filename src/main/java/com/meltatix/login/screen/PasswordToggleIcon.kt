/*
 * Draws the password toggle icon, choosing ic_cf when holder.buttonEnabled is true and ic_ce
 * otherwise. Its click modifier runs PasswordToggleAction, which flips that flag, so each tap
 * selects the other drawable.
 */
package com.meltatix.login.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.jm.ui.compose.noRippleClickable

/** Toggle icon for the password field. */
internal class PasswordToggleIcon(
    private val holder: RegisterViewStateHolder,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The tint is a fixed color literal, so both drawables are drawn in the same color.
        StateIcon(
            drawableResId = if (holder.buttonEnabled) R.drawable.ic_cf else R.drawable.ic_ce,
            tintColor = Color(0xFF8C8C8C),
            modifier = Modifier.noRippleClickable(PasswordToggleAction(holder)),
        )
    }
}
