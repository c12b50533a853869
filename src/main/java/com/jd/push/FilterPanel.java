package com.jd.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.unalbumwidget.filter.FilterInfo;
import com.jd.unalbumwidget.filter.FilterProcessor;
import com.jd.unalbumwidget.filter.FilterType;

import java.util.ArrayList;
import java.util.List;

/**
 * The editors' filter row: one preview of the picture (or the video's first frame) per filter, with its name;
 * a tap selects it and tells the listeners.
 */
public class FilterPanel {
    private Context context;
    private int previewHeight;
    private OnFilterSelectListener selectListener;
    private FilterListener filterListener;
    private final List<View> items = new ArrayList<>();
    private final List<FilterType> types = new ArrayList<>();
    private final List<Bitmap> previews = new ArrayList<>();

    public void init(Context context, PlayerConfig config) {
        this.context = context;
        this.previewHeight = (int) (config.previewHeightDp * context.getResources().getDisplayMetrics().density);
    }

    public void init(Context context, FilterSetting setting) {
        this.context = context;
        this.previewHeight = (int) (setting.previewHeightDp * context.getResources().getDisplayMetrics().density);
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        this.selectListener = listener;
    }

    public void setFilterListener(FilterListener listener) {
        this.filterListener = listener;
    }

    public View createView(final String path, Bitmap source, List<FilterType> filterTypes) {
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(row);
        FilterProcessor processor = new FilterProcessor();
        Bitmap thumb = source == null ? null : Bitmap.createScaledBitmap(source, previewHeight,
                Math.max(1, previewHeight * source.getHeight() / Math.max(1, source.getWidth())), true);
        for (int i = 0; filterTypes != null && i < filterTypes.size(); i++) {
            final FilterType type = filterTypes.get(i);
            final int position = i;
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            ImageView image = new ImageView(context);
            if (thumb != null) {
                Bitmap preview = processor.apply(thumb, type);
                previews.add(preview);
                image.setImageBitmap(preview);
            }
            item.addView(image, new LinearLayout.LayoutParams(previewHeight, previewHeight));
            TextView name = new TextView(context);
            name.setText(type.name());
            item.addView(name);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (selectListener != null) {
                        selectListener.onFilterSelected(type);
                    }
                    if (filterListener != null) {
                        filterListener.onFilterSelected(type.ordinal(), position, path);
                    }
                }
            });
            row.addView(item);
            items.add(item);
            types.add(type);
        }
        if (thumb != null && thumb != source) {
            thumb.recycle();
        }
        return scroll;
    }

    public void selectFilter(FilterInfo info) {
        if (info != null) {
            select(types.indexOf(info.filterType));
        }
    }

    private void select(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
    }

    public void release() {
        for (Bitmap b : previews) {
            if (b != null && !b.isRecycled()) {
                b.recycle();
            }
        }
        previews.clear();
    }
}
