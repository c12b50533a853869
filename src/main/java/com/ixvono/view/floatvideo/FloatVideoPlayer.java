package com.ixvono.view.floatvideo;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvono.R;

/**
 * Stand-in for the media module's floating live player (absent from the tree): a player plays the
 * show's stream from the live server, which the app can't have here. This plain view takes the
 * player's place in the floating window, at the size it is given, and says that no stream plays;
 * with no stream, pause, resume and release have nothing to do.
 */
public class FloatVideoPlayer extends TextView {

    public FloatVideoPlayer(Context context, FloatVideoManager.FloatLiveInfo liveInfo, int width, int height) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(width, height));
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText(R.string.live_room_no_stream);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void release() {
    }
}
