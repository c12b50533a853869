/*
 * Shows short messages as either a text-only view or an icon-plus-text view, through a system
 * toast or an in-app popup. The showText and showPictureText overloads all funnel into
 * showWithTextOrResource or showWithDrawableOrText. These resolve text and icon against the stored
 * application context, build a lazy ViewSupplier, and call showToast. showToast picks the path
 * through canUseSystemToast, moves work onto the main thread, and schedules the FinishCallback.
 * Context-free overloads need an earlier init; without it they only report finish.
 */
package com.branorio.sdk.ui.toast;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import java.lang.ref.WeakReference;

import jdpay.sdk.support.MathUtils;
import jdpay.sdk.support.PopupManager;
import jdpay.sdk.support.SafeToast;
import jdpay.sdk.support.SingletonPopup;
import jdpay.sdk.support.ViewSupplier;

/**
 * Toast 工具
 */
public final class ToastUtil {

    /**
     * 短时弹窗展示时间
     */
    public final static long SHORT_DURATION = 2000L;

    /**
     * 长时弹窗展示时间
     */
    public final static long LONG_DURATION = 4000L;

    /**
     * 长短时弹窗字数控制
     */
    public final static int LONG_TEXT_LENGTH = 20;

    /**
     * 用于在主线程中显示弹窗
     */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Application Context
     */
    public static WeakReference<Context> appContextRef;

    /**
     * 初始化锁
     */
    public final static Object INIT_LOCK = new Object();

    /**
     * 获取主线程 Handler
     *
     * @return 主线程 Handler
     */
    public static Handler getMainHandler() {
        // Used by runOnMainThread and for the delayed finish callbacks, so all of them run on the
        // main thread.
        return mainHandler;
    }

    /**
     * 构建文本弹窗视图
     *
     * @param context 用于加载布局/创建控件
     * @param text    弹窗内容
     * @return 文本弹窗视图提供者
     */
    @NonNull
    public static ViewSupplier buildTextToast(@NonNull final Context context, final CharSequence text) {
        // Nothing is inflated until getView() is called, so the view is built on whichever thread
        // calls it, not when the supplier is created.
        return new ViewSupplier() {
            @NonNull
            @Override
            public View getView() {
                TextView textView = null;
                View view = null;
                try {
                    // 利用 Resources 方式去构造布局
                    view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_toast, null);
                    // Inflation or lookup can fail; any Throwable is printed and the null view or
                    // text view then selects the fallback below.
                    textView = view.findViewById(R.id.popup_toast_tv);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                // The fallback TextView built in code takes the popup_toast_tv id, so either
                // branch ends with a text view carrying that id.
                if (view == null || textView == null) {
                    // 提供一份默认的
                    textView = new TextView(context);
                    // The same MathUtils.twice(15) value is used as padding on all four sides.
                    int padding = MathUtils.twice(15);
                    textView.setPadding(padding, padding, padding, padding);
                    textView.setBackgroundResource(R.drawable.popup_toast_bg);
                    textView.setId(R.id.popup_toast_tv);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(14);

                    view = textView;
                }

                // 设置文案
                textView.setText(text);

                // Returns the inflated root, or the bare TextView in the fallback case; either way
                // the text has already been set.
                return view;
            }
        };
    }

