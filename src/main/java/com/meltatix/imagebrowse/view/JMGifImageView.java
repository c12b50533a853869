/*
 * Shows an image from a URL in a zoomable PhotoView by passing a Glide request, with ic_load_fail
 * given to w, straight to into(this). The scale getters return PhotoView's raw values with no
 * rounding, unlike JMBigImageView.
 */
package com.meltatix.imagebrowse.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.chrisbanes.photoview.PhotoView;
import com.meltatix.imagebrowse.R;

import browse.BrowseImageView;

public class JMGifImageView extends PhotoView implements BrowseImageView {

    Activity activity;

    public JMGifImageView(Context context) {
        super(context);
        activity = (Activity) context;
    }

    public JMGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
    }

    public JMGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
    }

    @Override
    public void loadUrl(String imgUrl, ProgressBar progressBar) {

        ((RequestBuilder) Glide.with(activity).load(imgUrl).w(R.drawable.ic_load_fail)).into(this);
        // Glide's into returns before its asynchronous load finishes, so the bar is hidden right
        // away, before the image appears.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void loadResource(int resId, ProgressBar progressBar) {

    }

    /***
     * 获取，当前view的最小缩放比例
     */
    @Override
    public float getViewMinScale() {
        // Returns PhotoView's value as it is, without the two-decimal rounding JMBigImageView
        // applies.
        return getMinimumScale();
    }

    @Override
    public float getViewScale() {
        return getScale();
    }

    @Override
    public View getView() {
        return this;
    }
}
