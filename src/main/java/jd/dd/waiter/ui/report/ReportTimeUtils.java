package jd.dd.waiter.ui.report;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A message can be reported within five natural days: the day it was sent and the four days before today.
 */
public class ReportTimeUtils {

    public static boolean isWithin5NaturalDays(String datetime) {
        if (datetime == null || datetime.isEmpty()) {
            return false;
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(datetime);
        } catch (ParseException e) {
            return false;
        }
        if (date == null) {
            return false;
        }
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        start.add(Calendar.DAY_OF_MONTH, -4);
        return !date.before(start.getTime());
    }
}
