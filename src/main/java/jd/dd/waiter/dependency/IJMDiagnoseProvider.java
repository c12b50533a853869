package jd.dd.waiter.dependency;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The host's message diagnosis, as the chat lists show it: the red dots of the message settings and
 * a check of an account's notices whose result the list's tips bar shows.
 */
public interface IJMDiagnoseProvider {

    boolean getMsgWarnDotSwitch();

    boolean isMsgSubscribeDotVisible();

    boolean isMsgWarnDotVisible();

    void startCheck(Context context, String pin);

    void addOnCheckResultListener(OnCheckResultListener listener);

    void removeOnCheckResultListener(OnCheckResultListener listener);

    interface OnCheckResultListener {
        void onCheckResult(boolean show, String title, Drawable drawable, int origin, View.OnClickListener clickListener);

        void onConfigResult(boolean show, Boolean state, String title, View.OnClickListener clickListener);
    }
}
