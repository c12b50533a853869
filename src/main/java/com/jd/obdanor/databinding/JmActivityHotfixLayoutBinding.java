/*
 * Gives typed, final references to the fifteen TextViews of the jm_activity_hotfix_layout
 * resource, whose root is a ScrollView. inflate builds the tree and calls bind, which looks up
 * each view by id in a fixed order and hands them, with the root, to the private constructor. The
 * first id that is not found ends the lookups with an exception naming it.
 */
package com.jd.obdanor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.obdanor.R;

public final class JmActivityHotfixLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is the view passed to bind, cast to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView classLoader;

  @NonNull
  public final TextView cleanPatch;

  @NonNull
  public final TextView clearInfo;

  @NonNull
  public final TextView hotfixConfigDeveloper;

  @NonNull
  public final TextView hotfixConfigEnable;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView killProcess;

  @NonNull
  public final TextView loadPatch;

  @NonNull
  public final TextView patchTinkerId;

  @NonNull
  public final TextView showInfo;

  @NonNull
  public final TextView tinkerId;

  @NonNull
  public final TextView tinkerInstalled;

  @NonNull
  public final TextView tinkerLoaded;

  @NonNull
  public final TextView tinkerSwitch;

  @NonNull
  public final TextView userDownloadPatch;

  /**
   * Reached only from bind once all fifteen lookups succeed, so every field is non-null.
   */
  private JmActivityHotfixLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView classLoader, @NonNull TextView cleanPatch,
      @NonNull TextView clearInfo, @NonNull TextView hotfixConfigDeveloper,
      @NonNull TextView hotfixConfigEnable, @NonNull TextView info, @NonNull TextView killProcess,
      @NonNull TextView loadPatch, @NonNull TextView patchTinkerId, @NonNull TextView showInfo,
      @NonNull TextView tinkerId, @NonNull TextView tinkerInstalled,
      @NonNull TextView tinkerLoaded, @NonNull TextView tinkerSwitch,
      @NonNull TextView userDownloadPatch) {
    this.rootView = rootView;
    this.classLoader = classLoader;
    this.cleanPatch = cleanPatch;
    this.clearInfo = clearInfo;
    this.hotfixConfigDeveloper = hotfixConfigDeveloper;
    this.hotfixConfigEnable = hotfixConfigEnable;
    this.info = info;
    this.killProcess = killProcess;
    this.loadPatch = loadPatch;
    this.patchTinkerId = patchTinkerId;
    this.showInfo = showInfo;
    this.tinkerId = tinkerId;
    this.tinkerInstalled = tinkerInstalled;
    this.tinkerLoaded = tinkerLoaded;
    this.tinkerSwitch = tinkerSwitch;
    this.userDownloadPatch = userDownloadPatch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static JmActivityHotfixLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmActivityHotfixLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so adding happens only below and only when asked; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.jm_activity_hotfix_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JmActivityHotfixLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the throw after the block can report which one failed.
    int id;
    missingId: {
      // Field names drop the tv prefix of the ids: tvClassLoader binds to classLoader, and
      // tvPatchTinkerID to patchTinkerId.
      id = R.id.tvClassLoader;
      TextView classLoader = (TextView) rootView.findViewById(id);
      if (classLoader == null) {
        break missingId;
      }

      id = R.id.tvCleanPatch;
      TextView cleanPatch = (TextView) rootView.findViewById(id);
      if (cleanPatch == null) {
        break missingId;
      }

      id = R.id.tvClearInfo;
      TextView clearInfo = (TextView) rootView.findViewById(id);
      if (clearInfo == null) {
        break missingId;
      }

      id = R.id.tvHotfixConfigDeveloper;
      TextView hotfixConfigDeveloper = (TextView) rootView.findViewById(id);
      if (hotfixConfigDeveloper == null) {
        break missingId;
      }

      id = R.id.tvHotfixConfigEnable;
      TextView hotfixConfigEnable = (TextView) rootView.findViewById(id);
      if (hotfixConfigEnable == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView info = (TextView) rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.tvKillProcess;
      TextView killProcess = (TextView) rootView.findViewById(id);
      if (killProcess == null) {
        break missingId;
      }

      id = R.id.tvLoadPatch;
      TextView loadPatch = (TextView) rootView.findViewById(id);
      if (loadPatch == null) {
        break missingId;
      }

      id = R.id.tvPatchTinkerID;
      TextView patchTinkerId = (TextView) rootView.findViewById(id);
      if (patchTinkerId == null) {
        break missingId;
      }

      id = R.id.tvShowInfo;
      TextView showInfo = (TextView) rootView.findViewById(id);
      if (showInfo == null) {
        break missingId;
      }

      id = R.id.tvTinkerID;
      TextView tinkerId = (TextView) rootView.findViewById(id);
      if (tinkerId == null) {
        break missingId;
      }

      id = R.id.tvTinkerInstalled;
      TextView tinkerInstalled = (TextView) rootView.findViewById(id);
      if (tinkerInstalled == null) {
        break missingId;
      }

      id = R.id.tvTinkerLoaded;
      TextView tinkerLoaded = (TextView) rootView.findViewById(id);
      if (tinkerLoaded == null) {
        break missingId;
      }

      id = R.id.tvTinkerSwitch;
      TextView tinkerSwitch = (TextView) rootView.findViewById(id);
      if (tinkerSwitch == null) {
        break missingId;
      }

      id = R.id.tvUserDownloadPatch;
      TextView userDownloadPatch = (TextView) rootView.findViewById(id);
      if (userDownloadPatch == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root type fails here with
      // ClassCastException after all lookups pass.
      return new JmActivityHotfixLayoutBinding((ScrollView) rootView, classLoader, cleanPatch,
          clearInfo, hotfixConfigDeveloper, hotfixConfigEnable, info, killProcess, loadPatch,
          patchTinkerId, showInfo, tinkerId, tinkerInstalled, tinkerLoaded, tinkerSwitch,
          userDownloadPatch);
    }
    // Example: if tvTinkerSwitch is missing, the first thirteen lookups pass, id stays at
    // R.id.tvTinkerSwitch, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller can hold a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
