/*
 * Shows template thumbnails, each with a title and an image, and reports a tap as the tapped
 * item's id through OnItemSelectedListener. The highlight follows selectedIndex, which only
 * setSelectedIndex and selectById change. A tap reports the id but does not move the highlight, so
 * the highlight moves only when the host calls one of those two methods. Taps are debounced
 * through lastClickTime, which is shared by all rows.
 */
package com.jd.lib.mediamaker.easyclip;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.mediamaker.R;

import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {
    public interface OnItemSelectedListener {
        void onItemSelected(String item);
    }

    public List<TemplateItem> items;
    public long lastClickTime = 0;
    public final int clickIntervalMs = 300;
    public int selectedIndex = RecyclerView.NO_POSITION;
    public OnItemSelectedListener listener;

    public ThumbnailAdapter(List<TemplateItem> items, OnItemSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setItems(List<TemplateItem> items) {
        this.items = items;
        notifyDataSetChanged();
        // Replacing the list reports the first item's id right away, if there is one, without
        // changing selectedIndex.
        dispatchSelect(0);
    }

    public int indexOfId(String id) {
        if (TextUtils.isEmpty(id)) {
            return RecyclerView.NO_POSITION;
        }
        // The loop returns the first matching index, so duplicate ids resolve to the earliest one;
        // an empty id or no match gives NO_POSITION.
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getId())) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ppsdk_easyclip_thumbnail_item, parent, false);
        return new ThumbnailViewHolder(view);
    }

    public void dispatchSelect(int position) {
        // Out-of-range positions, NO_POSITION included, are ignored without reporting anything.
        if (listener != null && position < items.size() && position >= 0) {
            String item = items.get(position).getId();
            listener.onItemSelected(item);
        }
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, final int _position) {
        // The holder's current adapter position is used instead of the parameter, and a row whose
        // position is not valid is left unbound.
        final int position = holder.getAdapterPosition();
        // 校验position是否有效
        if (getItemCount() > 0 && position >= 0 && position < getItemCount()) {
            TemplateItem data = items.get(position);
            holder.titleView.setText(data.getTitle());
            Uri bitmapUri = Uri.parse(data.getImageUrl());
            holder.imageView.setImageURI(bitmapUri);
            //-------点击去重处理
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The window is measured from the last accepted tap: with taps at 1000 and
                    // 1250 ms the second is dropped, and a tap at 1320 ms is accepted.
                    if (System.currentTimeMillis() - lastClickTime < 300L) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();
                    // Tapping the row that is already highlighted reports nothing.
                    if (selectedIndex != position) {
                        dispatchSelect(position);
                    }
                }
            });
            holder.itemView.setSelected(selectedIndex == position);
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        // Rebinding every row refreshes the highlight, and an index that matches no row, such as
        // one from selectById with an unknown id, clears it.
        notifyDataSetChanged();
    }

    public void selectById(String id) {
        setSelectedIndex(indexOfId(id));
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView imageView;
        public TextView titleView;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_view);
            titleView = itemView.findViewById(R.id.title_view);
        }
    }

}
