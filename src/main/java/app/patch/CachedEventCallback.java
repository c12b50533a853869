/*
 * Report callback for one cached event batch stored under a preference key. On success it removes
 * that key so the batch is not sent again; on failure it only logs and keeps the entry.
 */
package app.patch;

import android.content.SharedPreferences;

import hotfix.ReportCallback;
import common.Logger2;

public final class CachedEventCallback implements ReportCallback {
  public final SharedPreferences preferences;
  public final String key;
  public final String events;

  public CachedEventCallback(SharedPreferences preferences, String key, String events) {
    this.preferences = preferences;
    this.key = key;
    this.events = events;
  }

  @Override
  public final void onReportSuccess() {
    // commit() writes synchronously, so the key is gone before the success line is logged.
    this.preferences.edit().remove(this.key).commit();
    Logger2.debug("EventReporter", "reportCachedEvents success, remove it, key:" + this.key + ", events:" + this.events);
  }

  @Override
  public final void onReportFail() {
    Logger2.debug("EventReporter", "reportCachedEvents fail");
  }
}
