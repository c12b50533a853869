/*
 * Static view helpers: a network check that shows a toast, and text sizing for decimal numbers.
 */
package com.jd.jm.workbench.utils;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.jd.jm.workbench.R;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.meltatix.utils.CommonUtils;

public class WorkbenchViewHelper {




    /**
     * Returns false and shows the network_anomalies toast when no network is available; nothing
     * else is checked.
     */
    public static boolean ensureLoggedIn(Activity activity) {
        if (!CommonUtils.isNetworkAvailable(activity)) {
            ToastUtils2.showToast(activity, R.drawable.global_ilgs_icon, activity.getString(R.string.network_anomalies));
            return false;
        }
        return true;
    }


    static final String DECIMAL_SEPARATOR = ".";
    public static CharSequence buildDecimalSpan(String item) {
        SpannableString requestStr = new SpannableString(item);
        // From the first dot to the end the text draws at 14 dip; in "12.50" only ".50" shrinks.
        // item must not be null.
        if (item.contains(DECIMAL_SEPARATOR)) {
            requestStr.setSpan(new AbsoluteSizeSpan(14, true), item.indexOf(DECIMAL_SEPARATOR), requestStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return requestStr;

    }
}
