/*
 * Applies a loaded function component to the market tab according to its display type. Type 2
 * hides the tab. Type 3 shows it, marks it unavailable and uses the component's tips as the click
 * toast. Any other value shows it as available with no toast.
 */
package com.jm.market;

import com.obdanor.protocol.buf.FunctionDynamicBuf;

import io.reactivex.functions.Consumer;

class TabVisibilityConsumer implements Consumer<FunctionDynamicBuf.FunctionComponent> {
    final MarketTabLoader loader;

    TabVisibilityConsumer(MarketTabLoader loader) {
        this.loader = loader;
    }

    @Override
    public void accept(FunctionDynamicBuf.FunctionComponent functionComponent) throws Exception {
        int displayType = functionComponent.getDisplayType();

        loader.tabService.updateTabVisible(loader.tabTag, displayType != 2);
        String clickToastTips = displayType == 3 ? functionComponent.getTips() : null;
        loader.tabService.setClickToastTip(loader.tabTag, clickToastTips);
        loader.tabService.setFunUnavailable(loader.tabTag, displayType == 3);
    }
}
