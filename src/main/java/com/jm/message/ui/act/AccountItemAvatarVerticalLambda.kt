/*
 * Constraint block that pins an element to the parent's bottom and spans it horizontally from the
 * avatar's end to the parent's end.
 */
package com.jm.message.ui.act

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AccountItemAvatarVerticalLambda(private val avatar: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(avatar.end)
        // Both horizontal sides are linked without margins, so ConstraintLayout's default bias
        // centers the element in that span.
        scope.end.linkTo(scope.parent.end)
    }
}
