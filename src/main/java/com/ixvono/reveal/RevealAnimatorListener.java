/*
 * Switches a reveal target's layer type to animatingLayerType while an animator runs and restores
 * it afterwards. It also passes the animator's start, cancel and end on to the target. The target
 * is held weakly, so events are ignored once it is collected.
 */
package com.ixvono.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

public class RevealAnimatorListener extends AnimatorListenerAdapter {
	WeakReference<RevealTarget> target;
	int savedLayerType;
	int animatingLayerType;

	public RevealAnimatorListener(RevealTarget target, int animatingLayerType) {
		this.target = new WeakReference<>(target);
		// The target must be a View, and the layer type it has now is the one restored.
		this.savedLayerType = ((View) target).getLayerType();
		this.animatingLayerType = animatingLayerType;
	}

	/**
	 * A running Android animator that is cancelled reports cancel and then end, so both
	 * onRevealCancel and onRevealEnd run.
	 */
	@Override public void onAnimationCancel(Animator animation) {
		RevealTarget revealTarget = this.target.get();
		if (revealTarget != null) {
			((View) revealTarget).setLayerType(this.savedLayerType, null);
			revealTarget.onRevealCancel();
		}
	}

	@Override public void onAnimationEnd(Animator animator) {
		RevealTarget revealTarget = this.target.get();
		if (revealTarget != null) {
			((View) revealTarget).setLayerType(this.savedLayerType, null);
			revealTarget.onRevealEnd();
		}
	}

	@Override public void onAnimationStart(Animator animator) {
		RevealTarget revealTarget = this.target.get();
		if (revealTarget != null) {
			((View) revealTarget).setLayerType(this.animatingLayerType, null);
			revealTarget.onRevealStart();
		}
	}
}
