/*
 * Shows a list of props (ReBean items) and draws each row's download state, thumbnail and
 * selection highlight in onBindViewHolder. The selection lives in selectedIndex. Other code moves
 * it through setSelectedBean (match by resourceName), selectProp (match by local path) or
 * clearSelection, and the last two redraw only the rows involved. Taps are debounced and passed to
 * PropItemClickListener with a flag saying whether the tapped row was not the selected one.
 * appendProps extends the list, repeats the resourceName lookup and refreshes every row.
 */
package com.jd.lib.mediamaker.maker.prop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.view.ProgressCircle;
import com.jd.lib.mediamaker.jack.image.ImageDisplayUtils;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import java.util.ArrayList;
import java.util.List;

import com.jd.lib.un.utils.ScreenUtils;

/**
 * 道具适配器
 */
public class PropAdapter extends RecyclerView.Adapter<PropAdapter.PropViewHolder> {

    /**
     * Grows only through the constructor and appendProps; nothing in this adapter removes entries.
     */
    public final List<ReBean> props = new ArrayList<>();  //道具列表
    /**
     * Worked example: on a 1080-pixel-wide screen each item gets 1080 / 5.5 ≈ 196 pixels after the
     * int cast in the constructor.
     */
    public final float columnRatio = 5.5f;//列宽度比例（本项目中Item的宽度=屏幕宽度/columnRatio）
    /**
     * Matched by resourceName, not by reference, and kept after a match so appendProps can look
     * for it again among newly added items.
     */
    public ReBean selectedBean;  //已选中的道具bean（来自外部设置）
    /**
     * -1 means nothing is selected; refreshItem ignores -1, so callers may pass it without
     * checking.
     */
    public int selectedIndex = -1;  //已选中的道具索引（本适配器管理的）
    public int itemWidth = 100;   //每个item的宽度
    public ReGroup group;//道具的组
    /**
     * Static, so the 500 ms click window is shared by every PropAdapter instance in the process.
     */
    public static long lastClickTime;//上次点击时间
    public PropItemClickListener listener;

    @Override
    public int getItemCount() {
        return props == null ? 0 : props.size();
    }

    public PropAdapter(Context context, List<ReBean> list, ReGroup group, PropItemClickListener listener) {

        //列表
        if (list != null) this.props.addAll(list);

        //道具的组
        this.group = group;
        // selectedBean is still null here, so this call returns at once; the index is found later
        // through setSelectedBean or appendProps.
        updateSelectedIndex();

        //item宽度及点击回调接口
        this.itemWidth = (int) (ScreenUtils.getScreenWidth(context) / columnRatio);
        this.listener = listener;
    }

