/*
 * Delivers hot-fix patches described as JSON. applyPatchInfo stores the description, and
 * handlePatchInfo validates it and skips it when its md5 equals the value from b_2.b.
 * downloadPatch then fetches the file into the chappie files directory, checks its md5 and passes
 * the path to c.e. An empty description goes to cleanPatch instead, which clears the patch
 * preferences and may call loadTinkerPatch. State is kept in SharedPreferences: the raw
 * description in the data store, NewestPatch, NewestPatchState and installedPatch in the patch
 * store, and an md5-to-version map in the chappie store. AppContext.getAppContext() must already
 * be set, because the download and cleanup paths dereference it.
 */
package app.patch;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.tinker.loader.shareutil.ShareFileUtil;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import sdk.DeviceProfile;
import util.Md5Verifier;
import util.StreamUtil;
import hotfix.EventUploader;
import app.hotfix.report.PatchResultFile;
import common.Logger2;
import common.PreferenceStore;
import func.Supplier;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;

import org.json.JSONObject;

public final class PatchManager {
  public static DeviceProfile.PatchListener listener;
  public static DeviceProfile.Installer installer;
  public static Supplier<String> patchQueue;
  public static String patchInfo;
  public static String patchSource;
  public static String patchTag;
  public static DeviceProfile.FixStateListener config;
  public static String patchMd5;
  public static HashSet installedPatches;
  /**
   * Mirrors the NewestPatch preference. downloadPatch sets it once a file passes its md5 check and
   * before the c.e call, so it keeps its value even if that call fails.
   */
  public static int newestPatchVersion;

  /**
   * Saves the raw description under "data" whenever the data preferences exist, even when it is
   * empty. It then sends an empty or null string to cleanPatch and anything else to
   * handlePatchInfo.
   */
  public static void applyPatchInfo(String patchInfo) {
    SharedPreferences sharedPrefs = PreferenceStore.getDataPreferences();
    if (sharedPrefs != null) {
      sharedPrefs.edit().putString("data", patchInfo).apply();
    }
    if (TextUtils.isEmpty(patchInfo)) {
      Logger2.debug("AppClient", "clean patch...");
      cleanPatch();
    } else {
      Logger2.debug("AppClient", "use patch info..." + patchInfo);
      handlePatchInfo(patchInfo);
    }
  }

  /**
   * Writes the version and the description as two separate asynchronous edits, without a null
   * check on the data preferences.
   */
  public static void savePatchVersion(String patchInfo, int version) {
    SharedPreferences sharedPref = PreferenceStore.getDataPreferences();
    sharedPref.edit().putInt("data_version", version).apply();
    sharedPref.edit().putString("data_version_data", patchInfo).apply();
  }

