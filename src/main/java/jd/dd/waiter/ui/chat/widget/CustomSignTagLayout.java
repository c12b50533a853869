/*
 * Shows a row of small sign icons from a bit mask. setFillterTag removes the previous icons and
 * then adds one ImageView for each set bit among the lowest four. Icons for bits 1 to 3 use layout
 * params with a negative left margin, so each overlaps the icon before it. The icon for bit 0, and
 * the special case of a mask equal to 1, use params with no margin.
 */
package jd.dd.waiter.ui.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import jd.dd.waiter.v2.utils.DisplayUtils;

/**
 * 类名：        CustomSignTagLayout
 */
public class CustomSignTagLayout extends LinearLayout {

    private LinearLayout.LayoutParams mWithLeftMargin; // 有左边距
    private LinearLayout.LayoutParams mWithoutLeftMargin; // 无左边距

    public CustomSignTagLayout(Context context) {
        super(context);
        initLayoutParams();
    }

    public CustomSignTagLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayoutParams();
    }

    private void initLayoutParams() {
        // Both params are 10dp square, and the with-margin version gets a left margin of -3dp.
        // These same two instances are reused for every icon added.
        mWithLeftMargin = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getContext(), 10.0F), DisplayUtils.dp2px(getContext(), 10.0F));
        mWithLeftMargin.leftMargin=-DisplayUtils.dp2px(getContext(),3.0F);
        mWithoutLeftMargin = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getContext(), 10.0F), DisplayUtils.dp2px(getContext(), 10.0F));

    }

    public CustomSignTagLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutParams();
    }

    private void createImageView(int signType) {
        ImageView imageView = new ImageView(getContext());
        if( signType==3){
            imageView.setLayoutParams(mWithLeftMargin);
            imageView.setBackgroundResource(2131232470);
        }else if(signType==2){
            imageView.setLayoutParams(mWithLeftMargin);
            imageView.setBackgroundResource(2131232468);
        }else if(signType==1){
            imageView.setLayoutParams(mWithLeftMargin);
            imageView.setBackgroundResource(2131232469);
        }else{
            imageView.setLayoutParams(mWithoutLeftMargin);
            imageView.setBackgroundResource(2131232471);

        }

        addView(imageView);
    }

    private void showChooseSign(int choseSign) {
        // Tests bits 0 to 3 in order, so icons are added in bit order and any higher bits are
        // ignored. Example: a mask of 5 (binary 101) adds the bit-0 icon with no margin, then the
        // bit-2 icon overlapping it by 3dp.
        for (int i = 0; i < 4; i++) {
            int temp = 1 << i;
            if ((temp & choseSign) != 0) {
                //选中
                createImageView(i);
            }
        }
    }

    // 给外部设置的标签
    public void setFillterTag(int choseSign) {
        // Removing the old icons first stops repeated calls from piling up icons.
        if (getChildCount() != 0) {
            removeAllViews();
        }
        // A mask of 0 shows nothing. A mask of 1 adds the same no-margin icon that bit 0 would
        // produce.
        if (choseSign == 0) {
        } else if (choseSign == 1) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(mWithoutLeftMargin);
            addView(imageView);
            imageView.setBackgroundResource(2131232471);
        } else {
            showChooseSign(choseSign);
        }

    }
}
