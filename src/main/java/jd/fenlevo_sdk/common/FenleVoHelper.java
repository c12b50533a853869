package jd.fenlevo_sdk.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 外部商城应用的唤起检查: 设备上是否有应用能处理 openapp.jdmobile:// 链接
 */
public class FenleVoHelper {

    public static boolean canOpenJdApp(Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("openapp.jdmobile://virtual"));
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
