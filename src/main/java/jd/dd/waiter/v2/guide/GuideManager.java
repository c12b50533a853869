/*
 * Keeps one lazily created GuideManager, built with double-checked locking on a volatile field,
 * whose chat-guide check answers true for any context; GuideListener is a single-method callback
 * for a finished guide.
 */
package jd.dd.waiter.v2.guide;

import android.content.Context;

public class GuideManager {
    private static volatile GuideManager mInstance = null;

    private GuideManager() {
    }

    public static GuideManager getInstance() {
        if (mInstance == null) {
            synchronized (GuideManager.class) {
                if (mInstance == null) {
                    mInstance = new GuideManager();
                }
            }
        }
        return mInstance;
    }

    public boolean isChattingGuided(Context context) {
        return true;
    }

    public interface GuideListener {
        void guideFinished();
    }

}
