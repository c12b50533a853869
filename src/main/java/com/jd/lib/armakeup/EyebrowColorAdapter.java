/*
 * Shows a row of color swatches, each drawn by a HalfCircleView from a parsed color string paired
 * with white, with a border around the selected index. Clicking a swatch moves the old selection
 * into previousPosition and the clicked one into selectedPosition. The listener is called only
 * when the two differ. onClick changes the indices but does not notify the adapter itself.
 */
package com.jd.lib.armakeup;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.armakeup.utils.DisplayUtils2;
import com.jd.lib.armakeup.widget.HalfCircleView;

import java.util.ArrayList;

public class EyebrowColorAdapter extends RecyclerView.Adapter<EyebrowColorAdapter.ColorViewHolder> implements View.OnClickListener {
    public OnItemClickListener2 listener;
    private ArrayList<String> colors;
    private int selectedPosition = 0;
    /**
     * Stays -1 until the first updateSelection call.
     */
    private int previousPosition = -1;

    public EyebrowColorAdapter(ArrayList<String> eyebrowColors, int defaultPosition) {
        this.colors = eyebrowColors;
        this.selectedPosition = defaultPosition;
    }


    public int getPreviousPosition() {
        return previousPosition;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return colors == null ? 0: colors.size();
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        if (position == selectedPosition) {
            holder.selectedBorder.setBackgroundResource(R.drawable.shape_circle_border_8fdd5f);
        } else {
            holder.selectedBorder.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.colorView.setColors(DisplayUtils2.parseColor(colors.get(position)), Color.WHITE);
        // The position goes in the tag because one click handler, the adapter, serves every
        // swatch.
        holder.colorView.setTag(position);
        holder.colorView.setOnClickListener(this);
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int arg1) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eyebrow_color, parent, false);
        return new ColorViewHolder(itemView);
    }

    static class ColorViewHolder extends RecyclerView.ViewHolder {
        HalfCircleView colorView;
        RelativeLayout selectedBorder;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.colorView);
            selectedBorder = itemView.findViewById(R.id.selectedBorder);
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    /**
     * Selected 2 then clicking 5 gives previous 2 and selected 5. Clicking 5 again gives previous
     * 5 and selected 5, so onClick returns without calling the listener.
     */
    public void updateSelection(int position){
        previousPosition = selectedPosition;
        selectedPosition = position;
    }

    @Override
    public void onClick(View v) {
        updateSelection((int) v.getTag());
            if (selectedPosition == previousPosition)return;
        // The listener is not null-checked here, so it has to be set before the first click that
        // changes the selection.
        listener.onItemClick((int) v.getTag());
    }
}
