/*
 * A LinearLayout subclass that adds no behaviour of its own; its three constructors only pass
 * their arguments to LinearLayout, so it can be created from code or from XML.
 */
package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 录音按钮与扩展功能合并
 */
public class ChattingBottomAudioExtPanal extends LinearLayout {
    private final String TAG = ChattingBottomAudioExtPanal.class.getSimpleName();
    public ChattingBottomAudioExtPanal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChattingBottomAudioExtPanal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChattingBottomAudioExtPanal(Context context) {
        super(context);
    }
}
