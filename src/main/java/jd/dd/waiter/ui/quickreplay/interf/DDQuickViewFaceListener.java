package jd.dd.waiter.ui.quickreplay.interf;

import android.view.View;

/**
 * What a quick-reply page's view tells its holder (written from the view): its empty state's
 * button was tapped, its list was flung (true: downwards), a reply was chosen.
 */
public interface DDQuickViewFaceListener {

    void onEmptyButtonClick(View v);

    void onQuickViewScroll(boolean down);

    void onChooseQuickReply();
}
