/*
 * Shows a modal loading dialog built from a layout that holds a spinning image and an optional
 * caption, and the back key cannot cancel it. The constructor stores the caption and then builds
 * the view, so the caption is in place before the layout is filled. Calling showDialog starts the
 * image animation and then shows the window. Calling dismissDialog stops the animation and then
 * dismisses. Both catch and print any exception, so callers never see a failure from show or
 * dismiss.
 */
package com.weltetia.jdma.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class NetLoadingDialog extends Dialog {

    /**
     * 图片
     */
    private ImageView mLoadImg;
    /**
     * 说明
     */
    private String mText;
    private Animation mAnimation;

    public NetLoadingDialog(@NonNull Context context, int themeResId, String text) {
        super(context, themeResId);
        mText = text;
        // The caption must be assigned before this call, because initView reads mText to decide
        // whether to replace the layout's text.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.jdma_widget_dialog_loading, null);
        LinearLayout layout = v.findViewById(R.id.dialog_view);
        mLoadImg = v.findViewById(R.id.img);
        TextView mTvLoading = v.findViewById(R.id.tv_load_dialog);
        // With a null caption the TextView keeps the text defined in the layout.
        if (mText != null) {
            mTvLoading.setText(mText);
        }
        mLoadImg.setImageResource(R.drawable.jdma_widget_ic_loading);
        // The animation is loaded once here and reused by every showDialog call.
        mAnimation = AnimationUtils.loadAnimation(context, R.anim.jdma_animation_loading);
        this.setCancelable(false);// 不可以用 "返回键" 取消
        this.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void dismissDialog() {
        try {
            // Stopping the animation first keeps it from running on an image that is no longer
            // shown.
            if (mLoadImg != null) {
                mLoadImg.clearAnimation();
            }
            this.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDialog() {
        try {

            // Both null checks guard against initView having failed part way, and in that case the
            // dialog is still shown without animation.
            if (mAnimation != null && mLoadImg != null) {
                mLoadImg.startAnimation(mAnimation);
            }
            this.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
