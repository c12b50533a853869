/*
 * Composable hint text for requesting a voice SMS. Only while holder.codeValid is true does
 * VoiceSmsModifier make it clickable and trigger RequestVoiceSmsAction. Otherwise
 * VoiceModifierNoOp attaches an inert click.
 */
package com.meltatix.login.screen

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.jd.nut.components.theme.textDp
import com.jm.ui.compose.thenIfElse
import com.meltatix.login.model.JmRegisterModel

internal class VoiceSmsContent(
    private val holder: RegisterViewStateHolder,
    private val viewModel: JmRegisterModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = holder.hintText,
            modifier = Modifier.thenIfElse(
                condition = holder.codeValid,
                ifTrue = VoiceSmsModifier(holder, viewModel),
                ifFalse = VoiceModifierNoOp
            ),
            color = Color(if (holder.codeButtonEnabled) 0xFF2A50FA else 0xFFBBBBBB),
            fontSize = textDp(12),
            fontWeight = FontWeight.W400
        )
    }
}
