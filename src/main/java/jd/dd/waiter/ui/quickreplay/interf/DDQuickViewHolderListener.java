package jd.dd.waiter.ui.quickreplay.interf;

import android.view.View;

import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;

/**
 * What a quick-reply page tells its board (written from its callers): its empty state's button
 * was tapped, or its list scrolled.
 */
public interface DDQuickViewHolderListener {

    void onEmptyButtonClick(DDQuickReplyModelBasic model, View emptyButton);

    void onQuickViewScroll(DDQuickReplyModelBasic model, boolean isShow);
}
