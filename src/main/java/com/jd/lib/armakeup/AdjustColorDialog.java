/*
 * Dialog fragment that lets the user adjust a makeup color's alpha with a TextViewSeekbar and then
 * confirm or revert. While the user drags, each value goes to the OnColorChangeListener; "done"
 * sends the final value through onColorConfirmed, and "revert" hands the value to the host
 * ArMakeupActivity and asks it to show the previous color. The host must be an ArMakeupActivity,
 * which onAttach enforces. The starting position comes from the ARG_ALPHA argument, or
 * DEFAULT_ALPHA when there are no arguments, and the back key closes the dialog.
 */
package com.jd.lib.armakeup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jd.lib.armakeup.widget.TextViewSeekbar;

public class AdjustColorDialog extends DialogFragment implements View.OnClickListener {

    public static final String ARG_ALPHA = "ALPHA";
    public static final int DEFAULT_PROGRESS = 70;
    /**
     * Starting seek position used only when the fragment has no arguments at all.
     */
    public static final int DEFAULT_ALPHA = 60;
    /**
     * Set in onAttach and used by the revert button.
     */
    private ArMakeupActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be an ArMakeupActivity
        if (context instanceof ArMakeupActivity) {
            activity = (ArMakeupActivity) context;
        } else {
            throw new ClassCastException("Don't find ArMakeupActivity");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.revert_changes) {
            dismiss();
            // Passes the current seek value to the host before it restores the previous color, so
            // the host learns the last position even on revert.
            activity.setValueAfterTwoStep(seekBar.getProcess());
            activity.showPreviousColor();
        } else if (v.getId() == R.id.done_changes) {
            // Unlike onProgressChanged, this call does not check listener for null, so setListener
            // must be called before the user can tap "done".
            listener.onColorConfirmed(seekBar.getProcess());
            dismiss();
        }
    }

    /**
     * Assigned in onCreateView; null until the view exists, so onClick and the seek callback
     * depend on onCreateView having run.
     */
    public TextViewSeekbar seekBar;
    public OnColorChangeListener listener;

    public void setListener(OnColorChangeListener l) {
        listener = l;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Theme_MaterialComponents_DayNight_DarkActionBar_Bridge);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // hide the dialog title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.layout_dialog_adjust_alpha, container);
        seekBar = v.findViewById(R.id.seekbar);

        TextView revert = v.findViewById(R.id.revert_changes);
        revert.setOnClickListener(this);

        TextView confirm = v.findViewById(R.id.done_changes);
        confirm.setOnClickListener(this);

        SeekBar.OnSeekBarChangeListener seekbarListen = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress set in code, including the starting value set below, reports fromUser
                // false and is ignored, so the listener hears only real drags.
                if (!fromUser)
                    return;
                if (listener != null)
                    listener.onColorChanged(AdjustColorDialog.this.seekBar.getProcess());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        };
        seekBar.setOnSeekBarChangeListener(seekbarListen);
        // If arguments exist but lack ARG_ALPHA, Bundle.getInt returns 0, not DEFAULT_ALPHA.
        if (getArguments() != null)
            seekBar.setProgress(getArguments().getInt(ARG_ALPHA));
        else {
            seekBar.setProgress(DEFAULT_ALPHA);
        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume because the dialog object exists by then; returning false lets the
        // default back handling run after dismiss.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });
    }

    interface OnColorChangeListener {
        void onColorChanged(int process);

        void onColorConfirmed(int process);
    }
}
