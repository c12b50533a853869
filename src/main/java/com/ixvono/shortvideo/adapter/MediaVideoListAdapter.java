/*
 * Binds course entries to full-screen pages in a ViewPager2 video feed and keeps the activity's
 * shared seek bar, like controls and author header in step with the page whose player was created
 * last. Each bound page gets a tap and double-tap gesture handler, a jump button and a
 * player-state listener; the player-created callback sets currentPosition, and most other methods
 * use it to look up the live view holder. A main-thread handler runs a 100 ms progress loop and
 * also times the jump button's color change. Page changes and player events send browse,
 * play-duration, like and tracking requests.
 */
package com.ixvono.shortvideo.adapter;

import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.mutual.MutualRouter;
import com.ixvono.R;
import com.ixvono.growth.utils.GrowFeedImageSizeUtil;
import com.ixvono.shortvideo.activity.MediaVideoListActivity;
import com.ixvono.shortvideo.animator.ViewScaleAnimator;
import com.ixvono.shortvideo.entity.CoursePageInfo;
import com.ixvono.shortvideo.viewmodel.BrowseCourseViewModel;
import com.ixvono.shortvideo.viewmodel.LikeCourseViewModel;
import com.ixvono.shortvideo.viewmodel.ReportPlayInfoViewModel;
import com.ixvono.shortvideo.viewmodel.UnLikeCourseViewModel;
import com.ixvono.utils.DecimalMath;
import com.ixvono.utils.TimeDiff;

import java.util.List;
import java.util.Objects;

import logging.Logger2;
import tv.danmaku.ijk.media.example.widget.media.IPlayerControl;
import tv.danmaku.ijk.media.example.widget.media.JDVideoView;
import tv.danmaku.ijk.media.ext.list.VideoListAdapter;

/**
 * 视频列表适配器
 */
