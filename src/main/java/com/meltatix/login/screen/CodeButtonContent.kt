/*
 * Composable text button for requesting a verification code. While holder.codeButtonEnabled is
 * true, RegisterCodeModifier makes it clickable and runs RegisterCodeClickAction. Otherwise
 * NoRippleNoOpModifier gives it a click that does nothing, and the text turns grey.
 */
package com.meltatix.login.screen

import android.content.Context
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.jd.nut.components.theme.textDp
import com.jm.ui.compose.thenIfElse
import com.meltatix.login.model.JmRegisterModel

/**
 * holder and viewState have the same type but arrive as separate parameters, and both are passed
 * on to RegisterCodeModifier unchanged.
 */
internal class CodeButtonContent(
    private val holder: RegisterViewStateHolder,
    private val actionListener: RegisterActionListener,
    private val viewModel: JmRegisterModel,
    private val context: Context,
    private val viewState: RegisterViewStateHolder
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = holder.buttonText,
            modifier = Modifier.thenIfElse(condition = holder.codeButtonEnabled, ifTrue = RegisterCodeModifier(actionListener, holder, viewModel, context, viewState), ifFalse = NoRippleNoOpModifier),
            color = Color(if (holder.codeButtonEnabled) 0xFF2A50FA else 0xFFBBBBBB),
            fontSize = textDp(12),
            fontWeight = FontWeight.W400
        )
    }
}
