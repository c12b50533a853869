/*
 * Holds the application Context in a volatile field, so every thread reads the latest assignment.
 */
package app.patch;

import android.content.Context;

public final class AppContext {
  public static volatile Context appContext;

  public static Context getAppContext() {
    return appContext;
  }
}
