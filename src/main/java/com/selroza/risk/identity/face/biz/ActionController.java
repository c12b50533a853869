package com.selroza.risk.identity.face.biz;

import android.os.Handler;
import android.os.Looper;

import com.selroza.risk.identity.face.bean.PolicyConfigForServer;

import java.util.ArrayList;
import java.util.List;

/**
 * The colourful light step of the action check: each colour of the policy's first dazzle rule is
 * shown in turn (step 1); the screen counts frames while the controller is waiting and schedules
 * step 3, which reports the colour as captured and moves on after half the colour's time. After
 * the last colour it reports that the check gets its result, then that it is finished.
 */
public class ActionController {

    public interface ColorfulListener {
        void onGettingInfo();

        void onFinished();

        void onColorChanged(String color, int progress);

        void onColorCaptured(String colorName);
    }

    public volatile boolean waiting;
    public volatile int counter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<String> colours = new ArrayList<>();
    private long colourTime = 500;
    private int index;
    private ColorfulListener listener;

    public ActionController(PolicyConfigForServer policyConfig) {
        try {
            colours = policyConfig.faceDazzleSdk.config.face_dazzle_rules.get(0).face_dazzle_colours;
            colourTime = Long.parseLong(policyConfig.faceDazzleSdk.config.facedazzle_time);
        } catch (Exception ignore) {
        }
    }

    public void start(ColorfulListener listener) {
        this.listener = listener;
        index = 0;
        schedule(1, 0L);
    }

    public void schedule(final int step, long delayMs) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ColorfulListener target = listener;
                if (target == null) {
                    return;
                }
                if (step == 3) {
                    target.onColorCaptured(colours.get(index));
                    index++;
                    schedule(1, colourTime / 2);
                } else if (index < colours.size()) {
                    target.onColorChanged(colours.get(index), (index + 1) * 100 / colours.size());
                    counter = 0;
                    waiting = true;
                } else {
                    target.onGettingInfo();
                    target.onFinished();
                }
            }
        }, delayMs);
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
        waiting = false;
        counter = 0;
        index = 0;
    }
}
