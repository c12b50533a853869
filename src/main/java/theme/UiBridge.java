/*
 * Lists the UI services an implementer supplies: font and bitmap loading, dialogs, page
 * navigation, a debug flag and event tracking from a JSON string.
 */
package theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

public interface UiBridge {
    Typeface loadTypeface(Context context, int fontResId);

    void showDialog(Context context, String title, String message, String negativeButton, String positiveButton);

    void openPage(Context context, String scheme, String className, String packageName, String title, String extras, String info);

    boolean isDebugMode();

    Bitmap loadBitmap(String filePath);

    void trackEvent(String json);
}
