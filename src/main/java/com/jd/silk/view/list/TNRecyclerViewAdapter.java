/*
 * Adapter that shows a prebuilt set of views, one per item, and can repeat them endlessly. Each
 * holder starts as an empty frame, and binding moves the matching view into it.
 */
package com.jd.silk.view.list;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.taronative.base.TNContext;

public class TNRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "TNRecyclerViewAdapter";
    private final SparseArray<View> views;
    /**
     * When true, the list reports Integer.MAX_VALUE items and wraps positions onto the real views.
     */
    private final boolean infinite;
    private final TNContext context;

    public TNRecyclerViewAdapter(TNContext context, SparseArray<View> views, boolean infinite) {
        this.context = context;
        this.views = views;
        this.infinite = infinite;
    }

    public boolean isInfinite() {
        return infinite;
    }

    @Override
    public int getItemCount() {
        return infinite ? Integer.MAX_VALUE : views.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Example: 3 views and position 7 bind index 1; with no views the position is left
        // unchanged.
        if (infinite && views.size() > 0) {
            position = position % views.size();
        }
        TNRecyclerFrameLayout container = ((TNRecyclerViewHolder) holder).getContainer();
        // Clears whatever a recycled container held before.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        // Out-of-range positions leave the container empty.
        if (position >= views.size()) {
            return;
        }
        // valueAt takes an index in key order, not a key.
        View view = views.valueAt(position);
        if (view == null) {
            return;
        }
        // A View can have only one parent, so it is detached from its previous container first;
        // addView would throw otherwise.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TNRecyclerFrameLayout container = new TNRecyclerFrameLayout(context.getContext());
        TNRecyclerViewHolder holder = new TNRecyclerViewHolder(container);
        return holder;
    }
}
