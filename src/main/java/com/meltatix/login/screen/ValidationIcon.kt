package com.meltatix.login.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.jd.nut.components.theme.NutColors
import com.jm.ui.compose.noRippleClickable

/**
 * Draws a name-availability icon only while holder.inProgress is true. It shows a check tinted
 * with color token 17 when nameAvailable, otherwise an error icon tinted with token 19. Both icons
 * get click handlers that do nothing.
 */
internal class ValidationIcon(
    private val holder: RegisterViewStateHolder,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When inProgress is false, nothing is emitted and nameAvailable is not read.
        if (holder.inProgress) {
            if (holder.nameAvailable) {
                // For example, inProgress true and nameAvailable true lead here.
                StateIcon(
                    drawableResId = R.drawable.svg_validation_check,
                    tintColor = NutColors.Companion.getColorToken17(),
                    modifier = Modifier.noRippleClickable(NoOpValidIconClick),
                )
            } else {
                // This branch runs for inProgress true and nameAvailable false.
                StateIcon(
                    drawableResId = R.drawable.svg_validation_error,
                    tintColor = NutColors.Companion.getColorToken19(),
                    modifier = Modifier.noRippleClickable(NoOpInvalidIconClick),
                )
            }
        }
    }
}
