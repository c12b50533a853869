/*
 * Constraint block that centers an element vertically on the referenced title and places it 5dp
 * after the title's end, so it trails the title.
 */
package com.jm.message.ui.act

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AccountItemTitleLambda(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(title.top)
        scope.bottom.linkTo(title.bottom)
        scope.start.linkTo(title.end, margin = 5.dp)
    }
}
