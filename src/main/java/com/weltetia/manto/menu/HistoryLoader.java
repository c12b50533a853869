/*
 * Carries the menu item, container and change callback onto an executor; when run it starts the
 * package history query, whose result returns through HistoryListCallback.
 */
package com.weltetia.manto.menu;

import com.weltetia.manto.pkg.PkgManager;
import com.weltetia.manto.ui.MenuContainer;

class HistoryLoader implements Runnable {

    final HistoryMenuItem menuItem;
    final MenuContainer binder;
    final ActionHandler.MenuCallback callback;

    HistoryLoader(HistoryMenuItem menuItem, MenuContainer binder, ActionHandler.MenuCallback callback) {
        this.menuItem = menuItem;
        this.binder = binder;
        this.callback = callback;
    }


    @Override
    public void run() {
        PkgManager.getHistoryList(new HistoryListCallback(this));
    }
}