    /**
     * 构建图文混合弹窗视图
     *
     * @param context  用于加载布局/创建控件
     * @param text     弹窗内容
     * @param drawable 弹窗图标
     * @return 图文混合弹窗视图提供者
     */
    @NonNull
    public static ViewSupplier buildPictureTextToast(@NonNull final Context context, @Nullable final CharSequence text, @NonNull final Drawable drawable) {
        // Built lazily like buildTextToast; the drawable and text are captured and applied on each
        // getView() call.
        return new ViewSupplier() {
            @NonNull
            @Override
            public View getView() {
                ImageView img = null;
                TextView textView = null;
                View view = null;
                try {
                    // 利用 Resources 方式去构造布局
                    view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_toast_pic_text, null);
                    textView = view.findViewById(R.id.popup_toast_picture_text_tv);
                    img = view.findViewById(R.id.popup_toast_picture_text_img);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

                // Any one of the three being null triggers the full fallback. A layout that has
                // the text view but not the image view is discarded entirely.
                if (view == null || textView == null || img == null) {
                    // 提供一份默认的
                    LinearLayout layout = new LinearLayout(context);
                    layout.setBackgroundResource(R.drawable.popup_toast_bg_notext);
                    int padding = MathUtils.twice(25);
                    layout.setGravity(Gravity.CENTER);
                    layout.setOrientation(LinearLayout.VERTICAL);
                    layout.setPadding(padding, padding, padding, padding);

                    img = new ImageView(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    img.setId(R.id.popup_toast_picture_text_img);
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    layout.addView(img, lp);

                    textView = new TextView(context);
                    lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // The label sits below the icon in the vertical layout, with a
                    // MathUtils.twice(8) top margin.
                    lp.topMargin = MathUtils.twice(8);
                    textView.setId(R.id.popup_toast_picture_text_tv);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(16);
                    layout.addView(textView, lp);

                    view = layout;
                }

                // An empty or null text hides the label completely, leaving an icon-only popup.
                if (!TextUtils.isEmpty(text)) {
                    textView.setText(text);
                } else {
                    textView.setVisibility(View.GONE);
                }
                // The icon is always set; callers pass a drawable already resolved, with a null
                // drawable filtered out earlier.
                img.setImageDrawable(drawable);

                return view;
            }
        };
    }

    /**
     * 基于 {@code view} 调起支持配置展示时长的弹窗
     *
     * @param context   用于创建弹窗
     * @param view      弹窗的业务视图
     * @param isLongPop 是否使用长时弹窗
     */
    public static void showCustomView(@NonNull final Context context, @NonNull final View view, final boolean isLongPop) {
        // The SafeToast is created on the main thread and its show() is posted as a separate
        // message. show() therefore never runs inside this call, even from the main thread.
        ToastUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final SafeToast toast = SafeToast.create(context, view, isLongPop);
                ToastUtil.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        toast.show();
                    }
                });
            }
        });
    }

    // 图文混合弹窗
    public static void showWithDrawableOrText(@Nullable Context context, CharSequence text, int styleRes, int drawableRes, @Nullable final FinishCallback callback) {
        // A passed Context only seeds init. The toast itself always uses the stored application
        // context from getAppContext.
        if (context != null) {
            init(context);
        }

        context = getAppContext();
        // If init never succeeded or the weak reference was cleared, nothing is shown but the
        // callback still fires.
        if (context == null) {// 没有处理弹窗的抓手，不弹
            notifyFinish(callback);
            return;
        }

        // 尝试配置表述
        if (TextUtils.isEmpty(text)) {
            // Callers with their own text pass -1 as styleRes. With empty text that lookup throws
            // NotFoundException, which is printed and leaves the text empty.
            try {
                text = context.getResources().getText(styleRes);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        // 尝试搜索资源
        Drawable drawable = null;
        // The icon is resolved independently of the text; a missing drawable is only printed and
        // leaves it null.
        try {
            drawable = context.getResources().getDrawable(drawableRes);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        final ViewSupplier supplier;
        // A drawable wins: the picture toast is used even when the text is empty. With no drawable
        // but some text, a plain text toast is built. With neither, only the callback runs.
        if (drawable != null) {
            supplier = buildPictureTextToast(context, text, drawable);
        } else if (!TextUtils.isEmpty(text)) {
            supplier = buildTextToast(context, text);
        } else {// 什么都没搜到，直接返回
            notifyFinish(callback);
            return;
        }

        showToast(context, supplier, text, callback);
    }

    // 文本弹窗
    public static void showWithTextOrResource(@Nullable Context context, CharSequence text, int resource, @Nullable final FinishCallback callback) {
        // Same order as showWithDrawableOrText: seed init, then work only from the stored
        // application context.
        if (context != null) {
            init(context);
        }

        context = getAppContext();
        if (context == null) {// 没有处理弹窗的抓手，不弹
            notifyFinish(callback);
            return;
        }

        // 尝试根据资源 ID 搜索展示的文本
        if (TextUtils.isEmpty(text)) {
            // The resource is read only when the given text is empty, so non-empty text makes the
            // resource id irrelevant. For example, showText("") passes -1, the lookup throws, and
            // only the callback fires.
            try {
                text = context.getResources().getText(resource);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                notifyFinish(callback);
                return;
            }

            // A resource that resolves to an empty string also shows nothing and just finishes.
            if (TextUtils.isEmpty(text)) {// 资源文本为空，不弹
                notifyFinish(callback);
                return;
            }
        }

        final ViewSupplier supplier = buildTextToast(context, text);

        showToast(context, supplier, text, callback);
    }

    // 弹窗
    public static void showToast(@NonNull Context context, @NonNull ViewSupplier supplier, @Nullable CharSequence text, @Nullable final FinishCallback callback) {
        // Counts chars of the text. 20 chars is short (2000 ms), 21 is long (4000 ms), and null
        // text is short.
        boolean isLong = text != null && text.length() > LONG_TEXT_LENGTH;

        final long millis;
        // On the system path, supplier.getView() runs on the caller's thread before showCustomView
        // moves to the main thread. The callback is not held back for the toast's duration.
        if (canUseSystemToast(context)) {
            // 使用系统 Toast 展示
            showCustomView(context, supplier.getView(), isLong);

            // 不等待展示时长，直接回调
            millis = 0L;
        } else {
            // The popup path hands over the unbuilt supplier and delays the callback by the
            // popup's display time, for example 4000 ms for a 21-char text.
            showToastView(context, supplier, isLong);

            millis = isLong ? LONG_DURATION : SHORT_DURATION;
        }

        if (callback == null) return;
        // Always posted, even at 0 ms, so the callback runs on the main thread after this method
        // returns, never inside it.
        getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        }, millis);
    }

    // 基于 view 调起支持配置展示时长的弹窗
    public static void showToastView(@NonNull final Context context, @NonNull final ViewSupplier supplier, final boolean isLongPop) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final SingletonPopup pw;
                // The popup is obtained on the main thread, and enqueue() is posted as its own
                // later message.
                pw = SingletonPopup.showWith(context, supplier, isLongPop);
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        pw.enqueue();
                    }
                });
            }
        });
    }

    // 通知弹窗结束
    public static void notifyFinish(@Nullable final FinishCallback callback) {
        // A null callback means there is nothing to report, so no post is made.
        if (callback == null) return;

        // Unlike showToast's posted callback, this runs synchronously when the caller is already
        // on the main thread.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        });
    }

    // 保证代码块在主线程中运行
    public static void runOnMainThread(Runnable runnable) {
        // Runs inline on the main thread, so the work is done before the caller continues. From
        // any other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    /**
     * 判断是否可以调起原生弹窗
     *
     * @param context 上下文
     * @return 是否可以调起原生弹窗
     */
    public static boolean canUseSystemToast(@Nullable Context context) {
        // True only below Android 11 (API level R) with notifications enabled for the app. A null
        // Context always yields false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.R // Android 11 以下的系统
                && context != null && NotificationManagerCompat.from(context).areNotificationsEnabled(); // 通知被允许展示的情况
    }

    @Nullable
    public static Context getAppContext() {
        // Null both before init and after the weakly held application context has been collected.
        return appContextRef == null ? null : appContextRef.get();
    }

    // 初始化 Application Context
    public static void init(@NonNull Context context) {
        // Fast path without the lock. The check is repeated inside the lock so that racing callers
        // store and register only once.
        if (appContextRef != null && appContextRef.get() != null) return;

        synchronized (INIT_LOCK) {
            if (appContextRef == null || appContextRef.get() == null) {
                // Stores the application context, not the passed one, so an Activity passed in is
                // not kept here. PopupManager is registered with the Context exactly as passed,
                // each time the reference is re-created.
                appContextRef = new WeakReference<>(context.getApplicationContext());

                // 初始化注册监控
                PopupManager.getInstance().register(context);
            }
        }
    }

    // 弹窗回调
    public interface FinishCallback {
        void onFinish();
    }

    /**
     * 图文混合弹窗
     *
     * @param resource     显示的文字资源 ID
     * @param drawableRes  显示的图标资源 ID
     */
    public static void showPictureText(int resource, int drawableRes) {
        // Both text and icon come from resources through the stored application context, so init
        // must have run earlier.
        showPictureText(resource, drawableRes, null);
    }

    /**
     * 图文混合弹窗，并在弹窗结束后回调
     *
     * @param resource     显示的文字资源 ID
     * @param drawableRes  显示的图标资源 ID
     * @param callback     回调
     */
    public static void showPictureText(int resource, int drawableRes, @Nullable FinishCallback callback) {
        // A null context skips init, and null text forces the lookup of the text resource.
        showWithDrawableOrText(null, null, resource, drawableRes, callback);
    }

    /**
     * 图文混合弹窗
     *
     * @param context      有效的上下文
     * @param text         弹窗信息
     * @param drawableRes  显示的图标资源 ID
     */
    public static void showPictureText(@NonNull Context context, CharSequence text, int drawableRes) {
        showPictureText(context, text, drawableRes, null);
    }

    /**
     * 图文混合弹窗，并在弹窗结束后回调
     *
     * @param context      有效的上下文
     * @param text         弹窗信息
     * @param drawableRes  显示的图标资源 ID
     * @param callback     回调
     */
    public static void showPictureText(@NonNull Context context, CharSequence text, int drawableRes, @Nullable FinishCallback callback) {
        // Passes -1 as the text resource, so an empty text yields an icon-only popup if the
        // drawable resolves, and nothing otherwise.
        showWithDrawableOrText(context, text, -1, drawableRes, callback);
    }

    /**
     * 图文混合弹窗
     *
     * @param text         弹窗信息
     * @param drawableRes  显示的图标资源 ID
     */
    public static void showPictureText(CharSequence text, int drawableRes) {
        showPictureText(text, drawableRes, null);
    }

    /**
     * 图文混合弹窗，并在弹窗结束后回调
     *
     * @param text         弹窗信息
     * @param drawableRes  显示的图标资源 ID
     * @param callback     回调
     */
    public static void showPictureText(CharSequence text, int drawableRes, @Nullable FinishCallback callback) {
        // Needs an earlier init, since no Context is supplied.
        showWithDrawableOrText(null, text, -1, drawableRes, callback);
    }

    /**
     * 调起弹窗
     * @param text    弹窗中展示的文案
     */
    public static void showText(CharSequence text) {
        showText(text, null);
    }

    /**
     * 调起弹窗，并在弹窗结束后回调
     * @param text      弹窗中展示的文案
     * @param callback  回调
     */
    public static void showText(CharSequence text, @Nullable FinishCallback callback) {
        // Needs an earlier init. With empty text the -1 resource lookup fails and only the
        // callback runs.
        showWithTextOrResource(null, text, -1, callback);
    }

    /**
     * 调起弹窗
     * @param context 有效的上下文
     * @param text    弹窗中展示的文案
     */
    public static void showText(@NonNull Context context, CharSequence text) {
        // Seeds init from the given Context if needed; there is no finish callback.
        showWithTextOrResource(context, text, -1, null);
    }

    /**
     * 调起弹窗
     * @param resource    资源 ID
     */
    public static void showText(int resource) {
        showText(resource, null);
    }

    /**
     * 调起弹窗，并在弹窗结束后回调
     * @param resource  弹窗中展示的文案的资源 ID
     * @param callback  回调
     */
    public static void showText(int resource, @Nullable FinishCallback callback) {
        // Null text forces the lookup of the resource. A missing or empty string shows nothing and
        // only finishes.
        showWithTextOrResource(null, null, resource, callback);
    }
}
