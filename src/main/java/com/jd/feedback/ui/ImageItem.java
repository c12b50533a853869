package com.jd.feedback.ui;

import android.net.Uri;

/** A picture added to a feedback. */
public class ImageItem {
    private final Uri uri;

    public ImageItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
