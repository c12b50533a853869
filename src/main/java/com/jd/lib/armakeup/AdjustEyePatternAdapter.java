/*
 * Shows a row of eye-shadow pattern thumbnails for one ArMakeupColor and keeps one of them
 * selected. Building the adapter and tapping a new row both call downloadPattern. If a pattern's
 * zip is already on disk, the effect is applied at once through
 * activity.showEyeEffectBeforeConfirm. Otherwise the pattern's image URL is queued on the
 * adapter's own DownloadDispatcherNew. When a download completes, PatternDownloadListener unzips
 * the archive into the makeup type's directory and applies the effect for whichever index is
 * selected at that moment, so selectedIndex drives both the row styling and the preview.
 */
package com.jd.lib.armakeup;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.armakeup.jack.image.AmImage;
import com.jd.lib.armakeup.model.ArMakeupColor;
import com.jd.lib.armakeup.model.EyeShadowPatternData;
import com.jd.lib.armakeup.network.DownloadDispatcherNew;
import com.jd.lib.armakeup.network.DownloadItem;
import com.jd.lib.armakeup.utils.DisplayUtils2;
import com.jd.lib.armakeup.utils.MakeupPaths;
import com.jd.lib.armakeup.utils.ZipUtils2;

import java.io.File;
import java.util.List;

public class AdjustEyePatternAdapter extends RecyclerView.Adapter<AdjustEyePatternAdapter.PatternViewHolder> implements View.OnClickListener {
    private ArMakeupActivity activity;
    /**
     * Index into patterns of the highlighted row; it starts at 0 and changes through taps or
     * setSelectedIndex.
     */
    private int selectedIndex;
    private List<EyeShadowPatternData> patterns;
    private DownloadDispatcherNew downloader;
    private ArMakeupColor color;
    private int makeUpType;
    private OnItemClickListener2 listener;

    /**
     * Requires model.patterns to hold at least one entry, because the first pattern is fetched or
     * applied straight away so the preview starts on index 0.
     */
    public AdjustEyePatternAdapter(ArMakeupActivity activity, ArMakeupColor model, int makeUpType) {
        selectedIndex = 0;
        this.activity = activity;
        this.color = model;
        this.patterns = model.patterns;
        this.makeUpType = makeUpType;
        downloader = new DownloadDispatcherNew();
        // Registered before the first enqueue below, so that download's callbacks reach
        // PatternDownloadListener.
        downloader.registerListener(this, new PatternDownloadListener());
        downloadPattern(0, patterns.get(0).patternName);
    }

    // Downloads the pattern archive if it is not on disk yet, otherwise applies it right away
    private void downloadPattern(int pos, String patternName) {
        String imgUrl = getPatternImageUrl(pos);
        // The zip path is derived from the type and the pattern name only, so the existence check
        // below treats any file already at that path as the downloaded pattern.
        String fileName = MakeupPaths.getZipPathByName(makeUpType, patternName);
        if (!new File(fileName).exists()) {
            // The image URL is passed to the item, and onComplete reads it back as task.url to
            // find the pattern again.
            DownloadItem patternItem = new DownloadItem(imgUrl, imgUrl, fileName);
            downloader.enqueue(patternItem);
        } else {
            activity.showEyeEffectBeforeConfirm(color, pos);
        }
    }

    /**
     * Returns the pattern's patternImg, or "" when pos is past the end of the list or the entry is
     * null.
     */
    private String getPatternImageUrl(int pos) {
        String result = "";
        if (pos < patterns.size()) {
            EyeShadowPatternData data = patterns.get(pos);
            if (null != data) {
                result = data.patternImg;
            }
        }
        return result;
    }

    private class PatternDownloadListener implements DownloadDispatcherNew.DownloadListener {
        @Override
        public void onStart2(DownloadItem task) {

        }

        @Override
        public void onProgress2(DownloadItem task, long totalLength, long currentOffset) {

        }

        @Override
        public void onPause2(DownloadItem task) {

        }

