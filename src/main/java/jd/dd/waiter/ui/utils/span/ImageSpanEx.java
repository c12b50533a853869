package jd.dd.waiter.ui.utils.span;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The chat input's picture span: the IM SDK's span with the local file, plus the address of the
 * picture when it came from a quick reply.
 */
public class ImageSpanEx extends com.jd.sdk.imlogic.utils.ImageSpanEx {

    private String mImageUrl;

    public ImageSpanEx(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }
}
