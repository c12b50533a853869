package com.talrinor.payment.quanotor.widget.image;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * The cashier's image: shown from a URL, with a placeholder while it loads or when there is none;
 * a disabled image is drawn faded.
 */
public class CPImageView extends AppCompatImageView {

    private static final float DISABLED_ALPHA = 0.4f;

    public CPImageView(@NonNull Context context) {
        super(context);
    }

    public CPImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(@Nullable String url) {
        setImageUrl(url, 0);
    }

    public void setImageUrl(@Nullable String url, @DrawableRes int placeholder) {
        if (TextUtils.isEmpty(url)) {
            if (placeholder != 0) {
                setImageResource(placeholder);
            } else {
                setImageDrawable(null);
            }
            return;
        }
        if (placeholder != 0) {
            Glide.with(getContext()).load(url).placeholder(placeholder).error(placeholder).into(this);
        } else {
            Glide.with(getContext()).load(url).into(this);
        }
    }

    public void setEnable(boolean enable) {
        setEnabled(enable);
        setAlpha(enable ? 1f : DISABLED_ALPHA);
    }
}