        @Override
        public void onComplete(DownloadItem task) {
            // Recovers the pattern name by matching the finished item's URL against each pattern's
            // patternImg; the first match wins.
            String patternName = "";
            for (EyeShadowPatternData data : patterns) {
                if (!TextUtils.isEmpty(task.url) && task.url.equals(data.patternImg)) {
                    patternName = data.patternName;
                    break;
                }
            }
            // Unzips from the same path that downloadPattern checked, into a folder named after
            // the pattern inside the type directory; for example, pattern "p1" goes to
            // getTypeDir(type)/p1.
            ZipUtils2.unzip(MakeupPaths.getZipPathByName(makeUpType, patternName), MakeupPaths.getTypeDir(makeUpType) + File.separator + patternName);
            // Uses selectedIndex rather than the downloaded item's position, so if the user picked
            // another pattern during the download, the current choice is the one shown.
            activity.showEyeEffectBeforeConfirm(color, selectedIndex);
        }

        @Override
        public void onError(DownloadItem task, String error) {

        }
    }

    static class PatternViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private RelativeLayout container;

        private PatternViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_pattern_container);
            thumbnail = itemView.findViewById(R.id.iv_pattern_thumbnail);
        }
    }

    /**
     * Unselected look: 67 x 35 dp with 7 dp side margins and a 2 dp top margin. Sizes change only
     * when the container's params are RecyclerView.LayoutParams; otherwise only the background is
     * swapped.
     */
    private void applyDefaultStyle(PatternViewHolder holder) {
        holder.container.setBackgroundResource(R.drawable.bg_pattern_unselected);
        ViewGroup.LayoutParams params = holder.container.getLayoutParams();
        if (params instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) params;
            layoutParams.height = DisplayUtils2.dp2px(holder.container.getContext(), 35);
            layoutParams.width = DisplayUtils2.dp2px(holder.container.getContext(), 67);
            layoutParams.leftMargin = DisplayUtils2.dp2px(holder.container.getContext(), 7);
            layoutParams.rightMargin = DisplayUtils2.dp2px(holder.container.getContext(), 7);
            layoutParams.topMargin = DisplayUtils2.dp2px(holder.container.getContext(), 2);
            holder.container.setLayoutParams(layoutParams);
        }
    }

    /**
     * Selected look: a larger 80 x 39 dp box with 4 dp side margins and no top margin, under the
     * same params check as applyDefaultStyle.
     */
    private void applySelectedStyle(PatternViewHolder holder) {
        holder.container.setBackgroundResource(R.drawable.bg_pattern_selected);
        ViewGroup.LayoutParams params = holder.container.getLayoutParams();
        if (params instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) params;
            layoutParams.height = DisplayUtils2.dp2px(holder.container.getContext(), 39);
            layoutParams.width = DisplayUtils2.dp2px(holder.container.getContext(), 80);
            layoutParams.leftMargin = DisplayUtils2.dp2px(holder.container.getContext(), 4);
            layoutParams.rightMargin = DisplayUtils2.dp2px(holder.container.getContext(), 4);
            layoutParams.topMargin = DisplayUtils2.dp2px(holder.container.getContext(), 0);
            holder.container.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return patterns.size();
    }

    @Override
    public void onBindViewHolder(PatternViewHolder holder, int position) {
        // The position goes into the tag because onClick is shared by all rows and reads it back
        // to learn which pattern was tapped.
        holder.container.setTag(position);
        holder.container.setOnClickListener(this);
        // Every bind sets one style or the other, so a recycled view never keeps the selected look
        // of an earlier row.
        if (position == selectedIndex) {
            applySelectedStyle(holder);
        } else {
            applyDefaultStyle(holder);
        }
        EyeShadowPatternData model = patterns.get(position);
        AmImage.displayImage(activity, model.patternLogo, holder.thumbnail, 0, false);
    }

    @Override
    public void onClick(View v) {
        int selectedPos = (int) v.getTag();
        // Tapping the row that is already selected does nothing, so it neither notifies the
        // listener again nor downloads again.
        if (selectedIndex != selectedPos) {
            selectedIndex = selectedPos;
            if (listener != null) {
                listener.onItemClick(selectedPos, v);
            }
            // A full refresh is needed because both the old and the new selected rows must be
            // restyled.
            AdjustEyePatternAdapter.this.notifyDataSetChanged();
            downloadPattern(selectedPos, patterns.get(selectedPos).patternName);
        }
    }

    @Override
    public PatternViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.am_makeup_item_pattern, parent, false);
        return new PatternViewHolder(itemView);
    }

    public interface OnItemClickListener2 {
        void onItemClick(int pos, View view);
    }

    public void setOnItemClickListener(OnItemClickListener2 l) {
        listener = l;
    }

    /**
     * Does not refresh the list; callers must notify the adapter for the new highlight to appear.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }
}
