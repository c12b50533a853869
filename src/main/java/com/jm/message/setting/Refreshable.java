/*
 * Declares one no-argument refresh callback that implementers must provide.
 */
package com.jm.message.setting;

public interface Refreshable {
  void refresh();
}
