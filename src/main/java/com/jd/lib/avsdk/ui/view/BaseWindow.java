/*
 * Shows a view supplied by a subclass as a small draggable overlay window through the
 * WindowManager, and snaps it to the nearer side edge when a drag ends. The constructor builds the
 * content, sizes it to 70x80 dp and parks it at the bottom-right corner. show() turns the stored
 * size and position into window layout params and adds the view; dismiss() stops any snap
 * animation and removes the view. The root view's touch listener moves the window while dragging
 * and sends a release within the touch slop to the click listener. currentX/currentY mirror the
 * window's position and feed both show() and the snap animation.
 */
package com.jd.lib.avsdk.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public abstract class BaseWindow {
    private static int statusBarHeight;
    /**
     * 是否在显示
     */
    private boolean isShowing = false;

    private final int scaledTouchSlop; //系统能识别的被认为是滑动的最小像素距离
    /**
     * Raw pointer position at ACTION_DOWN, compared with the latest move position on release to
     * tell a tap from a drag.
     */
    private float xDownInScreen;
    private float yDownInScreen;
    /**
     * Touch offset inside the view at ACTION_DOWN; subtracting it from the raw position keeps the
     * grabbed point under the finger.
     */
    private float xInView;
    private float yInView;
    /**
     * Latest raw pointer position, set on down and on each move but not on up.
     */
    private float xInScreen;
    private float yInScreen;


    protected final View rootView;
    private final WindowManager windowManager;
    /**
     * Rebuilt by each show(); position updates write into it, so they rely on show() having run
     * first.
     */
    private android.view.WindowManager.LayoutParams mParams;

    //ui参数
    private int viewWidth;
    private int viewHeight;

    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * Window's top-left in screen pixels, read by show() and reset() and written by setPosition()
     * and every position update.
     */
    private int currentX;
    private int currentY;

    /**
     * Current snap animation, cancelled on a new touch-down and on dismiss so it cannot fight a
     * drag or move a removed window.
     */
    private ValueAnimator animator;

    private View.OnClickListener mListener;
    private Context context;

    public BaseWindow(Context context,String instanceId) {
        this.context = context.getApplicationContext();
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // Must run before initTouchEvent, which installs its listener on rootView.
        rootView = createContent(context,instanceId);
        rootView.setKeepScreenOn(true);
        // Default window size; at density 3, 70 dp gives 210 px and 80 dp gives 240 px.
        viewWidth = dip2px(70);
        viewHeight = dip2px(80);

        //屏幕宽高
        mScreenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        mScreenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;


        ViewConfiguration configuration = ViewConfiguration.get(context);
        scaledTouchSlop = configuration.getScaledTouchSlop();

        initTouchEvent();
        // Starts at the bottom-right: with a 1080 px wide screen and a 210 px view, currentX is
        // 870.
        initViewPosition();
    }

    /**
     * 取消动画
     */
    private void cancelAnim() {
        if(animator != null){
            animator.cancel();
        }
    }

    private void initTouchEvent() {
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cancelAnim();
                        //以view左上角为起始点
                        xInView = event.getX();
                        yInView = event.getY();
                        xDownInScreen = event.getRawX();
                        // getStatusBarHeight() returns 0, so the raw Y is used unchanged.
                        yDownInScreen = event.getRawY() - getStatusBarHeight();
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY() - getStatusBarHeight();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //以屏幕左上角为起始点
                        xInScreen = event.getRawX();
                        yInScreen = event.getRawY() - getStatusBarHeight();
                        updateViewPosition();
                        break;
                    case MotionEvent.ACTION_UP:

                        // A click needs both axes within the touch slop; the check uses the last
                        // MOVE position, since UP does not refresh it.
                        if(Math.abs(xDownInScreen - xInScreen) <= scaledTouchSlop && Math.abs(yDownInScreen - yInScreen) <= scaledTouchSlop){
                            onClick(v);
                        }else {
                            // Any larger movement ends in a snap to the nearer side edge.
                            reset();
                        }

                        break;
                }
                // Consuming every event keeps the DOWN, MOVE, UP sequence coming to this listener.
                return true;
            }
        });
    }

    protected void onClick(View v){
        if (mListener != null){
            mListener.onClick(v);
        }
    }

    private void initViewPosition() {
        currentX = mScreenWidth - viewWidth;
        currentY = mScreenHeight - getStatusBarHeight() - viewHeight ;
    }

    /**
     * Animates the window over 300 ms from currentX to the nearer side edge while Y stays fixed.
     * Example: screen 1080, view 210, currentX 300 gives toRight 570, so min is 300 and the window
     * slides from 300 to 0; a tie goes to the left edge.
     */
    private void reset() {
        int startX = currentX;
        int startY = currentY;

        int toRight = mScreenWidth - startX - viewWidth;
        int min = Math.min(startX, toRight);
        boolean horizontal;

        int minLeft;
        if (min == startX) {
            //靠左吸附
            horizontal = true;
            minLeft = 0;
        } else if (min == toRight) {
            //靠右吸附
            horizontal = true;
            minLeft = mScreenWidth - viewWidth;
        } else {
            horizontal = false;
            minLeft = startX;
        }
        int minTop = startY;

        if (horizontal) {
            animator = ValueAnimator.ofInt(startX, minLeft);
        } else {
            animator = ValueAnimator.ofInt(startY, minTop);
        }
        animator.setDuration(300);

        if (horizontal) {
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    updateViewPosition(value, startY);
                }
            });
        } else {
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    updateViewPosition(startX, value);
                }
            });
        }
        animator.start();
    }

    private void updateViewPosition() {
        // New top-left is the finger position minus the grab offset, so the window follows the
        // finger without jumping.
        updateViewPosition((int)(xInScreen - xInView), (int)(yInScreen - yInView));
    }

    public void setOnClickListener(View.OnClickListener listener){
        mListener = listener;
    }

    public int dip2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 70 dp at density 2.75 is 192.5, which
        // gives 193.
        return (int) (dpValue * scale + 0.5f);
    }

    public void dismiss() {
        if(isShowing()) {
            cancelAnim();
            windowManager.removeView(rootView);
            isShowing = false;
        }
    }
    
    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Called once from the constructor; the returned view becomes rootView and gets the drag
     * handling.
     */
    @NonNull
    protected abstract View createContent(Context context,String tag) ;

    /**
     * Called at the start of every show(), before the view is added.
     */
    protected abstract void initView();

    protected boolean isShowWhenLocked(){
        return false;
    }

    public int px2dip(float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * Used by the next show() and by the snap; a window already shown keeps its size.
     */
    public void setLayoutParams(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * Params stored here are replaced when show() builds new ones.
     */
    public void setParams(WindowManager.LayoutParams params) {
        this.mParams = params;
    }

    /**
     * Used by the next show(); a window already shown stays where it is until dragged.
     */
    public void setPosition( int x, int y) {
        currentX = x;
        currentY = y;
    }

    public void show() {
        if(isShowing) return;
        
        initView();
        
        isShowing = true;
        
        mParams = new WindowManager.LayoutParams();
        mParams.packageName = context.getPackageName();
        mParams.width = viewWidth;
        mParams.height = viewHeight;
        // FLAG_NOT_FOCUSABLE leaves key input with the windows behind, and FLAG_LAYOUT_IN_SCREEN
        // measures coordinates from the screen's top-left.
        mParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if(isShowWhenLocked()){
            mParams.flags |= WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        }
        //悬浮窗类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY is required from API 26 on; both types need the overlay
            // permission.
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Top-left gravity makes x and y offsets from the screen corner, matching
        // currentX/currentY.
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        mParams.format = 1;
        //position current
        mParams.x = currentX;
        mParams.y = currentY;

        windowManager.addView(rootView, mParams);
    }

    private int getStatusBarHeight() {
        return 0;
    }

    /**
     * 更新view的位置
     *
     * @param x x坐标
     * @param y y坐标
     */
    private void updateViewPosition(int x, int y) {
        // Params change only when a coordinate differs, but the layout update is sent on every
        // call; mParams must already exist.
        if (currentX != x) {
            mParams.x = x;
            currentX = x;
        }
        if (currentY != y) {
            mParams.y = y;
            currentY = y;
        }
        try {
            windowManager.updateViewLayout(rootView, mParams);

        }
        catch (Exception e){

        }
    }
}
