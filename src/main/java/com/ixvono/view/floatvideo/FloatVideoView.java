/*
 * Content of the floating video window. It inflates a layout with a content area, a close button
 * and a FloatVideoPlayer inset by a 1.2 dp border, and moves its own window by updating the
 * WindowManager layout params. handleTouch treats a movement within the touch slop as a tap and
 * calls onClick. A larger movement drags the window, and on release it animates for 200 ms to the
 * left or right edge. pause, resume and setOrientation share updatesEnabled and
 * orientationChanged, so a rotation seen while paused is applied on resume.
 */
package com.ixvono.view.floatvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jm.ui.util.DensityUtils;
import com.ixvono.R;

import tracking.DataTracker;

/**
 * 悬浮视频窗口
 */

public class FloatVideoView extends FrameLayout  {
    /** window manager */
    private WindowManager windowManager = null;
    /** layout params of window manager */
    private WindowManager.LayoutParams layoutParams = null;
    /** param that include screen size and content size **/
    private FloatVideoParams params = null;
    /**
     * The current* fields hold the latest raw screen coordinates, and the down* fields hold those
     * at ACTION_DOWN; isTap compares the two pairs.
     */
    private float currentRawX;
    private float currentRawY;
    private float downRawX;
    private float downRawY;

    private FloatViewListener listener;
    private Context context;
    View rootView;
    private FrameLayout videoContainer;
    private RelativeLayout contentLayout;
    FloatVideoManager.FloatLiveInfo liveInfo;
    FloatVideoPlayer videoView;
    private ValueAnimator snapAnimator;
    /**
     * The touch point inside the content view at ACTION_DOWN; subtracting it from the raw
     * coordinates keeps the same point of the window under the finger.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    private boolean dragging;
    /**
     * updateScreenBounds swaps maxX and maxY with orientation, so maxX is always the current
     * screen width.
     */
    private int maxY;
    private int maxX;
    /**
     * Set to the navigation bar height; while dragging, y is never allowed below it.
     */
    private int minY = 0;
    int orientation = Configuration.ORIENTATION_PORTRAIT;
    boolean orientationChanged = false;
    /**
     * False between pause and resume; it blocks snap-animation updates and the repositioning done
     * by setOrientation.
     */
    boolean updatesEnabled = true;

    public FloatVideoView(Context context, FloatVideoManager.FloatLiveInfo liveInfo, FloatVideoParams params, WindowManager.LayoutParams windowParams) {
        super(context);
        if(liveInfo != null) {
            // String concatenation turns a null liveId into the text "null" rather than throwing.
            DataTracker.trackEvent(context, "Maitoutiao_Float", "" + liveInfo.liveId);
        }
        this.params = params;
        this.layoutParams = windowParams;
        this.liveInfo = liveInfo;
        setup();
    }

    private void setup() {
        initWindowManager();
        initViews();
    }

    private void initWindowManager() {
        context = getContext();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        minY = params.navBarHeight;
        // The orientation starts as portrait, so at first maxX is the screen width.
        updateScreenBounds();
    }

