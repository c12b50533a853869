/*
 * Shows the recording panel: a state label, an elapsed-time label, a cancel icon and a
 * VoiceWaveView. Callers drive it by stage: startCollect shows it, onCollect refreshes it each
 * second, onCancel switches to the cancel look and completed hides it. Loudness levels pass
 * through notifyWave to the wave view. Apart from its child views, it keeps no state.
 */
package com.jd.sdk.imui.chatting.widgets.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.imui.utils.ViewUtils;

public class VoiceCollectView extends FrameLayout {

    private final TextView mCollectTimeTextView;
    private final TextView mStateTextView;
    private final VoiceWaveView mWaveView;
    private final ImageView mCancelImageView;

    public VoiceCollectView(@NonNull Context context) {
        this(context, null);
    }

    public VoiceCollectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceCollectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.im_ui_voice_collect, this);

        mCollectTimeTextView = view.findViewById(R.id.im_ui_voice_collect_time);
        mStateTextView = view.findViewById(R.id.im_ui_voice_collect_state);
        mWaveView = view.findViewById(R.id.im_ui_voice_collect_wave);
        mCancelImageView = view.findViewById(R.id.im_ui_voice_collect_cancel);
    }

    /**
     * 开始采集声音回调
     */
    public void startCollect() {
        setVisibility(VISIBLE);
        // Takes a color resource id, which the wave view resolves itself.
        mWaveView.setWaveColor(R.color.chat_eighteen);
        ViewUtils.setText(mStateTextView, R.string.im_ui_voice_recording);
        ViewUtils.setTextColor(mStateTextView, color(R.color.im_ui_text_blue));
    }

    /**
     * 采集声音中回调
     *
     * @param duration 已录制时长，单位秒
     */
    public void onCollect(int duration) {
        // Seconds left under a 60-second cap; with 10 or fewer left the label turns into a
        // countdown, so a duration of 52 shows 8.
        int remainTime = 60 - duration;
        if (remainTime <= 10) {
            ViewUtils.setText(mStateTextView, string(R.string.im_ui_voice_seconds, remainTime));
            ViewUtils.setTextColor(mStateTextView, color(R.color.chat_eighteen));
        } else {
            ViewUtils.setText(mStateTextView, R.string.im_ui_voice_recording);
            ViewUtils.setTextColor(mStateTextView, color(R.color.im_ui_text_blue));
        }

        mWaveView.setWaveColor(R.color.chat_eighteen);
        // Undoes what onCancel changed, so coming back from the cancel look shows the elapsed time
        // again and hides the icon.
        ViewUtils.setViewVisible(mCancelImageView, false);
        ViewUtils.setViewVisible(mCollectTimeTextView, true);
        ViewUtils.setText(mCollectTimeTextView, string(R.string.im_ui_voice_collect_already, duration));
    }

    /**
     * 取消录制回调
     */
    public void onCancel() {
        mWaveView.setWaveColor(R.color.chat_nineteen);
        // Swaps the elapsed-time label for the cancel icon.
        ViewUtils.setViewInvisible(mCollectTimeTextView, true);
        ViewUtils.setViewVisible(mCancelImageView, true);
        ViewUtils.setText(mStateTextView, R.string.im_ui_voice_cancel_recording);
        ViewUtils.setTextColor(mStateTextView, color(R.color.chat_nineteen));
    }

    /**
     * 录制完成回调
     */
    public void completed() {
        // Only hides the panel; the next startCollect resets the label, but the time label and
        // icon stay as last set until onCollect runs.
        setVisibility(GONE);
    }

    private int color(int colorId) {
        return getContext().getResources().getColor(colorId);
    }

    /**
     * Formats the resource string with the given arguments.
     */
    private String string(int resId, Object... args) {
        return getContext().getResources().getString(resId, args);
    }

    public void notifyWave(int mdB) {
        mWaveView.notifyWave(mdB);
    }
}
