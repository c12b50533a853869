/*
 * Independent static helpers with no shared state. They resolve URLs, build a thin grey rounded
 * border drawable, format a relative time or an h:mm:ss duration, and start an activity with
 * optional extras.
 */
package com.ixvono.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;

import com.jm.ui.util.DensityUtils;
import com.meltatix.compat.widget.BorderDrawable;
import com.meltatix.utils.StringUtils2;
import com.meltatix.utils.UrlNormalizer;

public class CommonUtils {

    public static String resolveUrl(String uri) {
        // A string starting with "http" (this also covers "https") passes unchanged, as do null
        // and the empty string. Every other string goes to UrlNormalizer.
        if (TextUtils.isEmpty(uri) || uri.startsWith("http")) {
            return uri;
        } else {
            return UrlNormalizer.INSTANCE.normalize(uri);
        }
    }

    /**
     * 动态构建边框样式
     */
    public static BorderDrawable createDividerDecoration(Context context) {
        int radius = DensityUtils.dp2px(context, 2);
        // The stroke width is capped at 1 px. Math.min keeps dp2px(0.5) when that is 0 or 1, and
        // cuts a larger value, such as 2 on a dense screen, down to 1.
        int border = Math.min(1, DensityUtils.dp2px(context, 0.5f));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(border);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffeeeeee);
        return new BorderDrawable(context, radius, paint);
    }

    public static String formatDisplayTime(String timeStr) {
        long time = StringUtils2.parseTime(timeStr);
        String timeDiffStr = null;
        // parseTime signals a failed parse with -1. In that case no difference is computed.
        if (time != -1) {
            timeDiffStr = StringUtils2.formatTimeDiff(time);
        }
        // When no difference text is available, the raw input string is shown as it came in.
        return new StringBuilder().append(!StringUtils2.isEmpty(timeDiffStr) ? timeDiffStr : timeStr).toString();
    }

    public static String formatDuration(Long seconds) {
        StringBuilder builder = new StringBuilder();
        String timeCountStr = null;
        // seconds is a boxed Long, so it must not be null. A value of 0 returns null, not a
        // string.
        if (seconds != 0) {
            long hour = seconds / 3600;
            seconds %= 3600;

            long min = seconds / 60;

            Long sec = seconds % 60;

            String a = hour + "";

            String b = (min < 10 ? "0" + Long.toString(min) : min + "");

            String c = (sec < 10 ? "0" + Long.toString(sec) : sec + "");

            // For example, 3725 gives hour 1 and a remainder of 125, so min is 2 and sec is 5. The
            // result is " 1:02:05 ", with a space at each end. Hours are not zero-padded.
            timeCountStr = builder.append(" ").append(a).append(":").append(b).append(":").append(c).append(" ").toString();
        }
        return timeCountStr;
    }

    public static void launchActivity(Context context, Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        // A null bundle just starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }
}
