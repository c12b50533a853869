/*
 * Feeds a ViewPager2 from a SparseArray of ready-made page views. Each holder is an empty
 * full-size container, and binding moves the view for a position into it, detaching that view from
 * any former parent. The adapter keeps the caller's array itself, so later changes to it show up
 * at the next bind. In loop mode the item count is Integer.MAX_VALUE and positions wrap by modulo
 * onto the views.
 */
package com.jd.silk.view.viewpager;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.taronative.base.TNContext;

import java.lang.ref.WeakReference;

public class TNViewPagerAdapter extends RecyclerView.Adapter<TNViewPagerHolder> {
    private static final String TAG = "TNViewPagerAdapter";


    /**
     * Held weakly; when the context is gone, onCreateViewHolder uses the parent's context.
     */
    private final WeakReference<TNContext> contextRef;
    private final SparseArray<View> views;
    private final boolean infiniteLoop;
    private final ViewPagerState config;

    public TNViewPagerAdapter(WeakReference<TNContext> tnContext, SparseArray<View> views, boolean infiniteLoop, ViewPagerState viewPagerState) {
        this.contextRef = tnContext;
        this.views = views;
        this.infiniteLoop = infiniteLoop;
        this.config = viewPagerState;
    }

    /** Whether the pages repeat without end (the loop the adapter was made with). */
    public boolean isLoop() {
        return infiniteLoop;
    }

    /**
     * 将对应位置的视图放入holder的容器中
     */
    private void bindView(TNViewPagerHolder holder, int position) {
        FrameLayout container = holder.getContainer();
        // The container is cleared first, so a recycled holder never shows an old page beside the
        // new one.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // valueAt works by index in key order, not by SparseArray key; an index past the end
        // leaves the container empty.
        if (position >= views.size()) {
            //view还没来得及销毁
            return;
        }
        View view = views.valueAt(position);
        if (view == null) {
            return;
        }
        // A View may have only one parent, and addView throws IllegalStateException for a view
        // still attached elsewhere.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    /**
     * The delay applies only with looping on in both the adapter and the config, exactly two
     * views, and a raw position past config.virtualPosition. For example, count 2, virtualPosition
     * 100 and position 101 delays the bind; position 100 binds at once.
     */
    private boolean shouldScheduleBind(int count, int position) {
        // 是否需要延迟绑定
        return infiniteLoop && config.attrs.loopEnabled && count == 2 && config.virtualPosition < position;
    }

    private void scheduleBind(TNViewPagerHolder holder, int position) {
        // The container keeps its earlier content until the delayed bind runs 200 ms later on the
        // item view's queue.
        holder.itemView.postDelayed(() -> bindItemNow(holder, position), 200);
    }

    private void bindItemNow(TNViewPagerHolder holder, int position) {
        bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        // Loop mode reports Integer.MAX_VALUE items no matter how many views exist.
        return infiniteLoop ? Integer.MAX_VALUE : views.size();
    }

    /**
     * Returns the same value as isLoop.
     */
    public boolean isInfiniteLoop() {
        return infiniteLoop;
    }

    @Override
    public void onBindViewHolder(@NonNull TNViewPagerHolder holder, int position) {
        // view的个数
        int count = views.size();
        int index = position;
        if (infiniteLoop && count > 0) {
            // Example: position 7 with 3 views gives index 1. With 0 views the modulo is skipped,
            // which avoids a division by zero, and bindView then returns early.
            index = position % count;
        }

        // The check uses the raw position, while the delayed bind gets the wrapped index.
        if (shouldScheduleBind(count, position)) {
            scheduleBind(holder, index);
            return;
        }

        // 执行绑定逻辑
        bindView(holder, index);
    }

    @NonNull
    @Override
    public TNViewPagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TNContext context = contextRef.get();
        // Falls back to the parent's context when the weak reference has been cleared.
        Context finalContext = context != null ? context.getContext() : parent.getContext();
        ViewPagerContainer container = new ViewPagerContainer(finalContext);
        // ViewPager2 throws if its pages do not fill it, so the container is MATCH_PARENT both
        // ways.
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return new TNViewPagerHolder(container);
    }


}
