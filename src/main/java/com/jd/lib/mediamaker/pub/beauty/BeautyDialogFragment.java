/*
 * Shows a bottom-anchored, non-focusable panel of beauty options that share one 0–100 seek bar,
 * and reports edits to a BeautyChangeListener. newInstance stores the starting type, the skin and
 * eye profiles and the listener in fields. onViewCreated copies the profile levels into the
 * buttons' tags and preselects the button that matches the type. Each level lives as a tag on its
 * own button, so taps, seek bar moves and the confirm string all read and write those tags. Taps
 * run updateChildSelection then applyBeauty, bar moves update the selected button's tag, and
 * confirm reports the last type with all three levels.
 */
package com.jd.lib.mediamaker.pub.beauty;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.arvr.ArvrFilter;
import com.jd.lib.mediamaker.base.ViewClickListener;
import com.jd.lib.mediamaker.maker.view.ColorButtom;

import beauty.EyeParams;
import beauty.FaceBeautyProfile2;

public class BeautyDialogFragment extends DialogFragment {
    /**
     * onBeautyChanged fires on taps and on seek bar moves with the level read from the button's
     * tag, and showSeekBar is true only for taps; onBeautyConfirmed fires from the confirm button.
     */
    public interface BeautyChangeListener {
        void onBeautyChanged(ArvrFilter.ENUM_BEAUTY_TYPE beautyType, float value, boolean showSeekBar);

        void onBeautyConfirmed(ArvrFilter.ENUM_BEAUTY_TYPE beautyType, String beautyParams);
    }

    private SeekBar seekBar;
    private FaceBeautyProfile2 skinParams;
    private EyeParams eyeParams;

    /**
     * Holds the type given at creation until the first applyBeauty, then the type last passed to
     * onBeautyChanged; confirm reports it, and a tap on none resets it to NONE.
     */
    private ArvrFilter.ENUM_BEAUTY_TYPE beautyType = ArvrFilter.ENUM_BEAUTY_TYPE.NONE;
    private BeautyChangeListener changeListener;
    private ColorButtom buffing, white, eyethin, none;
    private ViewGroup buttonContainer;

    /**
     * Selects buttonView only if it is the clicked view, so one pass over the children leaves at
     * most one of them selected.
     */
    private void updateSelection(View clickView, View buttonView) {
        buttonView.setSelected(buttonView == clickView);
    }

