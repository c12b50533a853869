/*
 * Voice input panel that shows either a listening state or a paused state and drives a
 * SpeechHelper for recognition. Button taps and the public startAsr/stopAsr calls switch the UI
 * first and then tell the helper to start or stop. The helper reports back through the
 * OnSpeechEventChanged methods, which repost each call to the main looper before touching views or
 * the external OnSpeechRecognizeListener. The status field is the only record of which state is
 * shown, and startAsr/stopAsr use it to ignore repeated requests.
 */
package jd.dd.waiter.ui.widget.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import jd.dd.waiter.R;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

public class SpeechBoard extends LinearLayout implements OnSpeechEventChanged, View.OnClickListener {

    private static final int RECORDING = 0;
    private static final int PAUSE = 1;

    private Handler mHandler;
    private OnSpeechRecognizeListener onSpeechRecognizeListener;
    private SpeechHelper mSpeechHelper;

    private ImageView imageWave;
    private TextView promptView;
    private ImageView imagePrompt;
    private View speechFinishBtn;
    private View speechResumeBtn;

    /**
     * Holds RECORDING or PAUSE and mirrors which controls are visible; its default of 0 equals
     * RECORDING.
     */
    private int status;

    public SpeechBoard(Context context) {
        super(context);
        // The handler is created before init() so it already exists when the helper is wired to
        // this board's callbacks, which all post through it.
        mHandler = new Handler(Looper.getMainLooper());
        init();
    }

    public SpeechBoard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mHandler = new Handler(Looper.getMainLooper());
        init();
    }

    public SpeechBoard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHandler = new Handler(Looper.getMainLooper());
        init();
    }

    public SpeechBoard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mHandler = new Handler(Looper.getMainLooper());
        init();
    }

    private void init() {
        View speechView = LayoutInflater.from(getContext()).inflate(R.layout.layout_main_speech, null);
        // The view must be added before the findViewById calls below, which search this board's
        // children; with a null root the inflated layout's own layout parameters are not applied.
        addView(speechView);
        promptView = findViewById(R.id.PromptView);
        speechFinishBtn = findViewById(R.id.speechFinishBtn);
        speechResumeBtn = findViewById(R.id.speechResumeBtn);
        speechResumeBtn.setOnClickListener(this);
        speechFinishBtn.setOnClickListener(this);
        imageWave = findViewById(R.id.imageWave);
        imagePrompt = findViewById(R.id.imagePrompt);
        // A failed GIF load is only logged, so the board still finishes building without the
        // animation.
        try {
            ImageLoader.getInstance().displayGif(imageWave, R.drawable.speaking);
        } catch (Throwable e) {
            LogUtils.e("SpeechBoard", e.getMessage());
        }

        // Starting paused moves status off its default 0 (RECORDING); without this the first
        // startAsr would hit its guard and never start recognition.
        switchUIStatus(PAUSE);
        initAsr();
    }

    private void initAsr() {
        mSpeechHelper = new SpeechHelper(getContext());
        mSpeechHelper.setOnEventChanged(this);
        mSpeechHelper.init();
    }

    /**
     * RECORDING shows the finish button and wave animation, PAUSE shows the resume button and
     * static prompt; any other value is stored but changes no views.
     */
    private void switchUIStatus(int status) {
        this.status = status;
        switch (status) {
            case RECORDING:
                promptView.setText(StringUtils.getString(getContext(), R.string.main_speech_listening));
                speechFinishBtn.setVisibility(VISIBLE);
                speechResumeBtn.setVisibility(GONE);
                imagePrompt.setVisibility(GONE);
                imageWave.setVisibility(VISIBLE);
                break;
            case PAUSE:
                promptView.setText(StringUtils.getString(getContext(), R.string.main_speech_say_some_thing));
                speechFinishBtn.setVisibility(GONE);
                speechResumeBtn.setVisibility(VISIBLE);
                imagePrompt.setVisibility(VISIBLE);
                imageWave.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch is a no-op if the board is already in the requested state.
        if (R.id.speechFinishBtn == view.getId()) {
            stopAsr();
        }

        if (R.id.speechResumeBtn == view.getId()) {
            startAsr();
        }
    }

    @Override
    public void onRecognize(final String content) {
        // Posting moves delivery onto the main thread; the listener is read when the runnable
        // runs, so one set or cleared in between is what counts.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onSpeechRecognizeListener == null) {
                    return;
                }
                onSpeechRecognizeListener.onRecognize(content);
            }
        });
    }

    @Override
    public void onRecognizeEnd() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The UI returns to PAUSE even with no listener; status is set directly rather
                // than via stopAsr, so no stop command reaches the helper.
                switchUIStatus(PAUSE);
                if (onSpeechRecognizeListener == null) {
                    return;
                }
                onSpeechRecognizeListener.onRecognizeEnd();
            }
        });
    }

    @Override
    public void onRecognizeStart() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onSpeechRecognizeListener == null) {
                    return;
                }
                onSpeechRecognizeListener.onRecognizeStart();
            }
        });
    }

    public void releaseAsr() {
        if (mSpeechHelper == null) {
            return;
        }
        mSpeechHelper.releaseAsr();
    }

    public void setOnSpeechRecognizeListener(OnSpeechRecognizeListener onSpeechRecognizeListener) {
        this.onSpeechRecognizeListener = onSpeechRecognizeListener;
    }

    public void startAsr() {
        if (status == RECORDING) {
            return;
        }

        // The UI switches before the helper null check, so the board shows listening even when no
        // helper exists.
        switchUIStatus(RECORDING);
        if (mSpeechHelper == null) {
            return;
        }
        mSpeechHelper.startAsr();
    }

    public void stopAsr() {
        if (status == PAUSE) {
            return;
        }
        // Mirrors startAsr: the UI goes to PAUSE first, then the helper is asked to stop.
        switchUIStatus(PAUSE);
        if (mSpeechHelper == null) {
            return;
        }
        mSpeechHelper.stopAsr();
    }

}
