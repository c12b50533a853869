package com.meltatix.login.screen

import androidx.compose.ui.Modifier
import com.jm.ui.compose.noRippleClickable

internal object NoRippleNoOpModifier : (Modifier) -> Modifier {
            // Starts from a fresh Modifier rather than the incoming chain
            override fun invoke(modifier: Modifier): Modifier {
                // Any modifiers passed in are dropped, so the disabled button loses them.
                return Modifier.noRippleClickable(NoOpClick)
            }
        }
