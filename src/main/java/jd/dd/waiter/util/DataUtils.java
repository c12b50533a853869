/*
 * Holds a number format for up to two decimals and the ten-thousand, ten-million and
 * hundred-million thresholds, plus a helper that removes all WebView cookies.
 */
package jd.dd.waiter.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.text.DecimalFormat;

public class DataUtils {

	/**
	 * Prints at most two decimals and drops trailing zeros, so 1.5 gives 1.5 and 2.0 gives 2.
	 */
	public final static DecimalFormat FMT_DIGITAL = new DecimalFormat("#.##");
	public final static int HUNDRED_MILLION = 100000000; // 亿
	public final static int TEN_MILLION = 10000000; // 千万
	public final static int TEN_THOUSAND = 10000; // 万

	@SuppressWarnings("deprecation")
	public static void clearWebCache(Context context) {
		if (context == null) {
			return;
		}
		try {
			// The sync manager is created before CookieManager is used. A null context returns
			// early, and any failure is only printed.
			CookieSyncManager.createInstance(context);
			CookieManager.getInstance().removeAllCookie();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
