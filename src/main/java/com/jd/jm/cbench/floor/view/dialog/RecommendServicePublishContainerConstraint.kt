/*
 * Constraint lambda for constrainAs that stacks a composable beneath the publish container and
 * anchors its start to the parent; no end or bottom link is set.
 */
package com.jd.jm.cbench.floor.view.dialog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class RecommendServicePublishContainerConstraint(
    private val publishContainer: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(publishContainer.bottom)
            start.linkTo(parent.start)
        }
    }
}
