package com.jd.picturemaster.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jd.picturemaster.R;
import com.jd.picturemaster.base.BaseMvpActivity;
import com.jd.picturemaster.base.MvpPresenter;
import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.widget.photoview.PhotoView;

/** Shows one picture of the flow whole (its local file, else its address), titled with its name. */
public class SdkPicturePreviewActivity extends BaseMvpActivity<Object, MvpPresenter<Object>> {

    public static void openActivity(Activity activity, int type, Image image) {
        Intent intent = new Intent(activity, SdkPicturePreviewActivity.class);
        intent.putExtra("image", image);
        activity.startActivity(intent);
    }

    @Override
    protected MvpPresenter<Object> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_preview_sdk);
        findViewById(R.id.sdk_title_back).setOnClickListener(v -> finish());
        Image image = getIntent().getParcelableExtra("image");
        if (image == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.sdk_title_text)).setText(image.getName());
        PhotoView photoView = findViewById(R.id.sdk_preview_image);
        Glide.with(this).load(image.getPath() != null ? image.getPath() : image.getUrl()).into(photoView);
    }
}
