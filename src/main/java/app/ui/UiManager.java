/*
 * A lazily created singleton that forwards UI requests to collaborators set through chained
 * setters. A UiBridge handles bitmaps, typefaces, dialogs, pages and event text, and an
 * ActivityHost supplies the current activity and two flags. A StyleProvider gives the navigation
 * bar height, and an ElderModeChecker gives the mode flags. Each forwarding method checks its
 * collaborator for null and falls back to a fixed default of null, false, true or 99. The manager
 * also keeps the measured app height and notifies registered OnChangeListeners whenever
 * updateScreenHeight runs, with the listener list guarded by the instance lock.
 */
package app.ui;

import theme.ActivityHost;
import theme.StyleProvider;
import theme.UiBridge;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.weltetia.common.DpiUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UiManager {
  private static UiManager instance = null;
  /**
   * Zero means no height has been stored yet, and getScreenHeight then falls back to
   * DpiUtil.getHeight().
   */
  private int screenHeight = 0;
  public static final boolean DEBUG = false;
  private StyleProvider heightProvider;
  private UiBridge uiBridge;
  private ActivityHost activityProvider;
  private ElderModeChecker elderModeChecker;
  /**
   * Stays null until addListener adds the first listener.
   */
  private List<OnChangeListener> listeners;
  
  private UiManager() {
  }

  /**
   * Double-checked creation: the lock makes racing first callers share a single instance, and
   * later calls return it without locking.
   */
  public static UiManager getInstance() {
      if (instance != null) return instance;
      synchronized (UiManager.class) {
          if (instance == null) {
              instance = new UiManager();
          }
          return instance;
      }
  }

  public UiManager setHeightProvider(StyleProvider provider) {
      this.heightProvider = provider;
      return this;
  }

  public UiManager setUiBridge(UiBridge bridge) {
      this.uiBridge = bridge;
      return this;
  }

  /**
   * Has the same effect as setActivityProvider, so whichever of the two is called last wins.
   */
  public UiManager bindActivityProvider(ActivityHost provider) {
      this.activityProvider = provider;
      return this;
  }

  public UiManager setActivityProvider(ActivityHost provider) {
      this.activityProvider = provider;
      return this;
  }

  public UiManager setElderModeChecker(ElderModeChecker checker) {
      this.elderModeChecker = checker;
      return this;
  }

  public boolean isRoundScreen() {
      return false;
  }

  public Bitmap loadBitmap(String path) {
      if (uiBridge != null) {
          return uiBridge.loadBitmap(path);
      }
      return null;
  }

  public boolean isUiReady() {
      if (uiBridge != null) {
          return uiBridge.isDebugMode();
      }
      return true;
  }

  public boolean isInForeground() {
      if (activityProvider != null) {
          return activityProvider.isRtl();
      }
      return false;
  }

  public boolean isActivityVisible() {
      if (activityProvider != null) {
          return activityProvider.isDarkMode();
      }
      return false;
  }

  public Activity getCurrentActivity() {
      Activity activity = null;
      if (activityProvider != null) {
          activity = activityProvider.getActivity();
      }
      return activity;
  }

  /**
   * Elder mode always blocks popups. Otherwise the checker's isEnabled decides, and with no
   * checker the result is false.
   */
  public boolean canShowPopup() {
      if (isElderMode()) {
          return false;
      }
      if (elderModeChecker != null) {
          return elderModeChecker.isEnabled();
      }
      return false;
  }

  /**
   * Stores the activity's app height, which is ignored when not positive, then notifies every
   * listener even if the height did not change.
   */
  public void updateScreenHeight(Activity activity) {
      StringBuilder builder = new StringBuilder();
      builder.append("appHeight:");
      builder.append(getScreenHeight());
      setScreenHeight(DpiUtil.getAppHeight(activity));
      // The list is copied under the lock and iterated outside it, so onChanged may add or remove
      // listeners without a ConcurrentModificationException and without holding the lock.
      List<OnChangeListener> snapshot = null;
      synchronized (this) {
          if (listeners != null) {
              snapshot = new ArrayList<>(listeners);
          }
      }
      if (snapshot != null) {
          Iterator iterator = snapshot.iterator();
          while (iterator.hasNext()) {
              OnChangeListener listener = (OnChangeListener) iterator.next();
              listener.onChanged();
          }
      }
  }

  /**
   * Null listeners and ones already registered (compared by equals) are ignored, so each listener
   * is notified once per update.
   */
  public synchronized UiManager addListener(OnChangeListener listener) {
      if (listener == null) {
          return this;
      }
      if (listeners == null) {
          listeners = new ArrayList<>();
          listeners.add(listener);
          return this;
      }
      if (listeners.contains(listener)) {
          return this;
      }
      listeners.add(listener);
      return this;
  }

  /**
   * A null or unregistered listener leaves the list unchanged.
   */
  public synchronized UiManager removeListener(OnChangeListener listener) {
      if (listener == null) {
          return this;
      }
      if (listeners != null) {
          if (listeners.contains(listener)) {
              listeners.remove(listener);
          }
          return this;
      }
      return this;
  }
  /**
   * Values of zero or below are ignored, so a failed measurement cannot erase a height already
   * stored.
   */
  public void setScreenHeight(int screenHeight) {
      if (screenHeight > 0) {
          this.screenHeight = screenHeight;
      }
  }

  public boolean isElderMode() {
      boolean ret = false;
      if (elderModeChecker != null) {
          ret = elderModeChecker.isElderModel();
      }
      return ret;
  }

  /**
   * Before any positive height is stored, for example while screenHeight is 0, this returns
   * DpiUtil.getHeight().
   */
  public int getScreenHeight() {
      return screenHeight > 0 ? screenHeight : DpiUtil.getHeight();
  }

  public void setStatusText(String text) {
      if (uiBridge != null) {
          uiBridge.trackEvent(text);
      }
  }

  public Typeface getTypeface(Context context, int mode) {
      if (uiBridge != null) {
          return uiBridge.loadTypeface(context, mode);
      }
      return null;
  }

  public void showDialog(Context context, String title, String message, String positiveLabel, String negativeLabel) {
      if (uiBridge != null) {
          uiBridge.showDialog(context, title, message, positiveLabel, negativeLabel);
      }
  }

  public void startUi(Context context, String action, String url, String type, String extra, String packageName, String mode) {
      if (uiBridge != null) {
          uiBridge.openPage(context, action, url, type, extra, packageName, mode);
      }
  }

  public int getNavBarHeight() {
      if (heightProvider != null) {
          return heightProvider.getStyleId();
      }
      return 99;
  }

    public interface OnChangeListener {
        void onChanged();
    }
}
