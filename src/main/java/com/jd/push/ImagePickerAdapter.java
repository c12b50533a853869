package com.jd.push;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jd.jm.workbench.R;
import com.meltatix.imagebrowse.entity.ImageContent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The image picker's cells (absent from the tree, written from the appeal form): the pictures,
 * each with a delete mark while editable, then an "add" cell while editable and under the limit.
 * A failed upload (uploadState 2) shows the picture dimmed.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerHolder> {

    public interface OnItemClickListener {
        void onItemClick(RecyclerHolder holder, int position);
    }

    public interface Listener {
        void onAdd();

        void onDelete(int position);
    }

    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    private final Context context;
    public final List<ImageContent> images = new ArrayList<>();
    public int limit = Integer.MAX_VALUE;
    public boolean editable = true;
    public OnItemClickListener itemClickListener;
    public Listener listener;

    public ImagePickerAdapter(Context context) {
        this.context = context;
    }

    private boolean showsAdd() {
        return editable && images.size() < limit;
    }

    @Override
    public int getItemCount() {
        return images.size() + (showsAdd() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < images.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(LayoutInflater.from(context).inflate(
                viewType == TYPE_ADD ? R.layout.item_image_picker_add : R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdd();
                }
            });
            return;
        }
        ImageContent image = images.get(position);
        ImageView view = holder.itemView.findViewById(R.id.iv_picker_image);
        String path = !TextUtils.isEmpty(image.displayPath) ? image.displayPath : image.filePath;
        if (!TextUtils.isEmpty(path)) {
            Glide.with(context).load(path.startsWith("http") ? path : new File(path)).placeholder(R.color.light_gray).into(view);
        }
        view.setAlpha(image.uploadState == 2 ? 0.4f : 1f);
        View delete = holder.itemView.findViewById(R.id.iv_picker_delete);
        delete.setVisibility(editable ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at >= 0 && at < images.size()) {
                images.remove(at);
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onDelete(at);
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder, holder.getBindingAdapterPosition());
            }
        });
    }
}
