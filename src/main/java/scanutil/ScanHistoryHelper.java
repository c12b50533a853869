package scanutil;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.jd.jmworkstation.R;
import com.jd.scan.bean.ScanHistoryDataBean;
import com.weltetia.common.ui.JDDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The scanner's history on disk: one JSON list in the app's preferences, newest first, at most
 * MAX_SIZE records, one record per content (ScanHistoryDataBean.equals).
 */
public class ScanHistoryHelper {
    private static final String PREFS = "jd_scan_history";
    private static final String KEY = "history";
    public static final int MAX_SIZE = 100;

    public static List<ScanHistoryDataBean> loadHistory(Context context) {
        List<ScanHistoryDataBean> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        String json = prefs(context).getString(KEY, "");
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                ScanHistoryDataBean bean = new ScanHistoryDataBean();
                bean.setContentMsg(item.optString("content", ""));
                bean.setTitle(item.optString("title", ""));
                bean.setType(item.optInt("type", ScanHistoryDataBean.SCAN_TYPE_TXT));
                bean.setSource(item.has("source") ? item.optString("source") : null);
                String format = item.optString("format", "");
                if (!TextUtils.isEmpty(format)) {
                    try {
                        bean.setBarcodeFormat(BarcodeFormat.valueOf(format));
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                long time = item.optLong("time", bean.getTime());
                bean.setTime(time);
                bean.setTimeMsg(day.format(new Date(time)));
                list.add(bean);
            }
        } catch (Exception e) {
            return new ArrayList<>();
        }
        return list;
    }

    /** Newest first. */
    public static void sortHistory(List<ScanHistoryDataBean> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
    }

    /** Replaces the saved history with the list (the first MAX_SIZE records of it). */
    public static void saveHistory(Context context, List<ScanHistoryDataBean> list) {
        if (context == null || list == null) {
            return;
        }
        JSONArray array = new JSONArray();
        try {
            for (ScanHistoryDataBean bean : list) {
                if (bean == null || array.length() >= MAX_SIZE) {
                    continue;
                }
                JSONObject item = new JSONObject();
                item.put("content", bean.getContentMsg());
                item.put("title", bean.getTitle());
                item.put("type", bean.getType());
                if (bean.getSource() != null) {
                    item.put("source", bean.getSource());
                }
                if (bean.getBarcodeFormat() != null) {
                    item.put("format", bean.getBarcodeFormat().name());
                }
                item.put("time", bean.getTime());
                array.put(item);
            }
        } catch (Exception e) {
            return;
        }
        prefs(context).edit().putString(KEY, array.toString()).apply();
    }

    /** Asks before a risky link is opened: cancel runs onCancel, confirm runs onConfirm and opens the link. */
    public static JDDialog createRiskDialog(Activity activity, Uri uri, View.OnClickListener onCancel,
                                           View.OnClickListener onConfirm) {
        JDDialog dialog = new JDDialog(activity);
        dialog.setContentView(R.layout.jd_dialog);
        dialog.titleView = (TextView) dialog.findViewById(R.id.jd_dialog_title);
        dialog.titleView.setText(R.string.scan_risk_title);
        dialog.messageView = (TextView) dialog.findViewById(R.id.jd_dialog_message);
        dialog.setMessage(activity.getString(R.string.scan_risk_message, String.valueOf(uri)), false);
        dialog.posButton = (Button) dialog.findViewById(R.id.jd_dialog_pos_button);
        dialog.posButton.setText(R.string.scan_risk_cancel);
        dialog.negButton = (Button) dialog.findViewById(R.id.jd_dialog_neg_button);
        dialog.negButton.setText(R.string.scan_risk_confirm);
        dialog.setOnLeftButtonClickListener(v -> {
            dialog.dismiss();
            if (onCancel != null) {
                onCancel.onClick(v);
            }
        });
        dialog.setOnRightButtonClickListener(v -> {
            dialog.dismiss();
            if (onConfirm != null) {
                onConfirm.onClick(v);
            }
            if (uri != null) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });
        return dialog;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
