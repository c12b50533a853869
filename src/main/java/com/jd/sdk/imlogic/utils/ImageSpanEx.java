package com.jd.sdk.imlogic.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

/**
 * A picture put into the chat input: the span shows it, and keeps the local file that is sent as
 * an image message when the text is sent.
 */
public class ImageSpanEx extends ImageSpan {

    private String mLocalPath;

    public ImageSpanEx(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }
}