  /**
   * Builds the target path filesDir/chappie/<version>.jdpatch, so version 12 gives
   * .../chappie/12.jdpatch, and stops if that path equals the installedPatch preference. A missing
   * file is downloaded and an existing one is reused. Either way the file must match patchMd5
   * before NewestPatch is updated and its path is passed to c.e. A file that does not match is
   * deleted, or marked for deletion at exit if delete fails.
   */
  public static void downloadPatch(String url, String patchMd5, int patchVersion) {
    StringBuilder stringBuilder = new StringBuilder();
    File patchDir = new File(AppContext.getAppContext().getFilesDir(), "chappie");
    if (!patchDir.isDirectory()) {
      patchDir.mkdirs();
    }
    final String patchPath = stringBuilder.append(patchDir.getAbsolutePath()).append("/").append(patchVersion).append(".jdpatch").toString();
    if (TextUtils.equals(patchPath, PreferenceStore.getPatchPreferences().getString("installedPatch", ""))) {
      Logger2.instance.info("already installed patch: " + patchPath);
      return;
    }
    File patchFile = new File(patchPath);
    // A directory at the path counts as missing. The download target is the same path, rebuilt
    // here as customPatchPath.
    if (!patchFile.exists() || patchFile.isDirectory()) {
      StringBuilder stringBuilder2 = new StringBuilder();
      File customPatchDir = new File(AppContext.getAppContext().getFilesDir(), "chappie");
      if (!customPatchDir.isDirectory()) {
        customPatchDir.mkdirs();
      }
      final String customPatchPath = stringBuilder2.append(customPatchDir.getAbsolutePath()).append("/").append(patchVersion).append(".jdpatch").toString();
      File outputFile = new File(customPatchPath);
      BufferedInputStream inputStream = null;
      OutputStream outputStream = null;
      try {
        URLConnection connection = new URL(url).openConnection();
        connection.connect();
        inputStream = new BufferedInputStream(connection.getInputStream());
        outputStream = new FileOutputStream(outputFile);
        // Copies the response in 1 KB chunks until read returns -1 at the end of the stream.
        byte[] buffer = new byte[1024];
        while (true) {
          int readCount = inputStream.read(buffer);
          if (readCount == -1) {
            break;
          }
          outputStream.write(buffer, 0, readCount);
        }
        outputStream.flush();
      } catch (Throwable e) {
        try {
          Logger2.instance.error(e);
        } finally {
          StreamUtil.closeQuietly(outputStream);
          StreamUtil.closeQuietly(inputStream);
          if (outputFile.exists() && !outputFile.delete()) {
            outputFile.deleteOnExit();
          }
        }
        return;
      }
      StreamUtil.closeQuietly(outputStream);
      StreamUtil.closeQuietly(inputStream);
      // The downloaded event is sent only for a freshly downloaded file whose md5 matches. A
      // failed upload of that event is recorded by DownloadedEventCallback.
      if (Md5Verifier.verify(new File(customPatchPath), patchMd5)) {
        new EventUploader("downloaded", patchVersion).upload(new DownloadedEventCallback(patchVersion));
        try {
          newestPatchVersion = patchVersion;
          // NewestPatchState is set to 1 here and to 5 by loadTinkerPatch. apply() writes
          // asynchronously.
          PreferenceStore.getPatchPreferences().edit().putInt("NewestPatch", patchVersion).putInt("NewestPatchState", 1).apply();
          Context appContext = AppContext.getAppContext();
          try {
            // The result file is removed before c.e runs. An error in either step is logged and
            // does not undo the preference writes above.
            ShareFileUtil.delete(PatchResultFile.getPatchResultFile());
            com.tencent.tinker.lib.tinker.c.e(appContext, customPatchPath);
          } catch (Throwable t2) {
            Logger2.instance.error(t2);
          }
        } catch (Throwable t5) {
          t5.printStackTrace();
        }
      } else {
        Logger2.instance.info("md5 not match, delete file:" + customPatchPath);
        if (outputFile.exists() && !outputFile.delete()) {
          outputFile.deleteOnExit();
        }
      }
    } else if (Md5Verifier.verify(patchFile, patchMd5)) {
      String finalPatchPath = patchFile.getAbsolutePath();
      try {
        newestPatchVersion = patchVersion;
        PreferenceStore.getPatchPreferences().edit().putInt("NewestPatch", patchVersion).putInt("NewestPatchState", 1).apply();
        Context appContext2 = AppContext.getAppContext();
        try {
          ShareFileUtil.delete(PatchResultFile.getPatchResultFile());
          com.tencent.tinker.lib.tinker.c.e(appContext2, finalPatchPath);
        } catch (Throwable t3) {
          Logger2.instance.error(t3);
        }
      } catch (Throwable t4) {
        t4.printStackTrace();
      }
    } else {
      Logger2.instance.info("md5 not match, delete file:" + patchPath);
      if (patchFile.exists() && !patchFile.delete()) {
        patchFile.deleteOnExit();
      }
    }
  }
  /**
   * Clears the data, patch and chappie preference stores in that order, then deletes the chappie
   * files directory on a new thread, so the directory may still exist when this method returns.
   */
  public static void clearAllPatchData() {
    { // clearDataPreferences
      SharedPreferences tinkerFlagInfoPrefs = PreferenceStore.getDataPreferences();
      if (tinkerFlagInfoPrefs != null) {
        SharedPreferences.Editor editor = tinkerFlagInfoPrefs.edit();
        editor.clear();
        editor.apply();
      }
    }
    { // clearPatchPreferences
      SharedPreferences prefs = PreferenceStore.getPatchPreferences();
      if (prefs != null) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
      }
    }

