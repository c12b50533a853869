package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.tcp.protocol.bodybean.MagicCardData;
import jd.dd.waiter.util.ImageLoader;

/**
 * The logistics card's steps in a row: each step its icon between its left and right lines, its
 * name below, in the colours the card gives.
 */
public class MagicCardHorizonProgressView extends LinearLayout {

    private final List<MagicCardData.HorizontalLogisticsData> mItems = new ArrayList<>();

    public MagicCardHorizonProgressView(Context context) {
        this(context, null);
    }

    public MagicCardHorizonProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public List<MagicCardData.HorizontalLogisticsData> getItems() {
        return mItems;
    }

    public void setItems(List<MagicCardData.HorizontalLogisticsData> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (MagicCardData.HorizontalLogisticsData item : mItems) {
            LinearLayout step = new LinearLayout(getContext());
            step.setOrientation(VERTICAL);
            step.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout line = new LinearLayout(getContext());
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.addView(lineView(item.leftLineColor), new LayoutParams(0, (int) (2 * density), 1));
            ImageView icon = new ImageView(getContext());
            line.addView(icon, new LayoutParams((int) (16 * density), (int) (16 * density)));
            line.addView(lineView(item.rightLineColor), new LayoutParams(0, (int) (2 * density), 1));
            if (!TextUtils.isEmpty(item.nodeIcon)) {
                ImageLoader.getInstance().displayImage(icon, item.nodeIcon);
            }
            step.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            TextView name = new TextView(getContext());
            name.setTextSize(11);
            name.setText(item.nodeName);
            name.setTextColor(color(item.nodeTextColor, Color.DKGRAY));
            step.addView(name);
            addView(step, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private View lineView(String color) {
        View line = new View(getContext());
        line.setBackgroundColor(color(color, Color.TRANSPARENT));
        return line;
    }

    private static int color(String value, int fallback) {
        try {
            return TextUtils.isEmpty(value) ? fallback : Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
