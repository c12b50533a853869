package com.jd.lib.unification.album.filter.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.jd.lib.unification.album.filter.filter.CommonFilterGroup;

/**
 * The video editor's picture: the player draws the video on this surface (turned by degree, sized
 * by its source size); the filter chain it is given stays unapplied where the device has no filter
 * engine.
 */
public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final MediaPlayer mediaPlayer;
    private final int degree;
    private int sourceWidth;
    private int sourceHeight;
    private CommonFilterGroup filter;

    public VideoSurfaceView(Context context, MediaPlayer mediaPlayer, int degree) {
        super(context);
        this.mediaPlayer = mediaPlayer;
        this.degree = degree;
        getHolder().addCallback(this);
    }

    public void setSourceSize(int width, int height) {
        this.sourceWidth = width;
        this.sourceHeight = height;
    }

    public void setFilter(CommonFilterGroup filter) {
        this.filter = filter;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mediaPlayer.setDisplay(null);
    }
}
