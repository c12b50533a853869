package jd.dd.waiter.util;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

import jd.dd.waiter.ui.chat.FragmentChatting;

/**
 * 计时任务
 */
public class MyTimerTask extends TimerTask {

    private FragmentChatting mFragmentChatting;

    public MyTimerTask(FragmentChatting chatActivity) {
        WeakReference<FragmentChatting> reference = new WeakReference<>(chatActivity);
        mFragmentChatting = reference.get();
    }

    @Override
    public void run() {
        try {
            mFragmentChatting.hideWrittingTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
