/*
 * Hosts one draggable floating image inside a FrameLayout and remembers where the user left it.
 * loadImage creates the image view, restores the saved position from MMKV or picks a default, and
 * loads the picture with Glide. ViewDragHelper moves the image while keeping it inside the layout
 * and above bottomMargin. On release the image slides to a nearer edge, and when motion stops the
 * position is saved. Interception begins only after a finger that went down on the image moves
 * more than 8 px, so short taps still reach the click listener. setClickListener, setShow and
 * updatePosition do nothing until loadImage has created the image view.
 */
package com.jd.jm.workbench.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jm.performance.util.BaseInfoHelper;
import com.jm.ui.util.DensityUtils;
import com.meltatix.db.MmkvStore;
import logging.Logger2;

public class JmWorkFloatView extends FrameLayout {

    private static final String KEY_VIEW_POS_X = "VIEW_POS_X_2";
    private static final String KEY_VIEW_POS_Y = "VIEW_POS_Y_2";
    private ImageView imageView;
    private float posX;
    private float posY;
    /**
     * Bottom inset in pixels that dragging and snapping must stay above; loadImage sets it to 58
     * dp or 13 dp.
     */
    int bottomMargin;

    private boolean dragging;
    private float downX;
    private float downY;
    ViewDragHelper dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(@NonNull View view, int i) {
            // Only the floating image can be captured; touches on any other child never start a
            // drag.
            return view == imageView;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Keeps the image fully inside horizontally. With a width of 1080 and a child of 204,
            // left is clamped to the range 0..876.
            if (left > getWidth() - child.getMeasuredWidth()) {
                left = getWidth() - child.getMeasuredWidth();
            } else if (left < 0) {
                left = 0;
            }
            return left;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            int height = getHeight();
            // Same bound vertically, except the lowest allowed top is raised by bottomMargin.
            if (top > height - child.getMeasuredHeight() - bottomMargin) {
                top = height - child.getMeasuredHeight() - bottomMargin;
            } else if (top < 0) {
                top = 0;
            }
            return top;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A positive range lets ViewDragHelper treat movement on this axis as a drag even
            // though the image is clickable.
            return getMeasuredWidth() - child.getMeasuredWidth();
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return getMeasuredHeight() - child.getMeasuredHeight();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            if (releasedChild == imageView) {
                int parentMeasuredWidth = getMeasuredWidth();
                int parentMeasuredHeight = getMeasuredHeight();
                int imageViewWidth = releasedChild.getMeasuredWidth();
                int imageViewHeight = releasedChild.getMeasuredHeight();
                float imageViewX = imageView.getX();
                float imageViewY = imageView.getY();
                float toChildLeft = imageViewX;
                float toChildTop = imageViewY;
                int toRightGap = (int) (parentMeasuredWidth - imageViewX - imageViewWidth);
                int toBottomGap = (int) (parentMeasuredHeight - imageViewY - imageViewHeight);
                // snap to the nearest edge
                if (imageViewX + imageViewWidth / 2f < parentMeasuredWidth / 2f) {
                    if (toBottomGap <= imageViewY) {
                        if (imageViewX <= toBottomGap) {
                            toChildLeft = 0;
                        } else {
                            toChildTop = parentMeasuredHeight - imageViewHeight;
                        }
                    } else {
                        if (imageViewX <= imageViewY) {
                            toChildLeft = 0;
                        } else {
                            toChildTop = 0;
                        }
                    }
                } else {
                    // On the right half the right edge wins when its gap is no larger than the
                    // bottom gap or top distance; otherwise the image snaps to the top or bottom
                    // edge.
                    if (toBottomGap <= imageViewY) {
                        if (toRightGap > toBottomGap) {
                            toChildTop = parentMeasuredHeight - imageViewHeight;
                        } else {
                            toChildLeft = parentMeasuredWidth - imageViewWidth;
                        }
                    } else {
                        if (toRightGap > imageViewY) {
                            toChildTop = 0;
                        } else {
                            toChildLeft = parentMeasuredWidth - imageViewWidth;
                        }
                    }
                }
                // A bottom-edge target is lifted above bottomMargin, so the snap never ends inside
                // the reserved area.
                int maxTop = parentMeasuredHeight - imageViewHeight;
                int bottomLimit = maxTop - bottomMargin;
                if (toChildTop > bottomLimit) {
                    toChildTop = bottomLimit;
                }
                // This only starts the animation; invalidate triggers computeScroll, which
                // advances it frame by frame.
                dragHelper.smoothSlideViewTo(releasedChild, (int) toChildLeft, (int) toChildTop);
                invalidate();
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // Tracking the live position keeps a later onLayout from jumping the image back to a
            // stale spot.
            posX = imageView.getX();
            posY = imageView.getY();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            // STATE_IDLE arrives once the snap animation ends, so the final resting position is
            // the one that gets persisted.
            if (state == ViewDragHelper.STATE_IDLE) {
                posX = imageView.getX();
                posY = imageView.getY();
                updatePosition(true);
            }
        }
    });

    @Override
    public void computeScroll() {
        // Each frame moves the child one step; invalidating again schedules the next frame until
        // settling finishes.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public JmWorkFloatView(@NonNull Context context) {
        super(context);
    }

    public JmWorkFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    public void loadImage(Fragment fragment, String url, boolean workbenchBottomTab) {
        if (fragment.getContext() == null) {
            return;
        }
        // scale is the number of pixels in 1 dp and sizes both the margin and the 68 dp image.
        int scale = DensityUtils.dp2px(getContext(), 1.0f);
        if (workbenchBottomTab) {
            bottomMargin = scale * 58;
        } else {
            bottomMargin = scale * 13;
        }
        // The view and its position are set up once; later calls only reload the image into the
        // existing view.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            int viewWidth = 68 * scale;
            addView(imageView, viewWidth, viewWidth);
            posX = MmkvStore.getMmkv().getFloat(KEY_VIEW_POS_X, 0f);
            posY = MmkvStore.getMmkv().getFloat(KEY_VIEW_POS_Y, 0f);
            // (0,0) means no saved position. Because of that, an image left exactly at the
            // top-left corner is moved to the default on the next creation.
            if (posX == 0 && posY == 0) {
                //没有缓存过位置，默认在屏幕右下角适当位置
                posX = BaseInfoHelper.getScreenWidth() - viewWidth;
                // For a 1080x2400 screen with a scale of 3, this gives x = 1080 - 204 = 876 and y
                // = 1800 - 204 - 240 = 1356.
                posY = BaseInfoHelper.getScreenHeight() * 3 / 4f - viewWidth - DensityUtils.dp2px(getContext(), 80.0f);
            }
            updatePosition(false);
            if (!fragment.isDetached()) {
                Glide.with(fragment).load(url).transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
            }
        } else {
            // Reloads skip the cross-fade and the detached check that the first load uses.
            Glide.with(fragment).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
        }
    }

    public void setClickListener(OnClickListener listener) {
        if (imageView != null) {
            imageView.setOnClickListener(listener);
        }
    }

    public void setShow(boolean show) {
        if (imageView != null) {
            imageView.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void updatePosition(boolean save) {
        if (imageView == null) {
            return;
        }
        // The image is positioned by calling layout directly with its measured size, so before the
        // first measure pass it is laid out with zero width and height.
        imageView.layout((int) posX, (int) posY, (int) posX + imageView.getMeasuredWidth(), (int) posY + imageView.getMeasuredHeight());
        if (save) {
            MmkvStore.getMmkv().putFloat(KEY_VIEW_POS_X, posX);
            MmkvStore.getMmkv().putFloat(KEY_VIEW_POS_Y, posY);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int touchX = (int) ev.getX();
                int touchY = (int) ev.getY();
                View view = dragHelper.findTopChildUnder(touchX, touchY);
                if (view != null && view == imageView) {
                    dragging = true;
                    downX = ev.getX();
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float eventX = ev.getX();
                    float eventY = ev.getY();
                    // The squared distance is compared with 64, meaning a move of more than 8 px.
                    // For example, a move of (6,6) gives 72 and starts intercepting.
                    boolean result = (eventX - downX) * (eventX - downX) + (eventY - downY) * (eventY - downY) > 64;
                    if (result) {
                        // Once a drag is claimed, ancestors such as scrolling containers are told
                        // not to take the gesture away.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return result;
                }
                break;
            default:
                break;
        }
        // Every other event, including ACTION_DOWN, also goes to the helper so it sees the gesture
        // from its start.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            super.onLayout(changed, left, top, right, bottom);
            // FrameLayout has just placed the image by its layout params, so it is moved back to
            // the stored posX/posY; any failure is only logged.
            updatePosition(false);
        } catch (Exception e) {
            Logger2.logInfo(e.getMessage());
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Ending the gesture clears the drag flag and lets ancestors intercept again.
                    dragging = false;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            // The helper performs the actual drag, and returning true keeps the rest of the
            // gesture coming to this view.
            dragHelper.processTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
