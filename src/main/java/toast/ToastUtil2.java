package toast;

import android.content.Context;
import android.widget.Toast;

import com.jd.jmworkstation.jmview.ToastUtils2;

/**
 * The media screens' toasts: the app's own toast ({@link ToastUtils2}) under the names these
 * screens call, short unless the name says long.
 */
public final class ToastUtil2 {
    private ToastUtil2() {
    }

    public static void show(Context context, String text) {
        ToastUtils2.showString(context, text);
    }

    public static void showToast(Context context, String text) {
        ToastUtils2.showString(context, text);
    }

    public static void showShort(Context context, String text) {
        ToastUtils2.showString(context, text);
    }

    public static void showMessage(Context context, String text) {
        ToastUtils2.showString(context, text);
    }

    public static void showErrorToast(Context context, String text) {
        ToastUtils2.showString(context, text);
    }

    public static void showLong(Context context, String text) {
        ToastUtils2.showStringWithDuration(context, text, Toast.LENGTH_LONG);
    }
}