    @Override
    public PropViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_maker_item_prop, null);
        return new PropViewHolder(view,itemWidth);
    }

    /**
     * 刷新指定索引的item
     */
    public void refreshItem(int position) {
        // Out-of-range positions, including -1, are ignored, so a stale or cleared index cannot
        // cause a bad notify.
        if (position >= 0 && position < getItemCount())
            notifyItemChanged(position, false);
    }

    /**
     * 追加多个新道具
     */
    public void appendProps(Context context, List<ReBean> list) {
        //列表
        if (list != null) this.props.addAll(list);
        // Run after appending so that a selectedBean whose item arrives in this batch gets its
        // index; if nothing matches, the old index is kept.
        updateSelectedIndex();
        notifyDataSetChanged();
    }

    /**
     * Binds in four steps: badge and progress from the download state, thumbnail with padding,
     * click handler, then selection background and accessibility text. Data is looked up by the
     * holder's adapter position rather than the passed position.
     */
    @Override
    public void onBindViewHolder(final PropViewHolder holder, final int position) {

        //容错处理，防止位置越界
        final int adapterPosition = holder.getAdapterPosition();
        // The adapter position can be NO_POSITION (-1) while layout is pending; that is skipped
        // too.
        if (adapterPosition < 0 || adapterPosition >= getItemCount()) return;

        //数据源
        final ReBean bean = props.get(adapterPosition);
        if (bean == null) return;

        holder.container.setVisibility(View.VISIBLE);

        //下载状态处理
        if (TextUtils.isEmpty(bean.fileUrl)) {
            // An empty fileUrl marks the "no prop" entry, which never downloads, so neither badge
            // nor progress shows.
            holder.badge.setVisibility(View.GONE);//下载徽标
            holder.progress.setVisibility(View.GONE);//进度
        } else if (MediaFileUtils.isPathExists(bean.getLocalPath())) {//已下载
            // A file already at the local path means the download has finished, so the flag is
            // cleared even if no completion event reached this bean.
            bean.downloading = false;//标识为未在下载
            holder.badge.setVisibility(View.GONE);//下载徽标
            holder.progress.setVisibility(View.GONE);//进度
        } else if (bean.downloading) {//未下载且正在下载中
            holder.badge.setVisibility(View.GONE);//下载徽标
            holder.progress.setVisibility(View.VISIBLE);//进度
            // bean.progress is shown as a value out of 100.
            holder.progress.setProgressAndMax(bean.progress, 100);
        } else {//未下载
            // Not on disk and not downloading: the badge shows that the prop still has to be
            // fetched.
            holder.badge.setVisibility(View.VISIBLE);//下载徽标
            holder.progress.setVisibility(View.GONE);//进度
        }

        //图标，无道具处理
        int padding = 0;
        // Only the no-prop entry is inset by the media_maker_size_20 dimension on all four sides;
        // other thumbnails get padding reset to 0, which matters because views are recycled.
        if(TextUtils.isEmpty(bean.fileUrl)) padding = holder.image.getResources().getDimensionPixelSize(R.dimen.media_maker_size_20);
        holder.image.setPadding(padding,padding,padding,padding);
        // media_maker_prop_none is passed as the fallback drawable.
        ImageDisplayUtils.displayImage2(bean.thumbUrl, holder.image,R.drawable.media_maker_prop_none);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Math.abs keeps the gap positive if the clock moves backwards; a tap within 500
                // ms of the previous one, in any adapter, is dropped.
                if (Math.abs(System.currentTimeMillis() - lastClickTime) > 500) {
                    lastClickTime = System.currentTimeMillis();

                    //可以正常点击
                    boolean checked = (selectedIndex != adapterPosition);

                    //通知回调
                    if (group != null && !group.isOffline() && !checked) {//组没下架且再次点击已选中项时，取消选中
                        // Re-tapping the selected row in an online group clears the selection
                        // here; in an offline group, or with no group, the index stays and only
                        // the listener hears of the tap, with checked false.
                        selectedIndex = -1;
                        notifyItemChanged(adapterPosition, false);//通知适配器去除上次选中
                    }
                    // The adapter does not store a new selection on tap; the listener gets checked
                    // true for a row that was not selected and decides what follows.
                    if (listener != null)
                        listener.onBeanSelected(group, checked, adapterPosition, bean);
                }
            }
        });

        //选中与否
        if (selectedIndex == adapterPosition)
            holder.container.setBackgroundResource(R.drawable.media_maker_round_half_transparent06);
        else
            holder.container.setBackgroundColor(0x00000000);

        //无障碍处理
        try {
            // Grid coordinates for the spoken description assume five items per row and are
            // one-based: position 7 gives row 1, column 2, announced as row 2, column 3. Any
            // failure while building the text is swallowed so binding still completes.
            final int row = position / 5;
            final int column = position - row * 5;
            Context context = holder.itemView.getContext();
            if (context != null) {
                String selectedString = context.getString(selectedIndex == adapterPosition ? R.string.media_maker_selected : R.string.media_maker_unselected);
                String desc = String.format(context.getString(R.string.media_maker_prop_good_description), row+1, column+1, selectedString);
                holder.container.setContentDescription(desc);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置已选中的道具bean，将会导致该道具的索引被反推
     */
    public void setSelectedBean(ReBean bean) {
        // If no item has a matching resourceName, selectedIndex keeps its previous value; no rows
        // are redrawn here.
        selectedBean = bean;
        updateSelectedIndex();
    }

    /**
     * 选择指定bean
     *
     * @param localPath 要查找的本地路径
     * @param selected  指示是否选中
     */
    public void selectProp(String localPath, boolean selected) {
        if (props == null) {
            selectedIndex = -1;
            return;
        }
        // Stops at the first item whose local path matches; localPath must be non-null because
        // equals is called on it. If nothing matches, the selection is unchanged.
        for (int i = 0; i < props.size(); i++) {
            String localPath2 = props.get(i).getLocalPath();
            if (localPath.equals(localPath2)) {
                if (!selected) {
                    // Deselecting acts only when the matched item is the one currently selected.
                    if (i == selectedIndex) {
                        //取消这个选中
                        selectedIndex = -1;
                        refreshItem(i);
                    }
                } else {
                    //去除上次选择
                    refreshItem(selectedIndex);

                    //选中这次
                    selectedIndex = i;
                    // The old row was redrawn first (a no-op when it was -1), then the newly
                    // selected one.
                    refreshItem(selectedIndex);
                }
                return;
            }
        }
    }

    /**
     * 清除选中状态
     */
    public void clearSelection() {
        if (selectedIndex != -1) {
            // The old index is saved before the reset so the row that lost its highlight is the
            // one redrawn.
            int position = selectedIndex;
            selectedIndex = -1;
            notifyItemChanged(position, false);
        }
    }

    /**
     * 根据当前道具bean，找到索引
     */
    public void updateSelectedIndex() {

        if (selectedBean == null || props == null) return;

        // Takes the first match in list order; selectedIndex is left unchanged when none matches.
        for (int i = 0; i < props.size(); i++) {
            String id = props.get(i).resourceName;
            ReBean bean = selectedBean;
            // Throws if selectedBean.resourceName is null.
            if (bean.resourceName.equals(id)) {
                selectedIndex = i;
                break;
            }
        }
    }


    /**
     * Holder
     */
    public static class PropViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public SimpleDraweeView image;
        public ImageView badge;
        public ProgressCircle progress;

        /**
         * Looks up the four child views by id once, when the holder is created, so binding only
         * reads fields.
         */
        public PropViewHolder(View itemView, int itemWidth) {
            super(itemView);
            container = (FrameLayout) itemView.findViewById(R.id.media_maker_prop_parent);
            image = (SimpleDraweeView) itemView.findViewById(R.id.media_maker_prop_image);
            badge = (ImageView) itemView.findViewById(R.id.media_maker_prop_badge);
            progress = (ProgressCircle) itemView.findViewById(R.id.media_maker_prop_progress);
        }
    }
}
