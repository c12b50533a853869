/*
 * A bottom-anchored dialog for trimming a video, combining a RangeCutView for the start and end
 * points with a horizontal strip of ten thumbnails. Range changes are written into the shared
 * VideoInfo and passed on to an optional second listener; the ok button reports the trim range and
 * the clip_audio button reports keepAudio through ClipListener. Thumbnails are decoded one at a
 * time on a single-thread executor from one MediaMetadataRetriever guarded by retrieverLock.
 * onDestroyView releases the retriever and onDestroy stops the executor, and each task checks both
 * the retriever and isAdded before working. The adapter is built on the recycler's first layout
 * because thumbnail width depends on the measured width.
 */
package com.jd.lib.mediamaker.editer.video;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.editer.video.media.VideoInfo;
import com.jd.lib.mediamaker.editer.video.view.RangeCutView;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.filter.FilterDataManager;
import com.jd.lib.mediamaker.utils.FlagState;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.utils.MediaDataSourceUtils;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ClipDialogFragment extends DialogFragment implements RangeCutView.RangeChangeListener {

    protected Context context;
    private RangeCutView rangeCutView;
    private ClipListener clipListener;
    private RangeCutView.RangeChangeListener rangeChangeListener;
    private VideoInfo videoInfo;
    private boolean keepAudio;
    private ThumbnailAdapter adapter;
    /**
     * Shared by all thumbnail tasks. It is volatile and set to null under retrieverLock when
     * released, so tasks can see that it is gone.
     */
    private volatile MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    private final Object retrieverLock = new Object();
    /**
     * One worker thread with an unbounded queue runs thumbnail tasks one by one in submission
     * order.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    public void setKeepAudio(boolean keepAudio) {
        this.keepAudio = keepAudio;
    }

    public static ClipDialogFragment newInstance(VideoInfo videoInfo, boolean keepAudio) {
        ClipDialogFragment fragment = new ClipDialogFragment();
        fragment.setVideoInfo(videoInfo);
        fragment.setKeepAudio(keepAudio);
        return fragment;
    }

    public void setClipListener(ClipListener clipListener) {
        this.clipListener = clipListener;
    }

    /**
     * This listener receives each range change after VideoInfo has been updated.
     */
    public void setRangeChangeListener2(RangeCutView.RangeChangeListener rangeChangeListener) {
        this.rangeChangeListener = rangeChangeListener;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = 2131887083;
            // Assigning flags replaces all existing window flags with only FLAG_NOT_FOCUSABLE.
            lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            window.setAttributes(lp);
        }
        return inflater.inflate(2131494621, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            // Full width, height wrapped to content; getDialog is checked because it can be null.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        rangeCutView = view.findViewById(R.id.rangeCutView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Thumbnail width is the recycler width divided by ten, so a 1000 px strip gives 100 px
        // thumbnails. That width is known only after layout. The listener removes itself so the
        // adapter is built once.
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                ReBean reBean = videoInfo == null ? null : videoInfo.reBean;
                adapter = new ThumbnailAdapter(context, reBean, right - left);
                recyclerView.setAdapter(adapter);
                recyclerView.removeOnLayoutChangeListener(this);
            }
        });
        rangeCutView.setRangeChangeListener(this);
        applyRange(videoInfo);
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then reports trimStart and trimEnd as kept current by
                // onRangeChange.
                dismissAllowingStateLoss();
                if (clipListener != null) {
                    clipListener.onRangeSelected(videoInfo.trimStart, videoInfo.trimEnd);
                }
            }
        });
        view.findViewById(R.id.clip_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
                if (clipListener != null) {
                    // Reports keepAudio as given through newInstance or setKeepAudio; this class
                    // never changes it.
                    clipListener.onKeepAudio(keepAudio);
                }
            }
        });
    }

    private void applyRange(VideoInfo videoInfo) {
        try {
            // startOffset and endOffset are multiplied by 1000, with 200 added to the end, so an
            // endOffset of 15 becomes 15200. Any exception is printed and the remaining steps are
            // skipped.
            rangeCutView.configureRange(videoInfo.totalDuration, videoInfo.startOffset * 1000L, videoInfo.endOffset * 1000L + 200);
            rangeCutView.setSelection(videoInfo.trimStart, videoInfo.trimEnd);
            // Posted so loading runs after the pending layout pass, in which the recycler's
            // listener creates adapter.
            rangeCutView.post(new Runnable() {
                @Override
                public void run() {
                    adapter.loadVideo(videoInfo.filePath);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Releasing under the lock waits for any frame extraction in progress. Setting the
            // field to null afterwards makes later tasks return early.
            synchronized (retrieverLock) {
                if (retriever != null) {
                    retriever.release();
                    retriever = null;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts the running task and drops queued ones.
        executor.shutdownNow();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRangeChange(RangeCutView rangeCutView, long start, long end) {
        // Writes into the VideoInfo object given to this fragment, so the caller's instance holds
        // the trim too.
        videoInfo.trimStart = start;
        videoInfo.trimEnd = end;
        if (rangeChangeListener != null) {
            rangeChangeListener.onRangeChange(rangeCutView, start, end);
        }
    }

    private void setThumbnail(RecyclerView.ViewHolder holder, Bitmap bitmap) {
        if (holder != null && holder.itemView != null) {
            // Posting to the item view runs setImageBitmap on the UI thread, since bitmaps arrive
            // from the executor thread.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (holder.itemView instanceof ImageView) {
                        ((ImageView) holder.itemView).setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    /**
     * Always shows ten thumbnails, evenly spaced over the video's duration.
     */
    public class ThumbnailAdapter extends RecyclerView.Adapter {

        public final float thumbWidth, thumbHeight;
        public long duration = 0;
        public ReBean bean;

        public ThumbnailAdapter(Context context, ReBean bean, float measuredWidth) {
            thumbHeight = context.getResources().getDimension(2131166178);
            this.bean = bean;
            // getItemCount is a constant 10, so measuredWidth is split into ten equal widths.
            thumbWidth = measuredWidth / (float) getItemCount();
        }

        /**
         * Does nothing if the file is missing. Duration is read in milliseconds from metadata; a
         * parse failure leaves it at its current value, 0 at first, which makes every thumbnail
         * request time 0. notifyDataSetChanged then rebinds all ten items.
         */
        public void loadVideo(String filePath) {
            if (!MediaFileUtils.isMediaExists(filePath)) {
                return;
            }
            try {
                MediaDataSourceUtils.setMediaDataSource(getContext(), retriever, filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception e) {
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(Math.round(thumbWidth), Math.round(thumbHeight)));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position1) {
            final RecyclerView.ViewHolder holder1 = holder;
            // The holder's adapter position is used instead of the parameter, and NO_POSITION (-1)
            // returns early.
            final int position = holder.getAdapterPosition();
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            if (holder.itemView instanceof ImageView) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded() || context == null) {
                            return;
                        }
                        // Microseconds are computed by multiplying before dividing in long
                        // arithmetic. With a 20000 ms duration, position 3 gives 3 * 20000 * 1000
                        // / 10 = 6,000,000 µs, which is 6 s.
                        long startTimeUs = position * duration * 1000 / getItemCount();
                        if (LogUtils2.debugEnabled) {
                            LogUtils2.logTagged("time", "run: " + startTimeUs);
                        }
                        try {
                            Bitmap bitmap;
                            // Holding the lock during extraction stops onDestroyView from
                            // releasing the retriever mid-decode.
                            synchronized (retrieverLock) {
                                if (retriever == null) {
                                    return;
                                }
                                bitmap = extractFrame(startTimeUs);
                            }
                            if (bean != null) {
                                // The filter needs context, so attachment is checked again after
                                // the unlocked extraction.
                                if (!isAdded() || context == null) {
                                    return;
                                }
                                // Applies a lookup filter from the bean's local file, passing 1f,
                                // to each thumbnail. Any exception in this task is swallowed,
                                // leaving that thumbnail empty.
                                bitmap = FilterDataManager.applyLookupFilter(context, bitmap, bean.getLocalPath(), 1f);
                                setThumbnail(holder1, bitmap);
                                return;
                            }
                            setThumbnail(holder1, bitmap);
                        } catch (Exception e) {
                        }
                    }

                    // With FlagState flag 8, frames use OPTION_CLOSEST. On API 27 and above the
                    // retriever scales the frame to thumbnail size directly; below that the full
                    // frame is decoded and then scaled. Otherwise the default getFrameAtTime
                    // option is used. extractThumbnail center-crops to the thumbnail size and
                    // recycles the input frame.
                    public final Bitmap extractFrame(long startTimeUs) {
                        if (FlagState.hasFlag(8)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                return retriever.getScaledFrameAtTime(startTimeUs, MediaMetadataRetriever.OPTION_CLOSEST, (int) thumbWidth, (int) thumbHeight);
                            } else {
                                Bitmap bitmap = retriever.getFrameAtTime(startTimeUs, MediaMetadataRetriever.OPTION_CLOSEST);
                                return ThumbnailUtils.extractThumbnail(bitmap, (int) thumbWidth, (int) thumbHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                            }
                        }
                        Bitmap bitmap = retriever.getFrameAtTime(startTimeUs);
                        return ThumbnailUtils.extractThumbnail(bitmap, (int) thumbWidth, (int) thumbHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return 10;
        }
    }

    public interface ClipListener {
        void onRangeSelected(long startOffset, long endOffset);

        void onKeepAudio(boolean keepAudio);
    }
}
