/*
 * Constraint block that pins an element 15dp below the parent's top and 6dp after the referenced
 * avatar's end.
 */
package com.jm.message.ui.act

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AccountItemAvatarLambda(private val avatar: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 15.dp)
        // With no bottom link, the element is not centered vertically and stays anchored to the
        // parent's top.
        scope.start.linkTo(avatar.end, margin = 6.dp)
    }
}
