/*
 * Fetches the server clock and works out how far the local clock is from it. packParams sets a
 * fresh timestamp and signs the method, platform, timestamp and version, with no access token or
 * app key. parseDetailData keeps the raw time string. When that string parses as yyyy-MM-dd
 * HH:mm:ss, it stores server minus local milliseconds in diffTimes.
 */
package com.jd.jmworkstation.net.pack;

import android.text.TextUtils;

import com.jd.jmworkstation.utils.crypto.SignUtil;
import com.jd.jmworkstation.utils.Logger;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;


public class GetSystemTimeDataPackage extends DataPackage {

    private static final long serialVersionUID = 1L;

    // Server clock minus local clock, in milliseconds
    private long diffTimes;
    private String systemTime;

    public GetSystemTimeDataPackage(int key) {
        super(key);
    }

    @Override
    public String packParams() {
        StringBuffer buffer = new StringBuffer();
        timestamp = getTimestamp();
        try {

            buffer.append("360buy_param_json=").append("{}");
            buffer.append("&method=").append("workstation.server.time");
            buffer.append("&platform=").append("android");
            buffer.append("&sign=").append(getSign());
            buffer.append("&timestamp=").append(
                    URLEncoder.encode(timestamp, "utf-8"));
            buffer.append("&v=").append("2.0");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }

    @Override
    public void parseDetailData(String data) {
        Logger.d("GetSystemTimeDataPackage", "parseDetailData() data=" + data);
        systemTime = data;
        if (!TextUtils.isEmpty(systemTime)) {

            // SimpleDateFormat uses the device's default time zone, so the server string is read
            // as local time.
            DateFormat df = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            Date date = null;

            try {
                date = df.parse(systemTime);
            } catch (Exception e) {
                Logger.e("", e.toString());
            }

            // An unparsable string leaves diffTimes at its previous value, 0 at first, while
            // systemTime still holds the raw text.
            if (date != null) {
                // Example: if the parsed time is 5000 ms later than now, diffTimes is 5000; a
                // server clock behind the device gives a negative value.
                diffTimes = date.getTime() - new Date().getTime();
            }
        }
    }

    @Override
    public String getSign() {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("360buy_param_json", "{}");
        params.put("method", "workstation.server.time");
        params.put("platform", "android");
        params.put("timestamp", timestamp);
        params.put("v", "2.0");
        params = SignUtil.sign(params, "YOUR_APP_SECRET");
        return params.get("sign_key");
    }

    public long getDiffTimes() {
        return diffTimes;
    }

    public String getSystemTime() {
        return systemTime;
    }
}
