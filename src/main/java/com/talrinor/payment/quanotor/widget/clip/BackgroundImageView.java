package com.talrinor.payment.quanotor.widget.clip;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.widget.image.CPImageView;

/**
 * A page's background picture (the server's shading): loaded from its URL and cropped to fill the
 * view.
 */
public class BackgroundImageView extends CPImageView {

    public BackgroundImageView(@NonNull Context context) {
        this(context, null);
    }

    public BackgroundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackgroundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