    private ViewClickListener listener = new ViewClickListener() {
        @Override
        public void onViewClick(View v) {
            updateChildSelection(v);
            applyBeauty(v, true);
        }
    };

    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Writes progress/100 into the first selected child's tag (progress 45 stores 0.45)
            // and reports it with showSeekBar false. It runs for programmatic setProgress calls
            // too, since fromUser is not checked, and does nothing when no child is selected, as
            // after a tap on none.
            if (buttonContainer != null) {
                for (int i = 0; i < buttonContainer.getChildCount(); i++) {
                    View buttonView = buttonContainer.getChildAt(i);
                    if (buttonView.isSelected()) {
                        buttonView.setTag(progress / 100.f);
                        applyBeauty(buttonView, false);
                        break;
                    }
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private void applyBeauty(View v, boolean clickTap) {
        // A missing or non-Float tag reads as 0.
        float value = getTagValue(v);
        //更改seekBar 状态
        if (clickTap && seekBar != null) {
            // Tapping none hides the bar and zeroes all three levels. Its progress reset happens
            // while no button is selected, so the seek bar listener writes nothing; the integer 0
            // tags read back as 0 through getTagValue.
            if (v.getId() == R.id.none) {
                seekBar.setVisibility(View.INVISIBLE);
                seekBar.setProgress(0);
                buffing.setTag(0);
                white.setTag(0);
                eyethin.setTag(0);
            } else {
                seekBar.setVisibility(View.VISIBLE);
                // When the progress actually changes, this re-enters onProgressChanged, which
                // truncates the tag (0.456 becomes progress 45, then tag 0.45) and fires
                // onBeautyChanged with showSeekBar false. The tap's own call below still reports
                // the untruncated 0.456.
                seekBar.setProgress((int) (value * 100));
            }
        }
        // Any id other than the three beauty buttons maps to NONE; the none button additionally
        // forces the value to 0.
        ArvrFilter.ENUM_BEAUTY_TYPE type = ArvrFilter.ENUM_BEAUTY_TYPE.NONE;
        if (v.getId() == R.id.none) {
           value = 0.0f;
        } else if (v.getId() == R.id.buffing) {
            type = ArvrFilter.ENUM_BEAUTY_TYPE.BUFFING;
        } else if (v.getId() == R.id.white) {
            type = ArvrFilter.ENUM_BEAUTY_TYPE.WHITE;
        } else if (v.getId() == R.id.eyethin) {
            type = ArvrFilter.ENUM_BEAUTY_TYPE.EYE_THIN;
        }
        beautyType = type;
        if (changeListener != null)
            changeListener.onBeautyChanged(type, value, clickTap);
    }

    /**
     * Builds the confirm payload from all three tags in a fixed order, for example
     * 磨皮_0.3_美白_0.5_修容_0.0, whatever beautyType is.
     */
    private String getParamsString() {
        StringBuffer params = new StringBuffer();

        //磨皮 美白 修容
        params.append("磨皮").append("_").append(getTagValue(buffing)).append("_")
                .append("美白").append("_").append(getTagValue(white)).append("_")
                .append("修容").append("_").append(getTagValue(eyethin));

        return params.toString();
    }

    /**
     * The cast only unboxes a Float tag; a null tag or any other type throws, is printed, and
     * yields 0.
     */
    private float getTagValue(View v) {
        float value = 0;
        try {
            value = (float) v.getTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * The profiles and listener are kept only in fields; the arguments bundle stays empty.
     */
    public static BeautyDialogFragment newInstance(ArvrFilter.ENUM_BEAUTY_TYPE beautyType, FaceBeautyProfile2 skinParams, EyeParams eyeParams, BeautyChangeListener changeListener) {
        BeautyDialogFragment beautyDialogFragment = new BeautyDialogFragment();
        Bundle bundle = new Bundle();
        beautyDialogFragment.setArguments(bundle);
        beautyDialogFragment.setSkinParams(skinParams);
        beautyDialogFragment.setEyeParams(eyeParams);
        beautyDialogFragment.setChangeListener(changeListener);
        beautyDialogFragment.setBeautyType(beautyType);
        return beautyDialogFragment;
    }

    /**
     * The none button is skipped, so it never shows as selected; passing none itself clears every
     * other selection.
     */
    private void updateChildSelection(View v) {
        if (buttonContainer != null) {
            for (int i = 0; i < buttonContainer.getChildCount(); i++) {
                View buttonView = buttonContainer.getChildAt(i);
                if (buttonView.getId() != R.id.none)
                    updateSelection(v, buttonView);
            }
        }
    }

    public void setChangeListener(BeautyChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setSkinParams(FaceBeautyProfile2 skinParams) {
        this.skinParams = skinParams;
    }

    public void setEyeParams(EyeParams eyeParams) {
        this.eyeParams = eyeParams;
    }

    public void setBeautyType(ArvrFilter.ENUM_BEAUTY_TYPE beautyType) {
        this.beautyType = beautyType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = R.style.BottomSheetDialogAnimationMid;
            // Plain assignment replaces any existing window flags with FLAG_NOT_FOCUSABLE alone,
            // so the dialog window does not take key input focus.
            wlp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(wlp);
        }
        return inflater.inflate(R.layout.dialog_beauty, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width follows the screen and height the content; the attributes below repeat
                // those set in onCreateView.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.BOTTOM;
                wlp.windowAnimations = R.style.BottomSheetDialogAnimationMid;
                wlp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                window.setAttributes(wlp);
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View confirm = view.findViewById(R.id.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null)
                    changeListener.onBeautyConfirmed(beautyType, getParamsString());
                // Dismisses after reporting; allowing state loss avoids an exception if the host
                // state was already saved.
                dismissAllowingStateLoss();
            }
        });
        seekBar = view.findViewById(R.id.seekbar_beauty_params);
        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
        // A max of 100 makes progress/100 a level between 0 and 1.
        seekBar.setMax(100);
        seekBar.setProgress(0);
        seekBar.setVisibility(View.INVISIBLE);
        none = view.findViewById(R.id.none);
        none.setOnClickListener(listener);
        buffing = view.findViewById(R.id.buffing);
        buffing.setOnClickListener(listener);
        white = view.findViewById(R.id.white);
        white.setOnClickListener(listener);
        eyethin = view.findViewById(R.id.eyethin);
        eyethin.setOnClickListener(listener);
        buttonContainer = view.findViewById(R.id.button_container);
        //填充默认参数
        if (skinParams != null) {
            // Seeds each button's tag with its starting level; without a profile the tag stays
            // unset and reads as 0.
            buffing.setTag(skinParams.getBuffingLevel());
            white.setTag(skinParams.getWhiteningLevel());
        }
        if (eyeParams != null) {
            eyethin.setTag(eyeParams.getEyeThinLevel());
        }
        // Shows the bar and selects the button for the starting type, setting progress before the
        // selection; this path does not call applyBeauty itself. NONE or a missing profile leaves
        // the bar hidden.
        if(beautyType == ArvrFilter.ENUM_BEAUTY_TYPE.BUFFING){
            if (skinParams != null) {
                seekBar.setVisibility(View.VISIBLE);
                int progress = (int)(skinParams.getBuffingLevel() * 100);
                seekBar.setProgress(progress);
                updateChildSelection(buffing);
            }
        }else if(beautyType == ArvrFilter.ENUM_BEAUTY_TYPE.WHITE) {
                if (skinParams != null) {
                    seekBar.setVisibility(View.VISIBLE);
                    int progress = (int) (skinParams.getWhiteningLevel() * 100);
                    seekBar.setProgress(progress);
                    updateChildSelection(white);
                }
        }else if(beautyType == ArvrFilter.ENUM_BEAUTY_TYPE.EYE_THIN){
                if (eyeParams != null) {
                    seekBar.setVisibility(View.VISIBLE);
                    int progress = (int) (eyeParams.getEyeThinLevel() * 100);
                    seekBar.setProgress(progress);
                    updateChildSelection(eyethin);
                }
        }
    }
}
