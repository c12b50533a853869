/*
 * Error handler for the tab component load. It only writes an empty debug log, so the tab keeps
 * its current state.
 */
package com.jm.market;

import io.reactivex.functions.Consumer;
import logging.Logger2;

class TabLoadErrorConsumer implements Consumer<Throwable> {
    final MarketTabLoader loader;

    TabLoadErrorConsumer(MarketTabLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Logger2.logDebug("");
    }
}
