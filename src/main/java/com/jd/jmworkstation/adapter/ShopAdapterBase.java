package com.jd.jmworkstation.adapter;

/**
 * What the older workbench cards hear from their grids' adapters (absent from the tree, written with
 * the calls of the cards): an item's removal (OnItemStateListener, the removed position).
 */
public final class ShopAdapterBase {

    private ShopAdapterBase() {
    }

    public interface OnItemStateListener {
        void onItemStateChanged(int removePosition);
    }
}
