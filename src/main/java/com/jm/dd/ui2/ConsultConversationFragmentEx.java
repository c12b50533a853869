/*
 * Builds or reuses the consult conversation fragment and, each time the page becomes visible,
 * schedules a state sync one second later. newInstance reuses an instance only if the manager
 * holds one tagged with this class's simple name.
 */
package com.jm.dd.ui2;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.jd.sdk.libbase.utils.thread.ThreadUtils2;
import com.jm.dd.utils.DDStateSyncer;

import jd.dd.waiter.ui.fragment.ConsultConversationFragment;

public class ConsultConversationFragmentEx extends ConsultConversationFragment {

    /**
     * Both branches set the same bundle, so a reused fragment has its arguments replaced; a null
     * manager always yields a new fragment.
     */
    public static ConsultConversationFragmentEx newInstance(FragmentManager fragmentManager, String myPin, int pageMode) {
        Bundle bundle = new Bundle();
        bundle.putString("myPin", myPin);
        bundle.putInt("pageMode", pageMode);
        ConsultConversationFragmentEx fragment = null;
        if(fragmentManager != null){
            fragment = (ConsultConversationFragmentEx)fragmentManager.findFragmentByTag(ConsultConversationFragmentEx.class.getSimpleName());
        }
        if(fragment == null) {
            fragment = new ConsultConversationFragmentEx();
            fragment.setArguments(bundle);
        }else{
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if(isVisibleToUser){
          // getContext() is read when the task runs, so a detached fragment passes null and
          // syncState falls back to the application context.
          ThreadUtils2.getHandler().postDelayed(() -> DDStateSyncer.getInstance().syncState(getContext()), 1000L);
      }
    }
}
