package com.jd.sdk.libbase.http.okhttp.okio;

/**
 * Utility methods for UTF-8.
 */
public final class Utf8 {
  private Utf8() {
  }

  /**
   * Size of the whole string; a null string throws NullPointerException here before the range
   * checks run.
   */
  public static long size(String string) {
    return size(string, 0, string.length());
  }

  /** Returns the number of bytes used to encode the slice of {@code string} as UTF-8. */
  public static long size(String string, int beginIndex, int endIndex) {
    if (string == null) throw new IllegalArgumentException("string == null");
    if (beginIndex < 0) {
      throw new IllegalArgumentException("beginIndex < 0: " + beginIndex);
    }
    if (endIndex < beginIndex) {
      throw new IllegalArgumentException("endIndex < beginIndex: " + endIndex + " < " + beginIndex);
    }
    if (endIndex > string.length()) {
      throw new IllegalArgumentException(
          "endIndex > string.length: " + endIndex + " > " + string.length());
    }
    long result = 0;
    char c;
    for (int i = beginIndex; i < endIndex; i++) {
      c = string.charAt(i);
      if (c < 0x80) {
        result++;
      } else if (c < 0x800) {
        result += 2; // Emit a 11-bit character with 2 bytes.
      } else if (c < 0xd800 || c > 0xdfff) {
        result += 3; // Emit a 16-bit character with 3 bytes.
      } else {
        // A high surrogate at the end of the slice has no partner, so 0 stands in and fails the
        // low-surrogate range check.
        int low = i + 1 < endIndex ? string.charAt(i + 1) : 0;
        if (c > 0xdbff || low < 0xdc00 || low > 0xdfff) {
          result++; // lone surrogate
          continue;
        }
        // A high+low pair is one supplementary code point, 4 bytes; skip the low half so it is not
        // counted again.
        result += 4; // valid surrogate pair
        i++;
      }
    }
    return result;
  }

}
