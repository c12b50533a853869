/*
 * Adds a draggable floating icon to a page's decor view and turns clicks and scroll events into
 * translate or restore requests. show either registers a non-native dialog page directly or posts
 * addFloatingView to the main handler. addFloatingView builds the icon, wires one shared
 * TranslateListener into the click handler, the scroll listener and the fragment, then registers
 * the page with MediaFileUtils. Clicks and scroll checks read and write timestamps and state on
 * the CardFragment, and the global status in MultiLanguageManager: status 3 leads to translation
 * requests and status 1 to restoring originals. Dragging moves the icon within bounds, and
 * releasing it snaps it to the left or right side.
 */
package com.jd.sdk.language.auto;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;

import com.jd.lib.un.utils.WindowUtils;
import com.jd.sdk.language.MultiLanguageManager;
import com.jd.sdk.language.core.CardFragment;
import com.jd.sdk.language.core.MediaFileUtils;
import com.jd.sdk.language.protocal.AutoTransEvent;
import com.jd.sdk.language.utils.DateUtils2;
import com.weltetia.sdk.oklog.OKLog;
import com.weltetia.sdk.threadpool.ThreadPoolHelper;

import de.greenrobot.event.EventBus;

import util.CookieReporter;

public class TranslateFloatingView {

    private static final String TAG = "TranslateFloatingView";

    public static final String BASE_FLOAT_VIEW_TAG = "base_float_view";

    /**
     * checkScroll posts nothing while less than this many milliseconds have passed since
     * fragment.lastScrollTime.
     */
    public static final int SCROLL_INTERVAL_MS = 1000;  // 自动翻译间隔（判断翻译）
    /**
     * Also the delay passed to updateState for a non-restore refresh; a scroll check within this
     * window after a click posts nothing.
     */
    public static final int CLICK_INTERVAL_MS = 500; // 自动翻译间隔（判断翻译）

    /**
     * Initial icon Y as a fraction of the decor view height, e.g. a 2000 px tall root puts the
     * icon at y = 400.
     */
    public static final float EDGE_RATIO = 0.2f;

    private static TranslateFloatingView instance;

    private TranslateFloatingView() {
    }

    /**
     * Lazily creates the single shared instance on first call.
     */
    public static TranslateFloatingView getInstance() {
        if (instance == null) {
            synchronized (TranslateFloatingView.class) {
                instance = new TranslateFloatingView();
            }
        }
        return instance;
    }

    /**
     * With ignoreScrollInterval true, checkScroll skips its last-other-time gate, but the scroll
     * and click windows still apply.
     */
    public static ViewTreeObserver.OnScrollChangedListener createScrollListener(final CardFragment fragment, final TranslateListener listener, boolean ignoreScrollInterval) {
        return () -> checkScroll(fragment, ignoreScrollInterval, listener);
    }

    /**
     * Returns null when the fragment has no activity or window, which addFloatingView treats as a
     * reason to stop.
     */
    private ImageView createFloatingView(CardFragment fragment) {
        Activity activity = fragment.getActivity();
        Window window = fragment.getWindow();
        if (activity == null || window == null) {
            return null;
        }

        ImageView floatingView = new ImageView(activity);
        floatingView.setTag(BASE_FLOAT_VIEW_TAG);

        // The starting icon comes from fragment.transState through getIconRes.
        floatingView.setImageResource(getIconRes(fragment.transState));

        // One listener instance serves click handling, the scroll listener and the fragment, so
        // every path reports progress the same way: onStart moves the fragment to state 2, and
        // onRefresh and onComplete move it to state 3.
        TranslateListener listener = new TranslateListener() {
            @Override
            public void onStart() {
                // Event type 1 is keyed by the activity's toString; onFloatingClick posts type 2
                // when restoring.
                EventBus.getDefault().post(new AutoTransEvent(activity.toString(), 1));
                fragment.updateState(2, 0L);
            }

            @Override
            public void onRefresh(boolean restore) {
                // A restore refresh updates at once; otherwise the update is delayed by
                // CLICK_INTERVAL_MS (500 ms).
                fragment.updateState(3, restore ? 0L : CLICK_INTERVAL_MS);
            }

            @Override
            public void onComplete() {
                fragment.updateState(3, 0L);
            }
        };
        bindClick(activity, floatingView, fragment, listener);
        bindTouch(activity, floatingView, fragment);

        // 绑定滚动监听
        fragment.setScrollListener(createScrollListener(fragment, listener, false));

        fragment.setTranslateListener(listener);

        floatingView.setScaleType(ImageView.ScaleType.FIT_XY);
        floatingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        floatingView.setId(2131303786);
        return floatingView;
    }

