package helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.jd.scan.bean.ScanHistoryDataBean;
import com.weltetia.common.DpiUtil;

import java.util.ArrayList;
import java.util.List;

import scanutil.ScanHistoryHelper;

/**
 * The scanner screen's helpers: its history (kept by ScanHistoryHelper, which the history screen
 * reads), sizes in dp and the link check.
 */
public class ScanHelper {

    /** The saved history, newest first. */
    public static List<ScanHistoryDataBean> getScanHistory(Context context) {
        List<ScanHistoryDataBean> list = ScanHistoryHelper.loadHistory(context);
        ScanHistoryHelper.sortHistory(list);
        return list;
    }

    /** Adds the records to the saved history; a record of content already there replaces it. */
    public static void saveScanHistory(Context context, List<ScanHistoryDataBean> records) {
        if (context == null || records == null || records.isEmpty()) {
            return;
        }
        List<ScanHistoryDataBean> list = new ArrayList<>(records);
        for (ScanHistoryDataBean old : ScanHistoryHelper.loadHistory(context)) {
            if (!list.contains(old)) {
                list.add(old);
            }
        }
        ScanHistoryHelper.sortHistory(list);
        ScanHistoryHelper.saveHistory(context, list);
    }

    public static int dip2px(Context context, float dp) {
        return DpiUtil.dip2px(context, dp);
    }

    /** Whether the uri is a web link (http or https, with a host). */
    public static boolean isLinkUri(Uri uri) {
        if (uri == null || TextUtils.isEmpty(uri.getHost())) {
            return false;
        }
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
