package com.jd.feedback;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.yu.bundles.album.ImageEngine;

import java.io.File;

/** The album picker's pictures through Fresco's image pipeline, for hosts that set the Fresco image module. */
public class FrescoImageLoader implements ImageEngine {
    @Override
    public void loadImage(final ImageView imageView, String path) {
        Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(Uri.fromFile(new File(path))), imageView)
                .subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(Bitmap bitmap) {
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
                        }
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    }
                }, UiThreadImmediateExecutorService.getInstance());
    }
}