    /**
     * Runs on the main handler, posted from show.
     */
    private void addFloatingView(CardFragment fragment) {
        try {
            ViewGroup rootView = (ViewGroup) fragment.getWindow().getDecorView();
            ImageView iv = createFloatingView(fragment);
            if (iv == null) {
                // 视图有问题，不需要继续了
                return;
            }
            fragment.setFloatingView(iv);
            // Passing 0 for both specs means UNSPECIFIED, so the wrap-content icon reports its
            // intrinsic size before layout; the width is only logged.
            iv.measure(0, 0);
            int measuredWidth = iv.getMeasuredWidth();
            int parentWidth = rootView.getWidth();
            int parentHeight = rootView.getHeight();
            Rect parentRect = new Rect();
            rootView.getGlobalVisibleRect(parentRect);
            OKLog.d(TAG, "parentWidth:" + parentWidth
                    + " parentHeight::" + rootView.getHeight() + "parentRect::" + parentRect
                    + "   measuredWidth::" + measuredWidth);

            // 设置初始位置
            iv.setX(0);
            // Starts at the left edge, 20% down the decor view; if the root has no height yet, the
            // icon lands at the top.
            iv.setY(parentHeight * TranslateFloatingView.EDGE_RATIO);

            rootView.addView(iv);
            OKLog.d(TAG, "floatingView wdith after add:" + iv.getWidth());

            // Registers the page only after the view is added; any exception above skips both
            // steps and is logged.
            MediaFileUtils.getInstance().addPage(fragment);
        } catch (Throwable e) {
            // Any failure, such as a null window, is logged and leaves the page without its page
            // registration.
            Log.e(TAG, "addFloatingView failed", e);
        }
    }

    /**
     * Gate: continues when ignoreInterval is set, when lastOtherTime is 0, or when lastOtherTime
     * is newer than both the last click and the last scroll. Otherwise it returns.
     */
    private static void checkScroll(CardFragment fragment, boolean ignoreInterval, TranslateListener listener) {
        Activity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        long now = System.currentTimeMillis();
        // 上次执行时间
        long lastScrollTime = fragment.lastScrollTime;
        long lastClickTime = fragment.lastClickTime;
        long lastOtherTime = fragment.lastOtherTime;

        if (!(ignoreInterval
                || (lastOtherTime > lastClickTime && lastOtherTime > lastScrollTime) || lastOtherTime == 0)) {
            return;
        }

        // 本次与上次执行点击或者自动翻译的时间间隔
        long diffSinceScroll = now - lastScrollTime;
        // Example: a scroll 800 ms ago posts nothing; a scroll 1500 ms ago and a click 2000 ms ago
        // clear both windows, so a translate is posted if the global status is 3.
        boolean scrollInInterval = diffSinceScroll < SCROLL_INTERVAL_MS;
        long diffSinceClick = now - lastClickTime;
        boolean clickInInterval = diffSinceClick < CLICK_INTERVAL_MS;

        if (!scrollInInterval && !clickInInterval) {
            if (MultiLanguageManager.getsTranslateStatus() == 3) {
                // The trigger records ignoreInterval as autoTriggered, with reason "scrollDetect".
                TcpConnectionManager.postTranslate(new TranslateTrigger(fragment, listener, ignoreInterval, "scrollDetect"));
            }
        }
    }

    /**
     * Pins an icon whose X is above 0 to the right screen edge, e.g. screen width 1080 and icon
     * width 120 give x = 960; icons at x 0 stay put.
     */
    private static void keepAtRightEdge(ImageView floatingView, Activity activity) {
        if (floatingView == null || floatingView.getX() <= 0) {
            return;
        }
        floatingView.setX(CookieReporter.getScreenWidth(activity) - floatingView.getWidth());
    }

