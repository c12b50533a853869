/*
 * List of to-do items implementing the header contract that FoldFrameLayout uses. Its fixed and
 * total heights are set from outside and returned as minimum and total heights, and updateHeights
 * fades every row after the first as the fold closes. close and open each send an exposure event
 * on a background thread, for the first five items or for the rest.
 */
package com.jd.jm.workbench.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jd.jm.workbench.adapter.WorkToDoAdapter;
import com.jd.jm.workbench.constants.TodoDateEntity;
import com.jd.jmworkstation.jmview.utils.ThreadUtils2;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;

import java.util.List;

/**
 * 可折叠的待办区块
 * 只处理可变高度
 */
public class FoldRecyclerView extends RecyclerView implements CollapsibleContainer {

    private int fixedHeight;
    private int totalHeight;

    public FoldRecyclerView(Context context) {
        this(context, null);
    }

    public FoldRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    void init(Context context) {

    }

    /**
     * With more than five items, flag 0 keeps the first five and flag 1 the rest: for eight items,
     * indexes 0-4 or 5-7. Five or fewer go in full. Items of type 2 are left out, and another
     * adapter type sends an empty array.
     */
    private void reportVisibleItems(int flag) {
        if (getAdapter() != null && getAdapter().getItemCount() > 0) {
            JsonArray items = new JsonArray();
            if (getAdapter() instanceof WorkToDoAdapter) {
                List<TodoDateEntity> data = ((WorkToDoAdapter) getAdapter()).getData();
                if (data.size() > 5){
                    if (flag == 0){
                        data = data.subList(0,5);
                    } else if (flag == 1){
                        data = data.subList(5, data.size());
                    }

                }

                for (TodoDateEntity todoDateEntity : data) {
                    if (todoDateEntity.getItemType() != 2) {
                        JsonObject item = new JsonObject();
                        item.addProperty("id", todoDateEntity.getId());
                        items.add(item);
                    }
                }
            }
            // The ids go out as one JSON string under the items parameter.
            JdmaTracker.sendExposure(getContext(), "Workstation_Notification_Item_EXP", JdmaTracker.toParamArray(TrackParam.of("items", items.toString())));
        }
    }

    private void reportExposureAsync(final int flag) {
        ThreadUtils2.runInBackground(() -> reportVisibleItems(flag));
    }

    @Override
    public void setFixedHeight(int fixedHeight) {
        this.fixedHeight = fixedHeight;
    }

    @Override
    public void setTotalHeight(int totalHeight) {
        this.totalHeight = totalHeight;
    }

    /**
     * Turns the reported height into an open fraction: minimum 200, total 600 and height 300 give
     * (300 - 200) / 400 = 0.25; folded gives 0.
     */
    @Override
    public void updateHeights(int offsetBelowFixedHeight, int minHeight, int totalHeight) {
        //offset为0时是折叠状态
        float offset = (float) (offsetBelowFixedHeight - minHeight) / (totalHeight - minHeight);
        LayoutManager layoutManager = getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // Children are read by index; indexes without an attached child return null and are
            // skipped.
            for (int i = 0; i < layoutManager.getItemCount(); i++) {
                View itemView = layoutManager.getChildAt(i);
                if (itemView != null) {
                    // The first spanCount children form the top row and stay fully shown; later
                    // ones use the fraction as alpha and turn INVISIBLE at exactly 0.
                    if (i > spanCount - 1) {
                        itemView.setAlpha(offset);
                        if (offset == 0){
                            itemView.setVisibility(View.INVISIBLE);
                        }else {
                            itemView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        itemView.setAlpha(1);
                        itemView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public int getMinHeight() {
        return fixedHeight;
    }

    @Override
    public int getTotalHeight() {
        return totalHeight;
    }

    @Override
    public void close() {
        // Folding reports the first five items.
        reportExposureAsync(0);
    }

    @Override
    public void open() {
        // Opening reports the items after the first five.
        reportExposureAsync(1);
    }
}
