package jd.dd.dependency;

import android.content.Context;

/**
 * The host's notices of the chat SDK: a new message or notice of an account, and taking one back.
 */
public interface INotifier {

    void notify(String pin, int state, String title, String message, long timeStamp,
                boolean isNewTask, String pushMsg, int pushMsgModel);

    void notify(String pin, int state, String title, String message, long timeStamp,
                boolean isNewTask, String pushMsg);

    void cancel(int id);

    Context getContext();
}