    { // clearPatchData
      SharedPreferences prefs = AppContext.getAppContext().getSharedPreferences("chappie", 0);
      if (prefs != null) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.apply();
      }
    }

    { // clearPatchFileDir
      new Thread(new Runnable() {
        @Override
        public final void run() {
          File patchFileDir = new File(AppContext.getAppContext().getFilesDir(), "chappie");
          if (!patchFileDir.isDirectory()) {
            patchFileDir.mkdirs();
          }
          SharePatchFileUtil.deleteDir(patchFileDir.getAbsolutePath());
          Logger2.debug("AppClient", "clean patch file dir...");
        }
      }).start();
    }
  }

  /**
   * Expects JSON such as {"downloadUrl": ..., "md5": ..., "version": 3}. A missing downloadUrl or
   * md5 throws and is caught below, while a missing version becomes -1, so any version of 0 or
   * less is logged and rejected.
   */
  public static void handlePatchInfo(String patchInfo) {
    try {
      JSONObject jsonObject = new JSONObject(patchInfo);
      String downloadUrl = jsonObject.getString("downloadUrl");
      String md5 = jsonObject.getString("md5");
      int version = jsonObject.optInt("version", -1);
      if (TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(md5) || version <= 0) {
        Logger2.error("AppClient", "patch info losing...");
        return;
      }
      String installedMd5 = null;
      try {
        // A throw from b_2.b is ignored and treated as no value, so the download still goes ahead.
        installedMd5 = com.tencent.tinker.lib.tinker.b_2.b(DeviceProfile.getApplication());
      } catch (Throwable t2) {
      }
      if (!TextUtils.isEmpty(installedMd5)) {
        if (TextUtils.equals(installedMd5, md5)) {
          Logger2.info("AppClient", "patch already installed");
          return;
        }
      }
      // Records md5 to version in the chappie preferences before the download starts, so the entry
      // stays even if the download fails.
      AppContext.getAppContext().getSharedPreferences("chappie", 0).edit().putInt(md5, version).apply();
      downloadPatch(downloadUrl, md5, version);
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public static Supplier<String> getPatchQueue() {
    return patchQueue;
  }

  public static String getPatchMd5() {
    return patchMd5;
  }

  /**
   * Clears the whole patch preference store, including NewestPatch, installedPatch and any
   * failed-event keys. It then calls loadTinkerPatch only when a_2.E(context).z() returns true,
   * and any error is logged.
   */
  public static void cleanPatch() {
    try {
      SharedPreferences flagInfoPrefs = PreferenceStore.getPatchPreferences();
      if (flagInfoPrefs != null) {
        SharedPreferences.Editor editor = flagInfoPrefs.edit();
        editor.clear();
        editor.apply();
      }
      if (!com.tencent.tinker.lib.tinker.a_2.E(AppContext.getAppContext()).z()) {
        Logger2.warn("AppClient", "tinker is not loaded, just return");
      } else {
        loadTinkerPatch();
      }
    } catch (Throwable t2) {
      Logger2.instance.error(t2);
    }
  }

  /**
   * Calls b_2.a with the application and sets NewestPatchState to 5 only if that call returns
   * without throwing.
   */
  public static void loadTinkerPatch() {
    try {
      com.tencent.tinker.lib.tinker.b_2.a(DeviceProfile.getApplication());
      PreferenceStore.getPatchPreferences().edit().putInt("NewestPatchState", 5).apply();
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }
}
