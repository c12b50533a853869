/*
 * Report callback for the downloaded event of one patch version. A failed upload is recorded in
 * the patch preferences under patch_failed_events_ plus the version, as a comma-separated list of
 * event names.
 */
package app.patch;

import android.content.SharedPreferences;
import android.text.TextUtils;

import hotfix.ReportCallback;
import common.Logger2;
import common.PreferenceStore;

public final class DownloadedEventCallback implements ReportCallback {
  public final int version;

  public DownloadedEventCallback(int version) {
    this.version = version;
  }
  @Override
  public final void onReportSuccess() {
    Logger2.debug("EventReporter", "upload downloaded event succ");
  }

  @Override
  public final void onReportFail() {
    Logger2.error("EventReporter", "upload downloaded event fail");
    SharedPreferences preferences = PreferenceStore.getPatchPreferences();
    String key = "patch_failed_events_" + this.version;
    String events = preferences.getString(key, "");
    // For example, a stored "x" becomes "x,downloaded", a value that already contains "downloaded"
    // is left unchanged, and an empty or absent value becomes just "downloaded".
    if (!TextUtils.isEmpty(events)) {
      if (!events.contains("downloaded")) {
        preferences.edit().putString(key, events + "," + "downloaded").commit();
      }
      return;
    }
    preferences.edit().putString(key, "downloaded").commit();
  }
}
