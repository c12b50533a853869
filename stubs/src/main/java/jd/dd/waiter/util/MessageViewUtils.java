package jd.dd.waiter.util;

import android.app.Activity;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Stand-in for the chat runtime's view helpers: round title buttons (each view clipped to an
 * oval) and showing or hiding a view.
 */
public final class MessageViewUtils {

    private MessageViewUtils() {
    }

    public static void apply(Activity activity, View[] views) {
        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View v, Outline outline) {
                    outline.setOval(0, 0, v.getWidth(), v.getHeight());
                }
            });
            view.setClipToOutline(true);
        }
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
