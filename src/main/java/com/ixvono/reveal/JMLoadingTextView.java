/*
 * Text view that, while loading, hides its text and paints a circular progress drawable over its
 * full bounds. setLoading starts or stops the drawable, and size, visibility and text colour
 * changes are passed on to it.
 */
package com.ixvono.reveal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * loading动画的TextView；
 */
public class JMLoadingTextView extends AppCompatTextView {

    private JMCircularProgressDrawable progressDrawable;
    private boolean loading = false;

    public JMLoadingTextView(Context context) {
        this(context,null);
    }

    public JMLoadingTextView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public JMLoadingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ensureDrawable();
    }

    /**
     * Uses the system display density and rounds to nearest; for example, density 2 turns 7 dp
     * into 14.5, then 14 px.
     */
    private int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    private void ensureDrawable() {
        if (progressDrawable == null) {
            progressDrawable = new JMCircularProgressDrawable(getContext());
            progressDrawable.setCenterRadius(dpToPx(7f));
            progressDrawable.setStrokeWidth(dpToPx(1.5f));
            // The callback, together with verifyDrawable, lets the drawable's own invalidations
            // redraw this view on each frame.
            progressDrawable.setCallback(this);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            progressDrawable.start();
        } else {
            progressDrawable.stop();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the background and text; the spinner goes on top.
        super.draw(canvas);
        if (loading) {
            progressDrawable.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skipping onDraw hides only the text; the background still shows.
        if (!loading) {
            super.onDraw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        progressDrawable.setBounds(0, 0, w, h);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // The animation stops while hidden and restarts on return only if still loading.
            if (loading && progressDrawable.isRunning() == false) {
                progressDrawable.start();
            }
        } else {
            if (progressDrawable.isRunning()) {
                progressDrawable.stop();
            }
        }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        progressDrawable.setColorSchemeColors(color);
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        super.setTextColor(colors);
        // The TextView constructor can call this overload before this constructor's body runs, so
        // the drawable is created on demand; the spinner takes the list's default colour.
        ensureDrawable();
        progressDrawable.setColorSchemeColors(colors.getDefaultColor());
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == progressDrawable || super.verifyDrawable(who);
    }

}
