package com.jd.push;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the image picker's list. */
public class RecyclerHolder extends RecyclerView.ViewHolder {
    public RecyclerHolder(View itemView) {
        super(itemView);
    }
}
