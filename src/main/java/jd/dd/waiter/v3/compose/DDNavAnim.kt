/*
 * Holds horizontal slide transitions for screen changes, all lasting 300 ms and moving a full
 * container width. The pop pair moves content rightward, and the other pair moves it leftward.
 */
package jd.dd.waiter.v3.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween

/**
 * Back navigation: the incoming screen starts one full width to the left (offset it, already
 * negative) and slides right over 300 ms.
 */
fun AnimatedContentTransitionScope<*>.popSlideIn(): EnterTransition =
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Right,
        animationSpec = tween(300)
    ) { it }

/**
 * The outgoing screen moves rightward, and the identity lambda keeps the full-width offset
 * unchanged.
 */
fun AnimatedContentTransitionScope<*>.popSlideOut(): ExitTransition =
    slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Right,
        animationSpec = tween(300)
    ) { it }

/**
 * The incoming screen moves leftward into place, and the identity lambda keeps the full-width
 * offset.
 */
fun AnimatedContentTransitionScope<*>.slideInHorizontally(): EnterTransition =
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(300)
    ) { it }

/**
 * Pairs with slideInHorizontally: the outgoing screen moves leftward over the same 300 ms.
 */
fun AnimatedContentTransitionScope<*>.slideOutHorizontally(): ExitTransition =
    slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(300)
    ) { it }
