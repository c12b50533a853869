/*
 * Shows toasts from anywhere in the SDK and keeps at most one on screen. Every show path works
 * only on the main thread: it cancels the toast held in the static instance, builds a new one and
 * hands it to showToast. The new toast holds plain text, a custom view, a centred icon-and-text
 * layout, or a view placed with explicit gravity and offsets. On API level 25, showToast swaps the
 * view's context for a wrapper whose window manager logs addView failures instead of throwing
 * them. Public helpers that take no context use the context from JDRtcSdk.Sdk().
 */
package com.jd.lib.avsdk.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.jd.lib.avsdk.JDRtcSdk;
import com.jd.lib.avsdk.R;

import java.lang.reflect.Field;

public final class ToastUtils {



    /**
     * Most recent toast built by any show path. It is read and replaced only on the main thread,
     * because every builder checks the looper first. It stays set after the toast disappears, so
     * cancel may run on a toast that is already hidden.
     */
    private static Toast instance;



    /**
     * Does nothing before the first toast. Each show path calls this first, so a new toast
     * replaces the previous one instead of queueing behind it.
     */
    public static void cancel() {
        if (instance != null) {
            instance.cancel();
        }
    }


    /**
     * Inflates layoutId with no parent and returns null when the context has no layout inflater
     * service.
     */
    private static View getView(Context context, @LayoutRes final int layoutId) {
        View result = null;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) result = inflater.inflate(layoutId, null);
        return result;
    }

    /**
     * Calls from any thread other than the main one show nothing and report nothing.
     */
    private static void show(final Context context, final CharSequence text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancel();
            instance = Toast.makeText(context, text, duration);
            showToast();
        }
    }

    /**
     * Same main-thread rule and cancel-first order as the text variant, but the caller's view
     * becomes the toast content at the default position.
     */
    private static void show(final Context context, final View view, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancel();
            instance = new Toast(context);
            instance.setView(view);
            instance.setDuration(duration);
            showToast();
        }
    }


    /**
     * Formats before showing, so a mismatch between format and args throws from String.format to
     * the caller. For example, format "%d users" with args {3} shows "3 users".
     */
    public static void show(final Context context, final String format, final int duration, final Object... args) {
        show(context, String.format(format, args), duration);
    }

    /**
     * Requires instance to be set; every caller assigns it just before calling.
     */
    private static void showToast() {
        // Only on API level 25, the View field mContext is replaced by reflection so that
        // window-manager lookups through the view's context reach
        // ApplicationContextWrapperForApi25. If the field lookup or assignment fails, the stack
        // trace is printed and the toast is still shown.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                Field field = View.class.getDeclaredField("mContext");
                field.setAccessible(true);
                field.set(instance.getView(), new ApplicationContextWrapperForApi25());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        instance.show();
    }


    /**
     * Used by showToastAsSquare: Gravity.CENTER with zero offsets puts the view in the middle of
     * the screen.
     */
    private static void showCenterAsSquare(final Context context, final View view, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancel();
            instance = new Toast(context);
            instance.setView(view);
            instance.setDuration(duration);
            instance.setGravity(Gravity.CENTER, 0, 0);
            showToast();
        }
    }

    /**
     * Wraps the SDK context. getApplicationContext returns the wrapper itself, so lookups made
     * through the application context also reach the overridden getSystemService.
     */
    private static final class ApplicationContextWrapperForApi25 extends ContextWrapper {
        ApplicationContextWrapperForApi25() {
            super(JDRtcSdk.Sdk().getContext());
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }

        @Override
        public Object getSystemService(@NonNull String name) {
            // Only WINDOW_SERVICE is wrapped, with a new wrapper for each lookup; every other
            // service comes from the base context unchanged.
            if (Context.WINDOW_SERVICE.equals(name)) {
                return new WindowManagerWrapper((WindowManager) getBaseContext().getSystemService(name));
            }
            return super.getSystemService(name);
        }

        /**
         * Forwards each WindowManager call to base unchanged, except addView, which catches
         * exceptions.
         */
        private static final class WindowManagerWrapper implements WindowManager {

            private final WindowManager base;

            private WindowManagerWrapper(@NonNull WindowManager base) {
                this.base = base;
            }

            @Override
            public Display getDefaultDisplay() {
                return base.getDefaultDisplay();
            }

            @Override
            public void removeViewImmediate(View view) {
                base.removeViewImmediate(view);
            }

            @Override
            public void addView(View view, ViewGroup.LayoutParams params) {
                // A BadTokenException is logged with its message and any other Throwable with its
                // full stack trace. Neither reaches the caller, and in both cases the toast window
                // is not added.
                try {
                    base.addView(view, params);
                } catch (android.view.WindowManager.BadTokenException e) {
                    LogUtils.e("WindowManagerWrapper", e.getMessage());
                } catch (Throwable e) {
                    LogUtils.e("WindowManagerWrapper", "[addView]" + Log.getStackTraceString(e));
                }
            }

            @Override
            public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
                base.updateViewLayout(view, params);
            }

            @Override
            public void removeView(View view) {
                base.removeView(view);
            }

            @Override
            public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
                base.requestAppKeyboardShortcuts(receiver, deviceId);
            }

            @Override
            public android.graphics.Region getCurrentImeTouchRegion() {
                return base.getCurrentImeTouchRegion();
            }
        }
    }




    /**
     * Resolves to the private show(Context, CharSequence, int) overload, because a String matches
     * CharSequence without varargs. The text is therefore shown as given, with no formatting.
     */
    public static void showToast(final String format, final int duration) {
        show(JDRtcSdk.Sdk().getContext(), format, duration);
    }

    public static void showToast(final CharSequence text, final int duration) {
        show(JDRtcSdk.Sdk().getContext(), text, duration);
    }

    /**
     * Inflates layout_av_toast from the SDK context, puts the drawable into iv_icon and the text
     * into tv_content, then shows it centred for LENGTH_SHORT. Inflation happens on the calling
     * thread before the main-thread check in showCenterAsSquare.
     */
    public static void showToastAsSquare(@DrawableRes final int id, final CharSequence text) {
        View view = getView(JDRtcSdk.Sdk().getContext(), R.layout.layout_av_toast);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tv_content = view.findViewById(R.id.tv_content);
        ivIcon.setImageResource(id);
        tv_content.setText(text);
        showCenterAsSquare(JDRtcSdk.Sdk().getContext(), view, Toast.LENGTH_SHORT);
    }

    /**
     * Same behaviour as showToast(String): a short text toast with no formatting applied.
     */
    public static void showTost( final String format){
        show(JDRtcSdk.Sdk().getContext(), format, Toast.LENGTH_SHORT);
    }

    public static void showToast( final String format){
        show(JDRtcSdk.Sdk().getContext(), format, Toast.LENGTH_SHORT);
    }

    /**
     * The resource is looked up through the SDK context's resources; getText throws
     * Resources.NotFoundException if resId is not found there.
     */
    public static void showToast(@StringRes final int resId) {
        show(JDRtcSdk.Sdk().getContext(), JDRtcSdk.Sdk().getContext().getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(@StringRes final int resId, final int duration) {
        show(JDRtcSdk.Sdk().getContext(), JDRtcSdk.Sdk().getContext().getResources().getText(resId), duration);
    }

    /**
     * Inflates layout_av_location_toast from the given context and writes text into toast_txt.
     * gravity, x and y go straight to Toast.setGravity, so Gravity.TOP with y = 200 places the
     * toast 200 pixels below the top edge.
     */
    public static void showAtLocation(final Context context, final String text, final int duration, int gravity, int x, int y) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancel();
            instance = new Toast(context);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_av_location_toast, null);  //设置加载的View
            TextView textView = (TextView) view.findViewById(R.id.toast_txt);
            textView.setText(text);
            instance.setView(view); //把View添加到Toast中去
            instance.setDuration(duration);
            instance.setGravity(gravity, x, y);
            showToast();
        }
    }

    /**
     * Like the text variant, but resId is resolved through the SDK context's resources, while the
     * layout is still inflated from the context passed in.
     */
    public static void showAtLocation(final Context context, final int resId, final int duration, int gravity, int x, int y) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancel();
            instance = new Toast(context);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_av_location_toast, null);  //设置加载的View
            TextView textView = (TextView) view.findViewById(R.id.toast_txt);
            CharSequence text = JDRtcSdk.Sdk().getContext().getResources().getText(resId);
            textView.setText(text);
            instance.setView(view); //把View添加到Toast中去
            instance.setDuration(duration);
            instance.setGravity(gravity, x, y);
            showToast();
        }
    }

    /**
     * Takes a view built by the caller and applies the same main-thread rule, cancel-first order
     * and gravity handling as the other showAtLocation overloads.
     */
    public static void showAtLocation(final Context context, final View view, final int duration, int gravity, int x, int y) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            cancel();

            instance = new Toast(context);


            instance.setView(view);
            instance.setDuration(duration);
            instance.setGravity(gravity, x, y);
            showToast();
        }
    }


}
