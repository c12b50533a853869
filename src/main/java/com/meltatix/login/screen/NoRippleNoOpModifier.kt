package com.meltatix.login.screen

import androidx.compose.ui.Modifier
import com.jm.ui.compose.noRippleClickable

internal object NoRippleNoOpModifier : (Modifier) -> Modifier {
            // Extends the incoming chain
            override fun invoke(modifier: Modifier): Modifier {
                // Any modifiers passed in are kept, so the disabled button retains them.
                return modifier.noRippleClickable(NoOpClick)
            }
        }
