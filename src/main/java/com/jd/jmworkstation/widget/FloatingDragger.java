/*
 * Overlays a draggable floating button on an activity by moving the activity's content into a
 * FrameLayout that also holds the button, then lets ViewDragHelper move only the button. When the
 * user lets go, the button slides to the nearest side or to the top or bottom edge. Its position
 * is written to SharedPreferences on every move. Each layout pass and each attach re-reads that
 * stored position and places the button there, defaulting to the right edge at two-thirds height
 * when nothing is stored. attachToActivity must run first, because setClickListener, update and
 * savePos do nothing until it has.
 */
package com.jd.jmworkstation.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.store.AccountDataStore;

public class FloatingDragger {

    /**
     * The inflated button; null until attachToActivity runs.
     */
    private View floatingView;
    private FloatingDraggedView floatingDraggedView;
    /**
     * Notified after each position change, once the new position has been saved.
     */
    private OnPositionChangeListener onPositionChangeListener;

    /**
     * Reparents the decor view's first child into the drag layout at full size, adds the button as
     * a later child, then puts the drag layout into the decor view in place of the content.
     */
    public void attachToActivity(Activity activity){
        floatingView = LayoutInflater.from(activity).inflate(R.layout.floatview_layout,null);
        floatingDraggedView = new FloatingDraggedView(activity);
        ViewGroup decorView = (ViewGroup)activity.getWindow().getDecorView();

        ViewGroup contentView = (ViewGroup)decorView.getChildAt(0);
        // The content must leave the decor view before it is added to the new parent, since an
        // Android view can have only one parent at a time.
        decorView.removeView(contentView);
        floatingDraggedView.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
        // Added after the content so it draws on top of it; WRAP_CONTENT keeps it at the button's
        // own size.
        floatingDraggedView.addView(floatingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT));
        decorView.addView(floatingDraggedView);
    }

    /**
     * Takes effect only after attachToActivity; before that floatingView is null and both
     * listeners are dropped.
     */
    public void setClickListener(View.OnClickListener clickListener,View.OnLongClickListener longClickListener){
        if(floatingView!=null){
            floatingView.setOnClickListener(clickListener);
            floatingView.setOnLongClickListener(longClickListener);
        }
    }

    public void setOnPositionChangeListener(OnPositionChangeListener onPositionChangeListener){
        this.onPositionChangeListener = onPositionChangeListener;
    }

    public FloatingDraggedView getView(){
        return floatingDraggedView;
    }

    public void update(){
        if (floatingDraggedView != null) {
            floatingDraggedView.updatePosition();
        }
    }

    public void savePos(){
        if (floatingDraggedView != null) {
            floatingDraggedView.savePosition();
        }
    }

    /**
     * An inner (non-static) class, so it can reach floatingView and onPositionChangeListener of
     * the enclosing dragger.
     */
    public class FloatingDraggedView extends FrameLayout {
        ViewDragHelper dragHelper;
        /**
         * Field initialisers run after the super constructor, so getContext() already returns the
         * context here; the one editor is reused for every save.
         */
        SharedPreferences sp = getContext().getSharedPreferences("FloatingDraggedView",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        public static final String KEY_FLOATING_X = "KEY_FLOATING_X";
        public static final String KEY_FLOATING_Y = "KEY_FLOATING_Y";

        public FloatingDraggedView(Context context) {
            super(context);

            init();
        }

        public FloatingDraggedView(Context context, AttributeSet attrs) {
            super(context, attrs);

            init();
        }

        public FloatingDraggedView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            init();
        }

        /**
         * FrameLayout would place the button at the top-left, so it is laid out again right after
         * at the stored position, which keeps it where the user left it across layout passes.
         */
        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            updatePosition();
        }
        void init() {

            // A sensitivity of 1.0 keeps the helper's normal touch slop.
            dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    // Only the button can be grabbed; touches on the content are never captured.
                    return child==floatingView;
                }

                @Override
                public int clampViewPositionVertical(View child, int top, int dy) {
                    // Keeps the button fully inside the layout; for example, a height of 1800 and
                    // a button of 150 limit top to 0..1650.
                    if (top > getHeight() - child.getMeasuredHeight()) {
                        top = getHeight() - child.getMeasuredHeight();
                    } else if (top < 0) {
                        top = 0;
                    }
                    return top;
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    // Same bound horizontally; a width of 1080 and a button of 150 limit left to
                    // 0..930.
                    if (left > getWidth() - child.getMeasuredWidth()) {
                        left = getWidth() - child.getMeasuredWidth();
                    } else if (left < 0) {
                        left = 0;
                    }
                    return left;
                }

                @Override
                public int getViewVerticalDragRange(View child) {
                    // A positive range lets the helper start a drag even when the touch lands on
                    // the clickable button.
                    return getMeasuredHeight() - child.getMeasuredHeight();
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return getMeasuredWidth() - child.getMeasuredWidth();
                }

                @Override
                public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                    super.onViewPositionChanged(changedView, left, top, dx, dy);
                    // Runs on each position step, including the slide after release, so the stored
                    // position follows the button.
                    savePosition();
                    if(onPositionChangeListener!=null){
                        onPositionChangeListener.onPositionChange();
                    }
                }

                @Override
                public void onViewDragStateChanged(int state) {
                    super.onViewDragStateChanged(state);
                    // When the release slide begins, the button is laid out again from the stored
                    // position.
                    if (state == ViewDragHelper.STATE_SETTLING) {
                        update();
                    }
                }

                @Override
                public void onViewReleased(View releasedChild, float xvel, float yvel) {
                    if (releasedChild == floatingView) {
                        float x = floatingView.getX();
                        float y = floatingView.getY();
                        float left = 0;
                        float top = y;
                        // Left half: x below half the layout width minus half the button width,
                        // e.g. 540 - 75 = 465 for width 1080 and a button of 150.
                        if (x < getMeasuredWidth() / 2.0f - releasedChild.getMeasuredWidth() / 2.0f) {
                            if (x < releasedChild.getMeasuredWidth() / 3.0f) {
                                // Close to the left edge: snap to it
                            } else if (y < releasedChild.getMeasuredHeight()*3) {
                                // Within three button heights of the top, the button keeps its x
                                // and slides to the top edge; the next branch mirrors this for the
                                // bottom. In any other left-half case left stays 0, so it snaps to
                                // the left edge at its current height.
                                left = x;
                                top = 0;
                            } else if (y>getMeasuredHeight()-releasedChild.getMeasuredHeight()*3){
                                left = x;
                                top = getMeasuredHeight()-releasedChild.getMeasuredHeight();
                            }
                        } else {

                            // Right half: within a third of a button width of the right edge, e.g.
                            // x above 1080 - 50 - 150 = 880, it snaps to x = 930. After the top
                            // and bottom checks, any other position also snaps to the right edge.
                            if(x>getMeasuredWidth()-releasedChild.getMeasuredWidth()/3.0f-releasedChild.getMeasuredWidth()){
                                left = getMeasuredWidth()-releasedChild.getMeasuredWidth();
                            }else if(y<releasedChild.getMeasuredHeight()*3) {
                                left = x;
                                top = 0;
                            }else if(y>getMeasuredHeight()-releasedChild.getMeasuredHeight()*3){
                                left = x;
                                top = getMeasuredHeight()-releasedChild.getMeasuredHeight();
                            }else {
                                left = getMeasuredWidth() - releasedChild.getMeasuredWidth();
                            }
                        }
                        // The slide is carried out frame by frame in computeScroll; invalidate
                        // starts those frames.
                        dragHelper.smoothSlideViewTo(releasedChild, (int) left, (int)top);
                        invalidate();
                    }

                }
            });
        }


        /**
         * getX/getY include any translation; commit writes synchronously before returning.
         * floatingView must already be set by attachToActivity.
         */
        void savePosition() {
            float x = floatingView.getX();
            float y = floatingView.getY();
            editor.putFloat(KEY_FLOATING_X, x);
            editor.putFloat(KEY_FLOATING_Y, y);
            editor.commit();
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Refreshes the label and the placement each time the layout is attached to a window.
            setButtonState();
        }

        public void setButtonState(){
            TextView tv_test= (TextView) floatingView.findViewById(R.id.tv_floatView);
            // Shows one of two fixed labels depending on whether the account store reports
            // pre-release.
            tv_test.setText(AccountDataStore.isPreRelease(getContext()) ? "预发" : "线上");
            updatePosition();
        }

        /**
         * -1 for both coordinates means nothing is stored yet; then the button goes to the right
         * edge at two-thirds height, e.g. x = 1080 - 150 = 930 and y = 1800 * 2 / 3 = 1200. If
         * only one coordinate is -1, the stored pair is used as it is.
         */
        public void updatePosition(){
            float x = sp.getFloat(KEY_FLOATING_X, -1);
            float y = sp.getFloat(KEY_FLOATING_Y, -1);
            if(x==-1&&y==-1){
                x = getMeasuredWidth()-floatingView.getMeasuredWidth();
                y = (getMeasuredHeight() * 2 / 3);
            }
            floatingView.layout((int) x, (int) y, (int) x + floatingView.getMeasuredWidth(), (int) y + floatingView.getMeasuredHeight());
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Lets the helper take over the gesture once a drag on the button begins, after which
            // the content no longer receives those events.
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning true keeps the rest of the gesture coming here, so the helper sees the
            // move and up events.
            dragHelper.processTouchEvent(event);
            return true;
        }


        @Override
        public void computeScroll() {
            // Advances the settle slide by one frame and asks for another draw until it finishes.
            if (dragHelper.continueSettling(true)) {
                invalidate();
            }
        }
    }

    /**
     * Implemented by callers that need to react when the button moves.
     */
    public interface OnPositionChangeListener{
        public void onPositionChange();
    }
}
