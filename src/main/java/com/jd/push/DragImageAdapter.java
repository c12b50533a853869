package com.jd.push;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a form in a row, at most MAX_COUNT, with an add cell after them while there is room; each
 * picture has a remove mark. The host loads each picture and opens the picker (OnItemListener).
 */
public class DragImageAdapter<T> extends RecyclerView.Adapter<DragImageAdapter.ImageViewHolder> {
    public static final int MAX_COUNT = 3;

    public interface OnItemListener {
        void onAddImage(int position, ImageViewHolder vh);

        /** Called with the list that still holds the removed item, before it goes. */
        void onItemRemoved(List datas, int pos);

        void onLoadImage(ImageView imgView, Object data);
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView removeView;
        final TextView addView;

        ImageViewHolder(FrameLayout itemView, ImageView imageView, TextView removeView, TextView addView) {
            super(itemView);
            this.imageView = imageView;
            this.removeView = removeView;
            this.addView = addView;
        }
    }

    private final List<T> items;
    private OnItemListener listener;

    public DragImageAdapter() {
        this(new ArrayList<T>());
    }

    public DragImageAdapter(List<T> items) {
        this.items = new ArrayList<>(items);
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    public int getImageCount() {
        return items.size();
    }

    public List<T> getItems() {
        return items;
    }

    /** Adds the pictures that still fit. */
    public void addItems(List<T> newItems) {
        for (T item : newItems) {
            if (items.size() < MAX_COUNT) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size() < MAX_COUNT ? items.size() + 1 : items.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (72 * parent.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.rightMargin = size / 8;
        cell.setLayoutParams(params);
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(imageView, new FrameLayout.LayoutParams(size, size));
        TextView removeView = new TextView(parent.getContext());
        removeView.setText("×");
        removeView.setTextColor(Color.WHITE);
        removeView.setBackgroundColor(0x99000000);
        removeView.setGravity(Gravity.CENTER);
        cell.addView(removeView, new FrameLayout.LayoutParams(size / 3, size / 3, Gravity.TOP | Gravity.END));
        TextView addView = new TextView(parent.getContext());
        addView.setText("+");
        addView.setTextSize(28);
        addView.setTextColor(Color.DKGRAY);
        addView.setGravity(Gravity.CENTER);
        cell.addView(addView, new FrameLayout.LayoutParams(size, size));
        return new ImageViewHolder(cell, imageView, removeView, addView);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, int position) {
        if (position >= items.size()) {
            holder.imageView.setImageDrawable(null);
            holder.imageView.setBackgroundColor(0xFFDDDDDD);
            holder.removeView.setVisibility(View.GONE);
            holder.addView.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddImage(holder.getAdapterPosition(), holder);
                }
            });
            return;
        }
        holder.removeView.setVisibility(View.VISIBLE);
        holder.addView.setVisibility(View.GONE);
        holder.imageView.setBackgroundColor(0);
        holder.itemView.setOnClickListener(null);
        if (listener != null) {
            listener.onLoadImage(holder.imageView, items.get(position));
        }
        holder.removeView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos < 0 || pos >= items.size()) {
                return;
            }
            if (listener != null) {
                listener.onItemRemoved(items, pos);
            }
            items.remove(pos);
            notifyDataSetChanged();
        });
    }
}
