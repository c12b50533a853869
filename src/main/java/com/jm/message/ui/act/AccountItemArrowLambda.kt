/*
 * Constraint block that centers an element vertically on the referenced arrow icon and places it
 * just before the icon's start edge.
 */
package com.jm.message.ui.act

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AccountItemArrowLambda(private val arrowIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(arrowIcon.top)
        scope.bottom.linkTo(arrowIcon.bottom)
        // The 6.dp margin leaves a gap between this element's end and the arrow's start.
        scope.end.linkTo(arrowIcon.start, margin = 6.dp)
    }
}
