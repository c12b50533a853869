/*
 * Horizontal SeekBar with a TextView label that shows the current progress and slides along with
 * the thumb. Both constructors inflate the layout into this LinearLayout and wire an internal
 * change listener. Each progress change moves the label by rewriting its left margin, then hands
 * the same callback to the outside listener if one is set. The label's margin from the layout is
 * kept as a base offset so repositioning does not lose it.
 */
package com.jd.lib.armakeup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jd.jmworkstation.R;

public class TextViewSeekbar extends LinearLayout {

    private SeekBar seekBar;
    private TextView textView;
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener;

    /**
     * Left margin the label had in the inflated layout, added back on each reposition.
     */
    private int textViewPaddingLeft = 0;

    public TextViewSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initSeekBar();
    }

    public TextViewSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initSeekBar();

    }

    private void setMarginLeftForTextView(int progress) {
        if (seekBar == null || textView == null)
            return;
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearparams = (LinearLayout.LayoutParams) params;
            // Usable track width between the SeekBar paddings, of which the label moves across
            // progress/max. With width 500, 20 px paddings, max 100 and progress 50: 460*0.5=230,
            // then +20 right padding, minus half of a 30 px label, plus a 10 px base margin gives
            // 245.
            int maxLeft = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
            int tvLeftMargin = (int) (((float) progress / seekBar.getMax()) * maxLeft);

            linearparams.leftMargin = tvLeftMargin;
            linearparams.leftMargin += (seekBar.getPaddingRight() - textView.getWidth() / 2 + textViewPaddingLeft);
            setText(Integer.toString(progress));
            // Setting the params again is what applies the new margin on the next layout.
            textView.setLayoutParams(linearparams);
        }
    }

    private void setText(String string) {
        textView.setText(string);
    }

    public int getProcess() {
        if (seekBar != null) {
            return seekBar.getProgress();
        }
        return 0;
    }

    public void initSeekBar() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_seekbar_with_textview, this);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekbar);
        textView = (TextView) rootView.findViewById(R.id.text);
        // Read before any reposition, so it records the layout's own margin.
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearparams = (LinearLayout.LayoutParams) params;
            textViewPaddingLeft = linearparams.leftMargin;
        } else {
            textViewPaddingLeft = 0;
        }
        if (seekBar != null && textView != null) {

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener.onStopTrackingTouch(seekBar);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener.onStartTrackingTouch(seekBar);
                    }
                    // The label is shown once dragging starts; nothing here hides it again.
                    textView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                                              boolean fromUser) {
                    // The label moves before the outside listener runs, so that listener sees it
                    // already updated.
                    setMarginLeftForTextView(progress);
                    if (onSeekBarChangeListener != null) {
                        onSeekBarChangeListener.onProgressChanged(seekBar, progress, fromUser);
                    }
                }
            });

        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the SeekBar changes state; the container keeps its own enabled flag because super
        // is not called.
        if (seekBar != null) {
            seekBar.setEnabled(enabled);
        }
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        this.onSeekBarChangeListener = onSeekBarChangeListener;
    }

    public void setProgress(final int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
            // SeekBar.setProgress already fires onProgressChanged when the value changes, so the
            // label can be placed twice; this posted call also shows the label and places it even
            // when the value was unchanged.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    textView.setVisibility(View.VISIBLE);
                    setMarginLeftForTextView(progress);
                }
            }, 10);
        }
    }
}
