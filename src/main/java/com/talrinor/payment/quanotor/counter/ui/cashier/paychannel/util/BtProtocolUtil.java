/*
 * Shows optional lead-in text followed by a tappable protocol title in one TextView, and sends
 * taps on the title to the listener along with the given URL. Each part gets a color from
 * resources. The view uses link movement so that the click span responds.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class BtProtocolUtil {

    private BtProtocolUtil() {
    }

    public static void apply(@NonNull TextView tvProtocol, CharSequence preContent,
                             String protocolTitle, String protocolUrl, @NonNull final ProtocolListener listener) {
        final SpannableStringBuilder builder;
        if (!TextUtils.isEmpty(preContent)) {
            builder = new SpannableStringBuilder(preContent);
            // This color covers the whole builder, which holds only the lead-in at this point.
            // Empty or null lead-in text starts an empty builder instead.
            builder.setSpan(new ForegroundColorSpan(tvProtocol.getResources().getColor(2131100861)), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder = new SpannableStringBuilder();
        }

        // 协议链接
        final int start = builder.length();
        final SpannableStringBuilder append = builder.append(protocolTitle);
        final int end = builder.length();
        // The empty updateDrawState stops ClickableSpan from applying its default link color and
        // underline, so the color span below alone decides how the title looks.
        append.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                listener.openProtocol(protocolUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        append.setSpan(new ForegroundColorSpan(tvProtocol.getResources().getColor(2131100859)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvProtocol.setText(builder);
        // Fully transparent, so a tap shows no highlight behind the title.
        tvProtocol.setHighlightColor(0x00000000);
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface ProtocolListener {
        void openProtocol(String protocolUrl);
    }
}