    /**
     * Branches on the page's stored status, not the global one: 3 restores the originals, 1
     * requests translation, and any other value only records the click.
     */
    private static void onFloatingClick(CardFragment fragment, final Activity activity, final TranslateListener listener, View view) {
        int currentStatus = MediaFileUtils.getInstance().getTransStatus(fragment.pageKey);
        // Stamping lastClickTime makes lastOtherTime older than the click, so checkScroll's gate
        // blocks non-ignoring scroll checks, and the 500 ms click window blocks the rest.
        fragment.lastClickTime = System.currentTimeMillis();
        fragment.clicked = true;
        switch (currentStatus) {
            case 3:
                // The global status flips before the request is posted, so scroll checks stop
                // issuing translations.
                MultiLanguageManager.setsTranslateStatus(1);
                // 恢复原文
                EventBus.getDefault().post(new AutoTransEvent(activity.toString(), 2));
                fragment.updateState(1, 0L);
                // A finishing activity gets no write-back, but the status and UI state above have
                // already changed.
                if (!activity.isFinishing()) {
                    TcpConnectionManager.postWriteBack(new TranslateTrigger(fragment, listener, "click"));
                }
                break;
            case 1:
                MultiLanguageManager.setsTranslateStatus(3);
                // 触发翻译
                if (!activity.isFinishing()) {
                    TcpConnectionManager.postTranslate(new TranslateTrigger(fragment, listener, "click"));
                }
                break;
            default:
                // 其他状态不做处理
                break;
        }
    }

    private void bindClick(final Activity activity, final ImageView floatingView, final CardFragment fragment, final TranslateListener listener) {
        floatingView.setOnClickListener(v -> onFloatingClick(fragment, activity, listener, v));
    }

