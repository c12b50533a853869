/*
 * Supplies the content of the row beside the agreement check box. It places an 8 dp gap, then the
 * privacy link built from the view model's agreement title and URL.
 */
package com.meltatix.login.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.meltatix.login.model.JmRegisterModel

/** Row content of the agreement check box. */
internal class PrivacyLinkRow(
    private val holder: RegisterViewStateHolder,
    private val viewModel: JmRegisterModel,
) : @Composable RowScope.() -> Unit {
    /**
     * Draws into the receiver RowScope, so the spacer and link are laid out horizontally.
     */
    @Composable
    override fun invoke(scope: RowScope) {
        // Emitted first, so the gap comes before the link.
        Spacer(Modifier.width(8.dp))
        PrivacyLink(holder, viewModel.agreementTitle, viewModel.agreementUrl)
    }
}
