/*
 * Sets a TextView to the given content followed by a tappable icon, which is scaled down to the
 * line height and centered vertically. Every overload ends in the Drawable variant with margins.
 * The resource variants load through AppCompatResources, and the short forms pass zero margins. A
 * null drawable shows the content alone, with no spans.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.talrinor.payment.quanotor.util.ConvertUtil;

public final class SubTitleUtil {

    private SubTitleUtil() {
    }

    public static void apply(@NonNull final TextView tvSubTitle, CharSequence preContent, @DrawableRes int icon, @NonNull final IconClickListener listener) {
        apply(tvSubTitle, preContent, icon, 0, 0, listener);
    }

    public static void apply(@NonNull final TextView tvSubTitle, CharSequence preContent, @DrawableRes int icon, float leftMarginDp, float rightMarginDp, @NonNull final IconClickListener listener) {
        apply(tvSubTitle, preContent, AppCompatResources.getDrawable(tvSubTitle.getContext(), icon), leftMarginDp, rightMarginDp, listener);
    }

    public static void apply(@NonNull final TextView tvSubTitle, CharSequence preContent, @Nullable Drawable icon, @NonNull final IconClickListener listener) {
        apply(tvSubTitle, preContent, icon, 0, 0, listener);
    }

    public static void apply(@NonNull final TextView tvSubTitle, CharSequence preContent, @Nullable Drawable icon, float leftMarginDp, float rightMarginDp, @NonNull final IconClickListener listener) {
        if(icon == null) {
            tvSubTitle.setText(preContent);
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(preContent);

        // 可点击的 icon
        int start = builder.length();
        // One space stands in for the icon. It carries both the click span and the image span, so
        // the icon is drawn in its place and a tap on it calls the listener.
        SpannableStringBuilder subTitleBuilder = builder.append(' ');
        int end = builder.length();
        subTitleBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                listener.onClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subTitleBuilder.setSpan(new VCenterImageSpan(icon, leftMarginDp, rightMarginDp), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This trailing space lies outside both spans, so the icon is not the last character.
        builder.append(' ');

        tvSubTitle.setText(builder);
        tvSubTitle.setHighlightColor(0x00000000);
        tvSubTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 垂直居中的图标
     */
    private static class VCenterImageSpan extends ImageSpan {
        /**
         * Pixel margins, converted once from dp. The left margin shifts the drawing, and both
         * margins count in the reported width.
         */
        private final int leftMargin;
        private final int rightMargin;

        public VCenterImageSpan(Drawable d, float leftMarginDp, float rightMarginDp) {
            super(d);
            this.leftMargin = ConvertUtil.dip2px(leftMarginDp);
            this.rightMargin = ConvertUtil.dip2px(rightMarginDp);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text,
                         int start, int end, float x,
                         int top, int y, int bottom, @NonNull Paint paint) {
            Drawable b = getDrawable();
            Rect rect = b.getBounds();//返回图标的四边长宽信息
            // A drawable whose bounds have zero size gets its intrinsic size before any measuring.
            if(rect.height() == 0 || rect.width() == 0) {
                b.setBounds(0,0, b.getIntrinsicWidth(), b.getIntrinsicHeight());
                rect = b.getBounds();
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Fits the icon to the full line height, capped at 1 so icons only shrink. A 48 px
            // icon on a 38 px line (top -30, bottom 8) scales to about 0.79, while a 20 px icon
            // stays at 1.
            float scale = (fm.bottom - fm.top)* 1.0f / rect.height();
            if(scale > 1) {
                scale = 1;
            }
            float offset = b.getBounds().bottom * scale;
            // Ascent is negative, so y plus half of (descent + ascent) is the middle of the
            // glyphs, and subtracting half the scaled icon height centers the icon there. With y
            // 100, ascent -28, descent 7 and a 20 px icon, the top is 79.
            float fontHeight = fm.descent + fm.ascent;
            int position = (int) (y + fontHeight / 2 - offset / 2);
            canvas.save();
            canvas.translate(x + leftMargin, position);//平移
            canvas.scale(scale, scale);
            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text,
                           int start, int end,
                           @Nullable Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if(rect.height() == 0 || rect.width() == 0) {
                d.setBounds(0,0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                rect = d.getBounds();
            }
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Must match the scale used in draw, or the reserved width and the drawn icon
            // disagree. A 20 px icon at scale 1 with 4 px margins reserves 28 px.
            float scale = (fontMetrics.bottom - fontMetrics.top)* 1.0f / rect.height();
            if(scale > 1) {
                scale = 1;
            }
            return (int)(rect.width() * scale) + leftMargin + rightMargin;
        }
    }

    public interface IconClickListener {
        void onClick();
    }
}
