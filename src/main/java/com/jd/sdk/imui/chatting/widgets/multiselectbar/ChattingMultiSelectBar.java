/*
 * Bottom bar with forward, merge-forward and close controls, inflated from
 * jmui_layout_multi_select_bottom_bar into this FrameLayout. Callers attach click handlers through
 * the three setters, each of which replaces the listener on its own view.
 */
package com.jd.sdk.imui.chatting.widgets.multiselectbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.imui.R;

/**
 * 多选消息
 */
public class ChattingMultiSelectBar extends FrameLayout {

    // 逐条转发
    private TextView mForwardTv;

    // 合并转发
    private TextView mMergeForwardTv;

    private ImageView mCloseIv;

    public ChattingMultiSelectBar(@NonNull Context context) {
        // Every constructor ends in the three-argument one, which inflates the views, so the
        // setters can be used right after construction.
        this(context, null, 0);
    }

    public void setOnCloseListener(OnClickListener listener) {
        // Does nothing if the layout has no view with the close id.
        if (mCloseIv != null) {
            mCloseIv.setOnClickListener(listener);
        }
    }

    public void setOnForwardListener(OnClickListener listener) {
        if (mForwardTv != null) {
            mForwardTv.setOnClickListener(listener);
        }
    }

    public void setOnMergeForwardListener(OnClickListener listener) {
        if (mMergeForwardTv != null) {
            mMergeForwardTv.setOnClickListener(listener);
        }
    }

    public ChattingMultiSelectBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChattingMultiSelectBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching and then added, so the root view gets layout params generated
        // by this FrameLayout.
        View rootView = inflater.inflate(R.layout.jmui_layout_multi_select_bottom_bar, this, false);
        mForwardTv = rootView.findViewById(R.id.item_forward);
        mMergeForwardTv = rootView.findViewById(R.id.item_merge_forward);
        mCloseIv = rootView.findViewById(R.id.item_close);
        addView(rootView);
    }
}
