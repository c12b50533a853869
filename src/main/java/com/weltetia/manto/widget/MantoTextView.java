/*
 * A TextView that keeps its text as a Spannable and attaches itself as a span across the whole
 * text, with font padding off and plain line spacing.
 */
package com.weltetia.manto.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.widget.TextView;

import com.weltetia.manto.widget.span.TextSpan;

@SuppressLint("AppCompatCustomView")
public class MantoTextView extends TextView {

    public TextSpan textSpan;

    public MantoTextView(Context context) {
        super(context);
        super.setIncludeFontPadding(false);
        super.setLineSpacing(0, 1);
        super.setSpannableFactory(new Spannable.Factory() {
            @Override
            public final Spannable newSpannable(CharSequence source) {
                Spannable spannable = super.newSpannable(source);
                // Empty text gets no span; otherwise the span runs from 0 to length, inclusive at
                // both ends, so text added at either edge is covered too.
                if (MantoTextView.this != null && !TextUtils.isEmpty(spannable)) {
                    spannable.setSpan(MantoTextView.this, 0, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                return spannable;
            }
        });
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // NORMAL is raised to SPANNABLE so the factory above runs; other buffer types pass through
        // unchanged.
        super.setText(text, type == BufferType.NORMAL ? BufferType.SPANNABLE : type);
    }

}
