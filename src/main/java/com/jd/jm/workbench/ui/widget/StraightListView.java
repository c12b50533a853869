package com.jd.jm.workbench.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The workbench's straight list (absent from the tree, written for the marketing pages of the Jzt
 * floor): a RecyclerView that lays its items out in one row and does not scroll by itself.
 */
public class StraightListView extends RecyclerView {

    public StraightListView(Context context) {
        this(context, null);
    }

    public StraightListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setNestedScrollingEnabled(false);
    }
}
