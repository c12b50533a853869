package com.jm.market;

import gh.Consumer2;
import logging.Logger;

/**
 * Load failures are only logged, so the tab keeps its previous state.
 */
class TabLoadErrorConsumer implements Consumer2<Throwable> {
    final MarketTabLoader loader;

    TabLoadErrorConsumer(MarketTabLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Logger.logDebug("");
    }
}
