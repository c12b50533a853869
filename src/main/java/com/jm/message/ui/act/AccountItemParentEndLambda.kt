/*
 * Stateless constraint block, shared as a single object, that centers an element vertically in the
 * parent and keeps it 14dp from the parent's end.
 */
package com.jm.message.ui.act

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object AccountItemParentEndLambda : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end, margin = 14.dp)
    }
}
