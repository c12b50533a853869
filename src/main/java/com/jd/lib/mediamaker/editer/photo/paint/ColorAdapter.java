/*
 * Turns a list of hex color strings into a horizontal palette of ColorItemView swatches, each
 * sized from dimension resources read once in the constructor. The swatch at selectedPosition is
 * drawn selected. A tap moves that index, rebinds the old and new rows so the highlight follows,
 * and passes the tapped color string to the ColorListener.
 */
package com.jd.lib.mediamaker.editer.photo.paint;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import editor.ColorItemView;

/**
 * 颜色盘数据适配器。
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {

    /**
     * 颜色选择回调器。
     */
    public interface ColorListener {

        /**
         * 选择颜色的回调方法。
         *
         * @param color 颜色
         */
        void onColorSelected(String color);
    }

    // 颜色选择回调
    public ColorListener colorListener;
    // 颜色数据
    public final List<String> colors;
    // 选中的颜色索引
    public int selectedPosition = 2;
    // 颜色宽度
    public final int itemSize;
    // 颜色间隙
    public final int itemMargin;
    // 颜色内边距
    public final int itemPadding;

    /**
     * The list is kept by reference, so later edits to it only show after a notify call; the three
     * pixel sizes stay fixed for the adapter's life.
     */
    public ColorAdapter(List<String> colors, Context context) {
        this.colors = colors;

        Resources resources = context.getResources();
        itemSize = resources.getDimensionPixelSize(2131165768);
        itemMargin = resources.getDimensionPixelSize(2131165764);
        itemPadding = resources.getDimensionPixelSize(2131165765);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ColorItemView swatch = new ColorItemView(parent.getContext());

        // Width and height are both itemSize, so each swatch is square; left and right margins
        // leave a gap of twice itemMargin between neighbours.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(itemSize, itemSize);
        marginLayoutParams.rightMargin = itemMargin;
        marginLayoutParams.leftMargin = itemMargin;
        swatch.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
        swatch.setLayoutParams(marginLayoutParams);
        return new ColorViewHolder(swatch);
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // Selection is worked out again on every bind, so a recycled view never keeps an old
        // highlight.
        holder.swatch.setSelected(position == selectedPosition);
        String color = colors.get(position);
        holder.swatch.setColor(color);
        try {
            // substring(1) drops the leading character, so "#FF3D4D" is read out as the localized
            // prefix followed by "FF3D4D"; if this throws, the description is not set.
            holder.swatch.setContentDescription(holder.swatch.getContext().getString(2131824756) + color.substring(1));
        } catch (Exception e) {
        }
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {

        // 颜色盘
        public ColorItemView swatch;

        public ColorViewHolder(ColorItemView itemView) {
            super(itemView);
            swatch = itemView;
            // The click handler is set once per holder, not per bind, so onItemClick must look up
            // the row's current position itself.
            itemView.setOnClickListener(view -> onItemClick(view));
        }

        private void onItemClick(View view) {
            // With no listener set, a tap changes nothing, not even the highlight.
            if (colorListener == null) {
                return;
            }

            int adapterPosition = getAdapterPosition();
            // -1 is RecyclerView.NO_POSITION, meaning the row has no current adapter position, so
            // the tap is ignored.
            if (adapterPosition == -1) {
                return;
            }

            // 更新选中颜色
            if (selectedPosition != -1) {
                int prePosition = selectedPosition;
                selectedPosition = adapterPosition;
                // The old row is rebound after selectedPosition has moved, so it binds as
                // unselected; for example, going from 2 to 5 refreshes row 2 without the highlight
                // and then row 5 with it.
                notifyItemChanged(prePosition);
            }
            selectedPosition = adapterPosition;
            notifyItemChanged(adapterPosition);
            colorListener.onColorSelected(colors.get(adapterPosition));
        }
    }

    public void setColorListener(ColorListener colorListener) {
        this.colorListener = colorListener;
    }
}
