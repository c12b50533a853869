/*
 * Shows a horizontally paged list of follow videos over a dark scrim, and animates the pager
 * between full size and a small thumbnail. Page data arrives through arguments or saved state.
 * onViewCreated registers a one-shot layout listener that sizes the views from the callback's
 * rectangles, builds the pager and computes the thumbnail transform. Thumbnail clicks run the
 * enter animation, and frame clicks, once the selected video is stored locally, run the exit
 * animation and report that video to the callback. Swiping near the end of the loaded items
 * fetches the next page through MusicApi, and failures post a retry dialog task.
 */
package com.jd.lib.mediamaker.maker.follow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.maker.MediaMakerParam;
import com.jd.lib.mediamaker.maker.view.RecordButton;
import com.jd.lib.mediamaker.picker.view.NoScrollViewPager;
import com.jd.lib.mediamaker.utils.DimensionUtils;
import com.jd.lib.mediamaker.utils.LogUtils2;
import com.jd.lib.mediamaker.utils.MediaFileUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.Analytics;
import music2.MusicApi;
import music2.MusicApiCallback;
import media.maker.parser.MediaJsonParser;
import transformer.FollowPageTransformer;

public class FollowVideoDialogFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "FollowVideoDialogFragment";

    /**
     * Arguments key under which newInstance stores the first FollowVideoPageData; onCreate reads
     * it back.
     */
    public static final String KEY_FOLLOW_VIDEOS = "key_follow_videos";

    /**
     * Items requested per page; also used in onPageSelected to work out when to preload the next
     * page.
     */
    public static final int PAGE_SIZE = 10;

    // 透明 -> 半透明
    public static final int STATE_ENTERING = 0;

    // 半透明 -> 透明
    public static final int STATE_EXITING = 1;

    /**
     * Scrim colour the enter animation fades the root background to and the exit animation fades
     * it from.
     */
    private static final int SCRIM_COLOR = 0xBF000000;

    private View rootView;          // 背景色
    private View dismissView;       // 关闭
    private View backView;          // 返回
    private View thumbnailView;     // 缩略图
    private TextView pageIndicator; // 页码指示
    private FrameLayout frameLayout;
    private LinearLayout contentLayout;
    private NoScrollViewPager viewPager;
    private FollowVideoPagerAdapter adapter;
    private RecordButton recordButton;
    private ImageView closeButton;     // 关闭

    /**
     * Set once the pager and adapter are built, so later layout passes (e.g. after a configuration
     * change) do not rebuild them.
     */
    private boolean pagerInitialized;

    /**
     * Own copy of the first page's list, handed to the adapter; onPageSelected indexes it by pager
     * position.
     */
    private ArrayList<FollowVideo> videos;
    private FollowVideoPageData pageData;

    /**
     * Video at the pager's current position, or the first one after setup; sent to the callback on
     * exit and saved in onSaveInstanceState.
     */
    private FollowVideo selectedVideo;

    private OnFollowVideoCallback callback;

    private ColorDrawable backgroundDrawable;

    /**
     * STATE_ENTERING while the pager is expanded, STATE_EXITING once the exit animation starts;
     * decides muting and what the layout pass applies to the pager.
     */
    private int state = STATE_ENTERING;
    private Rect contentRect = new Rect();
    private Rect anchorRect = new Rect();
    /**
     * Thumbnail box, inset by the stroke size; null until the first layout pass, and
     * computeThumbTransform does nothing while it is null.
     */
    private Rect thumbRect;
    /**
     * Scale and translation that shrink the pager onto thumbRect; they stay at identity until
     * computeThumbTransform runs.
     */
    private float thumbScaleX = 1f;
    private float thumbScaleY = 1f;
    private float thumbTranslateX = 0;
    private float thumbTranslateY = 0;
    /**
     * Milliseconds for both the enter and exit animator sets.
     */
    private long animDuration = 200;

    private MediaMakerParam param;
    private Context context;
    /**
     * True while a page request is in flight; blocks further requests until a callback path resets
     * it.
     */
    private boolean loading;
    /**
     * Last loaded page index, 1-based; updated from the response's pageIndex.
     */
    private int currentPage = 1;
    /**
     * False while an enter or exit animation runs, so a second click cannot start an overlapping
     * one.
     */
    private boolean animationIdle = true;

    /**
     * While expanded, consumes every touch; otherwise shifts the event 100 px down and hands it to
     * the activity, returning false so the view itself does not consume it.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (state == STATE_ENTERING) {
                return true;
            } else {
                if (getActivity() != null) {
                    event.offsetLocation(0, 100);
                    getActivity().dispatchTouchEvent(event);
                }
                return false;
            }
        }
    };

    /**
     * Passed to the pager adapter so the follow button tracks whichever video a child page reports
     * as selected.
     */
    private FollowVideoFragment.OnFollowVideoSelectListener selectListener = new FollowVideoFragment.OnFollowVideoSelectListener() {
        @Override
        public void onVideoSelected(FollowVideo video) {
            refreshFollowButton(video);
        }
    };

    /**
     * Page data goes into the arguments bundle, while the callback is set directly on the
     * instance.
     */
    public static FollowVideoDialogFragment newInstance(FollowVideoPageData followVideos, OnFollowVideoCallback callback) {
        final FollowVideoDialogFragment instance = new FollowVideoDialogFragment();
        final Bundle args = new Bundle();
        args.putParcelable(KEY_FOLLOW_VIDEOS, followVideos);
        instance.setArguments(args);
        instance.setCallback(callback);
        return instance;
    }

    /**
     * Package-private accessors read by the retry dialog task to decide whether to prompt.
     */
    int getCurrentPage() {
        return currentPage;
    }

    FollowVideoPageData getPageData() {
        return pageData;
    }

    ArrayList<FollowVideo> getVideos() {
        return videos;
    }

    FollowVideoFragment.OnFollowVideoSelectListener getSelectListener() {
        return selectListener;
    }

    /**
     * Static bridge so the retry listener can reach the private requestVideoPage.
     */
    static void requestPageFor(FollowVideoDialogFragment fragment, int position, int page) {
        fragment.requestVideoPage(position, page);
    }

    /**
     * Requests one page of follow videos for the current category and appends it to the adapter on
     * the UI thread; position is only carried through to the retry prompt on failure.
     */
    private void requestVideoPage(final int position, final int page) {

        // Does nothing without param, while another request is in flight, or when the category or
        // channel id is empty.
        if (param == null) {
            return;
        }

        if (loading) {
            return;
        }

        if (TextUtils.isEmpty(param.cate3Id) || TextUtils.isEmpty(param.channel)) {
            return;
        }

        // Pages are 1-based, so 0 or a negative value becomes page 1.
        final int targetPage = page <= 0 ? 1 : page;

        // Set before the async call; the success, error and JSON-failure paths below all set it
        // back to false.
        loading = true;
        MusicApi.getInstance().getFollowVideoByCate3Id(param.cate3Id, param.channel, PAGE_SIZE, targetPage, new MusicApiCallback() {

            @Override
            public void onSuccess(String result) {

                try {

                    // A malformed response lands in the JSONException branch and offers a retry; a
                    // parsed page with no video list is dropped without prompting.
                    final FollowVideoPageData data = MediaJsonParser.parseFollowVideoPage(new JSONObject(result));

                    if (data == null || data.videos == null) {
                        loading = false;
                        return;
                    }

                    if (getActivity() == null) {
                        loading = false;
                        return;
                    }

                    // Adapter changes must happen on the main thread; currentPage only advances
                    // when an adapter exists to take the new items.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter != null) {
                                adapter.appendVideos(data.videos);
                                currentPage = data.pageIndex;
                            }
                            loading = false;
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    loading = false;
                    // Retry uses the clamped page, so the confirm button requests this same page
                    // again.
                    showRetryPrompt(position, targetPage);
                }
            }

            @Override
            public void onError(String error) {
                loading = false;
                showRetryPrompt(position, targetPage);
                LogUtils2.logInfo("getFollowVideoByCate3Id api error! error=" + error);
            }
        });
    }

    /**
     * Posts to the main thread through the host activity; drops the runnable when the fragment is
     * detached or the activity is finishing.
     */
    public void runOnUiThread(Runnable runnable) {
        final Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }

    private void showRetryPrompt(final int position, final int page) {
        runOnUiThread(new FollowVideoDialogFragment$RetryDialogTask(FollowVideoDialogFragment.this, position, page));
    }

    /**
     * Looks up where this video would be saved locally and styles the follow button by whether
     * that file exists; a null video gets the not-followed style.
     */
    private void refreshFollowButton(final FollowVideo video) {

        if (video == null) {
            updateFollowButton(false);
            return;
        }

        final String localPath = MediaFileUtils.getFollowVideoPath(video.videoUrl);
        updateFollowButton(MediaFileUtils.isPathExists(localPath));
    }

    // 根据本地是否已有该视频切换按钮样式
    private void updateFollowButton(boolean exist) {
        if (exist) {
            recordButton.setNormalDrawableResID(R.drawable.jmm_ic_heart_follow);
            recordButton.setFcColor(getResources().getColor(R.color.jmm_follow_red));
        } else {
            recordButton.setNormalDrawableResID(R.drawable.jmm_ic_heart_unfollow);
            recordButton.setFcColor(Color.LTGRAY);
        }
    }

    /**
     * Registers a listener that, on the root view's next layout, places the close button, bottom
     * frame, content area, pager, back view and thumbnail from the callback's rectangles, then
     * removes itself; onConfigurationChanged registers it again so sizes are recomputed.
     */
    private void setupLayoutListener() {

        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                if (callback != null) {
                    // Either rect may come back null, and the defaults below are used for it.
                    contentRect = callback.getContentRect();
                    anchorRect = callback.getAnchorRect();
                }

                // The close button sits at the content rect's top-left corner, or at the root's
                // origin when there is no content rect.
                final FrameLayout.LayoutParams closeParams = (FrameLayout.LayoutParams) closeButton.getLayoutParams();
                closeParams.topMargin = contentRect != null ? contentRect.top : 0;
                closeParams.leftMargin = contentRect != null ? contentRect.left : 0;

                // Without an anchor rect the bottom frame is placed 125 dp above the root's bottom
                // edge.
                final int defaultTop = bottom - top - DimensionUtils.dpToPx(getContext(), 125);
                final FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
                frameParams.topMargin = anchorRect != null ? anchorRect.top : defaultTop;

                final int defaultContentTop = DimensionUtils.dpToPx(getContext(), 100);
                final int contentTop = contentRect != null ? contentRect.bottom : defaultContentTop;
                final FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
                contentParams.topMargin = contentTop;
                // The content area fills the space between the content top (content rect bottom,
                // default 100 dp) and the frame's top.
                contentParams.height = frameParams.topMargin - contentTop;
                contentLayout.setLayoutParams(contentParams);

                // Pager height leaves 70 dp of the content area free, falling back to 400 dp when
                // that is zero or less; width keeps a 9:16 portrait ratio, e.g. a height of 1600
                // px gives 900 px.
                int contentHeight = (contentParams.height) - DimensionUtils.dpToPx(getContext(), 70);
                if (contentHeight <= 0) {
                    contentHeight = DimensionUtils.dpToPx(getContext(), 400);
                }
                int width = (int) (contentHeight * 0.5625f);

                final LinearLayout.LayoutParams pagerParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                pagerParams.width = width;
                pagerParams.height = contentHeight;
                pagerParams.gravity = Gravity.CENTER;
                viewPager.setLayoutParams(pagerParams);

                // The back view sits 16 dp in from the left and 16 dp below the content top.
                final int leftMargin = DimensionUtils.dpToPx(getContext(), 16);
                final int topMargin = contentTop + DimensionUtils.dpToPx(getContext(), 16);

                final FrameLayout.LayoutParams backViewParams = (FrameLayout.LayoutParams) backView.getLayoutParams();
                backViewParams.topMargin = topMargin;
                backViewParams.leftMargin = leftMargin;
                backView.setLayoutParams(backViewParams);

                int strokeSize = DimensionUtils.dpToPx(getContext(), 2);
                // Thumbnail is 174 dp tall at the same 9:16 ratio; e.g. 522 px tall gives 293 px
                // wide.
                final int thumbHeight = DimensionUtils.dpToPx(getContext(), 174);
                final int thumbWidth = (int) (thumbHeight * 0.5625f);
                final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thumbWidth, thumbHeight);
                thumbnailView.setLayoutParams(params);

                // Thumbnail box inset by the 2 dp stroke on every side, in the same coordinates as
                // the back view's margins; it is the target of the exit animation.
                thumbRect = new Rect(leftMargin + strokeSize, topMargin + strokeSize,
                        leftMargin + thumbWidth - strokeSize, topMargin + thumbHeight - strokeSize);

                // Posted so the transform reads the pager's bounds after the new layout params
                // take effect. When collapsed, the pager is snapped straight onto the thumbnail;
                // when expanded, the callback is told the view is ready.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {

                        computeThumbTransform();

                        if (state == STATE_EXITING) {
                            viewPager.setTranslationX(thumbTranslateX);
                            viewPager.setTranslationY(thumbTranslateY);
                            viewPager.setScaleX(thumbScaleX);
                            viewPager.setScaleY(thumbScaleY);
                        } else {
                            if (callback != null) {
                                callback.onAnimationReady();
                            }
                        }
                    }
                });
                // Called on each pass, but builds the pager only the first time.
                initViewPager();
                // One-shot: without this every later layout would reset sizes and re-snap the
                // pager.
                v.removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * Grows the pager from its current thumbnail transform back to full size and fades the scrim
     * in; each animator gives only an end value, so it starts from wherever the pager currently
     * is.
     */
    private void playEnterAnimation() {

        if (!animationIdle) {
            return;
        }
        animationIdle = false;

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(animDuration);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        final int startColor = Color.TRANSPARENT;
        final int endColor = SCRIM_COLOR;
        // backgroundColor is an int colour, so ArgbEvaluator blends each channel instead of
        // interpolating the raw int.
        final ObjectAnimator bgAnimator = ObjectAnimator.ofInt(rootView, "backgroundColor", startColor, endColor);
        bgAnimator.setEvaluator(new ArgbEvaluator());

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(viewPager, "scaleX", 1),
                ObjectAnimator.ofFloat(viewPager, "scaleY", 1),
                ObjectAnimator.ofFloat(viewPager, "translationX", 0),
                ObjectAnimator.ofFloat(viewPager, "translationY", 0),
                bgAnimator
        );

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // 进入视频流页面
                state = STATE_ENTERING;
                closeButton.setVisibility(View.VISIBLE);
                frameLayout.setVisibility(View.VISIBLE);
                backView.setVisibility(View.GONE);
                // The page count is shown only when the server reports more than one page.
                pageIndicator.setVisibility(pageData != null && pageData.totalPages > 1 ? View.VISIBLE : View.GONE);
                pageIndicator.setAlpha(1f);
                viewPager.setScroll(true);
                // With more than one video, touches anywhere on the content area are forwarded to
                // the pager so partly visible neighbouring pages can be swiped.
                if (videos != null && videos.size() > 1) {
                    contentLayout.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return viewPager.dispatchTouchEvent(event);
                        }
                    });
                }
                rootView.setClickable(true);
                if (callback != null) {
                    callback.onAnimationReady();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationIdle = true;
                if (adapter != null) {
                    final FollowVideoFragment fragment = adapter.getCurrentFragment();
                    if (fragment == null) {
                        return;
                    }
                    // state is ENTERING here, so the current video plays with sound.
                    fragment.setMuted(state == STATE_EXITING);
                    fragment.resumeVideo();
                    fragment.startPlayback();
                }
                // 重新计算缩略图位置，以作为退出动画的参数
                computeThumbTransform();
            }
        });

        animatorSet.start();
    }

    /**
     * Shrinks the pager onto the thumbnail box and fades the scrim and page count out, then
     * reports the selected video to the callback and switches the views to the collapsed layout.
     */
    public void playExitAnimation() {

        if (!animationIdle) {
            return;
        }
        animationIdle = false;

        // Scaling about the top-left corner turns the thumbnail mapping into a plain offset plus
        // scale, matching how computeThumbTransform derives it.
        viewPager.setPivotX(0);
        viewPager.setPivotY(0);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(animDuration);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        final int startColor = SCRIM_COLOR;
        final int endColor = 0;
        final ObjectAnimator bgAnimator = ObjectAnimator.ofInt(rootView, "backgroundColor", startColor, endColor);
        bgAnimator.setEvaluator(new ArgbEvaluator());

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(viewPager, "scaleX", 1, thumbScaleX),
                ObjectAnimator.ofFloat(viewPager, "scaleY", 1, thumbScaleY),
                ObjectAnimator.ofFloat(viewPager, "translationX", 0, thumbTranslateX),
                ObjectAnimator.ofFloat(viewPager, "translationY", 0, thumbTranslateY),
                ObjectAnimator.ofFloat(pageIndicator, "alpha", 1, 0),
                bgAnimator
        );

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // 退出视频流页面
                state = STATE_EXITING;
                if (adapter != null) {
                    final FollowVideoFragment fragment = adapter.getCurrentFragment();
                    if (fragment == null) {
                        return;
                    }
                    fragment.pauseVideo();
                    // state was just set to EXITING, so this mutes the video before muteVideo is
                    // called.
                    fragment.setMuted(state == STATE_EXITING);
                    fragment.muteVideo();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animationIdle = true;

                if (callback != null) {
                    callback.onExitVideo(selectedVideo);
                }

                // Collapsed: only the back view with the thumbnail stays, paging is off, the root
                // no longer claims clicks and content touches stop being forwarded.
                closeButton.setVisibility(View.GONE);
                frameLayout.setVisibility(View.GONE);
                backView.setVisibility(View.VISIBLE);
                viewPager.setScroll(false);

                rootView.setClickable(false);
                contentLayout.setOnTouchListener(null);
            }
        });

        animatorSet.start();
    }

    /**
     * Builds the pager once pageData is present: copies the first page's videos, selects the first
     * item, sets the page transformer, 10 dp page margin and an off-screen limit of two, and hooks
     * page changes.
     */
    private void initViewPager() {

        if (pageData == null) {
            return;
        }

        if (pagerInitialized) {
            return;
        }

        videos = new ArrayList<>(pageData.videos);

        pageIndicator.setVisibility(pageData.totalPages > 1 ? View.VISIBLE : View.GONE);

        if (videos.size() > 0) {
            selectedVideo = videos.get(0);
        }

        // Clipping is off so neighbouring pages drawn outside the pager's narrow bounds stay
        // visible.
        contentLayout.setClipChildren(false);
        viewPager.setClipChildren(false);
        viewPager.setPageTransformer(true, new FollowPageTransformer());

        final int margin = DimensionUtils.dpToPx(context, 10f);
        viewPager.setPageMargin(margin);
        viewPager.setOffscreenPageLimit(2);
        adapter = new FollowVideoPagerAdapter(getChildFragmentManager(), videos, selectListener);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        // The indicator shows the 1-based pager position against the server's total.
        updatePageIndicator(viewPager.getCurrentItem() + 1, pageData.totalPages);
        refreshFollowButton(selectedVideo);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils2.logInfo("onPageSelected position:" + position);

                selectedVideo = videos.get(position);
                updatePageIndicator(position + 1, pageData.totalPages);
                refreshFollowButton(selectedVideo);

                // 接近当前已加载页的末尾时预加载下一页
                if (currentPage < pageData.totalPages && (position >= (currentPage - 1) * PAGE_SIZE + 5 && position < videos.size())) {
                    // Fires once the position is at least 5 into the current page: with
                    // currentPage 1 and PAGE_SIZE 10, reaching position 5 requests page 2; with
                    // currentPage 2, position 15 requests page 3. The loading flag keeps repeated
                    // swipes from sending duplicates.
                    LogUtils2.logInfo("requestFollowVideoPage page:" + (currentPage + 1));
                    requestVideoPage(position, currentPage + 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        if (videos.size() > 1) {
            contentLayout.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return viewPager.dispatchTouchEvent(event);
                }
            });
        }

        pagerInitialized = true;
    }

    /**
     * Host-side hooks for layout rectangles, readiness, exit, close and dismiss. It is Parcelable
     * so it can be put into saved state, and writeToParcel writes no fields.
     */
    public abstract static class OnFollowVideoCallback implements Parcelable {

        /**
         * 是否拦截点击展开操作
         *
         * @return 返回true时拦截
         */
        public abstract boolean interceptExpand();

        /**
         * 动画准备就绪，可以正式开始展示了
         */
        public abstract void onAnimationReady();

        /**
         * 退出全屏
         *
         * @param video 当前选中的视频
         */
        public abstract void onExitVideo(FollowVideo video);

        /**
         * 点击了关闭按钮
         */
        public abstract void onCloseClick();

        /**
         * 获取内容区域的位置
         */
        public abstract Rect getContentRect();

        /**
         * 获取底部按钮区域的位置
         */
        public abstract Rect getAnchorRect();

        /**
         * Called 100 ms after the dismiss area is tapped, the same way onCloseClick follows the
         * close button.
         */
        public abstract void onDismissClick();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * Does nothing while the indicator is hidden. The text is split at the slash: the current
     * number is drawn at 24 dip, and the slash with the total at 16 dip, e.g. "3/12" gives "3"
     * large and "/12" small.
     */
    private void updatePageIndicator(int current, int total) {

        if (pageIndicator.getVisibility() != View.VISIBLE) {
            return;
        }

        final String string = String.format("%1d/%2d", current, total);
        SpannableString spannableString = new SpannableString(string);
        int index = string.indexOf("/");
        int length = string.length();
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), index, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        pageIndicator.setText(spannableString);
        pageIndicator.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Looks up child views and wires the four clickable ones to onClick; the root starts with the
     * full scrim and claims clicks.
     */
    private void initView(View rootView) {

        backgroundDrawable = new ColorDrawable(SCRIM_COLOR);
        this.rootView.setBackgroundDrawable(backgroundDrawable);
        this.rootView.setClickable(true);

        this.frameLayout = (FrameLayout) rootView.findViewById(R.id.frame_layout);
        this.recordButton = (RecordButton) rootView.findViewById(R.id.btn_music_follow);
        this.closeButton = (ImageView) rootView.findViewById(R.id.close_menu);
        this.contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
        this.backView = rootView.findViewById(R.id.back_view);
        this.thumbnailView = rootView.findViewById(R.id.thumbnail_view);
        this.dismissView = rootView.findViewById(R.id.dismiss_view);
        this.viewPager = (NoScrollViewPager) rootView.findViewById(R.id.view_pager);
        viewPager.setScroll(true);
        pageIndicator = (TextView) rootView.findViewById(R.id.tv_page_indicator);

        closeButton.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        dismissView.setOnClickListener(this);
        thumbnailView.setOnClickListener(this);
    }

    public void setCallback(OnFollowVideoCallback callback) {
        this.callback = callback;
    }

    public void setParam(MediaMakerParam param) {
        this.param = param;
    }

    /**
     * Sets the video reported on exit; initViewPager and page swipes overwrite it.
     */
    public void setSelectedVideo(FollowVideo video) {
        selectedVideo = video;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for dimension conversion and analytics; cleared in onDetach.
        this.context = context;
    }

    @Override
    public void onClick(View v) {

        final int id = v.getId();

        // The dismiss area and the close button both remove this fragment right away and notify
        // the callback 100 ms later through a runnable posted on the close button.
        if (id == R.id.dismiss_view) {
            if (closeButton != null) {
                closeButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onDismissClick();
                        }
                    }
                }, 100);
            }
            // commitAllowingStateLoss lets the removal go through even after the activity's state
            // has been saved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }

        if (id == R.id.close_menu) {
            if (closeButton != null) {
                closeButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCloseClick();
                        }
                    }
                }, 100);
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }

        // A thumbnail tap expands the pager unless the callback intercepts it.
        if (id == R.id.thumbnail_view) {
            if (callback != null && callback.interceptExpand()) {
                return;
            }
            playEnterAnimation();
        } else if (id == R.id.frame_layout) {

            if (callback == null) {
                return;
            }

            if (selectedVideo == null) {
                return;
            }

            // local state check
            final String localPath = MediaFileUtils.getFollowVideoPath(selectedVideo.videoUrl);
            if (!MediaFileUtils.isPathExists(localPath)) {
                return;
            }

            // Reached only when the selected video is already saved locally; clipping is turned
            // back on so neighbouring pages are cut off while the pager shrinks.
            contentLayout.setClipChildren(true);
            playExitAnimation();
            // Reports the click with the video URL, or an empty string when it has none.
            Analytics.sendClick(context, "kaipai", TAG, !TextUtils.isEmpty(selectedVideo.videoUrl) ? selectedVideo.videoUrl : "", "maker_media");
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sizes depend on the new screen dimensions, so the one-shot layout listener is registered
        // again.
        setupLayoutListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over arguments; the callback, param and selected video are
        // restored only from it.
        if (savedInstanceState != null) {
            pageData = savedInstanceState.getParcelable("mFollowVideoPageData");
            selectedVideo = savedInstanceState.getParcelable("mSelectedFollowVideo");
            callback = savedInstanceState.getParcelable("mFollowVideoCallback");
            param = savedInstanceState.getParcelable("mParam");
            return;
        }

        final Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(KEY_FOLLOW_VIDEOS)) {
            pageData = arguments.getParcelable(KEY_FOLLOW_VIDEOS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept and returned again if the view is recreated, so initView runs
        // once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.jmm_fragment_follow_video, container, false);
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        if (pageData != null) {
            outState.putParcelable("mFollowVideoPageData", pageData);
        }

        if (selectedVideo != null) {
            outState.putParcelable("mSelectedFollowVideo", selectedVideo);
        }

        if (callback != null) {
            outState.putParcelable("mFollowVideoCallback", callback);
        }

        // param is put even when null, unlike the other values.
        outState.putParcelable("mParam", param);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Registered here so it fires on the first layout of the inflated view.
        setupLayoutListener();
    }

    /**
     * Derives the translation and scale that map the full-size pager onto thumbRect, with the
     * pivot at the top-left. The pager's top is measured inside its LinearLayout parent, so the
     * content top (content rect bottom, or 100 dp) is also subtracted from the Y offset; e.g. a
     * 300 px wide thumbnail over a 900 px pager gives scaleX 0.333.
     */
    private void computeThumbTransform() {

        if (thumbRect != null) {

            thumbTranslateX = thumbRect.left - viewPager.getLeft();
            thumbTranslateY = thumbRect.top - viewPager.getTop() - (contentRect != null ? contentRect.bottom : DimensionUtils.dpToPx(getContext(), 100));

            thumbScaleX = thumbRect.width() / (float) viewPager.getWidth();
            thumbScaleY = thumbRect.height() / (float) viewPager.getHeight();
        }
    }
}
