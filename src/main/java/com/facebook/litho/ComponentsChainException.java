package com.facebook.litho;

/**
 * RuntimeException which wraps layout exceptions and sets its stacktrace to an empty array.
 */
class ComponentsChainException extends RuntimeException {

  /**
   * The simple name of the failing component becomes the message, so a chain of these reads as the
   * component path.
   */
  ComponentsChainException(Component c, Throwable e) {
    super(c.getSimpleName());
    initCause(e);
    // The original stacktrace stays available through the cause.
    setStackTrace(new StackTraceElement[0]);
  }
}
