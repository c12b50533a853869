/*
 * Constraint lambda that only links a composable's top to the publish title's bottom, setting no
 * horizontal link.
 */
package com.jd.jm.cbench.floor.view.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecommendServicePublishTitleConstraint(
    private val publishTitle: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(publishTitle.bottom)
    }
}
