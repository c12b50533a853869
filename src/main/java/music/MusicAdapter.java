/*
 * Drives a RecyclerView of music tracks. Each row shows a cover, a name and a duration, plus a
 * download icon, a progress ring or a playing animation. Which one appears depends on whether the
 * track's mp3 file exists locally and on a per-position DownloadState. Clicking a row toggles
 * selectedIndex: no-music entries and tracks already on disk are reported to the selection
 * listener at once, and other tracks start a download. DownloadManager callbacks update
 * downloadStates by list position and post row refreshes through the hosting Activity. When a
 * download finishes while its row is still selected, that selection is reported too.
 */
package music;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.arvrlib.download.DownloadManager;
import com.jd.lib.arvrlib.download.DownloadTask;
import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.model.MusicInfo;
import com.jd.lib.mediamaker.editer.video.view.ProgressCircle;
import com.jd.lib.mediamaker.jack.image.ImageDisplayUtils;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import toast.ToastUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
    /**
     * Replaced by reference in setMusicList; getItemCount treats null as an empty list.
     */
    public List<MusicInfo> musicList = new ArrayList<>();
    public OnItemSelectedListener selectionListener;
    public Context context;
    /**
     * Highlighted row, or -1 for none; changed by clicks and overwritten by updateSelection.
     */
    public int selectedIndex = -1;
    /**
     * Last row confirmed as playable, either with no download needed or after its download
     * succeeded. onFailure restores the selection to this row, and it is reset to -1 whenever the
     * selection is cleared.
     */
    public int pendingIndex = -1;
    public DownloadManager downloader;
    /**
     * Download progress keyed by list position, not by URL. Download callbacks write it and
     * onBindViewHolder reads it; onProgress writes to it outside the UI-thread post.
     */
    public ConcurrentHashMap<Integer, DownloadState> downloadStates;

    /**
     * Mutable per-row download record. progress is a percentage from 0 to 100, and total keeps the
     * total from the first progress callback of a run, cast to int.
     */
    public static class DownloadState {
        public int state; // 1:下载中 2:下载完成 0无 3:下载取消
        public int progress;
        public int total;

        public DownloadState() {
        }

        public DownloadState(int state, int progress, int total) {
            this.state = state;
            this.progress = progress;
            this.total = total;
        }
    }

    public MusicAdapter(Context context) {
        this.context = context;
        // The shared manager is kept until release() releases it and clears the field.
        downloader = DownloadManager.getInstance();
        downloader.addListener(this, new DownloadListener());
        downloadStates = new ConcurrentHashMap<>();
    }

    /**
     * Only swaps the reference, with no notify call. Positions in downloadStates are not cleared
     * here and still index the previous list.
     */
    public void setMusicList(List<MusicInfo> musicList) {
        this.musicList = musicList;
    }

    @NonNull
    @Override
    public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.video_music_list_item, parent, false);
        return new MusicViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return musicList == null ? 0 : musicList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
        // The holder's current position is used instead of the argument, and the click listener
        // below captures it. A holder with no valid position is left unbound.
        final int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0 || adapterPosition >= getItemCount()) {
            return;
        }
        holder.container.setBackgroundResource(adapterPosition == selectedIndex ? R.drawable.video_music_selected_bg : android.R.color.transparent);

        MusicInfo musicInfo = musicList.get(adapterPosition);

        // A null musicUrl marks the no-music entry. Its duration and state views are hidden, and
        // clicking it reports the selection without downloading.
        if (musicInfo.musicUrl == null) {
            // 不使用音乐
            holder.durationText.setVisibility(View.INVISIBLE);
            holder.stateIcon.setVisibility(View.INVISIBLE);
            holder.progress.setVisibility(View.INVISIBLE);
            holder.playingIcon.setVisibility(View.GONE);
        } else {
            // The local path comes from the URL, so the file on disk takes priority over
            // downloadStates when deciding whether the row is downloaded.
            String mp3Path = MediaFileUtils.getMp3Path(musicInfo.musicUrl);

            if (MediaFileUtils.isPathExists(mp3Path)) {
                // 文件已存在
                holder.nameText.setSelected(adapterPosition == selectedIndex);
                holder.stateIcon.setVisibility(View.INVISIBLE);
                holder.progress.setVisibility(View.INVISIBLE);
            } else {

                // A missing entry comes back as a fresh state 0 record, which reaches the last
                // branch and shows the download icon.
                DownloadState state = getDownloadState(adapterPosition);

                if (state.state == 1) {
                    // 下载中
                    holder.nameText.setSelected(false);
                    holder.stateIcon.setVisibility(View.INVISIBLE);
                    holder.progress.setVisibility(View.VISIBLE);
                    // onProgress already stores a percentage, so the maximum is fixed at 100.
                    holder.progress.setProgressAndMax(state.progress, 100);
                } else if (state.state == 2) {
                    // 下载完成但文件不存在了
                    holder.nameText.setSelected(adapterPosition == selectedIndex);
                    holder.stateIcon.setVisibility(View.INVISIBLE);
                    holder.progress.setVisibility(View.INVISIBLE);
                } else {
                    holder.nameText.setSelected(false);
                    holder.stateIcon.setVisibility(View.VISIBLE);
                    holder.progress.setVisibility(View.INVISIBLE);
                }
            }

            holder.durationText.setText(musicInfo.musicTime);
            holder.playingIcon.setVisibility(adapterPosition == selectedIndex ? View.VISIBLE : View.GONE);

            // The animation runs only when this row is selected and its file is on disk. A
            // selected row that is still downloading keeps the duration text and a static icon.
            if (selectedIndex == adapterPosition && MediaFileUtils.isPathExists(mp3Path)) {
                holder.durationText.setVisibility(View.GONE);
                holder.playingIcon.setImageResource(R.drawable.video_animated_music_icon);

                Drawable drawable = holder.playingIcon.getDrawable();
                if (null != drawable && drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }
            } else {
                holder.durationText.setVisibility(View.VISIBLE);

                Drawable drawable = holder.playingIcon.getDrawable();
                // A recycled holder may still carry a running animated drawable from another row,
                // so the animation is stopped before the image is replaced.
                if (null != drawable && drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).stop();
                }
                holder.playingIcon.setImageResource(2131101820);
            }
        }

        holder.nameText.setText(musicInfo.musicName);
        ImageDisplayUtils.displayImage2(musicInfo.musicImage, holder.cover, R.drawable.video_musci_default_cover);

        if (null != context) {
            // The accessibility text is the track name plus a playing or normal suffix; with no
            // context it is left unset.
            String suffix = context.getString(adapterPosition == selectedIndex ? R.string.video_music_playing_youjing : R.string.video_music_youjing);
            holder.cover.setContentDescription(musicInfo.musicName + suffix);
        }

        // A new listener is set on every bind and uses the adapterPosition captured at that bind.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 刷新上一个选中项
                if (selectedIndex >= 0 && selectedIndex < getItemCount()) {
                    // The old selection is redrawn so its highlight and animation clear. The false
                    // payload is ignored because only the two-argument onBindViewHolder is
                    // implemented, so the row is fully rebound.
                    notifyItemChanged(selectedIndex, false);
                }

                // 选择/取消
                if (selectedIndex == adapterPosition) {
                    selectedIndex = -1;
                    pendingIndex = -1;
                } else {
                    selectedIndex = adapterPosition;
                }

                if (selectedIndex < 0) {
                    notifySelected(selectedIndex);
                    notifyItemChanged(adapterPosition, false);
                    return;
                }

                // 重绘选择状态
                if (selectedIndex >= getItemCount()) {
                    return;
                }

                notifyItemChanged(selectedIndex, false);

                MusicInfo musicInfoItem = musicList.get(selectedIndex);
                // There are three outcomes. A no-music entry is reported immediately. A file
                // already on disk also becomes pendingIndex. Otherwise only the download starts,
                // and onSuccess reports the row later if it is still selected.
                if (musicInfoItem.musicUrl == null) { // 不使用音乐
                    notifySelected(selectedIndex);
                } else if (MediaFileUtils.isPathExists(MediaFileUtils.getMp3Path(musicInfoItem.musicUrl))) { // 已下载
                    pendingIndex = selectedIndex;
                    notifySelected(selectedIndex);
                } else { // 进行下载
                    downloadItem(musicInfoItem);
                }
            }
        });
    }

    /**
     * Never returns null. An unknown position gets a new state 0 that is not stored in the map, so
     * changes to it are lost.
     */
    public final DownloadState getDownloadState(int position) {
        if (downloadStates.get(position) == null) {
            return new DownloadState();
        } else {
            return downloadStates.get(position);
        }
    }

    public static class MusicViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView cover;
        public ProgressCircle progress;
        public TextView nameText;
        public ImageView playingIcon;
        public TextView durationText;
        public ImageView stateIcon;
        public RelativeLayout container;

        public MusicViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.md_video_music_cover_view);
            container = itemView.findViewById(R.id.video_music_item_container);
            progress = itemView.findViewById(R.id.video_share_progress_circle);
            nameText = itemView.findViewById(R.id.md_video_music_name);
            playingIcon = itemView.findViewById(R.id.md_video_music_playing_icon);
            durationText = itemView.findViewById(R.id.md_video_music_duration);
            stateIcon = itemView.findViewById(R.id.md_video_music_download_icon);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public void setSelectionListener(OnItemSelectedListener listener) {
        this.selectionListener = listener;
    }

    // 通知选择变化的方法
    public final void notifySelected(int position) {
        if (selectionListener != null) {
            selectionListener.onItemSelected(position);
        }
    }

    // 更新选中项，为 -1 时同时清空待选项和下载状态
    public void updateSelection(int newPosition) {
        // A non-negative position leaves pendingIndex unchanged. onFailure passes pendingIndex
        // here to fall back to the last playable choice.
        this.selectedIndex = newPosition;

        if (newPosition == -1) {
            this.pendingIndex = newPosition;
        }
        
        notifyDataSetChanged();
        if (newPosition == -1) {
            this.downloadStates.clear();
        }
    }

    public final void downloadItem(MusicInfo item) {
        // 如果存在下载中的处理，直接忽略
        if (downloader.isDownloading(item.musicUrl)) {
            return;
        }
        
        // 创建下载任务
        String saveFile = MediaFileUtils.getMp3Path(item.musicUrl);
        DownloadTask task = 
            new DownloadTask(item.musicUrl, item.getFileName(), saveFile);

        downloader.addTask(task);
    }

    /**
     * Callbacks find their row only by matching the task URL through findTaskPosition. UI changes
     * go through runOnUiThread.
     */
    public class DownloadListener implements DownloadManager.DownloadCallback {
        @Override
        public void onCancel(DownloadTask task) {
            final int position = findTaskPosition(task);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // State 3 is rendered like state 0, with the download icon shown and no
                    // progress ring.
                    downloadStates.put(position, new DownloadState(3, 0, 0));
                    notifyItemChanged(position, false);
                }
            });
        }

        /**
         * Nothing is recorded here; a row becomes state 1 on its first progress callback.
         */
        @Override
        public void onStart(DownloadTask task) {
            
        }

        @Override
        public void onProgress(DownloadTask task, long total, long downloaded) {
            int position = findTaskPosition(task);
            DownloadState existingState = downloadStates.get(new Integer(position));
            // A new state 1 record is created when there is no entry or the previous run has
            // ended. Its total fixes the divisor for later calls. Example: 2,500,000 of 10,000,000
            // gives 25.
            if (existingState == null || existingState.state != 1) {
                int progress = (int) (downloaded * 100 / total);
                existingState = new DownloadState(1, progress, (int) total);
            } else {
                int progress = (int) (downloaded * 100 / existingState.total);
                // Only a rise of at least one whole percent is stored and redrawn. For example,
                // going from 25 to 25.9 computes 25 and returns early, so each download causes at
                // most about one refresh per percent.
                if (progress > existingState.progress) {
                    existingState.progress = progress;
                } else {
                    return;
                }
            }

            // Unlike the other callbacks, the map is written before posting, and only the redraw
            // is posted.
            downloadStates.put(position, existingState);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position, false);
                }
            });
        }

        @Override
        public void onFailure(DownloadTask task, String message) {
            int position = findTaskPosition(task);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Removing the entry brings back the download icon. The selection then falls
                    // back to pendingIndex; a value of -1 also clears every download state.
                    downloadStates.remove(new Integer(position));
                    updateSelection(pendingIndex);

                    if (context != null) {
                        if (TextUtils.isEmpty(message)) {
                            ToastUtil2.show(context, context.getString(R.string.video_music_download_fail));
                        } else {
                            // A message containing "404" shows the not-found text, and any other
                            // message shows the generic failure text.
                            int failMessage = message.contains("404") ? R.string.video_music_download_not_found : R.string.video_music_download_fail;
                            ToastUtil2.show(context, context.getString(failMessage));
                        }
                    }
                }
            });
        }

        @Override
        public void onSuccess(DownloadTask task) {
            int position = findTaskPosition(task);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // State 2 matters only when the file is missing again, because
                    // onBindViewHolder checks the disk first.
                    downloadStates.put(position, new DownloadState(2, 0, 0));
                    notifyItemChanged(position, false);

                    // The selection is reported only if the user has stayed on this row. For
                    // example, select row 4, then row 6 before row 4 finishes: row 4 is redrawn
                    // but not reported.
                    if (position == selectedIndex) {
                        pendingIndex = selectedIndex;
                        notifySelected(selectedIndex);
                    }
                }
            });
        }
    }

    /**
     * Linear search by URL equality that skips null entries and empty URLs. On duplicate URLs the
     * first match wins, and -2 is returned when nothing matches.
     */
    public final int findTaskPosition(DownloadTask task) {
        int pos = -2;
        for (int i = 0; i < musicList.size(); i++) {
            if (musicList.get(i) == null || 
                TextUtils.isEmpty(musicList.get(i).musicUrl)) {
                continue;
            }
            if (musicList.get(i).musicUrl.equals(task.getUrl())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Work is posted only to an Activity context that is not finishing. Any other Context, or a
     * finishing Activity, drops the runnable silently.
     */
    public final void runOnUiThread(Runnable runnable) {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    /**
     * A second call does nothing, because the field is null after the first call.
     */
    public void release() {
        if (downloader != null) {
            downloader.release();
            downloader = null;
        }
    }
}
