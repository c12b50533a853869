/*
 * Constraint block that stacks an element 2dp below the referenced title.
 */
package com.jm.message.ui.act

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class AccountItemSubtitleLambda(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(title.bottom, margin = 2.dp)
        // Sharing the title's start edge keeps both lines aligned whatever the title's width.
        scope.start.linkTo(title.start)
    }
}
