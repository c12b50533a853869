/*
 * Shows filter entries in a RecyclerView. Each row has a thumbnail, a subtitle and a download
 * state, and the adapter tracks one selected index that draws a border. The selection can change
 * through debounced taps, through a preselected bean matched by title, through selectBean, or
 * through selectByKey, which matches by local path. A tap redraws the old and new rows, stamps the
 * adapter's group on the bean and reports it to the listener. Every single-row redraw goes through
 * refreshItem, which ignores out-of-range indexes.
 */
package com.jd.lib.mediamaker.pub.filter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.view.ProgressCircle;
import com.jd.lib.mediamaker.jack.image.ImageDisplayUtils;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ItemHolder> {

    private ReGroup group;
    private ReBean preselectedBean; // 记录预选中的滤镜对象
    /**
     * -1 means no row is selected. refreshItem treats it as a no-op.
     */
    private int selectedPosition = -1;
    private LayoutInflater inflater;
    private ItemClickListener listener;
    private final ArrayList<ReBean> items = new ArrayList<>();
    /**
     * This is shared by all rows, so the 500 ms debounce applies to taps on any thumbnail, not to
     * each row separately.
     */
    private long lastClickTime = 0L;

    public interface ItemClickListener {
        void onItemClick(FilterAdapter adapter, int position, ReBean bean);
    }

    /**
     * The list is copied into items, and a null list gives an empty adapter.
     */
    public FilterAdapter(Context context,@NonNull ReGroup group, List<ReBean> list, @NonNull ItemClickListener listener) {
        this.group = group;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items.clear();
        if (list != null) {
            this.items.addAll(list);
        }
    }

    /**
     * The previous row is redrawn after the reset, so when it rebinds it no longer matches
     * selectedPosition and loses its border.
     */
    public void clearSelect() {
        if (selectedPosition != -1) {
            int prevIndex = selectedPosition;
            selectedPosition = -1;
            refreshItem(prevIndex);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        // Binds against the holder's current adapter position and skips the row when that position
        // is out of range, such as -1 for a detached holder.
        position = holder.getAdapterPosition();
        if (position < 0 || position >= getItemCount()) {
            return;
        }

        ReBean bean = items.get(position);
        // An entry with no resourceName has nothing to download, so both indicators are hidden.
        if (TextUtils.isEmpty(bean.resourceName)) {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.progressCircle.setVisibility(View.GONE);
        } else {
            // A file already on disk wins over the download flag: the flag is set to true and
            // no icon or progress is shown.
            if (MediaFileUtils.isPathExists(bean.getLocalPath())) {
                bean.downloaded = true;
                holder.downloadIcon.setVisibility(View.GONE);
                holder.progressCircle.setVisibility(View.GONE);
            } else if (bean.downloading) {
                holder.downloadIcon.setVisibility(View.GONE);
                holder.progressCircle.setVisibility(View.VISIBLE);
                // The bean's sortIndex is drawn as progress out of a maximum of 100.
                holder.progressCircle.setProgressAndMax(bean.sortIndex, 100); // 百分比
            } else {
                holder.downloadIcon.setVisibility(View.VISIBLE);
                holder.progressCircle.setVisibility(View.GONE);
            }
        }

        try {
            // Markers appear only on the first and last rows. Any exception here, such as a layout
            // without marker views leaving them null, is printed and binding continues.
            holder.getTopMarker().setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.getBottomMarker().setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // 设置选中态背景
        holder.container.setBackgroundResource(position == selectedPosition ? R.drawable.libmediamaker_tailor_border : android.R.color.transparent);
        ImageDisplayUtils.displayImage2(bean.thumbUrl, holder.thumbnail, R.drawable.libmediamaker_default_serials_icon);
        final int thisPosition = position;
        holder.thumbnail.setOnClickListener(v -> {
            // 500ms 内的重复点击忽略
            if (Math.abs(System.currentTimeMillis() - lastClickTime) < 500) {
                return;
            }
            lastClickTime = System.currentTimeMillis();
            // 取消前一个滤镜选中态
            refreshItem(selectedPosition);
            // 保存当前滤镜位置
            selectedPosition = thisPosition;
            // 刷新新选中的滤镜
            refreshItem(selectedPosition);

            // The two refreshes only schedule rebinds. By the time they run, selectedPosition
            // holds the new index, so the old row drops its border and the new row gains it.
            ReBean currentBean = items.get(selectedPosition);
            currentBean.group = group;

            if (listener != null) {
                listener.onItemClick(FilterAdapter.this, thisPosition, currentBean);
            }
        });
        holder.titleView.setText(bean.subtitle);
        try {
            Context ctx = holder.thumbnail.getContext();
            if (ctx != null) {
                // The spoken label is the subtitle, then the sticker string, then the selected or
                // unselected string. Any failure while building it is ignored.
                String stateSuffix = position == selectedPosition ? ctx.getString(R.string.libmediamaker_selected) : ctx.getString(R.string.libmediamaker_unselected);
                holder.thumbnail.setContentDescription(bean.subtitle + ctx.getString(R.string.libmediamaker_sticker) + stateSuffix);
            }
        } catch (Exception e) {
        }
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.libmediamaker_filter_recycler_item, parent, false);
        return new ItemHolder(view);
    }

    // 根据预选中的滤镜更新选中位置
    public void updateSelectionFromPreselected() {
        // Compares titles with equals, keeps the first match, and leaves selectedPosition
        // unchanged when nothing matches. It does not notify, so rows only show the change on
        // their next rebind.
        if (preselectedBean == null || items == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            ReBean item = items.get(i);
            if (preselectedBean.title.equals(item.title)) {
                this.selectedPosition = i;
                break;
            }
        }
    }

    /**
     * Appends the new entries, reapplies the preselection against the larger list, then redraws
     * everything.
     */
    public void addItems(Context context, List<ReBean> list) {
        if (list != null) {
            items.addAll(list);
        }
        // 数据设置完成后更新选中状态
        updateSelectionFromPreselected();
        notifyDataSetChanged();
    }

    // 设置预选中滤镜
    public void setPreselectedBean(ReBean preselectedBean) {
        // Only sets the index. A later addItems or any other redraw makes it visible.
        this.preselectedBean = preselectedBean;
        updateSelectionFromPreselected();
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not search again.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        ImageView thumbnail;
        public ImageView downloadIcon;
        TextView titleView;
        private View topMarker, bottomMarker;
        public ProgressCircle progressCircle;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            thumbnail = itemView.findViewById(R.id.ivThumbnail);
            titleView = itemView.findViewById(R.id.titleView);
            downloadIcon = itemView.findViewById(R.id.downloadIcon);
            progressCircle = itemView.findViewById(R.id.progressCircle);
            topMarker = itemView.findViewById(R.id.topMarker);
            bottomMarker = itemView.findViewById(R.id.bottomMarker);
        }

        private View getTopMarker() {
            return topMarker;
        }

        private View getBottomMarker() {
            return bottomMarker;
        }
    }

    // 选中指定滤镜
    public void selectBean(ReBean targetBean) {
        // A null target clears the selection with a redraw. A target whose title matches no item
        // leaves the current selection in place.
        if (items == null || targetBean == null) {
            clearSelect();
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            ReBean item = items.get(i);
            if (targetBean.title.equals(item.title)) {
                refreshItem(selectedPosition);
                selectedPosition = i;
                refreshItem(selectedPosition);
                return;
            }
        }
    }

    // 替换全部数据
    public void setItems(ArrayList<ReBean> stickerFilterList) {
        // selectedPosition is reset here, so it cannot point at a different or missing item after
        // replacement.
        selectedPosition = -1;
        // selectedPosition is already -1 when the full redraw runs, so no row shows a border.
        this.items.clear();
        if (stickerFilterList != null) {
            this.items.addAll(stickerFilterList);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches by local file path and skips items without a resourceName. It sets the index without
     * redrawing, like updateSelectionFromPreselected.
     */
    public void selectByKey(ReBean bean){
        if(items == null || bean == null|| TextUtils.isEmpty(bean.resourceName)){
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            ReBean item = items.get(i);
            if (TextUtils.isEmpty(item.resourceName)){
                continue;
            }
            if (item.getLocalPath().equals(bean.getLocalPath())) {
                this.selectedPosition = i;
                return;
            }
        }
    }

    public void refreshItem(int position){
        if (position >=0 && position < getItemCount()){
            // The false payload asks for a partial rebind. The Adapter's default payload handling
            // falls through to the full onBindViewHolder, so the whole row is redrawn.
            notifyItemChanged(position, false);
        }
    }
}
