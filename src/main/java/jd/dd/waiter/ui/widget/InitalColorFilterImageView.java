/*
 * Gives each view its own resting and pressed filters derived from one color. The resting filter
 * tints with the color itself. The pressed filter tints with that color mixed toward a background
 * color. setColorWithBackground builds both filters, and it applies the resting one immediately
 * only when notify is true. The overridden applyColorFilter swaps between the stored filters, so
 * both the parent's press handling and selection, when selectEnable is set, use them.
 */
package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import jd.dd.waiter.util.MessageViewUtils;

public class InitalColorFilterImageView extends ColorFilterImageView {
    private ColorFilter normalFilter = null;
    private ColorFilter pressedFilter = null;

    public InitalColorFilterImageView(Context context) {
        super(context);
    }

    public InitalColorFilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the filters. The color becomes visible once applyNormalFilter runs, for example
     * after a press is released.
     */
    public void setInitalColor(int cl) {
        setColor(cl, false);
    }

    public void setColor(int cl, boolean notify) {
        // With the default background, alpha is 0x1B = 27, so a ≈ 0.106 and a red of 200 becomes
        // 178.
        setColorWithBackground(cl, 0x1B000000, notify);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if(selectEnable)
            applyColorFilter(selected);
    }

    public void setColorWithBackground(int cl, int bg, boolean notify) {
        // Mixes by the background's alpha: a=0 keeps cl's RGB; with bg black, a=0.5 halves each
        // channel, e.g. red 200 becomes 100.
        float a = Color.alpha(bg) / 255.0f;
        int r = (int) (Color.red(cl) * (1 - a) + Color.red(bg) * a);
        int g = (int) (Color.green(cl) * (1 - a) + Color.green(bg) * a);
        int b = (int) (Color.blue(cl) * (1 - a) + Color.blue(bg) * a);
        // opaque blend of the color over the background, used while pressed
        int blended = 0xff000000 | r << 16 | g << 8 | b;
        pressedFilter = new PorterDuffColorFilter(
                blended, PorterDuff.Mode.SRC_ATOP);

        applyFilter(new PorterDuffColorFilter(
                cl, PorterDuff.Mode.SRC_ATOP), notify);
    }

    private void applyFilter(ColorFilter filter, boolean notify) {
        normalFilter = filter;
        if (notify) {
            setColorFilter(normalFilter);
            // After the new filter is set, MessageViewUtils is given this view to refresh.
            MessageViewUtils.refresh(this);
        }
    }

    protected void applySelectedFilter() {
        // Falls back to the shared parent tint when no color has been set.
        setColorFilter(pressedFilter != null ? pressedFilter : selectedFilter);
    }

    protected void applyNormalFilter() {
        // Before any color is set, normalFilter is null and this clears the tint.
        setColorFilter(normalFilter);
    }

    @Override
    protected void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
        // Selection tints only when selectEnable is set; setSelected also triggers the same swap.
        if(selectEnable)
            applyColorFilter(selected);
    }

    @Override
    protected void applyColorFilter(final boolean apply) {
        // Works like the parent's posting, but applies the stored filters instead of a fixed tint.
        if (!isEnabled())
            return;
        if (apply) {
            post(new Runnable() {
                @Override
                public void run() {
                    applySelectedFilter();
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    applyNormalFilter();
                }
            });
        }
    }
}
