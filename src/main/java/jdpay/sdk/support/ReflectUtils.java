/*
 * Reflection helpers that read and write a declared field. They replace the internal handler of a
 * Toast's mTN object with a SafeHandler, which catches exceptions thrown while the original
 * handler processes messages.
 */
package jdpay.sdk.support;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public final class ReflectUtils {

    /**
     * 获取字段
     */
    public static Object getField(Object object, String fieldName) {
        try {
            // getDeclaredField searches only the object's runtime class, not its superclasses. Any
            // failure, including a missing field, yields null.
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 劫持 toast
     */
    public static void hookToastHandler(Toast toast) {
        if (null == toast) {
            return;
        }

        // 仅 hook API 28 及以下系统
        if (Build.VERSION.SDK_INT > 28) {
            return;
        }

        Object mTN = getField(toast, "mTN");
        if (null == mTN) {
            return;
        }

        Handler handler;
        try {
            // The cast sits inside the try, so a field of another type is caught as a
            // ClassCastException and the toast is left unchanged.
            handler = (Handler) getField(mTN, "mHandler");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return;
        }
        if (null == handler) {
            return;
        }

        try {
            // The original handler is kept inside the wrapper, so it still processes the toast's
            // messages.
            setField(mTN, "mHandler", new SafeHandler(handler));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 设置对象字段
     */
    public static void setField(Object object, String fieldName, Object value) throws Exception {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(object, value);
        } catch (Exception e) {
            // Any reflection failure is rethrown with the object and field name attached;
            // hookToastHandler catches it and prints the trace.
            throw new Exception("setFieldValue exception, object = " + object + ", fieldName = " + fieldName, e);
        }
    }

    /**
     * Built with Handler's no-argument constructor, so it binds to the looper of the thread that
     * creates it, and that thread must have one.
     */
    public static final class SafeHandler extends Handler {

        public final Handler target;

        public SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public final void handleMessage(@NonNull Message message) {
            if (null != target) {
                try {
                    // Exceptions from the target are printed and swallowed instead of reaching the
                    // looper.
                    target.handleMessage(message);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }

        @Override
        public final void dispatchMessage(@NonNull Message message) {
            if (null != target) {
                try {
                    // Forwarding dispatchMessage lets the target's own callback and handleMessage
                    // run as usual. Because this override never calls super, the handleMessage
                    // above runs only when called directly.
                    target.dispatchMessage(message);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }
}