public class MediaVideoListAdapter extends VideoListAdapter<CoursePageInfo, VideoListAdapter.VideoViewHolder> {
    private final String logTag = "VideoMediaLog";
    private AnimatorSet likeAnimator;
    private MediaVideoListActivity activity;
    private List<CoursePageInfo> mCourseList;
    private ViewPager2 viewPager;
    /**
     * Index of the page whose player was most recently created; set only in onCreatePlayer and
     * read by seeking, progress, like, pause and resume.
     */
    private int currentPosition;
    private final int defaultFlag = 1;
    /**
     * Last user-dragged seek bar value in 0..maxProgress; used only when the drag ends.
     */
    private int seekProgress;
    private final int maxProgress = 100;
    private boolean isSeeking = false;
    private boolean isPlaying = true;
    /**
     * Start of the current play-time window, reset by browseCourse at position 0 and by every
     * reportPageSwitch.
     */
    private long playStartTime;
    /**
     * Updated on each double-tap event so that a confirmed single tap right after it does not also
     * toggle playback.
     */
    private long lastTapTime;
    private long currentTime;
    /**
     * Swipe direction from the latest nonzero scroll offset; set to true by onCompletion, since an
     * automatic advance always moves to the next page.
     */
    private boolean isScrollingForward = true;

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 添加一个Handler来处理视频进度更新
    private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == defaultFlag) {
                updateProgress();
                // 每100ms更新一次进度
                sendMessageDelayed(obtainMessage(defaultFlag), 100);
            }
        }
    };

    /**
     * Removes listeners before reversing, ending and cancelling, so those steps fire no listener
     * callbacks; the caller checks the SDK level because of the API O requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void cancelAnimator(AnimatorSet animator) {
        if (animator != null) {
            animator.removeAllListeners();//移除所有监听器
            animator.reverse();         //反转动画
            animator.end();         //结束所有动画
            animator.cancel();      //取消动画
        }
    }

    /**
     * Both constructors assign activity and viewPager before initListeners, which needs the
     * activity's window and seek bar and registers the page callback on viewPager.
     */
    public MediaVideoListAdapter(MediaVideoListActivity context, List<CoursePageInfo> dataList, ViewPager2 viewPager) {
        super(context, dataList, viewPager, null);
        this.activity = context;
        this.mCourseList = dataList;
        this.viewPager = viewPager;

        initListeners();
    }

    public MediaVideoListAdapter(MediaVideoListActivity context, List<CoursePageInfo> dataList, ViewPager2 viewPager, IPlayerControl.PlayerOptions options) {
        super(context, dataList, viewPager, options);
        this.activity = context;
        this.mCourseList = dataList;
        this.viewPager = viewPager;

        initListeners();
    }

    @Override
    public MediaVideoListViewHolder createVideoViewHolder(View view) {
        MediaVideoListViewHolder holder = new MediaVideoListViewHolder(view);
        View subView = LayoutInflater.from(activity).inflate(R.layout.mt_media_view_video_feed_item, null, false);
        holder.mPlayerContainer.addView(subView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        holder.container = subView;
        holder.rootLayout = subView.findViewById(R.id.rl_root);
        holder.coverImage = subView.findViewById(R.id.iv_cover_layout);

        holder.bottomLayout = subView.findViewById(R.id.ll_bottom);

        holder.titleText = subView.findViewById(R.id.tv_name);
        holder.timeText = subView.findViewById(R.id.tv_time);

        holder.nameText = subView.findViewById(R.id.toBuyButtonTV);

        return holder;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        // The base class binds first; the cast assumes every holder comes from
        // createVideoViewHolder. Any exception is only logged, which can leave the page partly
        // bound.
        super.onBindViewHolder(holder, position);
        try {
            MediaVideoListViewHolder viewHolder = (MediaVideoListViewHolder) holder;
            CoursePageInfo courseInfo = mCourseList.get(position);

            bindVideoInfo(viewHolder, position, courseInfo);

            bindListeners(viewHolder, position, courseInfo);
        } catch (Exception e) {
            Logger2.logInfo(e.getMessage());
        }
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // 设置保持屏幕常亮
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The seek bar works in percent, 0..100, whatever the video length.
        activity.seekBar.setMax(maxProgress);
        // 设置滑动监听器
        activity.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Changes made by updateProgress have fromUser false, so the loop's own updates
                // are never taken for a drag.
                if (fromUser) {
                    // 只有用户拖动时才记录滑动状态和进度
                    isSeeking = fromUser;
                    seekProgress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 只在用户拖动结束时处理进度跳转
                try {
                    // isSeeking is cleared when the stop-touch is handled, so a later touch without
                    // a drag does not seek to an earlier recorded seekProgress.
                    if (isSeeking) {
                        isSeeking = false;
                        // Seeks the player of currentPosition. Example: seekProgress 37 and
                        // duration 200000 give dd 0.37 and msec 74000. A missing holder or an
                        // unknown duration of 0 skips the seek.
                        VideoViewHolder holder = getViewHolderAt(currentPosition);

                        if (holder != null) {
                            int duration = holder.textureView.getDuration();
                            if (duration > 0) {  // 添加安全检查
                                double dd = DecimalMath.divideToDouble(seekProgress, maxProgress, 4, true);
                                int msec = DecimalMath.roundToInt(dd * duration, 0);
                                holder.textureView.seekTo(msec);
                                seekBar.setProgress(seekProgress);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.logWarn("MediaVideoListAdapter", e);
                }
            }
        });

        // 设置视频列表的滚动监听
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            // Page shown when the user began dragging; onPageSelected compares against it, so
            // settling back on the same page sends no report.
            private int selectedPosition;

            // Starts at -1 so the first nonzero offset counts as forward.
            private int lastOffsetPixels = -1;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    selectedPosition = viewPager.getCurrentItem();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                Logger2.logWarn(logTag, "onPageScrolled ---position ：" + position + "positionOffset:" + positionOffset + "positionOffsetPixels:" + positionOffsetPixels);

                // Offset 0 means the page is at rest, so it keeps the last direction. The pixel
                // value is still stored below, so the next gesture compares against 0.
                if (positionOffset != 0) {
                    // 根据偏移像素的变化判断滑动方向
                    if (lastOffsetPixels >= positionOffsetPixels) {
                        isScrollingForward = false;
                    } else {
                        if (lastOffsetPixels < positionOffsetPixels) {
                            isScrollingForward = true;
                        }
                    }
                }

                lastOffsetPixels = positionOffsetPixels;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position != selectedPosition) {
                    // 页面切换时上报相邻视频的播放时长
                    viewPager.post(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.logWarn(logTag, "onPageSelected ---position ：" + position);
                            reportPageSwitch(currentPosition, isScrollingForward);
                        }
                    });
                }
            }
        });

    }

    // 视频信息绑定
    private void bindVideoInfo(MediaVideoListViewHolder holder, int position, CoursePageInfo courseInfo) {
        // Keeps the screen on while this player plays, alongside the window flag set in
        // initListeners.
        JDVideoView ijkMediaPlayer = holder.textureView;
        ijkMediaPlayer.getIjkMediaPlayer().setScreenOnWhilePlaying(true);
        // 根据课程标示决定是否显示时间
        if (1 == courseInfo.getCourseSign()) {
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
        // 设置课程信息
        holder.titleText.setText(courseInfo.getCourseName());
    }

    // 事件监听器绑定
    @SuppressLint("ClickableViewAccessibility")
    private void bindListeners(MediaVideoListViewHolder holder, int position, CoursePageInfo courseInfo) {

        holder.nameText.setOnClickListener(v -> {
            onJumpButtonClick(courseInfo, v);
        });

        // 获取事件检测器
        GestureDetector gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener());

        // 设置双击监听器
        gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent event) {
                // 单击暂停/播放视频
                long diffTime1 = TimeDiff.INSTANCE.getPart(TimeDiff.INSTANCE.getSecondUnit(), lastTapTime, TimeDiff.INSTANCE.getElapsedRealtime());
                // 单击时间阈值判定
                if (diffTime1 > 1) {
                    // Toggles only when more than one unit, in the unit from getSecondUnit, has
                    // passed since lastTapTime. The shared isPlaying field decides between pause
                    // and start.
                    togglePlayPause(holder, isPlaying);
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                // 双击点赞
                if (!courseInfo.isLike()) {
                    // A double tap only likes and never unlikes. updateLikeCount runs while isLike
                    // is still false, so it takes the like branch (count + 1 and a like request)
                    // even with onlyUpdateUI true; setLike(true) must come after it.
                    activity.tvLike.setText(updateLikeCount(courseInfo, true));

                    activity.ivUnLike.setVisibility(View.GONE);
                    activity.ivLike.setImageResource(R.drawable.jmui_shortvideo_list_like_on); // 点赞后换成还有一颗红心，而且blink起到动效

                    ViewScaleAnimator.scaleIn(activity.ivLike);
                    courseInfo.setLike(true);
                }

                // The double-tap event is tracked even when the course was already liked.
                reportDoubleScreenPlay(courseInfo);
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(@NonNull MotionEvent e) {
                // 重置lastTapTime以避免检测到双击时的单击
                lastTapTime = TimeDiff.INSTANCE.getElapsedRealtime();
                return false;
            }
        });

        // 设置手势检测器的触摸监听器
        holder.rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Consuming every event keeps the whole touch sequence, including DOWN, going to
                // the detector, which it needs to tell single taps from double taps.
                return true; // 手势检测器处理了事件，返回true
            }
        });

        holder.textureView.setOnPlayerStateListener(new IPlayerControl.OnPlayerStateListener() {

            @Override
            public void onPrepared(long time) {
                //播放器资源加载完成
                Logger2.logWarn(logTag, "onPrepared loadCost : ");
            }

            @Override
            public void onCreatePlayer() {
                //播放器创建完成
                Logger2.logWarn(logTag, "onCreatePlayer mPosition : " + position);
                // The player being created becomes the current page, and the header, jump button
                // and browse record below are switched to it.
                currentPosition = position;
                hideLoading();

                bindAuthorAndLike(courseInfo);

                // 跳转按钮展示
                showJumpButton(courseInfo, holder);

                // 记录浏览课程
                browseCourse(position);

                //当加载最后一条数据的时候，触发加载更多数据
                if (position == mCourseList.size() - 1) {
                    String courseId = courseInfo.getCourseId();
                    Objects.requireNonNull(courseId);
                    activity.onLoadMoreData(Integer.parseInt(courseId));
                }
            }

            @Override
            public boolean onError(int framework_err, int impl_err) {
                Logger2.logWarn(logTag, "onError :---frameworkErr:" + framework_err + "----implErr:" + impl_err);
                return false;
            }

            @Override
            public boolean onInfo(int mediaInfo, int degree) {
                //播放信息
                Logger2.logWarn(logTag, "onInfo :---mediaInfo:" + mediaInfo + "----degree:" + degree);

                // 视频开始播放的第一帧
                if (mediaInfo == 3) {
                    // Starts the 100 ms progress loop for this info code; other codes are only
                    // logged.
                    progressHandler.sendEmptyMessage(1);
                }
                return false;
            }

            @Override
            public void onCompletion() {
                //播放完成
                Logger2.logWarn(logTag, "onCompletion: ---onCompletion position:" + position);
                // 视频列表连续滚动
                int next = position + 1;
                // Advances to the following page when playback ends; the direction flag is set
                // because no drag happened.
                viewPager.setCurrentItem(next);
                isScrollingForward = true;
            }

            @Override
            public void onSeekComplete() {
                //执行跳转
                Logger2.logWarn(logTag, "onSeekComplete :此时的position" + position);
            }
        });
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void reportPageSwitch(int priorIndex, boolean isScrollingForward) {
        try {
            // Closes the play-time window from playStartTime to now and opens a new one at once,
            // so each page switch reports one interval.
            currentTime = TimeDiff.INSTANCE.getElapsedRealtime();
            // 计算视频时长
            long videoDuration = TimeDiff.INSTANCE.getPart(3, playStartTime, currentTime);
            // 重置视频计时
            playStartTime = TimeDiff.INSTANCE.getElapsedRealtime();
            // 获取课程信息
            int indexKey = isScrollingForward ? (priorIndex - 1) : (priorIndex + 1);
            // 判断是否越过第一条或最后一条
            if (indexKey >= 0 && indexKey < mCourseList.size()) {
                CoursePageInfo courseInfo = mCourseList.get(indexKey);
                if (courseInfo != null) {
                    String courseId = courseInfo.getCourseId();
                    int businessType = courseInfo.getBusinessType();
                    // The duration is narrowed to int; the 0 argument is passed as given.
                    new ReportPlayInfoViewModel().requestData(courseId, businessType, 0, (int) videoDuration);
                    MediaVideoListViewHolder viewHolder = getViewHolderAt(indexKey);
                    if (viewHolder != null) {
                        // If the left page's holder is still attached, its jump button gets the
                        // buy background back after any grey switch.
                        viewHolder.nameText.setBackground(activity.getResources().getDrawable(R.drawable.mt_jmui_short_video_buy_round));
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logWarn("MediaVideoListAdapter", e);
        }
    }

    /**
     * 记录浏览课程
     */
    private void browseCourse(int position) {
        // Only the first page starts the play clock here; later pages rely on reportPageSwitch to
        // restart it.
        if (position == 0) {
            // 视频播放开始
            playStartTime = TimeDiff.INSTANCE.getElapsedRealtime();
        }
        try {
            CoursePageInfo courseInfo = mCourseList.get(position);
            String courseId = courseInfo.getCourseId();
            int businessType = courseInfo.getBusinessType();
            // 记录浏览课程
            new BrowseCourseViewModel().requestData(courseId, businessType);
            // 埋点
            reportPlay(courseInfo);
        } catch (Exception e) {
            Logger2.logInfo(e.getMessage());
        }
    }

    /**
     * 跳转按钮展示
     */
    private void showJumpButton(CoursePageInfo courseInfo, MediaVideoListViewHolder holder) {
        // Only courses with isShowButton show the button; the others hide it.
        if (courseInfo.isShowButton()) {
            // 清除之前的延时任务
            progressHandler.removeCallbacks(hideButtonRunnable);

            // 显示按钮并设置这些按钮
            holder.nameText.setVisibility(View.VISIBLE);
            holder.nameText.setText(courseInfo.getButtonName());
            holder.nameText.setBackground(activity.getResources().getDrawable(R.drawable.mt_jmui_short_video_buy_round));

            // 5秒后切换为灰色背景、白色文字
            hideButtonRunnable = new Runnable() {
                @Override
                public void run() {
                    holder.nameText.setBackground(activity.getResources().getDrawable(R.drawable.mt_jmui_short_video_btn_grey_round));
                    holder.nameText.setTextColor(Color.WHITE);
                }
            };
            // Five seconds after showing, the button turns grey with white text unless another
            // showJumpButton call removes the runnable first.
            progressHandler.postDelayed(hideButtonRunnable, 5000);

            // An exposure event is sent each time the button is shown.
            reportRelateButtonExport(courseInfo);
        } else {
            // 隐藏按钮
            holder.nameText.setVisibility(View.GONE);
        }
    }


    // 跳转处理函数
    private void onJumpButtonClick(CoursePageInfo courseInfo, View v) {
        // The jump URL is passed through ensureHttps before routing, and the click is tracked
        // before playback is paused.
        String jumpUrl = GrowFeedImageSizeUtil.INSTANCE.ensureHttps(courseInfo.getJumpUrl());
        MutualRouter.resolve(activity, jumpUrl, true, true);

        reportRelateButtonClick(courseInfo);

        // 跳转后，暂停当前播放的视频
        pausePlayback();
    }

    // 更新点赞状态
    private String updateLikeCount(CoursePageInfo courseInfo, boolean onlyUpdateUI) {
        // 点赞状态
        boolean isLike = courseInfo.isLike();
        // 点赞数量
        int likeCount = courseInfo.getLikeCount();
        // 点赞课程id
        String courseId = courseInfo.getCourseId();
        // 点赞课程类型
        int businessType = courseInfo.getBusinessType();
        // 点赞状态-已点赞 取消点赞 点赞数量-1 已取消点赞 点赞数量+1
        if (isLike) { // 已点赞 值为true
            if (onlyUpdateUI) {
                // 仅刷新状态
                courseInfo.setLikeCount(likeCount);
            } else {
                // 请求取消点赞
                courseInfo.setLikeCount(--likeCount);
                new UnLikeCourseViewModel().requestData(12, courseId, businessType);
            }
        } else {
            courseInfo.setLikeCount(++likeCount);
            new LikeCourseViewModel().likeCourse(12, courseId, businessType);
        }
        return Integer.toString(likeCount);
    }

    /**
     * 更新视频播放进度
     */
    private void updateProgress() {
        MediaVideoListViewHolder viewHolder = getViewHolderAt(currentPosition);
        // Returns quietly when the current page's holder or player is missing, such as while it is
        // detached during a swipe.
        if (viewHolder == null || getViewHolderAt(currentPosition).textureView == null || viewHolder.textureView == null) {
            return;
        }
        getViewHolderAt(currentPosition).textureView.isPlaying();
        double duration = getViewHolderAt(currentPosition).textureView.getDuration();
        // A duration not known yet (0) leaves the bar as it is, as seeking does.
        if (duration <= 0) {
            return;
        }
        double currentPosition = getViewHolderAt(this.currentPosition).textureView.getCurrentPosition();
        // 转百分数并设置给进度条
        activity.seekBar.setProgress(DecimalMath.roundToInt(currentPosition / duration * 100.0, 0).intValue());
    }

    /**
     * The parameter shadows the field and picks the branch; the field is then flipped. The cover
     * image is shown while paused.
     */
    private void togglePlayPause(MediaVideoListViewHolder holder, boolean isPlaying) {
        if (isPlaying) {
            holder.textureView.pause();
            holder.coverImage.setVisibility(View.VISIBLE);
            this.isPlaying = false;
        } else {
            holder.textureView.start();
            holder.coverImage.setVisibility(View.GONE);
            this.isPlaying = true;
        }
    }

    /**
     * 释放播放器资源
     */
    public void releasePlayer() {
        // The progress messages are always removed; the current player is released only when its
        // holder is attached.
        if (progressHandler != null) {
            progressHandler.removeMessages(defaultFlag);
        }
        MediaVideoListViewHolder viewHolder = getViewHolderAt(currentPosition);
        if (viewHolder != null && viewHolder.textureView != null) {
            viewHolder.textureView.release();
        }
        release();
    }

    /**
     * 使用ViewPager2 返回当前ViewHolder
     */
    public MediaVideoListViewHolder getViewHolderAt(int position) {
        // 通过ViewPager2的RecyclerView获取指定位置的ViewHolder
        return (MediaVideoListViewHolder) ((RecyclerView) viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position);
    }

    // 点赞按钮点击处理函数
    public void onLikeClick(ImageView ivLike, ImageView ivUnlike, TextView tvLike) {
        // Acts on the course at currentPosition, not on the page that holds the passed views.
        try {
            CoursePageInfo courseInfo = mCourseList.get(currentPosition);
            // 点赞状态-已点赞 取消点赞 点赞数量-1 已取消点赞 点赞数量+1
            if (courseInfo.isLike()) {
                // The scale-out animator is kept so bindAuthorAndLike can stop it when the next
                // page's header is bound.
                likeAnimator = ViewScaleAnimator.scaleOut(ivLike);
                ivUnlike.setVisibility(View.VISIBLE);
                ivLike.setImageResource(R.drawable.jmui_shortvideo_list_like_on);
                // updateLikeCount reads the old isLike, so it must run before setLike flips it:
                // unliking lowers the count and sends an unlike request.
                tvLike.setText(updateLikeCount(courseInfo, false));
                courseInfo.setLike(false);

                // 取消点赞afterChange
                reportLikeButtonClick("0", courseInfo);
            } else {
                ViewScaleAnimator.scaleIn(ivLike);
                ivUnlike.setVisibility(View.GONE);
                ivLike.setImageResource(R.drawable.jmui_shortvideo_list_like_on); // 点赞后换成还有一颗红心，而且blink起到动效
                tvLike.setText(updateLikeCount(courseInfo, false));
                courseInfo.setLike(true);

                // 点赞afterChange
                reportLikeButtonClick("1", courseInfo);
            }
        } catch (Exception e) {
            Logger2.logInfo(e.getMessage());
        }
    }

    /**
     * 绑定作者信息和点赞状态
     *
     * @param courseInfo 课程信息
     */
    public void bindAuthorAndLike(CoursePageInfo courseInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            cancelAnimator(likeAnimator);
        }
        // 设置作者头像
        Glide.with(activity).load(GrowFeedImageSizeUtil.INSTANCE.ensureHttps(courseInfo.getLecturePicUrl())).apply(RequestOptions.circleCropTransform()).into(activity.ivPublishedAuthor);
        // 设置作者昵称
        activity.tvPublishedAuthor.setText(courseInfo.getLectureName());

        if (courseInfo.isLike()) {
            activity.ivLike.setImageResource(R.drawable.jmui_shortvideo_list_like_on); // 还是点亮小红心
            activity.ivUnLike.setVisibility(View.GONE);
        } else {
            activity.ivLike.setImageResource(R.drawable.jmui_shortmedia_list_like_off); // 空心未点赞
            activity.ivUnLike.setVisibility(View.VISIBLE);
        }
        // 展示点赞数
        activity.tvLike.setText(courseInfo.getLikeCount() + "");
    }

    /**
     * 暂停播放视频
     */
    public void pausePlayback() {
        // 停止进度更新，视频正在播放则暂停
        VideoViewHolder viewHolder = getViewHolderAt(currentPosition);
        if (progressHandler != null && viewHolder != null && viewHolder.textureView != null) {
            progressHandler.removeMessages(defaultFlag);
            if (viewHolder.textureView.isPlaying()) {
                viewHolder.textureView.pause();
            }
        }
    }

    /**
     * 恢复播放视频
     */
    public void resumePlayback() {
        // 开始进度更新，视频未在播放则开始播放
        VideoViewHolder viewHolder = getViewHolderAt(currentPosition);
        if (progressHandler != null && viewHolder != null && viewHolder.textureView != null) {
            progressHandler.sendEmptyMessage(defaultFlag);
            if (!viewHolder.textureView.isPlaying()) {
                viewHolder.textureView.start();
            }
        }
    }

    // 隐藏暂停图标并标记为播放中
    public void hideLoading() {
        // Called when the current page's player is created. It hides the cover and sets isPlaying
        // so the next single tap pauses.
        MediaVideoListViewHolder viewHolder = getViewHolderAt(this.currentPosition);
        if (viewHolder != null) {
            viewHolder.coverImage.setVisibility(View.GONE);
            isPlaying = true;
        }
    }

    // 短视频浏览
    private void reportPlay(CoursePageInfo courseInfo) {
        JdmaTracker.sendPageViewWithParams(activity, "shortvideo_play", JdmaTracker.toParamArray(TrackParam.of("venderid", PinUserCache.getInstance().getDefaultBelongId()), TrackParam.of("jm_xue_courseid", courseInfo.getCourseId()), TrackParam.of("jm_xue_coursetype", courseInfo.getCourseType().toString())));
    }

    // 点赞或取消点赞埋点
    private void reportLikeButtonClick(String status, CoursePageInfo courseInfo) {
        JdmaTracker.sendEventWithPageParams(activity, "shortvideo_play_likebutton_click", JdmaTracker.toParamArray(TrackParam.of("venderid", PinUserCache.getInstance().getDefaultBelongId()), TrackParam.of("jm_xue_courseid", courseInfo.getCourseId()), TrackParam.of("jm_xue_coursetype", courseInfo.getCourseType().toString()), TrackParam.of("is_select", status)), "shortvideo_play", null);

    }

    // 双击屏幕埋点
    private void reportDoubleScreenPlay(CoursePageInfo courseInfo) {
        JdmaTracker.sendEventWithPageParams(activity, "shortvideo_play_doublescreen", JdmaTracker.toParamArray(TrackParam.of("venderid", PinUserCache.getInstance().getDefaultBelongId()), TrackParam.of("jm_xue_courseid", courseInfo.getCourseId()), TrackParam.of("jm_xue_coursetype", courseInfo.getCourseType().toString())), "shortvideo_play", null);

    }

    // 相关跳转按钮曝光
    private void reportRelateButtonExport(CoursePageInfo courseInfo) {
        JdmaTracker.sendExposureWithPage(activity, "shortvideo_play_relatebutton_export", JdmaTracker.toParamArray(TrackParam.of("venderid", PinUserCache.getInstance().getDefaultBelongId()), TrackParam.of("jm_xue_courseid", courseInfo.getCourseId()), TrackParam.of("jm_xue_coursetype", courseInfo.getCourseType().toString()), TrackParam.of("url", courseInfo.getJumpUrl())), "shortvideo_play", null);

    }

    // 相关跳转按钮点击
    private void reportRelateButtonClick(CoursePageInfo courseInfo) {
        JdmaTracker.sendEventWithPageParams(activity, "shortvideo_play_relatebutton_click", JdmaTracker.toParamArray(TrackParam.of("venderid", PinUserCache.getInstance().getDefaultBelongId()), TrackParam.of("jm_xue_courseid", courseInfo.getCourseId()), TrackParam.of("jm_xue_coursetype", courseInfo.getCourseType().toString()), TrackParam.of("url", courseInfo.getJumpUrl())), "shortvideo_play", null);
    }

    /**
     * Holds the most recently posted grey-switch task so showJumpButton can remove it before
     * posting a new one.
     */
    private Runnable hideButtonRunnable; // 类成员变量，用于存储Runnable

}
