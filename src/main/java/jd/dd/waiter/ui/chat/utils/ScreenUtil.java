package jd.dd.waiter.ui.chat.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches the soft keyboard of a chat screen: the keyboard counts as open while it covers more than
 * a quarter of the window, and the listener hears each change once.
 */
public class ScreenUtil {

    public interface OnInputActionListener {
        void onOpen();

        void onClose();
    }

    private final Activity mActivity;
    private boolean mOpen;

    public ScreenUtil(Activity activity) {
        mActivity = activity;
    }

    public void observeInputlayout(final View rootView, final OnInputActionListener listener) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (mActivity.isFinishing()) {
                return;
            }
            Rect visible = new Rect();
            rootView.getWindowVisibleDisplayFrame(visible);
            int screenHeight = rootView.getRootView().getHeight();
            boolean open = screenHeight - visible.bottom > screenHeight / 4;
            if (open != mOpen) {
                mOpen = open;
                if (open) {
                    listener.onOpen();
                } else {
                    listener.onClose();
                }
            }
        });
    }
}
