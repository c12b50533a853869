/*
 * A title text view that switches its LinearLayout sizing depending on whether its text is
 * ellipsized. After a draw, it registers a one-shot global layout listener. That listener checks
 * the last line of the text layout. If the text is cut off, the view takes the remaining row space
 * through weight 1. Otherwise it wraps its content.
 */
package com.jd.sdk.imui.chatting.widgets.titlebar;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 解决title bar过长显示不全的问题
 */
public class ChatTitleBarTextView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener {
    public ChatTitleBarTextView(Context context) {
        super(context);
    }

    public ChatTitleBarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatTitleBarTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Registration happens after each draw and is undone at the end of onGlobalLayout, so the
        // ellipsis check re-runs once after every draw.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onGlobalLayout() {
        Layout layout = getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();

            if (lines > 0) {
                // This cast requires the parent to be a LinearLayout; any other parent makes it
                // throw ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
                int ellipsisCount = layout.getEllipsisCount(lines - 1); // 从0开始
                // For example, if the last line hides 5 characters, ellipsisCount is 5, so width
                // becomes 0 with weight 1 and the text fills only the space left by its siblings.
                // A count of 0 restores wrap_content with weight 0.
                if (ellipsisCount > 0) {
                    layoutParams.width = 0;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.weight = 1;
                    setLayoutParams(layoutParams);
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.weight = 0;
                    setLayoutParams(layoutParams);
                }
            }
        }

        // The listener is removed even when there is no layout yet. API 16 renamed the removal
        // method, and older versions only have removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= 16) {
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
