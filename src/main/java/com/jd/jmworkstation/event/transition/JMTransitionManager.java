/*
 * Keeps one JMTransition per tag and routes state changes and pending actions to it. Either method
 * creates the tag's JMTransition on first use.
 */
package com.jd.jmworkstation.event.transition;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class JMTransitionManager {

    private Map<String,JMTransition> mTransitionMap;

    public JMTransitionManager() {
        mTransitionMap = new HashMap<>();
    }

    public void dispatchTransitionChanged(String tag, IJMTransitionListener mActionListener, int transition) {
        if (!mTransitionMap.containsKey(tag)){
            JMTransition mTrans = new JMTransition();
            mTransitionMap.put(tag,mTrans);
        }
        JMTransition mTrans = mTransitionMap.get(tag);
        mTrans.dispatchTransitionChanged(transition, mActionListener);

        // State 6 clears the tag's listener, its pending actions and its state after any action
        // stored for 6 has been delivered; the map entry itself stays.
        if (transition == 6) {
            mTrans.clear();
        }
    }

    public void dispatchPendingActionToTransition(String tag, Object mAction, int transition) {
        // Off the main thread the action is dropped without being stored.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (!mTransitionMap.containsKey(tag)){
                JMTransition mTrans = new JMTransition();
                mTransitionMap.put(tag,mTrans);
            }
            mTransitionMap.get(tag).dispatchPendingActionToTransition(mAction, transition);
        }
    }
}
