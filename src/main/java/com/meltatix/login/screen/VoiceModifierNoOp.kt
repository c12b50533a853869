/*
 * Modifier factory that adds a no-ripple click doing nothing, used on the voice-SMS hint while
 * holder.codeValid is false.
 */
package com.meltatix.login.screen

import androidx.compose.ui.Modifier
import com.jm.ui.compose.noRippleClickable

internal object VoiceModifierNoOp : (Modifier) -> Modifier {
            override fun invoke(modifier: Modifier): Modifier {
                return modifier.noRippleClickable(NoOpVoiceClick)
            }
        }
