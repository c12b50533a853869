package id;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options the app's image lists share.
 */
public final class ImageTransforms {

    private ImageTransforms() {
    }

    /** Crops to the view and rounds the corners by radiusDp (dp). */
    public static RequestOptions roundedCorners(Context context, int radiusDp) {
        int radiusPx = Math.max(1, Math.round(radiusDp * context.getResources().getDisplayMetrics().density));
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radiusPx));
    }
}
