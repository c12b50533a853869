package com.jd.jdrtc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/* Part of the stand-in for the JD RTC engine's JNI entry classes (its native library is not served):
 * the objects that the native side would allocate, by handle: a struct's fields and a list's items. */
final class SwigHeap {
  private static final AtomicLong NEXT = new AtomicLong(1);
  private static final Map<Long, Map<String, Object>> FIELDS = new HashMap<>();
  private static final Map<Long, List<Object>> LISTS = new HashMap<>();

  private SwigHeap() {
  }

  static long create() {
    return NEXT.getAndIncrement();
  }

  static synchronized void delete(long handle) {
    FIELDS.remove(handle);
    LISTS.remove(handle);
  }

  static synchronized Map<String, Object> fields(long handle) {
    return FIELDS.computeIfAbsent(handle, h -> new HashMap<>());
  }

  static synchronized List<Object> list(long handle) {
    return LISTS.computeIfAbsent(handle, h -> new ArrayList<>());
  }
}
