/*
 * Extends the consult chat list fragment so a caller can reuse an instance already registered in a
 * FragmentManager under this class's simple name. Each time the page becomes visible to the user,
 * it schedules one state sync, one second later, on a shared handler.
 */
package com.jm.dd.ui2;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.jd.sdk.libbase.utils.thread.ThreadUtils2;
import com.jm.dd.utils.DDStateSyncer;

import jd.dd.waiter.v2.gui.chatlistmain.ConsultChatListFragment;

public class ConsultChatListFragmentEx extends ConsultChatListFragment {
    /**
     * 复用已存在的实例或新建实例，并设置参数
     */
    public static ConsultChatListFragmentEx newInstance(FragmentManager fm, String myPin, int pageMode) {
        Bundle args = new Bundle();
        args.putString("myPin", myPin);
        args.putInt("pageMode", pageMode);
        // With no manager there is nothing to look up, so a new instance is always built.
        if (null != fm) {
            // Finds a fragment only if it was added with the simple class name as its tag;
            // otherwise execution falls through to create a new one.
            ConsultChatListFragmentEx chatListFragment = (ConsultChatListFragmentEx) fm.findFragmentByTag(ConsultChatListFragmentEx.class.getSimpleName());
            if (null != chatListFragment) {
                // The reused instance gets the new bundle, so a changed pin or page mode replaces
                // the earlier values.
                chatListFragment.setArguments(args);
                return chatListFragment;
            }
        }
        ConsultChatListFragmentEx fragment = new ConsultChatListFragmentEx();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the change to visible schedules a sync; becoming hidden just records the hint in
        // the parent.
        if (isVisibleToUser) {

            // 可见时延迟1秒同步一次状态
            ThreadUtils2.getHandler().postDelayed(() -> DDStateSyncer.getInstance().syncState(getContext()), 1000L);
        }
    }
}
