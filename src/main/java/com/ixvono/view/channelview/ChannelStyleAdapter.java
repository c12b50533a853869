/*
 * Channel adapter that renders each channel as a centered TextView and styles it by state from
 * stored drawable resources and text colors. Package code sets these values through the setters.
 * createViewHolder reads textSize only when a view is created, while the state methods read
 * backgrounds and colors each time they run. Later setter calls therefore change subsequent
 * restyling but not the size of views that already exist. applyPressedBackground and
 * applySelectedTextColor store their value and also apply it to the given view at once.
 */
package com.ixvono.view.channelview;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

public abstract class ChannelStyleAdapter extends ChannelAdapter<ChannelStyleAdapter.StyleViewHolder> {

    @DrawableRes
    private int pressedBackground;
    @ColorInt
    private int normalTextColor;
    @DrawableRes
    private int normalBackground;
    @DrawableRes
    private int selectedBackground;
    @ColorInt
    private int selectedTextColor;
    @DrawableRes
    private int disabledBackground;
    @ColorInt
    private int disabledTextColor;
    /**
     * Pixel size: createViewHolder passes it with COMPLEX_UNIT_PX; it is set through setTextSize2.
     */
    private int textSize;


    @Override
    public StyleViewHolder createViewHolder(ViewGroup parent, String name) {
        // The TextView is the holder's item view itself, and StyleViewHolder casts it back to
        // TextView.
        TextView text = new TextView(parent.getContext());
        text.setText(name);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return new StyleViewHolder(text);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter that created it.
     */
    public class StyleViewHolder extends ChannelViewHolder {
        private TextView textView;

        public StyleViewHolder(View itemView) {
            super(itemView);
            // Any itemView given to this constructor must be a TextView, or the cast throws
            // ClassCastException.
            textView = (TextView) itemView;
        }
    }

    /**
     * Keeps drawRes as the pressed background for later applyPressed calls and also applies it to
     * this view now.
     */
    void applyPressedBackground(View view, @DrawableRes int drawRes) {
        pressedBackground = drawRes;
        view.setBackgroundResource(pressedBackground);
    }

    void setNormalBackground(@DrawableRes int normalBackground) {
        this.normalBackground = normalBackground;
    }

    void setSelectedBackground(@DrawableRes int selectedBackground) {
        this.selectedBackground = selectedBackground;
    }

    void setSelectedTextColor(@ColorInt int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    void setDisabledBackground(@DrawableRes int disabledBackground) {
        this.disabledBackground = disabledBackground;
    }

    void setDisabledTextColor(@ColorInt int disabledTextColor) {
        this.disabledTextColor = disabledTextColor;
    }

    void setPressedBackground(@DrawableRes int pressedBackground) {
        this.pressedBackground = pressedBackground;
    }

    void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
    }

    void setTextSize2(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void resetToNormal(StyleViewHolder holder) {
        // Same background and color as restoreNormal.
        holder.textView.setBackgroundResource(normalBackground);
        holder.textView.setTextColor(normalTextColor);
    }

    @Override
    public void applySelected(StyleViewHolder holder) {
        holder.textView.setBackgroundResource(selectedBackground);
        holder.textView.setTextColor(selectedTextColor);
    }

    @Override
    public void applyChecked(StyleViewHolder holder) {
        holder.textView.setTextColor(selectedTextColor);
        // Checked looks the same as selected: both use selectedBackground and selectedTextColor.
        holder.textView.setBackgroundResource(selectedBackground);
    }

    @Override
    public void applyDisabled(StyleViewHolder holder) {
        holder.textView.setBackgroundResource(disabledBackground);
        holder.textView.setTextColor(disabledTextColor);
    }

    @Override
    public void restoreNormal(StyleViewHolder holder) {
        holder.textView.setBackgroundResource(normalBackground);
        holder.textView.setTextColor(normalTextColor);
    }

    @Override
    public void applyPressed(StyleViewHolder holder) {
        // Pressed keeps the normal text color and changes only the background.
        holder.textView.setTextColor(normalTextColor);
        holder.textView.setBackgroundResource(pressedBackground);
    }

    void applySelectedTextColor(View view, @ColorInt int textColor) {
        selectedTextColor = textColor;
        // The view must be a TextView; the stored color also becomes the selected color for later
        // applySelected and applyChecked calls.
        TextView textView = (TextView) view;
        textView.setTextColor(selectedTextColor);
    }

    /**
     * 设置 channel view 的字号（像素）
     */
    void applyTextSize(View view, int size) {
        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
