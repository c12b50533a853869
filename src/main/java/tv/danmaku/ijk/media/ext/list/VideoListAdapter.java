/*
 * Drives vertical video paging: a RecyclerView adapter for a ViewPager2 whose every page holds a
 * JDVideoView. Binding a page pre-draws its item's URL with a private copy of the shared player
 * options and starts preloading the next item's URL. Selecting a page calls play2, which resets
 * the view that played before and starts the selected holder's view, tracking it through a weak
 * reference. Detaching or recycling a page releases its view, and subclasses supply the holder
 * type through createVideoViewHolder.
 */
package tv.danmaku.ijk.media.ext.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;
import java.util.List;

import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.JDVideoView;
import tv.danmaku.ijk.media.ext.cache.preload.PreloadManager;
import tv.danmaku.ijk.media.ext.mta.bean.PlayerReportInfoEntity;
import tv.danmaku.ijk.media.utils.DebugLog;

/*
  1. create a ViewPage2 as app main page ;
  2. add your self data which extends VideoInfo;
  3. initialize your options out of recycling loop ,the options be a global option can be
  shared by every video view;
  4. preDraw every video view
*/
public abstract class VideoListAdapter<T extends VideoInfo, VH extends VideoListAdapter.VideoViewHolder> extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    /**
     * Kept as passed in, not copied, and read by adapter position, so any change to it needs a
     * matching notify call.
     */
    public final List<T> mVideoBeans;
    private static final String TAG = "VideoListAdapter";
    private final ViewPager2 mVideoPager;
    private final RecyclerView mRecyclerView;
    /**
     * Weak so the adapter does not keep a recycled or detached view alive; it is only replaced by
     * the next play2, never cleared.
     */
    private WeakReference<JDVideoView> mWeakPlayView;//触发播放事件的contentView,用于释放时使用
    /**
     * Shared template that is never handed to a view directly; onBindViewHolder works on a copy
     * from copyPlayerOptions.
     */
    IPlayerControl.PlayerOptions playerOptions;

    /**
     * @param options :you can create a global(share by all video view ) option for all video view;
     *                if options == null ,we use default.
     */
    public VideoListAdapter(Context context, List<T> mVideoBeans, ViewPager2 mVideoPager, IPlayerControl.PlayerOptions options) {
        this.mVideoPager = mVideoPager;
        // Relies on the pager's first child being its internal RecyclerView; any other child type
        // throws ClassCastException here.
        this.mRecyclerView = (RecyclerView) mVideoPager.getChildAt(0);//获取内部的 recycleView

        mVideoPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                DebugLog.i(TAG, "### appendData onPageSelected: position: " + position);
                // If the selected page's holder is not laid out yet, play2 finds no holder and
                // only logs an error.
                play2(position);
            }
        });
        this.mVideoBeans = mVideoBeans;
        if (options != null) {
            this.playerOptions = options;
        } else {
            // Default options when none are given; the pre-draw key comes from the context's hash
            // code.
            playerOptions = new IPlayerControl.PlayerOptions(false);
            playerOptions.setPreDrawKeycode(context.hashCode());
            playerOptions.setPlayTypeId("66");
            playerOptions.setPlayerReportInfoEntity(new PlayerReportInfoEntity("t1", "t2"));
            playerOptions.setAspectRatio(0);
            playerOptions.setUsePreDraw(true);
            playerOptions.setUseCache(true);
            playerOptions.setVolume(1f);
            playerOptions.setLoop(false);
        }
    }

    /**
     * 复制共享的播放参数，供每个条目单独修改
     *
     * @return 新的播放参数
     */

    private IPlayerControl.PlayerOptions copyPlayerOptions() {
        // Copies every shared setting except the report info entity, so each bound item can change
        // its copy, such as its aspect ratio, without touching the shared options.
        IPlayerControl.PlayerOptions playerOptions_temp = new IPlayerControl.PlayerOptions(false);

        playerOptions_temp.setPreDrawKeycode(playerOptions.getPreDrawKeycode());
        playerOptions_temp.setPlayTypeId(playerOptions.playTypeId);
        playerOptions_temp.setAspectRatio(playerOptions.aspectRatio);
        playerOptions_temp.setUsePreDraw(playerOptions.isUsePreDraw());//使用预绘制
        playerOptions_temp.setUseCache(playerOptions.isUseCache());
        playerOptions_temp.setVolume(playerOptions.volume);
        playerOptions_temp.setLoop(playerOptions.isLoop());
        return playerOptions_temp;
    }


    /**
     * ViewPager2启动视频播放
     *
     * @param position 播放位置
     */
    private void play2(int position) {
        // Returns null for a position with no laid-out holder, and the instanceof check below is
        // false for null.
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);//找到对应holder

        if (viewHolder instanceof VideoViewHolder) {
            VideoViewHolder videolistViewHolder = (VideoViewHolder) viewHolder;
            T videoBean = mVideoBeans.get(position);
            DebugLog.i(TAG, "###startPlay: position: " + position + "  url: " + videoBean.playUrl);
            // The previous view is reset before the new one starts; if the same page is selected
            // again, its view is reset and then restarted.
            if (mWeakPlayView != null && mWeakPlayView.get() != null) {
                mWeakPlayView.get().preDrawReset();
            }

            videolistViewHolder.textureView.setVideoPath(videoBean.playUrl); //此方法可传入url，直接开始播放
            mWeakPlayView = new WeakReference<>(videolistViewHolder.textureView);// 对播放控件对象弱引用
        } else {
            //超出有效检查范围
            DebugLog.e(TAG, "###startPlay position error： " + position);
        }
    }

    public ViewPager2 getVideoPager() {
        return mVideoPager;
    }

    public abstract VH createVideoViewHolder(View view);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every page inflates the same item layout, which must contain the container and video
        // view ids read by VideoViewHolder.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, viewGroup, false);
        return createVideoViewHolder(inflate);
    }

    /**
     * preDraw ：every video view
     */
    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        DebugLog.i(TAG, "###1 onBindViewHolder:" + position + " , getAdapterPosition:" + holder.getAdapterPosition());
        IPlayerControl.PlayerOptions playerOptions_temp = copyPlayerOptions();

        T videoBean_temp = mVideoBeans.get(position);
        // -1 means the item set no ratio; for example, an item ratio of 2 overrides the shared
        // default of 0.
        if (videoBean_temp.aspectRatio != -1) {
            playerOptions_temp.setAspectRatio(videoBean_temp.aspectRatio);
        }

        holder.textureView.preDraw(videoBean_temp.playUrl, playerOptions_temp);
        //预加载下一个视频
        if (holder.getAdapterPosition() >= 0 && mVideoBeans.size() > holder.getAdapterPosition() + 1) {
            PreloadManager.getInstance().doPreload(mVideoBeans.get(position + 1).playUrl);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty pager.
        return mVideoBeans != null ? mVideoBeans.size() : 0;
    }

    @Override
    public void onViewRecycled(@NonNull VideoViewHolder holder) {
        super.onViewRecycled(holder);
        // Releases the page's player so a reused holder does not keep the old video.
        holder.textureView.release();
        DebugLog.i(TAG, "### onViewRecycled:" + holder.getAdapterPosition());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VideoViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        DebugLog.i(TAG, "### onViewDetachedFromWindow holder getAdapterPosition:" + holder.getAdapterPosition());
        // A page scrolled off screen stops and frees its player even if its holder is later
        // reused.
        holder.textureView.release();
    }

    /**
     * 播放视频对应位置{@param position}的视频内容
     *
     * @param position 播放视频的位置
     */
    public void play(int position) {
        // Public entry for starting a page without a page-change event, such as the first page.
        play2(position); //ViewPager2方案单独处理
    }


    /**
     * 释放资源
     */
    public void release() {
        // Frees only the last view started by play2; other pages are freed as they detach or are
        // recycled.
        if (mWeakPlayView != null && mWeakPlayView.get() != null)
            mWeakPlayView.get().release();
    }

    /**
     * Finds the container and video view once by id, and tags the item view with its holder so
     * code holding only the view can reach it.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout mPlayerContainer;
        public JDVideoView textureView;

        public VideoViewHolder(View itemView) {
            super(itemView);

            mPlayerContainer = (FrameLayout) itemView.findViewById(R.id.player_container);
            textureView = (JDVideoView) itemView.findViewById(R.id.jdvideoview);
            itemView.setTag(this);
        }
    }
}
