package com.talrinor.payment.quanotor.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A check row with a text: the main text in one colour, then highlighted parts in their own
 * colours. A tap flips its selection when it may be changed, and tells the listener.
 */
public class JPSelectorView extends AppCompatTextView {

    private static final String CHECKED = "\u2611 ";
    private static final String UNCHECKED = "\u2610 ";

    private final List<RichText> richTexts = new ArrayList<>();
    private String textDelegate;
    private int color;
    private boolean clickable = true;
    @Nullable
    private EventListener eventListener;

    public JPSelectorView(@NonNull Context context) {
        this(context, null);
    }

    public JPSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        color = getCurrentTextColor();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickable) {
                    return;
                }
                setSelected(!isSelected());
                if (eventListener != null) {
                    eventListener.onSelected(isSelected());
                }
            }
        });
    }

    /**
     * Starts a new text: whether it is selected and whether a tap may change that.
     */
    public JPSelectorView config(boolean selected, boolean clickable) {
        this.clickable = clickable;
        this.richTexts.clear();
        this.textDelegate = null;
        setSelected(selected);
        return this;
    }

    public JPSelectorView setTextDelegate(String text) {
        this.textDelegate = text;
        render();
        return this;
    }

    public JPSelectorView setColor(int color) {
        this.color = color;
        render();
        return this;
    }

    public JPSelectorView addRichText(@NonNull RichText richText) {
        richTexts.add(richText);
        render();
        return this;
    }

    public void setEventListener(@Nullable EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        render();
    }

    private void render() {
        if (richTexts == null) {
            return; // called by the super constructor before the fields exist
        }
        SpannableStringBuilder text = new SpannableStringBuilder(isSelected() ? CHECKED : UNCHECKED);
        append(text, textDelegate, color);
        for (RichText richText : richTexts) {
            append(text, richText.text, richText.color);
        }
        setText(text);
    }

    private static void append(SpannableStringBuilder builder, String part, int color) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        int start = builder.length();
        builder.append(part);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface EventListener {
        void onSelected(boolean selected);
    }

    /**
     * A highlighted part of the text, in its own colour.
     */
    public static class RichText {
        private final String text;
        private final int color;

        private RichText(String text, int color) {
            this.text = text;
            this.color = color;
        }

        public static class Builder {
            private String text;
            private int color;

            public Builder setText(String text) {
                this.text = text;
                return this;
            }

            public Builder setColor(int color) {
                this.color = color;
                return this;
            }

            public RichText build() {
                return new RichText(text, color);
            }
        }
    }
}
