package adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.jack.image.ImageDisplayUtils;
import com.jd.lib.mediamaker.picker.MediaPickerParam;
import com.jd.lib.mediamaker.picker.entity.LocalMedia;
import com.jd.lib.mediamaker.pub.MmType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.systemalbum.MediaCheckUtil;

/**
 * The album grid: a square thumbnail per media, videos with their length, and (when checkable) a
 * check badge showing the media's place in the selection. Cells that cannot be chosen now
 * (selectable off, or a kind the tab does not allow) are dimmed; tapping their badge still asks
 * the listener, which explains why. A tap on the picture opens the preview.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.Holder> {

    /** The selection as the album page keeps it. */
    public interface SelectionListener {
        void onCameraClick(LocalMedia media);

        int getSelectedIndex(LocalMedia media);

        List<LocalMedia> getSelectedMediaDataList();

        /** selectable: whether the cell could be chosen when its badge was tapped. */
        void onSelectClick(boolean selectable, LocalMedia media);
    }

    public interface ClickListener {
        void onItemClick(boolean selectable, ArrayList<LocalMedia> list, int position, View view,
                         boolean closeOnly, boolean showFullPreview);
    }

    private final Context context;
    private final MediaPickerParam param;
    private final MmType.ALBUM albumType;
    private final ArrayList<LocalMedia> data = new ArrayList<>();
    private SelectionListener selectListener;
    private ClickListener itemClickListener;
    private boolean selectable = true;
    private boolean checkable = true;
    private boolean lazyLoad;
    private boolean allowsImage = true;
    private boolean allowsVideo = true;
    private int itemSize;

    public MediaAdapter(Context context, MediaPickerParam param, MmType.ALBUM albumType) {
        this.context = context;
        this.param = param;
        this.albumType = albumType;
    }

    public void setData(List<LocalMedia> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public LocalMedia getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        notifyDataSetChanged();
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /** With lazy loading, thumbnails are not loaded while the grid flings (the view posts them). */
    public void setLazyLoad(boolean lazyLoad) {
        this.lazyLoad = lazyLoad;
    }

    public void setAllowsImage(boolean allowsImage) {
        this.allowsImage = allowsImage;
    }

    public void setAllowsVideo(boolean allowsVideo) {
        this.allowsVideo = allowsVideo;
    }

    public void setSelectListener(SelectionListener listener) {
        this.selectListener = listener;
    }

    public void setItemClickListener(ClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Whether a tap picks media (more than one may be chosen) rather than only previewing it. */
    public boolean isSelectMode() {
        return checkable && (param == null || param.maxSelectCount > 1);
    }

    private boolean canChoose(LocalMedia media) {
        boolean video = MediaCheckUtil.isVideo(media.getPath(), media.getMimeType(), false);
        return selectable && (video ? allowsVideo : allowsImage) || media.isChecked();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float d = context.getResources().getDisplayMetrics().density;
        FrameLayout cell = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView duration = new TextView(context);
        duration.setTextColor(Color.WHITE);
        duration.setTextSize(11);
        duration.setPadding((int) (4 * d), 0, (int) (4 * d), (int) (2 * d));
        cell.addView(duration, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        TextView check = new TextView(context);
        check.setGravity(Gravity.CENTER);
        check.setTextColor(Color.WHITE);
        int c = (int) (22 * d);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(c, c, Gravity.TOP | Gravity.END);
        lp.setMargins(0, (int) (4 * d), (int) (4 * d), 0);
        cell.addView(check, lp);
        View mask = new View(context);
        mask.setBackgroundColor(0x99000000);
        cell.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(cell, image, duration, check, mask);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final LocalMedia media = data.get(position);
        if (itemSize > 0) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp == null) {
                lp = new RecyclerView.LayoutParams(itemSize, itemSize);
            }
            lp.width = itemSize;
            lp.height = itemSize;
            holder.itemView.setLayoutParams(lp);
        }
        ImageDisplayUtils.displayImage2(media.getPath(), holder.image, 0);
        long ms = media.getDuration();
        boolean video = MediaCheckUtil.isVideo(media.getPath(), media.getMimeType(), false);
        holder.duration.setVisibility(video && ms > 0 ? View.VISIBLE : View.GONE);
        if (video && ms > 0) {
            long s = ms / 1000;
            holder.duration.setText(String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60));
        }
        final boolean choosable = canChoose(media);
        holder.mask.setVisibility(choosable ? View.GONE : View.VISIBLE);
        holder.check.setVisibility(checkable ? View.VISIBLE : View.GONE);
        int index = selectListener == null ? -1 : selectListener.getSelectedIndex(media);
        holder.check.setText(index >= 0 ? String.valueOf(index + 1) : "");
        holder.check.setBackgroundColor(index >= 0 ? 0xFFFA2C19 : 0x66FFFFFF);
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.onSelectClick(choosable, media);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(choosable, data, holder.getAdapterPosition(), v, false, true);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView duration;
        final TextView check;
        final View mask;

        Holder(View itemView, ImageView image, TextView duration, TextView check, View mask) {
            super(itemView);
            this.image = image;
            this.duration = duration;
            this.check = check;
            this.mask = mask;
        }
    }
}