    /**
     * ACTION_DOWN records bounds, ACTION_MOVE moves the icon by the finger delta once it passes
     * the touch slop, and ACTION_UP snaps it to a side.
     */
    private void bindTouch(final Activity activity, final ImageView floatingView, CardFragment fragment) {
        floatingView.setOnTouchListener(new View.OnTouchListener() {
            // Gesture state is set on ACTION_DOWN and reused by later events; clientRect stays
            // null until the first down event.
            ViewConfiguration configuration;
            float lastX;
            float lastY;

            boolean isMove = false;
            float maxX;
            float maxY;
            float minY;
            float screenWidth;
            float screenHeight;

            Rect clientRect;

            {
                configuration = ViewConfiguration.get(activity);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:   //手指按下
                        isMove = false;

                        // The first display rect limits movement and is the snap target on native
                        // pages.
                        clientRect = WindowUtils.getDisplayRects(activity).first;

                        lastX = event.getRawX();
                        lastY = event.getRawY();

                        screenWidth = CookieReporter.getScreenWidth(activity);
                        screenHeight = CookieReporter.getScreenHeight(activity);
                        maxX = screenWidth - floatingView.getWidth();
                        // Native pages keep Y between 10% and 90% of the screen height, e.g. a
                        // 2000 px screen and a 100 px icon allow Y from 200 to 1700.
                        maxY = screenHeight * 0.9f - floatingView.getHeight();

                        minY = screenHeight * 0.1f;

                        // 非原生页面按窗口尺寸限制范围
                        if (!fragment.isNative) {
                            // Non-native pages use the decor view size, allowing Y from 0.
                            minY = 0f;
                            maxY = fragment.getWindow().getDecorView().getHeight() - floatingView.getHeight();
                            maxX = fragment.getWindow().getDecorView().getWidth() - floatingView.getWidth();
                        }

                        break;


                    case MotionEvent.ACTION_MOVE:  //手指移动
                        float targetX = event.getRawX();
                        float targetY = event.getRawY();
                        //判断移动距离是否小于系统最小移动距离, 不小于的话, 才会导致自定义view随手指移动
                        float distanceX = event.getRawX() - lastX;
                        float distanceY = event.getRawY() - lastY;
                        // lastX and lastY only update after a move passes the slop, so small moves
                        // add up until one axis crosses it.
                        boolean isScrollX = (Math.abs(distanceX) > configuration.getScaledTouchSlop());
                        boolean isScrollY = (Math.abs(distanceY) > configuration.getScaledTouchSlop());

                        if (!isScrollX && !isScrollY) {
                            // 滑动太小，不处理
                            break;
                        }

                        isMove = true;
                        // 计算针对左上角的原始坐标
                        float vX = floatingView.getX() + distanceX;

                        if (vX < 0) {
                            vX = 0;
                        }
                        if (vX > clientRect.width()) {
                            vX = clientRect.width() - floatingView.getWidth();
                        }

                        // A position outside 0..maxX is dropped, not clamped, so the icon keeps
                        // its X for that event.
                        if (0f <= vX && vX <= maxX) {
                            floatingView.setX(vX);
                        }

                        float vY = floatingView.getY() + distanceY;

                        if (vY < 0) {
                            vY = 0;
                        }
                        if (vY > clientRect.height() - floatingView.getHeight()) {
                            vY = clientRect.height() - floatingView.getHeight();
                        }

                        // Likewise, a Y outside minY..maxY leaves the vertical position unchanged.
                        if (minY <= vY && vY <= maxY) {
                            floatingView.setY(vY);
                        }

                        // Deltas are measured from the last applied event, so the icon follows the
                        // finger step by step.
                        lastX = targetX;
                        lastY = targetY;

                        break;
                    case MotionEvent.ACTION_UP://手指离开
                        // 估计中点
                        boolean stay = (clientRect.width() - floatingView.getWidth()) / 2 <= floatingView.getX();

                        // A true value snaps right. On native pages X is compared with half the
                        // free width, e.g. width 1080 and icon 120 give X >= 480; non-native pages
                        // use half of maxX.
                        if (!fragment.isNative) {
                            stay = floatingView.getX() >= maxX / 2.0f;
                        }
                        // Vertical position is kept, but pulled back inside clientRect's height if
                        // it went past the top or bottom.
                        float x = floatingView.getY();
                        floatingView.setX(stay ? (fragment.isNative ? clientRect.width() - floatingView.getWidth() : maxX) : 0);
                        if (floatingView.getY() > clientRect.height() - floatingView.getHeight()) {
                            x = clientRect.height() - floatingView.getHeight();
                        } else {
                            if (floatingView.getY() < 0) {
                                x = 0;
                            }
                        }
                        floatingView.setY(x);

                        break;
                    default:
                        break;

                }
                // Consuming only the UP of a real drag lets a tap reach the click listener, while
                // a drag does not trigger onFloatingClick.
                return event.getAction() == MotionEvent.ACTION_UP && isMove;
            }
        });
    }

    /**
     * Invalid fragments are ignored. Non-native dialogs get no icon: the page is registered and,
     * if the global status is 3, translated at once. Other pages with a valid activity get the
     * icon added on the main thread.
     */
    public void show(CardFragment fragment) {
        if (!fragment.isValid()) {
            return;
        }
        if (!fragment.isNative && fragment.isDialog) {
            MediaFileUtils.getInstance().addPage(fragment);
            if (MultiLanguageManager.getsTranslateStatus() == 3) {
                TcpConnectionManager.postTranslate(new TranslateTrigger(fragment, null, "addDialog"));
            }
            return;
        } else {
            if (DateUtils2.isActivityValid(fragment.getActivity())) {
                ThreadPoolHelper.getMainHandler().post(() -> addFloatingView(fragment));
            }
        }
    }

    /**
     * Looks up the icon by activity key and re-pins it to the right edge on the main thread.
     */
    public void refreshPosition(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        ImageView floatingView = MediaFileUtils.getInstance().getFloatingView(DateUtils2.getActivityKey(activity));
        if (floatingView != null) {
            ThreadPoolHelper.getMainHandler().post(() ->
                    keepAtRightEdge(floatingView, activity)
            );
        }
    }

    /**
     * States 2 and 3 each have their own drawable; every other value gets the default.
     */
    public int getIconRes(int state) {
        switch (state) {
            case 2:
                return 2131235589;
            case 3:
                return 2131235590;
            default:
                return 2131235588;
        }
    }
}
