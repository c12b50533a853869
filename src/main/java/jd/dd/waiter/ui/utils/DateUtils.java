/*
 * Converts date strings or epoch-millisecond strings into short display text that depends on how
 * recent they are, and parses full date-time strings into timestamps. It also maps localized
 * weekday and yesterday words back to string resources. Display formatting compares the date
 * against midnight of January 1 this year, today's midnight and yesterday's midnight, all rebuilt
 * from the current time on each call.
 */
package jd.dd.waiter.ui.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jd.dd.waiter.R;
import jd.dd.waiter.util.StringUtils;

public class DateUtils {

    // 完整日期格式
    private static final String FULL_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    // 日期格式
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    // 年
    private static final String YEAR_FORMAT = "yyyy";

    // 显示时分
    private static final String HOUR_MIN_FORMAT = "HH:mm";
    // 显示时分
    private static final String HOUR_MIN_FORMAT_YESTERDAY = " HH:mm";

    private static SimpleDateFormat FORMATER_FULL = new SimpleDateFormat(
            FULL_DATE_FORMAT, Locale.getDefault());
    private static SimpleDateFormat FORMATER_DAY = new SimpleDateFormat(DAY_FORMAT,
            Locale.getDefault());
    private static SimpleDateFormat FORMATER_YEAR = new SimpleDateFormat(
            YEAR_FORMAT, Locale.getDefault());
    private static SimpleDateFormat FORMATER_HHMM = new SimpleDateFormat(
            HOUR_MIN_FORMAT, Locale.getDefault());
    /**
     * The leading space lets this output follow the "yesterday" text directly.
     */
    private static SimpleDateFormat FORMATER_YESTERDAY = new SimpleDateFormat(
            HOUR_MIN_FORMAT_YESTERDAY, Locale.getDefault());

    // 将多语言的星期/昨天文字映射为对应的字符串资源
    public static int dataCompat(String tag){

        if(tag == null){
            return -1;
        }
        // Rows hold the same words in four languages in the same column order, so the column index
        // alone picks the resource; for example "星期三" matches column 2 and returns
        // R.string.wednesday. Null or unmatched tags give -1.
        int day=-1;
        String[][] words={
                { "Monday", "Tuesday","Wednesday","Thursday","Friday","Saturday",
                        "Sunday","Yesterday"},
                {"星期一","星期二","星期三","星期四","星期五","星期六","星期日","昨天"},
                {"วันจันทร์","วันอังคาร","วันพุธ","วันพฤหัส","วันศุกร์","วันเสาร์","วันอาทิตย์","เมื่อวาน"},
                {"Senin","Selasa","Rabu",
                    "Kamis","Jumat","Sabtu","Minggu",
                    "Kemarin"}
        };

        for(int j=0;j<words.length;j++) {
            for (int i = 0; i < words[j].length; i++) {
                if (tag.equals(words[j][i])) {
                    day = i;
                }
            }
        }
        switch (day){
            case 0:   return R.string.monday;
            case 1:   return R.string.tuesday;
            case 2:   return R.string.wednesday;
            case 3:   return R.string.thursday;
            case 4:   return R.string.friday;
            case 5:   return R.string.saturday;
            case 6:   return R.string.sunday;
            case 7:   return R.string.yesterday;
            default:  return -1;
        }
    }

    /**
     * 格式化本地时间
     *
     * @param str 毫秒时间戳或 yyyy-MM-dd HH:mm:ss 格式的时间
     */
    private static String formatDisplayTime1(Context context, String str) {
        String time = "";

        if (str == null || 0 >= str.length()) {
            return time;
        }
        try {
            Date date;
            // Strings that StringUtils.isInteger accepts are read as epoch milliseconds, and
            // anything else must match yyyy-MM-dd HH:mm:ss; any parse failure falls to the empty
            // catch, so the result is "".
            if (StringUtils.isInteger(str)) {
                date = new Date(Long.valueOf(str));
            } else {
                date = FORMATER_FULL.parse(str);
            }
            Date now = new Date();
            // 本年
            Date thisYearDate = FORMATER_YEAR.parse(FORMATER_YEAR.format(now));
            Date smallDate = new Date(thisYearDate.getTime());

            // 今天
            Date todayDate = FORMATER_DAY.parse(FORMATER_DAY.format(now));

            // 昨天
            Date yesterdayDate = new Date(todayDate.getTime() - 3600 * 24 * 1000);
            if (date != null) {
                // 小于本年
                if (date.before(smallDate)) {
                    SimpleDateFormat formatBy = new SimpleDateFormat(context.getString(R.string.day_yyyymmmm),
                            Locale.getDefault());
                    time = formatBy.format(date);
                    // 大于今天
                } else if (date.after(todayDate)) {
                    time = FORMATER_HHMM.format(date);
                    // 大于昨天
                } else if(date.after(yesterdayDate) && date.before(todayDate)) {
                    // 昨天
                    time = StringUtils.string(R.string.yesterday) + FORMATER_YESTERDAY.format(date);
                } else {
                    SimpleDateFormat formatBy = new SimpleDateFormat(context.getString(R.string.day_mmmm),
                            Locale.getDefault());
                    time = formatBy.format(date);
                }
            }
        } catch (Exception e) {

        }
        return time;
    }

    public static String getTimeStr(Context context, String time) {
        if(TextUtils.isEmpty(time)) {
            return "";
        } else {
            return formatDisplayTime1(context, time);
        }
    }

    //时间格式 yyyy-MM-dd HH:mm:ss
    public static long getTimestamp(String date) {
        if(TextUtils.isEmpty(date)) {
            return 0;
        }

        // A fresh formatter is built on each call rather than using the shared FORMATER_FULL; it
        // parses in the default time zone and returns 0 for empty or unparsable input.
        SimpleDateFormat sdf =new SimpleDateFormat(FULL_DATE_FORMAT, Locale.getDefault());
        try {
            return sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
