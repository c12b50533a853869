package com.jd.jmworkstation.adapter;

/**
 * What the older workbench cards hear from their grids' adapters (absent from the tree, written with
 * the calls of the cards): an item's removal (OnItemStateListener, the removed position; the shop
 * data card's OnScrollRequestListener).
 */
public final class ShopAdapterBase {

    private ShopAdapterBase() {
    }

    public interface OnItemStateListener {
        void onItemStateChanged(int removePosition);
    }

    public interface OnScrollRequestListener {
        void onScrollRequest(int position);
    }
}
