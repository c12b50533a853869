package com.jd.lib.unification.album.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.lib.unification.album.filter.filter.CommonFilter;
import com.jd.lib.unification.album.filter.video.ExtractDecodeEditEncodeMux;

import java.util.List;

/**
 * The video editor's filter row: a preview of the video's first frame for each filter it is
 * given; a tapped one goes to the listener. Only NO_FILTER needs no work: adding it hands the video
 * back as it is, any other filter fails where the device has no filter engine.
 */
public class FilterView extends LinearLayout {

    public interface FilterChangerListener {
        void onFilterChanged(FilterTools.FilterType type, CommonFilter filter);
    }

    private FilterChangerListener listener;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setFilterChangerListener(FilterChangerListener listener) {
        this.listener = listener;
    }

    public void initData(Bitmap bitmap, List<FilterTools.FilterType> types) {
        removeAllViews();
        if (types == null) {
            return;
        }
        int size = getResources().getDisplayMetrics().widthPixels / 5;
        for (final FilterTools.FilterType type : types) {
            ImageView preview = new ImageView(getContext());
            preview.setImageBitmap(bitmap);
            preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            preview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    if (listener != null) {
                        listener.onFilterChanged(type, new CommonFilter());
                    }
                }
            });
            addView(preview, new LayoutParams(size, size));
        }
    }

    public boolean isNeedFilter(FilterTools.FilterType type) {
        return type != null && type != FilterTools.FilterType.NO_FILTER;
    }

    public void addFilter(String fileName, int width, int height, int orientation, FilterTools.FilterType type,
                          boolean isTempFile, ExtractDecodeEditEncodeMux.ResultListener listener) {
        if (isNeedFilter(type)) {
            listener.onResult(false, fileName, "no filter engine");
        } else {
            listener.onResult(true, fileName, null);
        }
    }

    public void destory() {
        removeAllViews();
        listener = null;
    }
}
