/*
 * Loads banner images for the youth banner library by chaining Glide calls. The calls pass the
 * path, the ic_adbanner_default drawable twice, a transformation from
 * ImageCacheUtils.createTransformation(context, 44), and the target ImageView.
 */
package com.jd.jmworkstation.utils.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.i;
import com.bumptech.glide.load.f;
import com.jd.jmworkstation.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader{
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        i.b(context)
                .a(path)
                .a(R.drawable.ic_adbanner_default)
                .b(R.drawable.ic_adbanner_default)
                .a(new f[]{ImageCacheUtils.createTransformation(context, 44)})
                .a(imageView);
    }
}
