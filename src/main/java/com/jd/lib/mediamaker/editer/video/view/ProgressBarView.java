/*
 * Inflates a playback bar made of a seek bar, a play/stop button and current and total time
 * labels, and links it to a PlaybackListener. The host sets the length with setDuration and then
 * pushes positions through updateProgress. Taps on the button toggle playback through the
 * listener. A seek drag updates the current label as it moves but reports only the final position
 * when the finger lifts. The dragging flag is shared between the seek callbacks and
 * updateProgress, so playback updates don't pull the thumb away from the user.
 */
package com.jd.lib.mediamaker.editer.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.lib.mediamaker.easyclip.PlaybackListener;

import java.util.Locale;

public class ProgressBarView extends RelativeLayout {
    public SeekBar seekBar;
    public ImageView playButton;

    public TextView currentTimeText;
    public TextView totalTimeText;

    /**
     * True between the start and the stop of a seek-bar touch; while it is set, updateProgress
     * changes only the label.
     */
    public boolean dragging = false;

    public PlaybackListener actionCb;
    public ProgressBarView(Context context) {
        super(context);
        initViews();
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Renders milliseconds as minutes:seconds with hours folded into the minutes. For example,
     * 3,725,000 ms gives 5 s, 2 min and 1 h, so 62 minutes and "62:05". Hours wrap at 24.
     */
    public final String formatTime(int timeMs) {
        int seconds = (timeMs / 1000) % 60;
        int minutes = (timeMs / (1000 * 60)) % 60;
        int hours = (timeMs / (1000 * 60 * 60)) % 24;

        int totalMinutes = hours * 60 + minutes;
        return String.format(Locale.getDefault(), "%02d:%02d", totalMinutes, seconds);
    }

    public final void initViews() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.cllipboard_progress_bar_layout2, this, true);
        seekBar = root.findViewById(R.id.seekbar);
        playButton = root.findViewById(R.id.play_state);
        currentTimeText = root.findViewById(R.id.current_txt);
        totalTimeText = root.findViewById(R.id.duration_txt);

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionCb != null) {
                    if (actionCb.isPlaying()) {
                        actionCb.onStop();
                    } else {
                        actionCb.onStart();
                    }
                }
                // Reads isPlaying again after the toggle, so the icon is right only if the
                // listener's state has changed by the time onStart or onStop returns.
                updatePlayButton();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Only user drags update the label here; programmatic progress goes through
            // updateProgress, which sets the label itself.
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if(b) {
                    currentTimeText.setText(formatTime(i));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                if (actionCb != null) {
                    // The position is sent once, on release, in the same units passed to
                    // setDuration.
                    actionCb.onPositionChanged(seekBar.getProgress());
                }
            }
        });
    }

    public void updatePlayButton() {
        // Without a listener the icon and description are left as they are.
        if (actionCb == null) {
            return;
        }
        boolean isPlaying = actionCb.isPlaying();
        playButton.setImageResource(isPlaying ? R.drawable.app_icon_public_video_stop : R.drawable.app_icon_public_video_play);
        playButton.setContentDescription(isPlaying ? getContext().getString(R.string.app_allow_stop_text) : getContext().getString(R.string.app_allow_play_text));
    }

    public void updateProgress(int progress) {
        currentTimeText.setText(formatTime(progress));
        if (!dragging) {
            seekBar.setProgress(progress);
        }
    }

    public void setDuration(int duration) {
        // The max equals the duration, so seek-bar progress and playback position share one unit.
        seekBar.setMax(duration);
        totalTimeText.setText(formatTime(duration));
    }

    public void setActionCb(PlaybackListener actionCb) {
        this.actionCb = actionCb;
    }
}
