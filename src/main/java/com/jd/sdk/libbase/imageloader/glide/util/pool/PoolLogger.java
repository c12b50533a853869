/*
 * Logging entry points whose bodies are empty, so calling them costs only argument evaluation.
 */
package com.jd.sdk.libbase.imageloader.glide.util.pool;

/** Logging hooks; all of them are no-ops. */
public final class PoolLogger {
  private static final boolean VERBOSE = false;
  private static final int MAX_TAG_LENGTH = 127;

  private PoolLogger() {}

  private static String truncateTag(String tag) {
    // A tag longer than 127 characters is cut to its first 126; for example, a 200-character tag
    // becomes 126 characters.
    return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH - 1) : tag;
  }

  public static void logVerbose(String tag) {}

  public static void logDebug(String tag, Object msg) {}

  public static void logInfo(String tag, Object msg, Object arg) {}

  public static void logWarn(String tag, Object msg, Object arg1, Object arg2) {}

  public static void flush() {}
}
