/*
 * Wraps an inflated text block and a "read more" button in a frame that caps its own height. Two
 * dimension attributes give a maximum height and a minimum width. onMeasure measures the content
 * once; when the content reaches the height cap, it shows the button and measures again at exactly
 * that height.
 */
package com.jd.sdk.imui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jmworkstation.R;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.DensityUtils;

public class ContentParentLayout extends FrameLayout {

    private final View mReadMoreButton;
    private final TextView mText;

    private static final String TAG = "ContentParentLayout";

    /**
     * Zero, the default when the attribute is absent, turns the height cap off.
     */
    private int maxHeight = 0;
    private int maxWidth = 0;

    public ContentParentLayout(@NonNull Context context) {
        this(context, null);
    }

    public ContentParentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentParentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.dd_layout_content_parent, (ViewGroup) getRootView(), false);
        mReadMoreButton = view.findViewById(R.id.textReadMoreButton);
        mText = view.findViewById(R.id.textContent);
        addView(view);
    }

    private void initAttrs(@Nullable AttributeSet attrs, int defStyleAttr){
        if(attrs == null){
            return;
        }
        try{
            final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ContentParentLayout, defStyleAttr, 0);
            // Attributes are read by index: 0 is the height cap and 1 the width floor.
            maxHeight = a.getDimensionPixelSize(0, 0);
            maxWidth = a.getDimensionPixelSize(1, 0);
            a.recycle();
        }catch (Exception e){
            LogUtils2.error(TAG,"initAttrs failed",e);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = mText.getMeasuredWidth();
        // When the text is no wider than the screen, its measured width becomes the width for the
        // second pass, raised to maxWidth if smaller; for example, text 180 px wide with maxWidth
        // 240 gives 240.
        widthMeasureSpec = measuredWidth > DensityUtils.getScreenWidth() ? widthMeasureSpec : measuredWidth;
        if (widthMeasureSpec < maxWidth) {
            widthMeasureSpec = maxWidth;
        }
        // 内容高度达到 maxHeight 时显示“阅读更多”按钮并把高度限定为 maxHeight
        if (maxHeight <= 0 || getMeasuredHeight() < maxHeight) {
            mReadMoreButton.setVisibility(GONE);
        } else {
            mReadMoreButton.setVisibility(VISIBLE);
            // Second pass: width at most that value and height fixed to maxHeight, so content
            // measured 500 px tall with maxHeight 300 is cut to 300.
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
    }

}
