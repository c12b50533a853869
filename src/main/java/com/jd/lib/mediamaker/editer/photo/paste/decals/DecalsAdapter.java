/*
 * Binds a group's decal beans into grid cells. Each cell shows its thumbnail plus either a
 * progress ring for a running download or the check icon for a file not yet on disk, and neither
 * once the file exists. Taps pass the bean, tagged with this adapter's group, to the item click
 * listener. The pager adapter sets that listener and later calls refreshItem from download
 * callbacks to redraw a single cell.
 */
package com.jd.lib.mediamaker.editer.photo.paste.decals;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.view.ProgressCircle;
import com.jd.lib.mediamaker.jack.image.ImageDisplayUtils;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import java.util.List;

public class DecalsAdapter extends RecyclerView.Adapter<DecalsAdapter.DecalsViewHolder> {
    /**
     * This list may be null until the group's props load, and getItemCount then reports 0.
     */
    public List<ReBean> beans;
    public final ReGroup group;
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(DecalsAdapter adapter, int position, ReBean bean);
    }

    public DecalsAdapter(List<ReBean> beans, ReGroup group) {
        this.beans = beans;
        this.group = group;
    }

    public void setBeans(List<ReBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DecalsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_album_decals_item_layout, null);
        return new DecalsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    public void refreshItem(int position) {
        // The range check guards positions captured before setBeans swapped in a shorter list. The
        // false payload still ends in a full bind, because no payload-aware bind is overridden
        // here.
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position, false);
        }
    }

    public static ItemClickListener getItemClickListener(DecalsAdapter adapter) {
        return adapter.itemClickListener;
    }

    public static ReGroup getGroup(DecalsAdapter adapter) {
        return adapter.group;
    }

    @Override
    public void onBindViewHolder(DecalsViewHolder holder, int i) {
        // The holder's live position is read instead of i. It is -1 while the item is being
        // removed, and the check below skips that case.
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        ReBean bean = beans.get(position);
        if (bean == null) {
            holder.container.setVisibility(View.GONE);
            return;
        } else {
            holder.container.setVisibility(View.VISIBLE);
            ImageDisplayUtils.displayImage2(bean.thumbUrl, holder.cover, R.drawable.bg_media_picker_preview);
            // A file on disk takes precedence over the stored flag, so downloading is cleared to
            // match the file.
            if (MediaFileUtils.isPathExists(bean.getLocalPath())) {
                bean.downloading = false;
                holder.checkIcon.setVisibility(View.GONE);
                holder.progress.setVisibility(View.GONE);
            } else {
                if (bean.downloading) {
                    holder.checkIcon.setVisibility(View.GONE);
                    holder.progress.setVisibility(View.VISIBLE);
                    holder.progress.setProgressAndMax(bean.progress, 100);
                } else {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    holder.progress.setVisibility(View.GONE);
                }
            }
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItemClickListener(DecalsAdapter.this) != null) {
                        // The bean is stamped with this adapter's group before the listener sees
                        // it. The position passed is the one read at bind time.
                        bean.group = getGroup(DecalsAdapter.this);
                        getItemClickListener(DecalsAdapter.this).onItemClick(DecalsAdapter.this, position, bean);
                    }
                }
            });
        }
        try {
            // five items per row: row and column, both counted from 1
            int pos = position / 5;
            // For example, position 7 gives pos 1, so row 2 and column 7 - 5 + 1 = 3. The divisor
            // matches the 5-column grid set in GroupPagerAdapter.
            String desc = String.format(holder.itemView.getContext().getString(R.string.my_mv_item_desc), (pos + 1), (position - pos * 5 + 1));
            holder.container.setContentDescription(desc);
        } catch (Exception e) {

        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds the cell's views; progress is the ring shown while a download runs.
     */
    public static class DecalsViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout container;
        public ImageView cover;
        public ImageView checkIcon;
        public ProgressCircle progress;

        public DecalsViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.decals_item_layout);
            cover = itemView.findViewById(R.id.decals_cover);
            checkIcon = itemView.findViewById(R.id.decals_item_check_icon);
            progress = itemView.findViewById(R.id.decals_item_progress_wrap);
        }
    }
}
