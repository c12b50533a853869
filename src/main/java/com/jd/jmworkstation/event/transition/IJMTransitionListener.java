/*
 * Receives actions held back until a tagged component reaches a transition.
 */
package com.jd.jmworkstation.event.transition;

public interface IJMTransitionListener {

    String getTransitTag();

    void dispatchPendingActionOnTransition(int transition, Object mPendingAction);
}
