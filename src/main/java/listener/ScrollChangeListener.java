package listener;

import android.view.View;

/** A scroll view's scroll position change, as the platform's View.OnScrollChangeListener reports it from API 23. */
public interface ScrollChangeListener {
    void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
