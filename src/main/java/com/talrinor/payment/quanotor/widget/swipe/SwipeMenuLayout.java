/*
 * Lays out up to three children of a FrameLayout as a centred content view with an optional left
 * menu and an optional right menu, and lets a horizontal swipe slide the content aside to show a
 * menu. Each child gets its role in onViewAdded from its horizontal layout gravity, and extra or
 * unplaced children are removed at once. Touch events from onInterceptTouchEvent and onTouchEvent
 * both go through handleTouchEvent, which waits for a horizontal move past the touch slop and then
 * hands events to a ViewDragHelper whose callback turns drag and settle steps into new contentDx
 * and menuRatio values. Those two fields are the shared state: onLayout re-applies contentDx to
 * the content, puts each menu flush against it, and lets the SwipeStyle spread the menu's own
 * children by menuRatio. A main-looper Handler holding two delayed messages tells a tap, a long
 * press and a tap-to-close apart.
 */
package com.talrinor.payment.quanotor.widget.swipe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 用于支持侧滑菜单的布局 <p>
 * 使用方式：
 * <pre class="prettyprint">
 * &lt;com.talrinor.payment.quanotor.widget.swipe.SwipeMenuLayout
 *     android:layout_width="match_parent"
 *     android:layout_height="wrap_content"&gt;
 *
 *     &lt;!-- 子view的gravity如下设置 --&gt;
 *     &lt;View
 *         android:layout_width="match_parent"
 *         android:layout_height="wrap_content"
 *         android:layout_gravity="left" /&gt;
 *
 *     &lt;View
 *         android:layout_width="match_parent"
 *         android:layout_height="wrap_content"
 *         android:layout_gravity="center_horizontal" /&gt;
 *
 *     &lt;View
 *         android:layout_width="match_parent"
 *         android:layout_height="wrap_content"
 *         android:layout_gravity="right" /&gt;
 *
 * &lt;/com.talrinor.payment.quanotor.widget.swipe.SwipeMenuLayout&gt;</pre>
 */
public final class SwipeMenuLayout extends FrameLayout {

    /**
     * 自动关闭菜单的Msg
     */
    private static final int MSG_AUTO_CLOSE = 0;

    /**
     * 长按的Msg
     */
    private static final int MSG_LONG_CLICK = 1;

    /**
     * 拖动的辅助类
     */
    private final ViewDragHelper dragHelper = ViewDragHelper.create(this, new ViewDragCallback());

    /**
     * 判定为快速滑动的最小速度
     */
    private final int velocity;

    /**
     * 按下时的X坐标
     */
    private int downX;

    /**
     * 按下时的Y坐标
     */
    private int downY;

    /**
     * 判断是否开始拖动
     */
    private boolean isDragging;

    /**
     * 防止开发者错误地add/remove子view
     */
    private boolean isRemoveProtected;

    /**
     * 必须有的一个内容页
     */
    private View contentView;

    /**
     * 可以有的一个左侧菜单
     */
    private View leftMenu;

    /**
     * 可以有的一个右侧菜单
     */
    private View rightMenu;

    /**
     * 用于自动关闭菜单/实现长按
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_AUTO_CLOSE: {
                    // 自动关闭菜单，目前未实现
                    break;
                }
                // The long-click message is delivered only if nothing removed it first. Moving
                // past the slop removes it, and so do ACTION_UP and ACTION_CANCEL, so reaching
                // this case means the finger stayed down and nearly still for the whole long-press
                // timeout.
                case MSG_LONG_CLICK: {
                    if (isLongClickable()) {
                        performLongClick();
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    /**
     * 内容页的位移。
     * >0 左侧菜单已展开
     * <0 右侧菜单已展开
     * =0 没有菜单展开
     */
    private int contentDx = 0;

    /**
     * 当前菜单的展开程度。
     * 1.0F：左侧完全打开
     * -1.0F：右侧完全打开
     * 临界值0.0F：没有菜单展开
     */
    private float menuRatio;

    /**
     * 当前的样式控制类
     */
    private SwipeStyle swipeStyle;

    public SwipeMenuLayout(@NonNull Context context) {
        this(context, null, 0);
    }

