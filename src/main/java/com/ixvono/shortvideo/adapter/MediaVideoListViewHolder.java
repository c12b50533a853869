/*
 * Holds the views of one video list item as public fields on the adapter's VideoViewHolder base;
 * the constructor only hands the item view to the base class, so every field starts null until
 * assigned elsewhere.
 */
package com.ixvono.shortvideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import tv.danmaku.ijk.media.ext.list.VideoListAdapter;

public class MediaVideoListViewHolder extends VideoListAdapter.VideoViewHolder {
    public TextView nameText;
    public ImageView coverImage;
    public SeekBar seekBar;
    public TextView timeText;
    public LinearLayout bottomLayout;
    public View container;
    public RelativeLayout rootLayout;
    public TextView titleText;

    public MediaVideoListViewHolder(View itemView) {
        super(itemView);
    }
}
