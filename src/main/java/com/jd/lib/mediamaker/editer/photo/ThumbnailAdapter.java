package com.jd.lib.mediamaker.editer.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.utils.BitmapUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The photo editor's strip of the pictures being edited. New data selects the given picture (the
 * first one when it is not in the list) and reports it with showAnim, so the editor builds its
 * pages; a tap on another picture reports it without. The chosen one has a red frame.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> {

    public interface ThumbnailListener {
        void onMediaSelected(LocalMedia media, int position, boolean showAnim);

        void onDeleteMedia();
    }

    private final Context context;
    private final ThumbnailListener listener;
    private final List<LocalMedia> items = new ArrayList<>();
    private int selectedPosition = RecyclerView.NO_POSITION;

    public ThumbnailAdapter(Context context, ThumbnailListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setData(List<LocalMedia> list, LocalMedia selected) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        int index = selected == null ? -1 : items.indexOf(selected);
        selectedPosition = items.isEmpty() ? RecyclerView.NO_POSITION : Math.max(index, 0);
        notifyDataSetChanged();
        if (selectedPosition != RecyclerView.NO_POSITION && listener != null) {
            listener.onMediaSelected(items.get(selectedPosition), selectedPosition, true);
        }
    }

    /** Moves the frame only (the editor's pager moved); nothing is reported. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float d = context.getResources().getDisplayMetrics().density;
        int size = (int) (56 * d);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int border = (int) (2 * d);
        image.setPadding(border, border, border, border);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins((int) (4 * d), 0, (int) (4 * d), 0);
        image.setLayoutParams(lp);
        return new Holder(image, size);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final LocalMedia media = items.get(position);
        Bitmap bitmap = BitmapUtils2.decodeBitmapFromPath(context, media.getDisplayPath(), holder.size, holder.size);
        holder.image.setImageBitmap(bitmap);
        boolean selected = position == selectedPosition;
        holder.image.setSelected(selected);
        holder.image.setBackgroundColor(selected ? 0xFFFA2C19 : 0x00000000);
        holder.image.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION || index == selectedPosition) {
                return;
            }
            setSelectedPosition(index);
            if (listener != null) {
                listener.onMediaSelected(items.get(index), index, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final int size;

        Holder(ImageView itemView, int size) {
            super(itemView);
            this.image = itemView;
            this.size = size;
        }
    }
}
