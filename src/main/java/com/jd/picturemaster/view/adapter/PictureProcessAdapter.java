package com.jd.picturemaster.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jd.picturemaster.R;
import com.jd.picturemaster.entry.Image;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The pictures of a processing stage in a grid: each with its upload state (a failed upload is
 * tapped to try again) and a check to select it. On the result page (6) a selected picture that
 * misses the main-picture size (square, at least 800 pixels a side) gets a red frame.
 */
public class PictureProcessAdapter extends RecyclerView.Adapter<PictureProcessAdapter.Holder> {
    private static final int MAIN_PICTURE_SIDE = 800;

    private final Context context;
    private final int pageType;
    private final List<Image> data = new ArrayList<>();
    private final List<Image> selected = new ArrayList<>();
    private ItemListener itemListener;

    public interface ItemListener {
        void onItemCLick(Image image, int position);

        void onItemReLoad(Image image);

        void onItemSelect(boolean item, boolean selected);
    }

    public PictureProcessAdapter(Context context, int pageType) {
        this.context = context;
        this.pageType = pageType;
    }

    public void setData(List<Image> list) {
        data.clear();
        data.addAll(list);
        selected.retainAll(data);
        notifyDataSetChanged();
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /** The selected pictures, in the grid's order. */
    public List<Image> getSelectProcessList() {
        List<Image> list = new ArrayList<>();
        for (Image image : data) {
            if (selected.contains(image)) {
                list.add(image);
            }
        }
        return list;
    }

    /** Selects the JPEG pictures (by their file) and no others. */
    public void selectJPG() {
        selected.clear();
        for (Image image : data) {
            String file = image.getUrl() != null ? image.getUrl() : image.getName();
            String lower = file == null ? "" : file.toLowerCase(Locale.ROOT);
            if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
                selected.add(image);
            }
        }
        notifyDataSetChanged();
    }

    /** True when every selected picture has the main-picture size; the others show their red frame. */
    public boolean checkImageSpec() {
        boolean all = true;
        for (Image image : getSelectProcessList()) {
            all &= meetsSpec(image);
        }
        notifyDataSetChanged();
        return all;
    }

    private static boolean meetsSpec(Image image) {
        return image.getWidth() >= MAIN_PICTURE_SIDE && image.getWidth() == image.getHeight();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_picture_process_sdk, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final Image image = data.get(position);
        Object source = image.getPath() != null ? image.getPath() : image.getUrl();
        Glide.with(context).load(source).into(holder.picture);
        boolean isSelected = selected.contains(image);
        holder.itemView.setBackgroundColor(pageType == 6 && isSelected && !meetsSpec(image) ? Color.RED : Color.TRANSPARENT);
        holder.select.setOnCheckedChangeListener(null);
        holder.select.setChecked(isSelected);
        holder.select.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selected.add(image);
            } else {
                selected.remove(image);
            }
            if (itemListener != null) {
                itemListener.onItemSelect(!selected.isEmpty(), checked);
            }
        });
        int status = image.getUploadStatus();
        if (status == 256) {
            holder.status.setText(R.string.picture_uploading);
        } else if (status == 258) {
            holder.status.setText(R.string.picture_upload_failed);
        } else if (image.isHasUpload()) {
            holder.status.setText(R.string.picture_uploaded);
        } else {
            holder.status.setText("");
        }
        holder.status.setVisibility(holder.status.length() > 0 ? View.VISIBLE : View.GONE);
        holder.status.setOnClickListener(v -> {
            if (image.getUploadStatus() == 258 && itemListener != null) {
                itemListener.onItemReLoad(image);
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
        holder.picture.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemCLick(image, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final CheckBox select;
        final TextView status;

        Holder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.sdk_item_picture_image);
            select = itemView.findViewById(R.id.sdk_item_picture_select);
            status = itemView.findViewById(R.id.sdk_item_picture_status);
        }
    }
}
