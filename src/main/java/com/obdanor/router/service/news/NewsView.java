package com.obdanor.router.service.news;

import android.widget.ViewFlipper;

/**
 * The workbench's shop news card as the message module's shop news presenter sees it.
 */
public interface NewsView {

    /** Shows or hides the unread mark. */
    void updateRedPoint(boolean isShow);

    /** The unread count that the mark shows. */
    void RedPointSize(String size);

    /** 0 the news, 2 no news, 3 the news could not be loaded. */
    void switchNewsView(int viewType);

    /** The flipper that the presenter fills with one line a news item. */
    ViewFlipper getFlipperView();
}
