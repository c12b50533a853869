/*
 * Routes the result of the package history query back to the menu item: on success the entries go
 * to showHistoryLogos with the loader's container and callback, and errors leave the current logos
 * untouched.
 */
package com.weltetia.manto.menu;

import com.weltetia.manto.pkg.PkgManager;
import com.weltetia.manto.pkg.db.entity.PkgHistoryEntity;

import java.util.List;

class HistoryListCallback implements PkgManager.PkgHistoryListCallBack {

    final HistoryLoader loader;

    HistoryListCallback(HistoryLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(List<PkgHistoryEntity> historyList) {
        loader.menuItem.showHistoryLogos(historyList, loader.binder, loader.callback);
    }

    @Override
    public void onError(Throwable t) {

    }
}
