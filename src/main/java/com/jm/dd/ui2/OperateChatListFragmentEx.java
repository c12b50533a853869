/*
 * Builds or reuses the operate chat list fragment and, on becoming visible, schedules a delayed
 * state sync and resumes the inherited nested list fragment. newInstance reuses an instance only
 * when the manager holds one tagged with this class's simple name.
 */
package com.jm.dd.ui2;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.jd.sdk.libbase.utils.thread.ThreadUtils2;
import com.jm.dd.utils.DDStateSyncer;

import jd.dd.waiter.v2.gui.chatlistmain.OperateChatListFragment;

public class OperateChatListFragmentEx extends OperateChatListFragment {

    /**
     * Reused or new, the fragment ends up with the fresh "pin" and "appId" bundle; a null manager
     * always creates a new one.
     */
    public static OperateChatListFragmentEx newInstance(FragmentManager fragmentManager,String pin, String appId){
        Bundle bundle = new Bundle();
        bundle.putString("pin", pin);
        bundle.putString("appId", appId);
        OperateChatListFragmentEx fragment = null;
        if(fragmentManager!= null){
            fragment = (OperateChatListFragmentEx)fragmentManager.findFragmentByTag(OperateChatListFragmentEx.class.getSimpleName());
        }
        if(fragment == null) {
            fragment = new OperateChatListFragmentEx();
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
            // The one-second delay means the sync runs after the page switch, and syncState's own
            // throttle drops repeats within a second.
            ThreadUtils2.getHandler().postDelayed(() -> DDStateSyncer.getInstance().syncState(getContext()), 1000L);
            // Forwards a resume to the inherited mChatListFragment each time this page is shown to
            // the user.
            mChatListFragment.onResume();
        }
    }
}
