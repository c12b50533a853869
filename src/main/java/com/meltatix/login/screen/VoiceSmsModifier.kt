/*
 * Modifier factory that appends a no-ripple click running RequestVoiceSmsAction with the given
 * holder and view model. VoiceSmsContent applies it while holder.codeValid is true.
 */
package com.meltatix.login.screen

import androidx.compose.ui.Modifier
import com.jm.ui.compose.noRippleClickable
import com.meltatix.login.model.JmRegisterModel

internal class VoiceSmsModifier(
    private val holder: RegisterViewStateHolder,
    private val viewModel: JmRegisterModel
) :(Modifier) -> Modifier{
    override fun invoke(modifier: Modifier): Modifier {
        return modifier.noRippleClickable(RequestVoiceSmsAction(holder, viewModel))
    }

}
