/*
 * Keeps one Toast per SafeToast instance and one shared instance. The strong toast field is
 * cleared after show, while a weak reference remains so the shown toast can still be cancelled.
 * getInstance replaces the shared instance once its toast has been shown, cancelling the old toast
 * if it is still reachable. create sets up the current instance's toast with a view, centered
 * gravity and a length.
 */
package jdpay.sdk.support;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

@MainThread
public final class SafeToast {

    /**
     * 单例实例
     */
    public static SafeToast sInstance;
    /**
     * toast 引用
     */
    public @NonNull
    final WeakReference<Toast> toastRef;
    public @Nullable
    Toast toast;

    public SafeToast(@NonNull Context context) {
        // Built on the application context; the handler hook then applies only on API 28 and
        // below.
        toast = new Toast(context.getApplicationContext());
        toastRef = new WeakReference<Toast>(toast);
        ReflectUtils.hookToastHandler(toast);
    }

    /**
     * 获取实例
     */
    public static @NonNull
    SafeToast getInstance(@NonNull Context context) {
        // A missing instance, or one whose toast was already shown, is replaced; isToastAlive also
        // cancels that old toast.
        if (null == sInstance || !sInstance.isToastAlive()) {
            sInstance = new SafeToast(context);
        }

        return sInstance;
    }

    /**
     * @return 判断 toast 是否依然能够展示
     */
    private boolean isToastAlive() {
        // A non-null strong field means show has not been called on this instance yet.
        if (null != toast) {
            return true;
        } else {
            // 已展示过，取消仍存活的旧 toast
            Toast shown = getToast();
            if (null != shown) {
                shown.cancel();
            }
            return false;
        }
    }

    /**
     * 安全创建 toast
     *
     * @param context  the context to use. Usually your {@link android.app.Application}
     *                 or {@link android.app.Activity} object.
     * @param view     the view to show.
     * @param duration true 为长时长，false 为短时长
     * @return SafeToast 单例的实例
     */
    public static @NonNull
    SafeToast create(@NonNull Context context, @NonNull View view, boolean duration) {
        SafeToast safeToast = SafeToast.getInstance(context);
        // Read through the weak reference. An instance just replaced still holds its toast
        // strongly, so this is non-null.
        Toast toast = safeToast.getToast();
        if (null == toast) {
            return safeToast;
        }

        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // true maps to LENGTH_LONG, false to LENGTH_SHORT.
        if (duration) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        return safeToast;
    }

    /**
     * 获取 toast 实例
     */
    private @Nullable
    Toast getToast() {
        return toastRef.get();
    }

    public final void show() {
        if (null != toast) {
            toast.show();
            // Dropping the strong reference makes every later show on this instance do nothing and
            // marks it for replacement in getInstance.
            this.toast = null;
        }
    }

}
