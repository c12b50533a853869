package com.jm.ui.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * "Loading..." dots after a TextView's text: one, two, three dots, again and again, every 300 ms,
 * until stop puts the text back as it was.
 */
public final class JumpingBeans {
    private static final long STEP_MS = 300;

    private final TextView view;
    private final CharSequence text;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int dots;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            dots = dots % 3 + 1;
            StringBuilder shown = new StringBuilder(text);
            for (int i = 0; i < dots; i++) {
                shown.append('.');
            }
            view.setText(shown);
            handler.postDelayed(this, STEP_MS);
        }
    };

    private JumpingBeans(TextView view) {
        this.view = view;
        this.text = view.getText();
    }

    public static Builder with(TextView view) {
        return new Builder(view);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(step);
        view.setText(text);
    }

    public static final class Builder {
        private final TextView view;

        Builder(TextView view) {
            this.view = view;
        }

        public Builder appendDots() {
            return this;
        }

        public JumpingBeans build() {
            JumpingBeans beans = new JumpingBeans(view);
            beans.running = true;
            beans.step.run();
            return beans;
        }
    }
}