    private void initViews() {
        // Inflated without a parent and then added as this frame's child by addView below.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_floatview, null);
        contentLayout = rootView.findViewById(R.id.layout_content);
        contentLayout.setOnTouchListener(touchListener);
        rootView.findViewById(R.id.closeBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        int width = this.params.width;
        int height = this.params.height;
        // contentLayout is already set at this point; setContentSize does nothing while it is
        // null.
        setContentSize(width, height);

        videoContainer = rootView.findViewById(R.id.container_video);
        int border = DensityUtils.dip2px(getContext(), 1.2f);
        // The player is two borders narrower and two borders shorter than the content, leaving a
        // one-border frame around it.
        videoView = new FloatVideoPlayer(context, liveInfo,  width - border * 2, height - border * 2);
        videoContainer.addView(videoView);
        addView(rootView);
    }

    private void updateScreenBounds() {
        if(orientation == Configuration.ORIENTATION_PORTRAIT) {
            maxX = params.screenWidth;
            maxY = params.screenHeight;
        } else {
            maxX = params.screenHeight;
            maxY = params.screenWidth;
        }
    }

    private void startSnapAnimation() {
        // The end listener removes every listener and nulls snapAnimator. A canceled animation
        // also reaches onAnimationEnd, so cancelAnimation leaves no animator behind.
        snapAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(snapAnimator != null) {
                    snapAnimator.removeAllUpdateListeners();
                    snapAnimator.removeAllListeners();
                }
                snapAnimator = null;
            }
        });
        snapAnimator.setDuration(200).start();

    }

    private void cancelAnimation() {
        if(snapAnimator != null) {
            snapAnimator.cancel();
        }
    }
    private boolean isTap() {
        // Tests only the net displacement from the down point against the scaled touch slop on
        // each axis, not the path taken.
        int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        return Math.abs(downRawX - currentRawX) <= slop && Math.abs(downRawY - currentRawY) <= slop;
    }

    private void setContentSize(int width, int height) {
        if(contentLayout != null) {
            // The FILL_PARENT values are overwritten with the explicit width and height below.
            LayoutParams layoutParam = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            layoutParam.height = height;
            layoutParam.width = width;
            contentLayout.setLayoutParams(layoutParam);
        }
    }

    private final OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
                return handleTouch(view, event);
        }
    };

    private boolean touchDisabled = false;

    /**
     * 拖动悬浮窗，松手后吸附到左右边缘；未超过触摸阈值时视为点击
     */
    public boolean handleTouch(View view, MotionEvent event) {
        // While touchDisabled is set, every event is consumed and ignored.
        if(touchDisabled) {
            return true;
        }
        int action = event.getAction();
        switch(action) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any running snap animation, so the window stays under the
                // finger.
                cancelAnimation();
                dragging = false;
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                currentRawX  = downRawX;
                currentRawY  = downRawY;
            } break;
            case MotionEvent.ACTION_MOVE:   {
                currentRawX = event.getRawX();
                currentRawY = event.getRawY();
                if(!dragging) {
                    // The first move past the slop only turns dragging on; the window starts
                    // following from the next move.
                    dragging = !isTap();
                } else {
                    updatePositionFromTouch();
                }

            } break;
            case MotionEvent.ACTION_UP:     {
                if(isTap()) {
                    if(listener != null) {
                        listener.onClick();
                    }
                } else {
                    int currentX = layoutParams.x;
                    // 2x + width is twice the window's center, so comparing it with maxX asks
                    // whether the center is right of the screen's middle. With maxX 1080 and width
                    // 594, x 300 gives 1194 and snaps right; x 200 gives 994 and snaps to 0.
                    int right = currentX * 2 + rootView.getWidth();
                    int leftX = 0;
                    if(right > maxX) {
                        // The right-edge target subtracts the touched view's width from maxX.
                        leftX = maxX - view.getWidth();
                    }
                    // Without a target, ofInt acts as a plain int animator from the current x to
                    // the edge; only x changes and y stays as it is.
                    snapAnimator = ObjectAnimator.ofInt(currentX, leftX);
                    snapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            if(updatesEnabled) {
                                int value = (Integer) animation.getAnimatedValue();
                                int y = layoutParams.y;
                                // Reads y from the shared params on every frame, so the vertical
                                // position is left unchanged.
                                updatePosition(value, y); //实时更新参数
                            }
                        }
                    });
                    startSnapAnimation();
                }
                dragging = false;
            } break;
        }
        return true;
    }

    private synchronized void updatePosition(int x, int y) {
        if(windowManager != null) {
            // Writes into the same LayoutParams object the manager added, then pushes it to the
            // window.
            layoutParams.x = x;
            layoutParams.y = y;
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    private void updatePositionFromTouch() {
        // Example: raw x 500 with a touch offset of 40 puts the window's x at 460.
        int x = (int) (currentRawX - touchOffsetX);
        int y = (int) (currentRawY - touchOffsetY);
        // Only the top is clamped; the other edges are not limited while dragging.
        if(y < minY) {
            y = minY;
        }
        updatePosition(x, y);
    }

    public FloatVideoParams getParams() { //记录生命周期中的位置信息
        // Uses the same center test as ACTION_UP, so the saved x is 0 or the right-edge position,
        // never the raw dragged x.
        int right = layoutParams.x * 2 + rootView.getWidth();
        int x = 0;
        if(right > maxX) {
            x = maxX - rootView.getWidth();
        }
        // Writes into and returns the params object this view was constructed with.
        params.x = x;
        params.y = layoutParams.y;
        params.width = layoutParams.width;
        params.height = layoutParams.height;
        return params;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return layoutParams;
    }

    public void release() {
        // The animation is canceled first so that no further position update runs against the
        // window.
        cancelAnimation();
        videoView.release();
    }

    public void pause() {
        updatesEnabled = false;
        videoView.pause();
        // Cleared on pause, so only an orientation change that arrives while paused makes resume
        // reposition the window.
        orientationChanged = false;
    }

    public void resume() {
        updatesEnabled = true;
        videoView.resume();
        if(orientationChanged) {
            orientationChanged = false;
            // While paused, setOrientation skipped the position update, so running it again here
            // places the window.
            setOrientation(orientation);
        }
    }

    /**
     * 更新方向参数
     */
    public void setOrientation(int orientation) {
        cancelAnimation();
        if(this.orientation != orientation) {
            this.orientation = orientation;
            orientationChanged = true;
        }
        updateScreenBounds();
        int width  = rootView.getWidth();
        int height = rootView.getHeight();
        // The window goes back to the right edge, vertically centered. In landscape with maxX 1920
        // and maxY 1080, a height of 334 gives padding 540-167 = 373 and y = 1080-334-373 = 373.
        int bottomMobilePadding = maxY / 2 - height / 2;
        int x = maxX - width;
        int y = maxY - height - bottomMobilePadding;
        if(updatesEnabled) {
            updatePosition(x, y);
        }
    }


    public void setFloatViewListener(FloatViewListener listener) {
        this.listener = listener;
    }


}
