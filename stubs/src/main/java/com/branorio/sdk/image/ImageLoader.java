// Stand-in for the payment SDK's image loader entry (com.branorio.sdk.image): a builder of one
// load, getImageLoader().uri(...).defaultCache(context).to(view or target), then load().
package com.branorio.sdk.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.branorio.image.loader.request.ImageRequest;
import com.branorio.image.loader.target.RequestTarget;

public class ImageLoader {

    @Nullable
    private String uri;
    @Nullable
    private Context context;

    public static ImageLoader getImageLoader() {
        return new ImageLoader();
    }

    public ImageLoader uri(@Nullable String uri) {
        this.uri = uri;
        return this;
    }

    /** The context whose cache (Glide's) keeps the image. */
    public ImageLoader defaultCache(@Nullable Context context) {
        this.context = context;
        return this;
    }

    public ImageRequest to(@Nullable ImageView imageView) {
        return new ImageRequest(uri, context, imageView, null);
    }

    public ImageRequest to(@Nullable RequestTarget<?> target) {
        return new ImageRequest(uri, context, null, target);
    }
}
