/*
 * Copies an array into a read-only list and rejects any null element with NullPointerException, so
 * later writes to the array do not show through.
 */
package com.jd.stat.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ListUtils {
    public static List unmodifiableListOf(Object[] objects) {
        ArrayList arrayList = new ArrayList(objects.length);
        for (Object obj : objects) {
            Objects.requireNonNull(obj);
            arrayList.add(obj);
        }
        return Collections.unmodifiableList(arrayList);
    }
}
