/*
 * Shows a bottom dialog that lets the user pick one frame of a video as its cover. loadThumbnails
 * points the shared retriever at the file and then, on a single-thread executor, steps through the
 * trimmed range. It scales and filters one frame per step and posts each one to the adapter on the
 * main thread. The first frame also becomes the initial preview. Tapping a thumbnail calls
 * applyCover, which runs on a second serial executor: it re-reads that frame, filters it, keeps it
 * in coverBitmap and reports it to the listener. Confirm, cancel and onDestroy clear running,
 * which stops the loader before its next frame.
 */
package com.jd.lib.mediamaker.editer.video;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.media.VideoInfo;
import com.jd.lib.mediamaker.editer.video.model.CoverInfo;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.filter.FilterDataManager;
import com.jd.lib.mediamaker.utils.DimensionUtils;
import com.jd.lib.mediamaker.utils.FlagState;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.utils.MediaDataSourceUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Fields here are shared across threads: running is written on the main thread and read by the
 * loader, and coverBitmap is written by both executors.
 */
public class CoverDialogFragment extends DialogFragment {
    protected Context context;
    private static final String TAG = CoverDialogFragment.class.getName();

    /**
     * Its data source is set once in loadThumbnails. It then serves both the thumbnail loop and
     * fetchFrame from applyCover, until onDestroy releases it.
     */
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    //串行线程池
    private final ExecutorService coverExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    /**
     * Runs only the thumbnail loop. Keeping it apart from coverExecutor means a cover request does
     * not wait behind the whole loop, though both read the same retriever.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(1,
            1, 0L
            , TimeUnit.MILLISECONDS
            , new LinkedBlockingQueue<>());

    /**
     * Main-thread handler: adapter inserts and the error-path onCancel go through it, because they
     * touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Starts true and is set true again by loadThumbnails. The loader checks it once per frame, so
     * clearing it stops the loop at the next frame, not during one.
     */
    private boolean running = true;
    private CoverListener listener;
    private VideoInfo videoInfo;
    /**
     * The latest filtered full-size frame, set by the first loaded frame or by a preview. Confirm
     * hands it on as long as it is not recycled.
     */
    private Bitmap coverBitmap;

    private CoverAdapter adapter;
    /**
     * Written both when the user selects a thumbnail and each time a loaded thumbnail is posted,
     * so it holds whichever happened last.
     */
    private CoverInfo coverInfo;
    /**
     * The lookup filter from videoInfo.reBean. When it is non-null, previews and thumbnails are
     * filtered at full strength (1.0).
     */
    ReBean effect;

    /**
     * The video is kept in a plain field set through setVideoInfo, not in the arguments Bundle.
     */
    public static CoverDialogFragment create(VideoInfo item) {
        CoverDialogFragment fragment = new CoverDialogFragment();
        fragment.setVideoInfo(item);
        return fragment;
    }

