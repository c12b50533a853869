/*
 * Implements every Animator.AnimatorListener callback as an empty method, so subclasses override
 * only the events they need.
 */
package animation.listener

import android.animation.Animator

open class AnimatorListenerAdapter2 : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
