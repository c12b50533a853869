package com.jd.jmworkstation.utils;

import com.jd.jmworkstation.data.entity.ProtocolServiceNo;

import java.util.Collections;
import java.util.List;

/**
 * The order of the service numbers' list (absent from the tree, written from the service tab's
 * call): the number with the newest message first; numbers of the same time by their sort value.
 */
public final class MessageSorter {

    private MessageSorter() {
    }

    public static void sort(List<ProtocolServiceNo> serviceNoList) {
        Collections.sort(serviceNoList, (a, b) -> {
            String timeA = StringUtils2.toDateString(a.lastTime);
            String timeB = StringUtils2.toDateString(b.lastTime);
            int byTime = timeB.compareTo(timeA);
            return byTime != 0 ? byTime : Integer.compare(a.sort, b.sort);
        });
    }
}