    /**
     * shutdownNow interrupts the loader thread, while shutdown lets jobs already queued on
     * coverExecutor still run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        running = false;
        executor.shutdownNow();
        coverExecutor.shutdown();
        // The shared retriever is released here, after the loader has been stopped; a cover job
        // still queued that needs it will fail.
        try {
            if (retriever != null) {
                retriever.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        // Only the fragment's reference is cleared; the adapter keeps the Context it was built
        // with.
        context = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onViewCreated, which hands this Context to the adapter and, through the
        // loader, to dpToPx and the filter.
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: effect and adapter must exist before loadThumbnails, since the loader
        // reads effect and its posted tasks call adapter.addItem.
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.rv_cover);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        effect = videoInfo == null ? null : videoInfo.reBean;
        adapter = new CoverAdapter(context);
        adapter.setItemListener(new CoverAdapter.OnCoverSelectedListener() {
            @Override
            public void onCoverSelected(CoverInfo info) {
                // A selection records the item and previews its frame without confirming.
                if (info == null) return;
                coverInfo = info;
                applyCover(false,info.timestamp);
            }
        });
        recyclerView.setAdapter(adapter);

        // With a null videoInfo, loadThumbnails fails on its first field read; the catch leaves
        // the dialog open with an empty list.
        try {
            loadThumbnails(videoInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 500 ms debounce uses the adapter's static lastClickTime, so a thumbnail tap
                // also blocks confirm briefly. For example, a thumbnail tap at 1000 ms followed by
                // confirm at 1300 ms gives a 300 ms gap, so the confirm is ignored.
                if (Math.abs(System.currentTimeMillis() - CoverAdapter.lastClickTime) > 500) {
                    // Stops the loader before dismissing, so no further thumbnails are decoded for
                    // a closing dialog.
                    running = false;
                    CoverAdapter.lastClickTime = System.currentTimeMillis();
                    dismissAllowingStateLoss();
                    long timestamp;
                    // The timestamp only matters when no usable coverBitmap exists. 0 asks for the
                    // frame at the very start of the file, not at trimStart.
                    if(coverInfo == null){
                        timestamp = 0;
                    }else{
                        timestamp = coverInfo.timestamp;
                    }
                    applyCover(true,timestamp);
                }
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the loader and dismisses before notifying the listener.
                running = false;
                dismissAllowingStateLoss();
                if(listener != null){
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Back and outside touches dismiss the dialog.
        setCancelable(true);
        final Dialog mDialog = getDialog();
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(true);
            final Window window = mDialog.getWindow();
            final WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // Assigning the flag replaces all existing window flags. The window takes no focus, so
            // key input goes to the window behind it.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(params);
        }
        return inflater.inflate(R.layout.pmkr_item_edit_video_cover_picker, container, false);
    }

    //弹框宽度设置为全屏
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the window to full width; the height follows the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent, title-less full-screen theme, so only the inflated panel is visible.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    public void setListener(CoverListener listener) {
        this.listener = listener;
    }

    public void setVideoInfo(VideoInfo item) {
        this.videoInfo = item;
    }

    /**
     * 确认封面
     *
     * @param confirm 是预览还是确认
     */
    public void applyCover(boolean confirm,long timestamp) {
        // Checked before queuing and again inside the task, since videoInfo may change while the
        // job waits.
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.filePath)) {
            return;
        }

        //串行线程池
        coverExecutor.execute(new Runnable() {
            @Override
            public void run() {

                try {

                    // Confirm reuses the last preview bitmap when it is still valid, so no frame
                    // is decoded again. Otherwise it falls through and fetches the frame at
                    // timestamp.
                    if (confirm && listener != null && coverBitmap !=null && !coverBitmap.isRecycled()) {
                        listener.onCoverConfirm(coverBitmap);
                    } else {
                        //判空
                        if (videoInfo == null || TextUtils.isEmpty(videoInfo.filePath)) {
                            return;
                        }

                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        // This local retriever is set up and released again in this method.
                        try {
                            // If setting the data source throws, control goes to the outer catch,
                            // and a confirm then ends in onCancel. The frame itself comes from the
                            // shared retriever through fetchFrame, not from this local one.
                            MediaDataSourceUtils.setMediaDataSource(getContext(), retriever, videoInfo.filePath);
                        } finally {
                            retriever.release();
                        }

                        // The timestamp is passed straight to the retriever, in the microsecond
                        // form the loader built for each CoverInfo.
                        Bitmap thumbnail = fetchFrame(CoverDialogFragment.this, timestamp);
                        if (effect != null) {
                            thumbnail = FilterDataManager.applyLookupFilter(context, thumbnail,
                                    effect.getLocalPath(), 1.0f);
                        }
                        // Kept so a later confirm with no new selection can reuse this exact
                        // bitmap.
                        coverBitmap = thumbnail;
                        // Preview and confirm callbacks arrive on the coverExecutor thread, not
                        // the main thread.
                        if (listener != null) {
                            if (confirm) {
                                listener.onCoverConfirm(thumbnail);
                            } else {
                                listener.onCoverPreview(thumbnail);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only a failed confirm is reported, via onCancel; a failed preview is just
                    // logged.
                    if (confirm) {
                        // The listener updates views, so it is called on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onCancel();
                                }
                            }
                        });
                    }
                }
            }
        });

    }

    //同步查询帧
    private Bitmap getFrameAt(long timeMs) {
        // When flag 8 is set, OPTION_CLOSEST decodes the exact frame. Otherwise the one-argument
        // call returns the nearest sync frame.
        if (FlagState.hasFlag(8)) {
            return retriever.getFrameAtTime(timeMs, MediaMetadataRetriever.OPTION_CLOSEST);
        } else {
            return retriever.getFrameAtTime(timeMs);
        }
    }

    //加载缩略图
    public void loadThumbnails(VideoInfo item) {

        // Reset so that a reload after a stop is not ended at once by a stale false.
        running = true;
        // Trim bounds are in milliseconds; multiplying by 1000 below turns them into the
        // microseconds getFrameAtTime takes.
        long duration = item.trimEnd - item.trimStart;
        try {
            // Set on the calling thread before the loop is queued; if it fails, no frames load and
            // the list stays empty.
            MediaDataSourceUtils.setMediaDataSource(getContext(), retriever, item.filePath);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //除数不能为0，验证
                long timeStep = duration / 1000.0 > 60 ? duration / 60 : 1000;
                // For example, 30000 ms gives 30 s, which is not over 60, so the step is 1000 and
                // there are 30 frames. 120000 ms gives a step of 2000 and 60 frames. Any length
                // over 60 s gives exactly 60 frames. A zero, negative or sub-second length gives 0
                // or less and is raised to 1 below.
                int frames = (int) (duration / (duration <= 0 ? 1000 : timeStep));
                frames = frames < 1 ? 1 : frames;
                for (int i = 0; i < frames; i++) {
                    //不在运行中，跳出
                    if (!running) {
                        return;
                    }
                    int finalIndex = i;
                    long finalTimeStep = timeStep * finalIndex;
                    try {
                        if (retriever == null) {
                            return;
                        }
                        // For example, trimStart 2000 ms, index 3 and step 1000 give (2000 + 3000)
                        // × 1000 = 5,000,000 µs.
                        long frameTimeMs = (item.trimStart + finalTimeStep) * 1000;
                        LogUtils2.logTagged(TAG, "finalIndex:" + finalIndex + " getFrameAtTime:" + (frameTimeMs));
                        Bitmap srcBitmap = getFrameAt(frameTimeMs);
                        Bitmap thumbnail;
                        // 42 × 56 dp thumbnails, converted to pixels for each frame.
                        final int thumbnailWidth = DimensionUtils.dpToPx(context, 42f);
                        final int thumbnailHeight = DimensionUtils.dpToPx(context, 56f);

                        // The first frame also seeds the preview and coverBitmap. Its source is
                        // not recycled here because bmCopy may be the source itself.
                        if (finalIndex == 0) {
                            if(listener != null){
                                Bitmap bmCopy = null;
                                if (effect != null) {
                                    bmCopy = FilterDataManager.applyLookupFilter(context, srcBitmap,
                                            effect.getLocalPath(), 1.0f);
                                }
                                // Falls back to the unfiltered frame when there is no effect or
                                // the filter gives null or a recycled bitmap.
                                if (bmCopy == null || bmCopy.isRecycled()) {
                                    bmCopy =  srcBitmap;
                                }
                                coverBitmap = bmCopy;
                                // Called on the loader thread.
                                listener.onCoverPreview(bmCopy);
                                thumbnail = ThumbnailUtils.extractThumbnail(srcBitmap, thumbnailWidth, thumbnailHeight);
                            }else{
                                thumbnail = ThumbnailUtils.extractThumbnail(srcBitmap, thumbnailWidth, thumbnailHeight);
                            }
                        } else {
                            // Later frames are only needed at thumbnail size, so the full-size
                            // source is recycled once it is scaled.
                            thumbnail = ThumbnailUtils.extractThumbnail(srcBitmap, thumbnailWidth, thumbnailHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                        }

                        // The filter runs on the small scaled bitmap, not the full frame.
                        final Bitmap finalThumbnail = effect != null
                                ? FilterDataManager.applyLookupFilter(context, thumbnail,
                                    effect.getLocalPath(), 1.0f)
                                : thumbnail;
                        // The adapter must be changed on the main thread, so the insert is posted.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                CoverInfo info = new CoverInfo();
                                info.bitmap = finalThumbnail;
                                // This stored microsecond value is what a later selection passes
                                // back to applyCover.
                                info.timestamp = frameTimeMs;
                                coverInfo = info;
                                // Items are appended in load order on the main thread; a skipped
                                // frame leaves a gap in finalIndex, so addItem notifies at the
                                // list end rather than at this position.
                                adapter.addItem(finalIndex, info);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Static accessors expose private state; each setter returns the value it just assigned.
     */
    public static CoverAdapter getAdapter(CoverDialogFragment adapter) { return adapter.adapter; }

    public static Handler getHandler(CoverDialogFragment handler) { return handler.handler; }

    public static CoverInfo getCoverInfo(CoverDialogFragment coverInfo) { return coverInfo.coverInfo; }

    public static CoverInfo setCoverInfo(CoverDialogFragment coverInfo, CoverInfo newValue) { return coverInfo.coverInfo = newValue; }

    public static boolean isRunning(CoverDialogFragment running) { return running.running; }

    public static boolean setRunning(CoverDialogFragment running, boolean newValue) { return running.running = newValue; }

    public static CoverListener getListener(CoverDialogFragment listener) { return listener.listener; }

    public static Bitmap getCoverBitmap(CoverDialogFragment coverBitmap) { return coverBitmap.coverBitmap; }

    public static Bitmap setCoverBitmap(CoverDialogFragment coverBitmap, Bitmap newValue) { return coverBitmap.coverBitmap = newValue; }

    public static VideoInfo getVideoInfo(CoverDialogFragment videoInfo) { return videoInfo.videoInfo; }

    /**
     * Reads the shared retriever, so it only works after loadThumbnails set its source and before
     * onDestroy releases it.
     */
    public static Bitmap fetchFrame(CoverDialogFragment srcBitmap, long timestamp) { return srcBitmap.getFrameAt(timestamp); }

    public static MediaMetadataRetriever getRetriever(CoverDialogFragment retriever) { return retriever.retriever; }

    public static String getTagName() { return TAG; }

    /**
     * onCoverPreview and onCoverConfirm may arrive on worker threads. onCancel arrives on the main
     * thread, from the cancel button or through the handler.
     */
    public interface CoverListener {
        void onCoverPreview(Bitmap bitmap);

        void onCoverConfirm(Bitmap bitmap);

        void onCancel();
    }

    /**
     * Starts with selectedIndex 0, so the first thumbnail shows as selected without any selection
     * callback.
     */
    public static class CoverAdapter extends RecyclerView.Adapter<CoverAdapter.CoverViewHolder> {
        /**
         * Static, so the debounce window is shared by every adapter instance and by the dialog's
         * confirm button.
         */
        public static long lastClickTime = 0L;
        public int selectedIndex = 0;
        public final Context context;
        @NonNull
        public ArrayList<CoverInfo> items = new ArrayList<>();//数据集


        public CoverAdapter(Context context) {
            this.context = context;
        }

        public OnCoverSelectedListener itemListener;

        public interface OnCoverSelectedListener {
            void onCoverSelected(CoverInfo info);
        }

        public static int getSelectedIndex(CoverAdapter selectedIndex) { return selectedIndex.selectedIndex; }

        public static int setSelectedIndex(CoverAdapter selectedIndex, int newValue) { return selectedIndex.selectedIndex = newValue; }

        public static OnCoverSelectedListener getItemListener(CoverAdapter itemListener) { return itemListener.itemListener; }

        @Override
        public int getItemCount() {
            // The field is marked NonNull, yet a null list still counts as empty here.
            return items == null ? 0 : items.size();
        }

        public static class CoverViewHolder extends RecyclerView.ViewHolder {
            @NonNull
            public final ImageView thumbnail;
            public final View border;

            public CoverViewHolder(@NonNull View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.iv_item);
                border = itemView.findViewById(R.id.view_border);
            }

            public static ImageView getThumbnail(CoverViewHolder thumbnail) { return thumbnail.thumbnail; }

            public static View getBorder(CoverViewHolder border) { return border.border; }
        }

        @NonNull
        @Override
        public CoverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.pmkr_item_edit_video_cover, parent, false);
            return new CoverViewHolder(view);
        }

        public void addItem(int position, CoverInfo item) {
            items.add(item);
            // Appends to the end regardless of position; the notification uses the actual end
            // index.
            notifyItemInserted(items.size() - 1);
        }

        public void setItemListener(OnCoverSelectedListener listener) {
            itemListener = listener;
        }

        @Override
        public void onBindViewHolder(@NonNull CoverViewHolder holder, int position) {
            // Uses the holder's current adapter position rather than the passed one; a position of
            // -1 while changes are pending fails the bounds check.
            final int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition < 0 || adapterPosition >= getItemCount())
                return;

            // The selected border gets 3 dp on every side, while others get it only top and
            // bottom, so the frame shows all round just on the selection.
            int padding = DimensionUtils.dpToPx(context, 3f);

            ImageView thumbnailView = CoverViewHolder.getThumbnail(holder);
            final CoverInfo info = items.get(adapterPosition);
            if (info == null) {
                return;
            }
            // A null or recycled bitmap is skipped, so the view keeps whatever image it held
            // before.
            if (info.bitmap != null && !info.bitmap.isRecycled()) {
                thumbnailView.setImageBitmap(info.bitmap);
            }

            // 样式调整
            if (selectedIndex == adapterPosition) {
                CoverViewHolder.getBorder(holder).setSelected(true);
                CoverViewHolder.getBorder(holder).setPadding(padding, padding, padding, padding);
            } else {
                CoverViewHolder.getBorder(holder).setSelected(false);
                CoverViewHolder.getBorder(holder).setPadding(0, padding, 0, padding);
            }

            if (context != null) {
                // Reads out the one-based position together with a selected or not-selected
                // phrase.
                CoverViewHolder.getThumbnail(holder).setContentDescription(String.format(context.getString(R.string.pmkr_ui_content_description_cover_item_when_change),
                        adapterPosition + 1, context.getString(selectedIndex == adapterPosition ? R.string.pmkr_ui_content_description_choice : R.string.pmkr_ui_content_description_none_choice)));
            }

            // The position and info used here are captured at bind time, and each rebind replaces
            // the listener.
            CoverViewHolder.getBorder(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Math.abs(System.currentTimeMillis() - lastClickTime) > 500) {
                        lastClickTime = System.currentTimeMillis();
                        // Tapping the item already selected does nothing and fires no callback.
                        if (adapterPosition == selectedIndex) {
                            return;
                        }

                        // Both the old and the new positions are rebound, so the border moves from
                        // one to the other.
                        notifyItemChanged(selectedIndex);
                        selectedIndex = adapterPosition;
                        notifyItemChanged(selectedIndex);

                        if (itemListener != null) {
                            itemListener.onCoverSelected(info);
                        }
                    }
                }
            });
        }


    }

}
