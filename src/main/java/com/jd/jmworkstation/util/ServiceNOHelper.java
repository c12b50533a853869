package com.jd.jmworkstation.util;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.data.entity.ProtocolServiceNo;
import com.jd.jmworkstation.utils.StringUtils2;
import com.meltatix.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The service numbers' unread counts on the device (absent from the tree, written from the list
 * screen's call): a number read on the device (ServiceNODbHelper.markAsRead keeps when) since its
 * latest message has none unread; the others keep the count of the answer.
 */
public final class ServiceNOHelper {

    private ServiceNOHelper() {
    }

    public static void loadUnreadCounts(List<ProtocolServiceNo> serviceNoList) {
        for (ProtocolServiceNo sno : serviceNoList) {
            String read = PreferenceUtils.getString(App.getContext(), "service_no_read_" + sno.id);
            if (sno.unread > 0 && read != null && !read.isEmpty()) {
                try {
                    long last = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                            .parse(StringUtils2.toDateString(sno.lastTime)).getTime();
                    if (last <= Long.parseLong(read)) {
                        sno.unread = 0;
                    }
                } catch (Exception e) {
                    // no time of the latest message: the answer's count stays
                }
            }
        }
    }
}
