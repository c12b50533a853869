/*
 * Stateless constrain block linking all four edges to the matching parent edges. At its default
 * size this centers the element in the parent.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainFillParent : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
