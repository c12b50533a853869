/*
 * Gives the RTC SDK an image loader that displays a user's avatar URL through the app's shared
 * ImageLoader.
 */
package jd.dd.waiter.videowaiter;

import android.widget.ImageView;

import com.jd.lib.avsdk.sdk.ImageLoaderInterface;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;

import jd.dd.waiter.R;
import jd.dd.waiter.util.ImageLoader;

public class RtcImageLoader implements ImageLoaderInterface {
    @Override
    public void loadImage(ImageView imageView, String avatarUrl) {
        ImageLoader.getInstance().displayImage(imageView, avatarUrl, new RequestOptions().setHeight(R.drawable.all_default_avatar_selector).setWidth(R.drawable.all_default_avatar_selector));
    }
}
