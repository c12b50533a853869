/*
 * Binds TemplateInfo2 items to rows showing a cover image and a title, and tracks one selected row
 * by index. Binding highlights the row at selectedIndex and sets its accessibility text; a tap
 * redraws the old and the new rows, then passes the new index to OnItemClickListener2. setItems
 * only swaps the list, so callers follow it with setSelectIndex, whose notifyDataSetChanged
 * redraws everything.
 */
package com.jd.lib.mediamaker.editer.video.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.mediamaker.jack.image.ImageDisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板适配器
 */
public class TemplateInfoAdapter extends RecyclerView.Adapter<TemplateInfoAdapter.TemplateInfoViewHolder> {
    private static final String TAG = "TemplateInfoAdapter";
    protected Context context;
    private List<TemplateInfo2> items = new ArrayList<>();
    private OnItemClickListener2 itemClickListener;
    /**
     * Row drawn as selected; it starts at 0, so the first row shows as selected until
     * setSelectIndex changes it.
     */
    private int selectedIndex = 0;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(TemplateInfoViewHolder holder, int position) {
        // Reads the holder's current adapter position rather than the position argument, and skips
        // binding when it is -1 or past the end of the list.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0 || adapterPosition >= getItemCount()) return;

        //初始化选中状态
        holder.container.setBackgroundResource(adapterPosition == selectedIndex ? R.drawable.media_editvideo_drawable_circle_select : android.R.color.transparent);

        final TemplateInfo2 item = items.get(adapterPosition);
        // The selected flag on the title mirrors the highlight on the container.
        holder.title.setSelected(adapterPosition == selectedIndex);
        holder.title.setText(item.getName());
        ImageDisplayUtils.displayImage2(item.getCoverUrl(), holder.image, R.drawable.media_common_bg_album_grid_nodata);

        // The accessibility text joins the template name with a selected or not-selected string,
        // and is skipped when no context was given.
        if (context != null) {
            String desc = context.getString(adapterPosition == selectedIndex ? R.string.media_common_selected : R.string.media_common_not_selected);
            holder.image.setContentDescription(item.getName() + desc);
        }

        //点击事件
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消选中状态
                if (selectedIndex >= 0 && selectedIndex < getItemCount()) {
                    // Redraws the previous row first so its highlight goes away; this adapter's
                    // onBindViewHolder does not read the payload, so the whole row is rebound.
                    notifyItemChanged(selectedIndex, false);
                }

                //设置选中状态
                if (selectedIndex != adapterPosition) {
                    // Example: with selectedIndex 2, a tap on row 0 redraws row 2, sets
                    // selectedIndex to 0, redraws row 0, then calls onItemClick(0). Tapping the
                    // row that is already selected redraws it twice and still calls the listener.
                    selectedIndex = adapterPosition;
                }
                //越界判断
                if (selectedIndex >= getItemCount()) return;

                //刷新选中状态
                notifyItemChanged(selectedIndex, false);
                //触发点击事件
                notifyItemClicked(selectedIndex);
            }
        });
    }

    private void notifyItemClicked(int selectedIndex) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(selectedIndex);
        }
    }

    @Override
    public TemplateInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_editvideo_item_filtertemplate, parent, false);
        return new TemplateInfoViewHolder(view);
    }

    public TemplateInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置事件监听器
     */
    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    /**
     * Stores the list by reference without notifying; the change appears once setSelectIndex calls
     * notifyDataSetChanged.
     */
    public void setItems(List<TemplateInfo2> items) {
        this.items = items;
    }

    public void setSelectIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener2 {
        void onItemClick(int index);
    }

    public static class TemplateInfoViewHolder extends RecyclerView.ViewHolder {
        /**
         * 图片
         */
        private SimpleDraweeView image;
        /**
         * 背景
         */
        private RelativeLayout container;
        /**
         * 标题
         */
        private TextView title;

        public TemplateInfoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.template_image);
            container = itemView.findViewById(R.id.ll_container);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
