/*
 * Level-filtered logger that forwards each message to native code as a level index, a tag and the
 * message text. setLogLevel stores the threshold and also turns on WebRTC debug output at the
 * mapped severity, after which log drops anything below that threshold before calling nativeLog.
 * The w and e overloads that take a Throwable write three entries: the message, the exception's
 * toString, and its printed stack trace.
 */
package com.jd.jdrtc;

import java.io.PrintWriter;
import java.io.StringWriter;

class Logging {
  /**
   * Shared threshold read by every log call; it holds no level until setLogLevel runs, so
   * setLogLevel has to be called first.
   */
  private static LogLevel logLevel;

  static void setLogLevel(LogLevel logLevel) {
    Logging.logLevel = logLevel;

    org.webrtc.Logging.enableLogToDebugOutput(toRtcLevel(logLevel));
  }

  static void v(String tag, String message) {
    log(LogLevel.VERBOSE, tag, message);
  }

  static void d(String tag, String message) {
    log(LogLevel.INFO, tag, message);
  }

  static void i(String tag, String message) {
    log(LogLevel.INFO, tag, message);
  }

  static void w(String tag, String message) {
    log(LogLevel.WARNING, tag, message);
  }

  static void e(String tag, String message) {
    log(LogLevel.ERROR, tag, message);
  }

  static void w(String tag, String message, Throwable throwable) {
    log(LogLevel.WARNING, tag, message);
    log(LogLevel.WARNING, tag, throwable.toString());
    log(LogLevel.WARNING, tag, getStackTraceString(throwable));
  }

  static void e(String tag, String message, Throwable throwable) {
    log(LogLevel.ERROR, tag, message);
    log(LogLevel.ERROR, tag, throwable.toString());
    log(LogLevel.ERROR, tag, getStackTraceString(throwable));
  }

  static void log(LogLevel logLevel, String tag, String message) {
    if (tag == null || message == null) {
      throw new IllegalArgumentException("Logging tag or message may not be null.");
    }

    // A message passes when its level's index is at least the threshold's index; a message whose
    // index equals the threshold's is still logged.
    if (logLevel.getIndex() < Logging.logLevel.getIndex()) {
      return;
    }

    nativeLog(logLevel.getIndex(), tag, message);
  }

  private static org.webrtc.Logging.Severity toRtcLevel(LogLevel level) {
    switch (level) {
      case VERBOSE:
        return org.webrtc.Logging.Severity.LS_VERBOSE;
      case DEBUG:
        return org.webrtc.Logging.Severity.LS_INFO;
      case INFO:
        return org.webrtc.Logging.Severity.LS_INFO;
      case WARNING:
        return org.webrtc.Logging.Severity.LS_WARNING;
      case ERROR:
        return org.webrtc.Logging.Severity.LS_ERROR;
      case NONE:
        return org.webrtc.Logging.Severity.LS_NONE;
    }
    return org.webrtc.Logging.Severity.LS_NONE;
  }

  private static String getStackTraceString(Throwable t) {
    // A null throwable yields an empty string in place of a trace.
    if (t == null) {
      return "";
    }

    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    t.printStackTrace(pw);
    return sw.toString();
  }

  private static native void nativeLog(int level, String tag, String message);
}
