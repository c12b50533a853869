/*
 * Stateless constraint block, shared as a single object, that keeps an element 14dp from the
 * parent's start and centers it vertically.
 */
package com.jm.message.ui.act

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object AccountItemParentStartLambda : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 14.dp)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
