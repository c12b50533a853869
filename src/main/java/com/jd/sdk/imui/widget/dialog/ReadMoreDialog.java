package com.jd.sdk.imui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jd.sdk.imui.ui.ChatUITools.RichInfoData;

import java.util.ArrayList;

/**
 * The whole text of a folded rich-text message (the chat's graphic-text rows' "read more"): the text that
 * {@code setParams} hands over under {@code bundle_key_rich_info_text}, its bold runs from the rich info list
 * ({@code bundle_key_rich_info_data}), in a scrolling dialog at the bubble's width ({@code bundle_key_default_size}).
 * A tap on the text closes it.
 */
public class ReadMoreDialog extends Dialog {

    private final TextView textView;

    public ReadMoreDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        textView = new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextIsSelectable(false);
        textView.setOnClickListener(v -> dismiss());
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(textView);
        setContentView(scrollView);
        setCanceledOnTouchOutside(true);
    }

    public void setParams(Bundle params) {
        if (params == null) {
            return;
        }
        String text = params.getString("bundle_key_rich_info_text", "");
        SpannableString content = new SpannableString(text);
        ArrayList<RichInfoData> infos = params.getParcelableArrayList("bundle_key_rich_info_data");
        if (infos != null) {
            for (RichInfoData info : infos) {
                if (info != null && info.bold && info.start >= 0 && info.start < info.end && info.end <= text.length()) {
                    content.setSpan(new StyleSpan(Typeface.BOLD), info.start, info.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(content);
        int width = params.getInt("bundle_key_default_size", 0);
        if (width > 0) {
            textView.setMinWidth(width);
        }
    }
}
