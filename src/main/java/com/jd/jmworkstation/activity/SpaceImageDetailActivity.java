/*
 * Shows one image full screen, starting from the on-screen bounds of the view that opened it.
 * initView reads the source width, height, x and y and the image URL from intent extras. It passes
 * the bounds to SmoothImageView and starts its transform, then loads the URL into the same view
 * through the shared ImageLoader.
 */
package com.jd.jmworkstation.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.view.SmoothImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SpaceImageDetailActivity extends SystemBasicActivity {


    private SmoothImageView imageView;



    @Override
    public int getLayoutId() {
        return R.layout.spaceimagedetail;
    }

    @Override
    public void initView() {
        imageView = (SmoothImageView) findViewById(R.id.image_1);
        // Each of the four bound extras reads as 0 when it is missing from the intent.
        int locationX = getIntent().getIntExtra("locationX", 0);
        int locationY = getIntent().getIntExtra("locationY", 0);

        int width = getIntent().getIntExtra("width", 0);
        int height = getIntent().getIntExtra("height", 0);
        String url = getIntent().getStringExtra("url");
        imageView.setOriginalBounds(width, height, locationX, locationY);
        imageView.startTransform();
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.getInstance().displayImage(url, imageView);

    }

    /**
     * Clicks are ignored here.
     */
    @Override
    public void onClick(View v) {
    }



}
