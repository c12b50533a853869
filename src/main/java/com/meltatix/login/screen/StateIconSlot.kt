/*
 * Composable slot that shows a status icon for the account field only while holder.inProgress is
 * true. nameAvailable chooses between the correct drawable and the error drawable, each with its
 * own tint token.
 */
package com.meltatix.login.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.jd.nut.components.theme.NutColors
import com.jm.ui.compose.noRippleClickable

internal class StateIconSlot(
    private val holder: RegisterViewStateHolder
) : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(p1: Composer?, p2: Int) {
        // When inProgress is false nothing is drawn. An emptied field therefore shows no icon,
        // because AccountInputHandler and NameInputHandler both reset the flag.
        if (holder.inProgress) {
            if (holder.nameAvailable) {
                // Both branches attach a click modifier with a no-op callback, so tapping either
                // icon has no effect.
                StateIcon(
                    icon = R.drawable.jmui_input_ic_correct,
                    tint = NutColors.colorToken17,
                    clickable = Modifier.noRippleClickable(onClick = NoOpClick)
                )
            } else {
                StateIcon(
                    icon = R.drawable.jmui_input_ic_error,
                    tint = NutColors.colorToken19,
                    clickable = Modifier.noRippleClickable(onClick = NoOpClick2)
                )
            }
        }
    }
}