    public SwipeMenuLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here. The scaled minimum fling velocity is in pixels per
     * second and depends on screen density; onViewReleased compares release speed against it to
     * tell a fling from a slow release. The default style is installed so that onLayout always has
     * a style to call.
     */
    public SwipeMenuLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        velocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        swipeStyle = new DefaultSwipeStyle();
    }

    /**
     * 如果移动距离超过touchSlop且为水平方向，则判定为可以拖动；移动后取消点击/长按检查
     */
    private void checkCanDrag(@NonNull final MotionEvent ev) {
        // Once a gesture is judged a drag it stays one until the ACTION_CANCEL branch clears
        // isDragging (ACTION_UP falls through into that branch), so later moves skip the slop and
        // direction tests.
        if (isDragging) {
            return;
        }

        final float moveX = ev.getX() - downX;
        final float moveY = ev.getY() - downY;

        // 防抖动处理
        final int touchSlop = dragHelper.getTouchSlop();
        // Squared lengths are compared so no square root is needed. For example, with a slop of 8
        // and a move of (6, 6), 72 > 64 counts as moved, but |6| > |6| fails, so it is not a
        // horizontal drag yet.
        final boolean isMoved = moveX * moveX + moveY * moveY > touchSlop * touchSlop;

        // 水平方向的Move事件
        final boolean canHorizontalDrag = Math.abs(moveX) > Math.abs(moveY) && isMoved;

        // 这个开关能防止：有菜单折叠的情况，上下拖动会误判为水平拖动
        final boolean menuEnable = isMenuEnable();

        // 菜单已展开时，无论菜单是否可用都允许拖动
        isDragging = canHorizontalDrag && (contentDx != 0 || menuEnable);

        // Asking not to be intercepted passes up the parent chain, so a scrolling ancestor cannot
        // take over the gesture once a sideways drag has begun.
        if (isDragging) {
            requestDisallowInterceptTouchEvent(true);

            // 一旦发现是横向滑动，需要以一个DOWN事件的副本开始交给辅助类处理
            final MotionEvent downEvent = MotionEvent.obtain(ev);
            downEvent.setAction(MotionEvent.ACTION_DOWN);
            dragHelper.processTouchEvent(downEvent);
            downEvent.recycle();
        }

        // 不论是否拖动，移动了则不是点击和长按事件
        if (isMoved) {
            removeAutoCloseMsg();
            removeLongClickMsg();
        }
    }

    private int getOriginLeft() {
        View contentView = this.contentView;
        final int contentViewWidth = contentView != null ? contentView.getWidth() : 0;
        final int parentWidth = getWidth();

        // Left edge the content has when no menu is open, centred in this layout. For example,
        // with width 1080 and content width 1000 it gives (1080 - 1000) >> 1 = 40.
        return (parentWidth - contentViewWidth) >> 1;
    }

    /**
     * 统一的触摸事件处理。
     * 主要：
     * 1. 通过手势是否拖动明确该事件是否拦截；
     * 2. 处理点击/长按事件。
     */
    private void handleTouchEvent(@NonNull MotionEvent ev) {

        // Events from both entry points arrive here. sendAutoCloseMsg and sendLongClickMsg remove
        // any pending copy before posting, so a DOWN that is seen twice still leaves only one of
        // each message queued.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) ev.getX();
                downY = (int) ev.getY();

                // Only a touch that lands on the content arms tap-to-close. A tap on a menu item
                // leaves an open menu open.
                if (isInContent(downX, downY)) {
                    // 按在contentView里时，抬起后关闭菜单
                    sendAutoCloseMsg();
                }
                // A long press is armed for every DOWN, wherever it lands.
                sendLongClickMsg();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // 检查是否应该拖动
                checkCanDrag(ev);
                if (isDragging) {
                    // 获取到拖动才交由辅助类处理
                    dragHelper.processTouchEvent(ev);
                }
                break;
            }
            // This case has no break. After the tap handling, execution continues into
            // ACTION_CANCEL, which passes the UP to the helper while dragging so the captured view
            // is released and onViewReleased picks open or close.
            case MotionEvent.ACTION_UP: {
                // The message is still pending only if the finger went down on the content and
                // lifted before the long-press timeout without moving past the slop. If the touch
                // was held longer, the message was already delivered and no close happens.
                if (hasAutoCloseMsg()) {
                    removeAutoCloseMsg();

                    // 单击内容页关闭已展开的菜单
                    closeMenu(true);
                }
                // A pending long-click message means the long press never fired and the finger
                // never moved, so the gesture is turned into a click here, because this layout
                // consumes the touches itself.
                if (hasLongClickMsg()) {
                    // 长按消息还在，说明未触发长按
                    removeLongClickMsg();

                    // 触发一次点击事件
                    if (isClickable()) {
                        performClick();
                    }
                }
            }
            // For a real cancel, both pending messages are dropped, so neither a click nor a long
            // press follows an interrupted gesture.
            case MotionEvent.ACTION_CANCEL: {
                if (hasAutoCloseMsg()) {
                    removeAutoCloseMsg();
                }
                if (hasLongClickMsg()) {
                    removeLongClickMsg();
                }
                // isDragging is cleared only here, after the helper has seen the final UP or
                // CANCEL, so the next DOWN begins the slop test again.
                if (isDragging) {
                    dragHelper.processTouchEvent(ev);
                    isDragging = false;
                }
                break;
            }
            // Other actions, such as extra pointers going down or up, reach the helper only during
            // a drag, so it can keep track of the active pointer.
            default: {
                if (isDragging) {
                    dragHelper.processTouchEvent(ev);
                }
                break;
            }
        }
    }

    /**
     * Touch handling reads the pending state of the handler's messages as its timers; no separate
     * flags record whether a timeout has passed.
     */
    private boolean hasAutoCloseMsg() {
        return uiHandler.hasMessages(MSG_AUTO_CLOSE);
    }

    private boolean hasLongClickMsg() {
        return uiHandler.hasMessages(MSG_LONG_CLICK);
    }

    /**
     * Coordinates are in this layout's space. The topmost child under the point wins, so where a
     * menu overlaps the content the touch counts as on the menu.
     */
    private boolean isInContent(int x, int y) {
        View contentView = this.contentView;
        if (contentView == null) {
            return false;
        }

        // 判定ContentView被点中了
        return contentView == dragHelper.findTopChildUnder(x, y);
    }

    /**
     * Works out the content's target left edge for an open menu, then either animates there or
     * jumps there through a relayout. With no usable menu on the chosen side, the target stays at
     * originLeft, which amounts to closing.
     */
    private void openMenu(boolean openLeft, boolean isAnim) {
        View contentView = this.contentView;
        if (contentView == null) {
            return;
        }

        // 必须有
        final FrameLayout.LayoutParams contentLp = (FrameLayout.LayoutParams) contentView.getLayoutParams();

        final int originLeft = getOriginLeft();

        int finalLeft;
        // Example with this layout at left 0 and no padding or margins: width 1080, content width
        // 1000 (originLeft 40), left menu width 300 gives max(40, 300) = 300. Math.max keeps a
        // menu narrower than the side gap from pulling the content the wrong way.
        if (openLeft) {
            finalLeft = originLeft;
            if (isMenuEnable(leftMenu)) {
                final FrameLayout.LayoutParams menuLs = (FrameLayout.LayoutParams) leftMenu.getLayoutParams();

                finalLeft = Math.max(originLeft, getLeft() + getPaddingLeft() + menuLs.leftMargin + leftMenu.getWidth()
                        + menuLs.rightMargin + contentLp.leftMargin);
            }
        } else {
            // With the same sizes and a right menu width of 300: min(1040, 1080 - 300) - 1000 =
            // -220, so the content spans -220 to 780 and the menu can take 780 to 1080.
            finalLeft = originLeft;
            if (isMenuEnable(rightMenu)) {
                final FrameLayout.LayoutParams menuLs = (FrameLayout.LayoutParams) rightMenu.getLayoutParams();

                finalLeft = Math.min(originLeft + contentView.getWidth(), getRight() - getPaddingRight()
                        - (menuLs.leftMargin + rightMenu.getWidth() + menuLs.rightMargin) - contentLp.rightMargin)
                        - contentView.getWidth();
            }
        }

        // Animated: the helper moves the content on each frame from computeScroll, and every step
        // reaches onViewPositionChanged, which updates contentDx and menuRatio. invalidate starts
        // that frame loop.
        if (isAnim) {
            dragHelper.smoothSlideViewTo(contentView, finalLeft, contentView.getTop());
            invalidate();
        } else {
            // 计算出menuRatio
            final int dx = finalLeft - originLeft;
            // Without animation the ratio is set to its end value (1, -1 or 0) and requestLayout
            // lets onLayout move the content by the new contentDx. For the left example above, dx
            // = 300 - 40 = 260.
            if (contentDx != dx) {
                contentDx = dx;

                menuRatio = contentDx > 0 ? 1.0F : (contentDx < 0 ? -1.0F : 0.0F);

                requestLayout();
            }
        }
    }

    private void removeAutoCloseMsg() {
        // 无论如何remove
        uiHandler.removeMessages(MSG_AUTO_CLOSE);
    }

    private void removeLongClickMsg() {
        // 无论如何remove
        uiHandler.removeMessages(MSG_LONG_CLICK);
    }

    /**
     * isRemoveProtected is raised only for the duration of removeView, so the onViewRemoved
     * callback it triggers returns early and keeps the role references as they are.
     */
    private void safeRemoveView(@NonNull View view) {
        isRemoveProtected = true;
        removeView(view);
        isRemoveProtected = false;
    }

    /**
     * Removing first keeps at most one message pending. The long-press timeout is reused as the
     * tap window: tap-to-close at UP works only while this message is still queued.
     */
    private void sendAutoCloseMsg() {
        uiHandler.removeMessages(MSG_AUTO_CLOSE);
        uiHandler.sendEmptyMessageDelayed(MSG_AUTO_CLOSE, ViewConfiguration.getLongPressTimeout());
    }

    /**
     * If this message is still queued when the timeout runs out, handleMessage performs the long
     * click.
     */
    private void sendLongClickMsg() {
        uiHandler.removeMessages(MSG_LONG_CLICK);
        uiHandler.sendEmptyMessageDelayed(MSG_LONG_CLICK, ViewConfiguration.getLongPressTimeout());
    }

    /**
     * 判定菜单是否可用：可见，且为ViewGroup时至少有一个可见的子View
     */
    private static boolean isMenuEnable(@Nullable View view) {
        // A null, invisible or GONE menu is never usable, so both the drag start and the capture
        // test ignore it.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }

        // 不可以有空菜单，判定子View是否存在
        if (view instanceof ViewGroup) {
            // A group counts only if at least one direct child is VISIBLE. For example, a
            // LinearLayout whose buttons are all GONE cannot be swiped open.
            final ViewGroup vg = (ViewGroup) view;
            final int childCount = vg.getChildCount();

            // 寻找可以显示的child
            for (int i = 0; i < childCount; ++i) {
                if (vg.getChildAt(i).getVisibility() == VISIBLE) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    /**
     * 以下是对外接口
     */

    /**
     * 关闭左侧菜单
     *
     * @param isAnim 是否附带动画
     */
    public final void closeLeftMenu(boolean isAnim) {
        // 检查左侧是否已开启
        if (contentDx > 0) {
            closeMenu(isAnim);
        }
    }

    /**
     * 关闭菜单
     *
     * @param isAnim 是否附带动画
     */
    public final void closeMenu(boolean isAnim) {
        // The target is always the centred origin. Without animation the fields are reset only if
        // a menu is open, so closing an already closed layout costs no relayout.
        View contentView = this.contentView;
        if (contentView == null) {
            return;
        }

        // 内容页的原始位置
        final int originLeft = getOriginLeft();

        if (isAnim) {
            dragHelper.smoothSlideViewTo(contentView, originLeft, contentView.getTop());
            invalidate();
        } else {
            if (contentDx != 0) {
                contentDx = 0;

                menuRatio = 0.0F;

                requestLayout();
            }
        }
    }

    /**
     * 关闭右侧菜单
     *
     * @param isAnim 是否附带动画
     */
    public final void closeRightMenu(boolean isAnim) {
        // 检查右侧是否已开启
        if (contentDx < 0) {
            closeMenu(isAnim);
        }
    }

    /**
     * Drives the settle animation started by smoothSlideViewTo. continueSettling moves the
     * captured view one step and returns true while motion remains, and the posted invalidate
     * brings the next frame and another call here.
     */
    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Pixels between the content's left edge and its centred origin: positive while the left menu
     * shows, negative for the right menu.
     */
    public final int getContentDx() {
        return contentDx;
    }

    /**
     * Signed fraction of the open distance, from -1 (right menu fully open) to 1 (left menu fully
     * open). The style uses it when laying out menu children.
     */
    public final float getMenuRatio() {
        return menuRatio;
    }

    /**
     * 判断是否可以折叠菜单
     */
    public final boolean isMenuEnable() {
        // This is true when either side is usable, so a drag can start with only one menu present;
        // clampViewPositionHorizontal then limits motion to the side that has a usable menu.
        return isMenuEnable(leftMenu) || isMenuEnable(rightMenu);
    }

    /**
     * 判定是否有菜单打开
     */
    public boolean isMenuOpened() {
        return contentDx != 0;
    }

    /**
     * The settle is stopped and the offset reset only when a menu is open. That way a view that is
     * reattached, such as a reused list row, is laid out closed and computeScroll has no leftover
     * animation to run.
     */
    @Override
    protected void onDetachedFromWindow() {
        // 中断drag，避免坐标失控
        if (contentDx != 0) {
            dragHelper.abort();

            contentDx = 0;

            menuRatio = 0.0F;
        }

        super.onDetachedFromWindow();
    }

    /**
     * Returning true after a horizontal drag is detected takes the rest of the gesture from the
     * touched child, which gets a CANCEL, and later events go straight to onTouchEvent.
     */
    @Override
    public boolean onInterceptTouchEvent(@NonNull MotionEvent ev) {
        handleTouchEvent(ev);
        return isDragging;
    }

    /**
     * super.onLayout puts the children at their gravity positions, with the content centred and
     * the menus at the edges. So the content offset must be applied again after every layout, and
     * the menus are then moved flush against the content.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        final View contentView = this.contentView;
        if (contentView == null) {
            return;
        }

        // 重新设置contentView和左右margin，确保contentView左右转变后，margin的正确性
        if (contentDx != 0) {
            ViewCompat.offsetLeftAndRight(contentView, contentDx);
        }

        final View leftMenu = this.leftMenu;
        if (leftMenu != null) {
            final FrameLayout.LayoutParams contentLs = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            final FrameLayout.LayoutParams leftLs = (FrameLayout.LayoutParams) leftMenu.getLayoutParams();
            // Example: content left 300 with zero margins and a 300-wide menu puts the left menu
            // at 0 to 300, so it always trails the content's left edge, margins included.
            final int nextLeft = contentView.getLeft() - contentLs.leftMargin - leftLs.rightMargin;

            // 记得带上margin
            leftMenu.layout(nextLeft - leftMenu.getWidth(), leftMenu.getTop(), nextLeft, leftMenu.getBottom());

            // 每次重新布局需要重新布局内部ViewGroup子View信息
            swipeStyle.afterLayoutMenu(leftMenu, menuRatio, true);
        }

        final View rightMenu = this.rightMenu;
        if (rightMenu != null) {
            final FrameLayout.LayoutParams contentLs = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            final FrameLayout.LayoutParams rightLs = (FrameLayout.LayoutParams) rightMenu.getLayoutParams();
            // Example: content right 780 with zero margins and a 300-wide menu puts the right menu
            // at 780 to 1080, just past the content's right edge.
            final int nextLeft = contentView.getRight() + contentLs.rightMargin + rightLs.leftMargin;

            // 记得带上margin
            rightMenu.layout(nextLeft, rightMenu.getTop(), nextLeft + rightMenu.getWidth(), rightMenu.getBottom());

            // 每次重新布局需要重新布局内部ViewGroup子View信息
            swipeStyle.afterLayoutMenu(rightMenu, menuRatio, false);
        }
    }

    /**
     * Always consuming keeps MOVE and UP events coming for gestures that start on empty space or
     * on a child that does not consume DOWN. handleTouchEvent needs them to make its own clicks
     * and long presses.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        handleTouchEvent(ev);
        // 消费事件
        return true;
    }

    /**
     * Only the horizontal bits of layout_gravity matter. With no gravity set, the value is -1, and
     * masking gives 7 (fill horizontal), so the child is removed. Because START masks to the same
     * value as LEFT, start counts as left whatever the layout direction.
     */
    @Override
    public void onViewAdded(View child) {
        switch (((FrameLayout.LayoutParams) child.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                // 只允许存在一个
                if (leftMenu == null) {
                    leftMenu = child;
                } else {
                    safeRemoveView(child);
                }
                break;
            case Gravity.CENTER_HORIZONTAL:
                // 只允许存在一个
                if (contentView == null) {
                    // 设置点击事件是防止，当contentView添加了clickable为false时，
                    // 长按事件也不能响应
                    child.setClickable(true);
                    contentView = child;
                } else {
                    safeRemoveView(child);
                }
                break;
            case Gravity.RIGHT:
                // 只允许存在一个
                if (rightMenu == null) {
                    rightMenu = child;
                } else {
                    safeRemoveView(child);
                }
                break;
            default:
                safeRemoveView(child);
        }
    }

    /**
     * While isRemoveProtected is set, the removal is a rejected duplicate and the references stay.
     * Otherwise the role reference is cleared, so the next child with that gravity can fill the
     * slot.
     */
    @Override
    public void onViewRemoved(View child) {
        if (isRemoveProtected) {
            return;
        }

        // 保证引用的正确性
        if (child == contentView) {
            contentView = null;
        } else if (child == leftMenu) {
            leftMenu = null;
        } else if (child == rightMenu) {
            rightMenu = null;
        }
    }

    /**
     * 打开左侧菜单
     *
     * @param isAnim 是否附带动画
     */
    public final void openLeftMenu(boolean isAnim) {
        openMenu(true, isAnim);
    }

    /**
     * 打开右侧菜单
     *
     * @param isAnim 是否附带动画
     */
    public final void openRightMenu(boolean isAnim) {
        openMenu(false, isAnim);
    }

    /**
     * The value is only stored; it changes the content position at the next layout, where onLayout
     * offsets the content by it.
     */
    public final void setContentDx(int contentDx) {
        this.contentDx = contentDx;
    }

    /**
     * The value is only stored; it reaches the menu styling at the next layout.
     */
    public final void setMenuRatio(float menuRatio) {
        this.menuRatio = menuRatio;
    }

    /**
     * 设置展开的样式
     */
    public void setSwipeStyle(SwipeStyle swipeStyle) {
        // The new style takes effect at the next onLayout. No relayout is requested here.
        this.swipeStyle = swipeStyle;
    }

    /**
     * 开关菜单
     *
     * @param isAnim 是否执行动画
     */
    public final void toggleLeftMenu(boolean isAnim) {
        // 外界使用toggle，需要检查所有条件
        if (contentDx == 0) {
            // Any open menu counts as open here, so calling this while the right menu shows closes
            // it rather than switching sides.
            openLeftMenu(isAnim);
        } else {
            closeMenu(isAnim);
        }
    }

    /**
     * 开关右侧菜单
     *
     * @param isAnim 是否执行动画
     */
    public final void toggleRightMenu(boolean isAnim) {
        // 外界使用toggle，需要检查所有条件
        if (contentDx == 0) {
            openRightMenu(isAnim);
        } else {
            closeMenu(isAnim);
        }
    }

    /**
     * 手势监听类
     */
    private final class ViewDragCallback extends ViewDragHelper.Callback {

        public ViewDragCallback() {
            super();
        }

        /**
         * 保证移动的位置不越界
         */
        private int fitRange(int left, int lowerLimit, int upperLimit) {
            // If lowerLimit is greater than upperLimit, the result is upperLimit unless left is
            // below lowerLimit. Example: range -220 to 300 maps 350 to 300 and -400 to -220.
            if (left < lowerLimit) {
                return lowerLimit;
            }
            return Math.min(left, upperLimit);
        }

        /**
         * Converts a content left position into contentDx and menuRatio, then relayouts so
         * onLayout moves the content. The dx argument is an offset applied to the view right away:
         * 0 from clamping, and the negative of the helper's own move when settling.
         */
        private void updateRatio(int left, int dx) {
            final View contentView = SwipeMenuLayout.this.contentView;
            if (contentView == null) {
                return;
            }

            // When settling, the helper has already shifted the content by dx; shifting it back
            // leaves contentDx plus layout as the only source of its position.
            ViewCompat.offsetLeftAndRight(contentView, dx);

            final int originLeft = getOriginLeft();
            final FrameLayout.LayoutParams contentLs = (FrameLayout.LayoutParams) contentView.getLayoutParams();

            // Nothing changes when the position is the same, which avoids needless layout passes
            // during a drag.
            final int left2 = left - originLeft;
            if (left2 != contentDx) {
                contentDx = left2;

                if (contentDx > 0) {
                    final FrameLayout.LayoutParams menuLs = (FrameLayout.LayoutParams) leftMenu.getLayoutParams();

                    // The divisor is the full travel of the content when the left menu is open
                    // (this layout's left and padding taken as 0). Example: menu 300, margins 0,
                    // originLeft 40 gives 260, so contentDx 130 gives a ratio of 0.5.
                    menuRatio = contentDx * 1.0F / (menuLs.leftMargin + leftMenu.getWidth()
                            + menuLs.rightMargin + contentLs.leftMargin - originLeft);
                } else if (contentDx < 0) {
                    final FrameLayout.LayoutParams menuLs = (FrameLayout.LayoutParams) rightMenu.getLayoutParams();

                    // The divisor is the menu extent minus the gap right of the content. Example:
                    // menu 300, width 1080, content 40 to 1040 gives 300 - 40 = 260, so contentDx
                    // -130 gives -0.5.
                    menuRatio = contentDx * 1.0F / (menuLs.leftMargin + rightMenu.getWidth()
                            + menuLs.rightMargin + contentLs.rightMargin - (getRight() - (originLeft + contentView.getWidth())));
                } else {
                    menuRatio = 0.0F;
                }

                requestLayout();
            }
        }

        /**
         * The dragged child's proposed left is turned into a content left and clamped between
         * full-right-open and full-left-open. It is applied through updateRatio, and the child's
         * current left is returned, so the helper itself moves nothing and onViewPositionChanged
         * does not fire while dragging.
         */
        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            final View contentView = SwipeMenuLayout.this.contentView;
            if (contentView == null) {
                return child.getLeft();
            }

            // 先相对计算到原始位置，再根据附加的margin计算出最终位置
            final int originLeft = getOriginLeft();
            final FrameLayout.LayoutParams contentLs = (FrameLayout.LayoutParams) contentView.getLayoutParams();

            // 计算出contentView左边可移动的范围：左侧菜单全开时最大，右侧菜单全开时最小
            int maxLeft = originLeft;
            if (isMenuEnable(SwipeMenuLayout.this.leftMenu)) {
                final FrameLayout.LayoutParams menuLs = (FrameLayout.LayoutParams) leftMenu.getLayoutParams();

                maxLeft = Math.max(originLeft, getLeft() + getPaddingLeft() + menuLs.leftMargin + leftMenu.getWidth()
                        + menuLs.rightMargin + contentLs.leftMargin);
            }
            int minLeft = originLeft;
            if (isMenuEnable(SwipeMenuLayout.this.rightMenu)) {
                final FrameLayout.LayoutParams menuLs = (FrameLayout.LayoutParams) rightMenu.getLayoutParams();

                minLeft = Math.min(originLeft + contentView.getWidth(), getRight() - getPaddingRight()
                        - (menuLs.leftMargin + rightMenu.getWidth() + menuLs.rightMargin) - contentLs.rightMargin)
                        - contentView.getWidth();
            }

            // 将被拖动的View的位置转换为contentView的left
            int nextPosition = contentView.getLeft();
            if (child == contentView) {
                nextPosition = fitRange(left, minLeft, maxLeft);
            } else if (child == SwipeMenuLayout.this.leftMenu) {
                final FrameLayout.LayoutParams menuLs = (FrameLayout.LayoutParams) leftMenu.getLayoutParams();

                // A dragged left menu sits against the content. Example: menu width 300 at left
                // -100 with zero margins means a content left of 200.
                nextPosition = fitRange(left + leftMenu.getWidth() + menuLs.rightMargin + contentLs.leftMargin,
                        minLeft, maxLeft);
            } else if (child == SwipeMenuLayout.this.rightMenu) {
                final FrameLayout.LayoutParams menuLs = (FrameLayout.LayoutParams) rightMenu.getLayoutParams();

                // A dragged right menu leads the content. Example: a menu left of 700 with content
                // width 1000 means a content left of -300, clamped to a minLeft such as -220.
                nextPosition = fitRange(left - menuLs.leftMargin
                        - (contentView.getWidth() + contentLs.rightMargin), minLeft, maxLeft);
            }

            updateRatio(nextPosition, 0);

            // 位置已在updateRatio中修改，被拖动的View保持不动
            return child.getLeft();
        }

        /**
         * Returning the current top blocks vertical motion for all three children.
         */
        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // 防止垂直方向滑动
            return child.getTop();
        }

        /**
         * Ratios computed during motion come from integer positions and may stop short of exact
         * values. When the helper goes idle, the ratio is snapped to 1, -1 or 0 to match the side,
         * and a relayout lets the style lay out the menu at its end state.
         */
        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) {
                // 拖动已经结束，触发一下二次布局以保证子View的状态
                if (contentDx > 0) {
                    if (menuRatio != 1.0F) {
                        menuRatio = 1.0F;
                        requestLayout();
                    }
                } else if (contentDx < 0) {
                    if (menuRatio != -1.0F) {
                        menuRatio = -1.0F;
                        requestLayout();
                    }
                } else {
                    if (menuRatio != 0.0F) {
                        menuRatio = 0.0F;
                        requestLayout();
                    }
                }
            }
        }

        @Override
        public void onViewPositionChanged(@NonNull View child, int left, int top, int dx, int dy) {
            if (child != SwipeMenuLayout.this.contentView) {
                // 当前不是通过View的滑动，无需往下走
                return;
            }

            // The helper fires this only when the content moved, which in practice happens during
            // a smoothSlideViewTo settle. The move is undone and turned into contentDx.
            if (dx != 0) {
                updateRatio(left, -dx);
            }
        }

        /**
         * Example: with contentDx > 0, a release speed above velocity opens the left menu, a speed
         * below -velocity closes it, and a slow release at ratio 0.38 closes it because it is not
         * past half. The right side mirrors this, and at contentDx 0 the content is settled to the
         * origin.
         */
        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            if (contentDx > 0) {
                if (xvel > velocity) {
                    // 快速打开左侧菜单
                    openMenu(true, true);
                } else if (xvel < -velocity) {
                    // 快速关闭菜单
                    closeMenu(true);
                } else {
                    if (menuRatio > 0.5F) {
                        openMenu(true, true);
                    } else {
                        closeMenu(true);
                    }
                }
            } else if (contentDx < 0) {
                if (xvel < -velocity) {
                    // 快速打开右侧菜单
                    openMenu(false, true);
                } else if (xvel > velocity) {
                    // 快速关闭菜单
                    closeMenu(true);
                } else {
                    if (menuRatio < -0.5F) {
                        openMenu(false, true);
                    } else {
                        closeMenu(true);
                    }
                }
            } else {
                closeMenu(true);
            }
        }

        /**
         * Capture needs at least one usable menu. Any of the three role children may be grabbed,
         * because the clamp turns a menu drag into a content position.
         */
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // 菜单可用时，只捕获内容页和左右菜单
            return isMenuEnable() && (child == contentView || child == leftMenu || child == rightMenu);
        }

    }

    /**
     * 定义Menu动画
     */
    public static abstract class SwipeStyle {

        /**
         * Decides whether a menu group with at least one child gets its children laid out again
         * after each layout of this widget.
         */
        protected abstract boolean needRelayoutChildren(View layoutChild);

        /**
         * The ratio is menuRatio as it is, and onLayout passes the same value to both menus, so
         * the left menu can get a negative ratio while the right menu opens.
         */
        protected abstract void relayoutChildren(final ViewGroup layout, final float ratio, final boolean isFromLeft);

        /**
         * Runs after onLayout has placed a menu. Plain views and empty groups are skipped, so a
         * style only ever gets a non-empty ViewGroup.
         */
        public final void afterLayoutMenu(@NonNull View layoutChild, float ratio, boolean isFromLeft) {
            if (layoutChild instanceof ViewGroup) {
                final ViewGroup menu = (ViewGroup) layoutChild;
                if (menu.getChildCount() > 0) {
                    if (needRelayoutChildren(menu)) {
                        relayoutChildren(menu, ratio, isFromLeft);
                    }
                }
            }
        }

    }

    /**
     * 默认的所有子控件的效果
     */
    public static final class DefaultSwipeStyle extends SwipeStyle {

        /**
         * Only horizontal LinearLayout menus are laid out again; any other group keeps the
         * positions its own layout gave it.
         */
        @Override
        protected boolean needRelayoutChildren(View layoutChild) {
            return layoutChild instanceof LinearLayout
                    && ((LinearLayout) layoutChild).getOrientation() == LinearLayout.HORIZONTAL;
        }

        /**
         * The first visible child is pinned to the menu edge next to the content, and each later
         * visible child is placed from the one before it, moved by that one's width plus margins
         * times the ratio. At ratio 0 all children pile under the first one; at full ratio they
         * lie side by side.
         */
        @Override
        protected void relayoutChildren(final ViewGroup layout, final float ratio, final boolean isFromLeft) {
            final int childCount = layout.getChildCount();

            // 因为menu是LinearLayout所以这里取出第一个有效的子View，没有时取最后一个子View
            View preChild = null;
            // After this loop, index points past the chosen child. If no child is visible,
            // preChild is the last child and index equals childCount, so the spreading loops below
            // do not run.
            int index = 0;
            while (index < childCount) {
                preChild = layout.getChildAt(index);
                index++;
                if (preChild.getVisibility() == View.VISIBLE) {
                    break;
                }
            }

            // 没有子View，不执行任何动作
            if (preChild == null) {
                // preChild can only be null for a group with no children, which afterLayoutMenu
                // already filters out.
                return;
            }

            int preLeftMargin;
            int preRightMargin;
            final ViewGroup.LayoutParams preLp = preChild.getLayoutParams();
            if (preLp instanceof ViewGroup.MarginLayoutParams) {
                final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) preLp;
                preLeftMargin = params.leftMargin;
                preRightMargin = params.rightMargin;
            } else {
                preRightMargin = 0;
                preLeftMargin = 0;
            }

            // The left menu is pinned to its right edge, so the first child in child order ends up
            // nearest the content and later children fan out leftwards.
            if (isFromLeft) {
                // 第一个View靠menu的右边放置
                final int firstRight = layout.getWidth() - layout.getPaddingRight() - preRightMargin;
                preChild.layout(firstRight - preChild.getWidth(), preChild.getTop(), firstRight, preChild.getBottom());

                // 接下来的子View按照ratio从上一个View的位置向左展开
                while (index < childCount) {
                    final View child = layout.getChildAt(index);
                    index++;
                    if (child.getVisibility() != View.VISIBLE) {
                        continue;
                    }

                    int childLeftMargin = preLeftMargin;
                    int childRightMargin;
                    final ViewGroup.LayoutParams lp = child.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
                        childLeftMargin = params.leftMargin;
                        childRightMargin = params.rightMargin;
                    } else {
                        childRightMargin = 0;
                    }

                    // Example: menu width 300, three 100-wide children, zero margins. The first
                    // child is at 200 to 300. At ratio 1 the second ends at 300 - 100 = 200 and
                    // the third at 100, so they tile 0 to 300. At ratio 0.5 they end at 250 and
                    // 200 instead, overlapping. The int cast truncates toward zero.
                    final int childRight = (int) (preChild.getRight() + preRightMargin - childRightMargin
                            - (preLeftMargin + preChild.getWidth() + preRightMargin) * ratio);

                    child.layout(childRight - child.getWidth(), child.getTop(), childRight, child.getBottom());
                    preLeftMargin = childLeftMargin;
                    preChild = child;
                    preRightMargin = childRightMargin;
                }
            } else {
                // 第一个View靠menu的左边放置
                final int firstLeft = layout.getPaddingLeft() + preLeftMargin;
                // The right menu is pinned to its left edge plus padding, so children fan out
                // rightwards in child order, and ratio is negated because this menu opens with
                // negative values.
                preChild.layout(firstLeft, preChild.getTop(), firstLeft + preChild.getWidth(), preChild.getBottom());

                // 接下来的子View按照ratio从上一个View的位置向右展开
                while (index < childCount) {
                    final View child = layout.getChildAt(index);
                    index++;
                    if (child.getVisibility() != View.VISIBLE) {
                        continue;
                    }

                    int childLeftMargin;
                    int childRightMargin;
                    final ViewGroup.LayoutParams lp = child.getLayoutParams();
                    if (lp instanceof ViewGroup.MarginLayoutParams) {
                        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lp;
                        childLeftMargin = params.leftMargin;
                        childRightMargin = params.rightMargin;
                    } else {
                        childRightMargin = 0;
                        childLeftMargin = 0;
                    }

                    // Example: three 100-wide children with zero margins at ratio -1: the first is
                    // at 0 to 100, the next starts at 0 + 100 = 100, then 200. At ratio -0.5 they
                    // start at 50 and 100, so they overlap.
                    final int childLeft = (int) (preChild.getLeft() - preLeftMargin + childLeftMargin
                            + (preLeftMargin + preChild.getWidth() + preRightMargin) * -ratio);

                    child.layout(childLeft, child.getTop(), childLeft + child.getWidth(), child.getBottom());
                    preChild = child;
                    preRightMargin = childRightMargin;
                    preLeftMargin = childLeftMargin;
                }
            }
        }

    }

}
