/*
 * Modifier factory that extends the incoming chain with a no-ripple click running
 * RegisterCodeClickAction. CodeButtonContent applies it only while the code button is enabled.
 */
package com.meltatix.login.screen

import android.content.Context
import androidx.compose.ui.Modifier
import com.jm.ui.compose.noRippleClickable
import com.meltatix.login.model.JmRegisterModel

internal class RegisterCodeModifier(
    private val actionListener: RegisterActionListener,
    private val holder: RegisterViewStateHolder,
    private val viewModel: JmRegisterModel,
    private val context: Context,
    private val viewState: RegisterViewStateHolder
) : (Modifier) -> Modifier {
    override fun invoke(modifier: Modifier): Modifier {
        // Each invocation builds a new action that carries all five dependencies unchanged.
        return modifier.noRippleClickable(RegisterCodeClickAction(actionListener, holder, viewModel, context, viewState))
    }
}
