/*
 * Timer task that, when run, calls hideWrittingTitle on a chat fragment held only through a weak
 * reference, does nothing once that fragment has been collected, and prints any exception instead
 * of letting it escape to the timer thread.
 */
package jd.dd.waiter.util;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

import jd.dd.waiter.ui.chat.FragmentChatting;

/**
 * 计时任务
 */
public class MyTimerTask extends TimerTask {

    private FragmentChatting mFragmentChatting;

    private final WeakReference<FragmentChatting> mReference;

    public MyTimerTask(FragmentChatting chatActivity) {
        mReference = new WeakReference<>(chatActivity);
    }

    @Override
    public void run() {
        try {
            FragmentChatting fragmentChatting = mReference.get();
            if (fragmentChatting != null) {
                fragmentChatting.hideWrittingTitle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
