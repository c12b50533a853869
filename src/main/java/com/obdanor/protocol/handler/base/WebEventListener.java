package com.obdanor.protocol.handler.base;

import android.view.View;

import com.obdanor.web.view.FlexibleJsBoard;

/**
 * 回调 view
 */
public interface WebEventListener {
    /**
     * True when the page's screen handles a click on its navigation bar itself.
     */
    default boolean interceptNavigationClick(View view) {
        return false;
    }

    /**
     * True when the page's screen handles a long click on its navigation bar itself.
     */
    default boolean onNavigationLongClick(View view) {
        return false;
    }

    default boolean onViewClick(View view) {
        return false;
    }

    default boolean onViewLongClick(View view) {
        return false;
    }

    default boolean onBasicItemClick(FlexibleJsBoard.MenuItem2 item) {
        return false;
    }

    default boolean onJsBoardCancel() {
        return false;
    }

    /**
     * The status value is passed through unchanged from whoever reports the share result.
     */
    default boolean onShare(int status) {
        return false;
    }

    default boolean onBoardItemSelect(FlexibleJsBoard.MenuItem2 item) {
        return false;
    }
}
