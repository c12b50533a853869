/*
 * Full-screen image viewer: onCreate reads the "show_image_url" extra, builds views, and loads the
 * picture with Glide or Fresco depending on FeedbackSDK's image module, then fades it in over a
 * loading label. A tap on the image or on the back view closes the screen. On the Fresco path the
 * decoded image reference is kept in a field and closed in onDestroy.
 */
package com.jd.feedback;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.github.chrisbanes.photoview.PhotoView;
import com.bumptech.glide.request.transition.Transition;
import androidx.annotation.NonNull;
import com.bumptech.glide.request.target.CustomTarget;
import com.jd.sentry.performance.activity.core.trace.StartUpTrace;

/**
 * 此Activity用于显示图片内容。
 */
public class PhotoViewActivity extends AppCompatActivity {

    private PhotoView photoView;
    private TextView loadingView;
    private String imageUrl;
    /**
     * Raw type holding the Fresco result so the decoded bitmap stays valid while displayed; set
     * only on the Fresco path.
     */
    private CloseableReference imageReference;

    /**
     * Both the back view and the image finish the activity on click.
     */
    private void initViews() {
        // 返回按钮
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The loading text stays visible until an image arrives or a failure replaces it with the
        // failed text.
        loadingView = (TextView)findViewById(R.id.loading);
        loadingView.setText(getResources().getString(R.string.text_loading));

        photoView = (PhotoView) findViewById(R.id.image);
        // 图片写了onclick,则直接退出
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Shared by both loaders: hides the label, sets the drawable, then runs fade_in on the view.
     */
    private void showImage(Drawable drawable) {
        loadingView.setVisibility(View.GONE);
        // 展示的动画(不使用大图加载库的动画)
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        photoView.setImageDrawable(drawable);
        photoView.startAnimation(animation);
    }

    private void loadImage() {
        // With no URL the loading label is left showing and nothing is requested.
        if (imageUrl == null) {
          // 图片地址为空，则不再尝试加载
          return;
        }
        // Reading the module throws IllegalStateException if FeedbackSDK was not initialized.
        if (FeedbackSDK.getImageModule() == FeedbackSDK.ImageModule.Fresco) {
            loadWithFresco();
        } else {
            loadWithGlide();
        }
    }

    private void loadWithGlide() {
        // 使用Glide加载图片
        Glide.with(this)
                .load(imageUrl)
                .dontAnimate()
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        showImage(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        loadingView.setText(getResources().getString(R.string.text_load_failed));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private void loadWithFresco() {
        // 使用Fresco加载大图
        Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(Uri.parse(imageUrl)), this)
                .subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {

                    @Override
                    protected void onFailureImpl(
                            DataSource<CloseableReference<CloseableImage>> dataSource) {
                        final Throwable throwable = dataSource.getFailureCause();
                        Log.e("PhotoViewActivity", "图片加载失败: " + throwable.getMessage(), throwable);
                        loadingView.setText(getResources().getString(R.string.text_load_failed));
                    }

                    @Override
                    protected void onNewResultImpl(
                            DataSource<CloseableReference<CloseableImage>> dataSource) {
                        // Intermediate results are ignored; only the finished result is kept and
                        // shown.
                        if (!dataSource.isFinished()) {
                            return;
                        }
                        imageReference = dataSource.getResult();
                        CloseableImage closeableImage = (CloseableImage) imageReference.get();
                        // A decoded image that is not a CloseableBitmap is not shown, leaving the
                        // loading label in place.
                        if (closeableImage instanceof CloseableBitmap) {
                            CloseableBitmap bitmapReference = (CloseableBitmap) closeableImage;
                            final Bitmap bitmap = bitmapReference.getUnderlyingBitmap();
                            showImage(new BitmapDrawable(bitmap));
                        }
                    }
                }, UiThreadImmediateExecutorService.getInstance());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate so the startup trace covers the whole creation.
        StartUpTrace.recordActivityOnCreateStart("com.jd.feedback.PhotoViewActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        imageUrl = getIntent().getStringExtra("show_image_url");
        initViews();
        loadImage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the Fresco path holds a reference; closeSafely accepts null, as when loading never
        // finished.
        if (FeedbackSDK.getImageModule() == FeedbackSDK.ImageModule.Fresco) {
            CloseableReference.closeSafely(imageReference);
            imageReference = null;
        }
    }
}
