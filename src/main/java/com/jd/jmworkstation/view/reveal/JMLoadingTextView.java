/*
 * Keeps one CircularProgressDrawable in step with the text view. setLoading starts or stops it and
 * switches drawing between the text and the spinner. Size changes resize it to the full view, text
 * colour changes recolour it, and visibility changes pause or resume it.
 */
package com.jd.jmworkstation.view.reveal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Text view that hides its text and draws a spinning circle (CircularProgressDrawable) in its place while loading.
 */
public class JMLoadingTextView
        extends AppCompatTextView
{


    /**
     * Created lazily because setTextColor can run from the superclass constructor before
     * initDrawable does. With no field initializer, an instance made at that point is kept.
     */
    private CircularProgressDrawable drawable;
    private boolean loading = false;


    public JMLoadingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initDrawable();
    }

    public JMLoadingTextView(Context context)
    {
        this(context, null);
    }

    public JMLoadingTextView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    private int dpToPx(float value)
    {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to the nearest pixel using the system density. For example, at density 3.0, 7 dp
        // gives 21.5 → 21 and 1.5 dp gives 5.
        return (int) (value * scale + 0.5f);
    }

    private void initDrawable()
    {
        if (drawable == null)
        {
            drawable = new CircularProgressDrawable(getContext());
            drawable.setCenterRadius(dpToPx(7));
            drawable.setStrokeWidth(dpToPx(1.5f));
            // The callback lets the drawable's frame updates invalidate this view. verifyDrawable
            // must accept the drawable for those invalidations to cause a redraw.
            drawable.setCallback(this);
        }
    }

    @Override
    public void setTextColor(int color)
    {
        super.setTextColor(color);
        // The spinner follows the text colour. A ColorStateList contributes only its default
        // colour.
        drawable.setColorSchemeColors(color);
    }

    @Override
    public void setTextColor(ColorStateList colors)
    {
        super.setTextColor(colors);
        initDrawable();
        drawable.setColorSchemeColors(colors.getDefaultColor());
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
        // A hidden view stops the spinner. On becoming visible it restarts only if loading is
        // still set.
        if (visibility != VISIBLE)
        {
            if (drawable.isRunning())
            {
                drawable.stop();
            }
        }
        else
        {
            if (loading && !drawable.isRunning())
            {
                drawable.start();
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds cover the whole view, so the spinner is centred in it.
        drawable.setBounds(0, 0, w, h);
    }


    public void setLoading(boolean loading)
    {
        this.loading = loading;
        if (loading)
        {
            drawable.start();
        }
        else
        {
            drawable.stop();
        }
    }

    @Override
    public void draw(Canvas canvas)
    {
        // Background and text go through super.draw first, so the spinner is drawn last, on top.
        super.draw(canvas);
        if (loading)
        {
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Skipping onDraw while loading hides the text but still lets draw() paint the background.
        if (!loading)
        {
            super.onDraw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who)
    {
        return who == drawable || super.verifyDrawable(who);
    }
}
