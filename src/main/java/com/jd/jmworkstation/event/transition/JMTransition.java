/*
 * Holds actions for one listener until that listener reaches a given transition state. The
 * listener is kept weakly, the current state is kept in mTransition, and mPendingAction keeps at
 * most one pending action per state. An action posted for the current state goes straight to a
 * live listener; otherwise it waits until dispatchTransitionChanged enters that state.
 */
package com.jd.jmworkstation.event.transition;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class JMTransition {
    private int mTransition;
    public WeakReference<IJMTransitionListener> ref;
    public Map<Integer, Object> mPendingAction;

    public JMTransition() {
        mTransition = 0;
        mPendingAction = new HashMap<>(6);
    }

    public void clear() {
        if (ref != null) {
            ref.clear();
            ref = null;
        }
        if (mPendingAction != null) {
            mPendingAction.clear();
        }
        mTransition = 0;
    }

    public void dispatchTransitionChanged(int transition, IJMTransitionListener actionListener) {
        // The listener is replaced only when absent or collected, so another live listener passed
        // in later is ignored.
        if (ref == null || ref.get() == null) {
            ref = new WeakReference<>(actionListener);
        }

        mTransition = transition;

        // Example: in state 3 with an action stored for 5, moving to 5 removes that action and
        // delivers it.
        if (mPendingAction.containsKey(transition)) {
            Object act = mPendingAction.remove(transition);
            dispatchPendingActionToTransition(act, transition);
        }
    }

    public void dispatchPendingActionToTransition(Object mAction, int transition) {
        boolean handled = false;
        if (mTransition == transition && ref != null) {
            IJMTransitionListener listener = ref.get();
            if (listener != null) {
                listener.dispatchPendingActionOnTransition(transition, mAction);
                handled = true;
            }
        }
        // A later action for the same state replaces the one already stored.
        if (!handled) {
            if(mPendingAction.containsKey(transition)){
                mPendingAction.remove(transition);
            }
            mPendingAction.put(transition, mAction);
        }
    }

}
