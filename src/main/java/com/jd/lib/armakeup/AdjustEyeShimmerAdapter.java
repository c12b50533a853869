/*
 * Lists each color of a multi-color shade with a shimmer toggle, drawing the color as a
 * half-circle swatch next to its text value, with a mask image while shimmer is on. A toggle
 * writes SHIMMER_ON or SHIMMER_OFF straight into the ShimmerData object in the shared list, then
 * reports the new value and position to the registered OnShimmerChangeListener.
 */
package com.jd.lib.armakeup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.armakeup.utils.DisplayUtils2;
import com.jd.lib.armakeup.widget.HalfCircleView;

import java.util.List;

public class AdjustEyeShimmerAdapter extends RecyclerView.Adapter<AdjustEyeShimmerAdapter.ShimmerViewHolder> {
    private List<ShimmerData> items;
    private OnShimmerChangeListener listener;
    /**
     * Shimmer values are strings: only exactly "0" counts as off, and any other value, such as
     * "50", is shown as on.
     */
    public static final String SHIMMER_OFF = "0";
    /**
     * The value written when the user turns shimmer on.
     */
    private static final String SHIMMER_ON = "50";

    public AdjustEyeShimmerAdapter(List<ShimmerData> items) {
        this.items = items;
    }

    /**
     * One color of the shade: rgb is the text shown and parsed for the swatch, and shimmer is its
     * shimmer value; the toggle changes both objects' fields in place.
     */
    public static class ShimmerData {
        public String rgb;
        public String shimmer;

        public ShimmerData(String rgb, String shimmer) {
            this.rgb = rgb;
            this.shimmer = shimmer;
        }
    }

    static class ShimmerViewHolder extends RecyclerView.ViewHolder {
        private HalfCircleView colorView;
        private ImageView shimmerMask;
        private TextView label;
        private ToggleButton toggle;

        private ShimmerViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.half_circle_view_shimmer_color);
            shimmerMask = itemView.findViewById(R.id.iv_shimmer_mask);
            label = itemView.findViewById(R.id.tv_shimmer_rgb);
            toggle = itemView.findViewById(R.id.toggle_btn_shimmer);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final ShimmerViewHolder holder, int position) {
        holder.colorView.setColors(DisplayUtils2.parseColor(items.get(position).rgb), 0xFFFFFFFF);
        // The old listener is removed first because setChecked below would otherwise fire the
        // listener from this view's previous binding. That would write a shimmer value and call
        // back for a row that is only being redrawn.
        holder.toggle.setOnCheckedChangeListener(null);
        if (SHIMMER_OFF.equals(items.get(position).shimmer)) {
            holder.shimmerMask.setVisibility(View.INVISIBLE);
            holder.toggle.setChecked(false);
        } else {
            holder.shimmerMask.setVisibility(View.VISIBLE);
            holder.toggle.setChecked(true);
        }
        holder.label.setText(items.get(position).rgb);
        // The tag holds the bound position, which the callback below reads when the toggle
        // changes.
        holder.toggle.setTag(position);
        holder.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int pos = (int) holder.toggle.getTag();
                if (isChecked) {
                    // The shared item is updated first, so the value passed to the listener and
                    // any later rebind agree with the toggle.
                    items.get(pos).shimmer = SHIMMER_ON;
                    holder.shimmerMask.setVisibility(View.VISIBLE);
                } else {
                    items.get(pos).shimmer = SHIMMER_OFF;
                    holder.shimmerMask.setVisibility(View.INVISIBLE);
                }
                if (listener != null) {
                    listener.onShimmerChanged(items.get(pos).shimmer, pos);
                }
            }
        });
    }

    @Override
    public ShimmerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.am_makeup_item_shimmer, parent, false);
        return new ShimmerViewHolder(itemView);
    }

    interface OnShimmerChangeListener {
        void onShimmerChanged(String shimmer, int pos);
    }

    public void setOnShimmerChangeListener(OnShimmerChangeListener l) {
        listener = l;
    }
}
