package com.jd.jmworkstation.adapter;

import android.view.View;

/** A switch of a list row was turned (absent from the tree, written as its screen implements it). */
public interface OnItemActionListener {
    void onItemAction(View view, int position, boolean checkeState);
}
