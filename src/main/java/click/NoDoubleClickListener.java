package click;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that drops a click arriving within the given time of the last accepted one
 * (the maker screen's buttons use 1000 ms), so a quick double tap acts once.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private final long minDelayMs;
    private long lastClickTime = -1L;

    public NoDoubleClickListener(long minDelayMs) {
        this.minDelayMs = minDelayMs;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime < 0 || now - lastClickTime >= minDelayMs) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
