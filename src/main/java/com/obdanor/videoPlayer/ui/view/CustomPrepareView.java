package com.obdanor.videoPlayer.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.obdanor.R;
import com.obdanor.videoPlayer.controller.ControlWrapper;
import com.obdanor.videoPlayer.tools.PlayerTools;

/**
 * The cover over a player that has not played yet: a start button, then a spinner while the
 * player prepares; it goes once the player has prepared. A tap on start plays.
 */
public class CustomPrepareView extends FrameLayout implements ControlComponent {

    private final ImageView mStartPlay;
    private final ProgressBar mLoading;
    private ControlWrapper mControlWrapper;

    public CustomPrepareView(Context context) {
        super(context);
        setBackgroundColor(0xFF000000);
        int size = PlayerTools.dp2px(context, 48f);
        mStartPlay = new ImageView(context);
        mStartPlay.setImageResource(R.drawable.ic_play);
        addView(mStartPlay, new LayoutParams(size, size, Gravity.CENTER));
        mLoading = new ProgressBar(context);
        addView(mLoading, new LayoutParams(size, size, Gravity.CENTER));
        mStartPlay.setOnClickListener(v -> {
            if (mControlWrapper != null) {
                mControlWrapper.togglePlayState();
            }
        });
    }

    /** Back to the start button. */
    public void reset() {
        setVisibility(VISIBLE);
        mStartPlay.setVisibility(VISIBLE);
        mLoading.setVisibility(GONE);
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case 0:
                reset();
                break;
            case 1:
                setVisibility(VISIBLE);
                mStartPlay.setVisibility(GONE);
                mLoading.setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }
}
