/*
 * Sets only the composable's top, linking it to the subtitle reference's bottom, and leaves the
 * bottom and horizontal placement unconstrained.
 */
package com.ixvono.growth.strategy

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopToSubTitleBottom(
    private val subTitle: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        cs.top.linkTo(subTitle.bottom)
    }

}
