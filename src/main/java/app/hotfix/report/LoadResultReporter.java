/*
 * Sends the load result stored in DeviceProfile at most once per patch version and load code, plus
 * a one-time "fixed" event when the load code is 0. The result is taken and cleared first, so each
 * stored result is looked at once. Several stored states suppress the report. The record of what
 * was sent is written only when the upload succeeds.
 */
package app.hotfix.report;

import android.content.SharedPreferences;

import app.patch.PatchManager;
import core.DeviceProfile;
import hotfix.EventUploader;
import hotfix.ReportCallback;
import load.LoadResult;
import util.Logger2;
import util.PreferenceStore;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoadResultReporter {

    public static void reportLoadResult() {
        try {
            final LoadResult loadResult = DeviceProfile.getInstance().getLoadResult();
            if (loadResult == null) {
                return;
            }

            final int loadCode = loadResult.code;

            // Cleared before any filter runs, so a skipped result is not looked at again on a
            // later call.
            DeviceProfile.getInstance().setLoadResult(null);

            SharedPreferences preferences = PreferenceStore.getPreferences();
            final int patchVersion = PreferenceStore.getPreferences().getInt("patchIntVersion", -1);

            // -1 means no version was saved under "patchIntVersion", so the current patch version
            // is used; cur keys every preference below, e.g. 7 gives "patchResult-7".
            int cur = (patchVersion == -1) ? DeviceProfile.getCurrentPatchVersion() : patchVersion;
            int patchSuccess =
                    preferences.getInt(String.format(Locale.getDefault(), "patchResult-%d", cur), -1);

            Logger2.logger.d("patchVersion " + cur + ", patchSuccess = " + patchSuccess
                    + ", loadCode = " + loadCode);

            // 0 is what PatchResultReporter stores after a failed install of this version; -1
            // means no install result is stored.
            if (patchSuccess == 0) {
                return;
            }

            if (loadCode == -8) {
                return;
            }

            // With no install result stored, load codes -1 through -4 are not reported.
            if (patchSuccess == -1
                    && -1 >= loadCode && loadCode >= -4) {
                return;
            }

            int patchState = PreferenceStore.getPreferences().getInt("NewestPatchState", -1);
            Logger2.logger.d("patchState = " + patchState);
            if (patchState == 4 || patchState == 5) {
                return;
            }

            final String key = String.format(Locale.getDefault(), "reportedLoadCode-%d", cur);

            // The stored value is the last code whose upload succeeded for this version, so the
            // same code is sent once while a different code is sent again.
            boolean hasReported = preferences.contains(key) && loadCode == preferences.getInt(key, 0);

            if (hasReported) {
                return;
            }

            // a stored -25 followed by a -3 load code is recorded without reporting
            if (preferences.getInt(key, 0) == -25
                    && loadResult.code == -3
            ) {
                preferences.edit().putInt(key, -3).apply();
                return;
            }

            // The edit is prepared now but applied only in onSuccess, so a failed upload leaves
            // the key unchanged and the result can be sent on a later run.
            final SharedPreferences.Editor editor = preferences.edit().putInt(key, loadCode);

            JSONArray jsonArray = new JSONArray();
            JSONObject loadJson = new JSONObject();
            try {
                loadJson.put("name", "loadResult");
                // patchSuccess cannot be 0 here because that case returned above, so this field is
                // 1.
                loadJson.put("patchSuccess", patchSuccess != 0 ? 1 : 0);
                loadJson.put("code", loadResult.code);
                loadJson.put("msg", loadResult.message);
                loadJson.put("costTime", loadResult.costTime);
                jsonArray.put(loadJson);
            } catch (JSONException e) {
            }

            if (loadResult.code == 0) {
                final String reportedFixedKey =
                        String.format(Locale.getDefault(), "reportedFixed-%d", cur);
                final boolean reportedFixed = preferences.getBoolean(reportedFixedKey, false);
                Logger2.debug(
                        "LoadResultReporter",
                        "reportIfSuccess is upload installed version("
                                + cur
                                + ")?:"
                                + reportedFixed);
                // The "fixed" event is added once per version, and its flag rides on the same
                // pending editor, so it too is saved only after a successful upload.
                if (!reportedFixed) {
                    JSONObject fixJson = new JSONObject();
                    try {
                        fixJson.put("name", "fixed");
                        jsonArray.put(fixJson);
                    } catch (JSONException e) {
                    }
                    editor.putBoolean(reportedFixedKey, true);
                }
            }

            EventUploader uploader = new EventUploader(jsonArray, cur);
            uploader.upload(
                    new ReportCallback() {

                        @Override
                        public void onSuccess() {
                            editor.apply();
                        }

                        @Override
                        public void onFailure() {}
                    });

            Logger2.logger.d("FixStateCallBack:" + PatchManager.config);

            // The config listener hears about every result that passes the filters above.
            if (PatchManager.config != null) {
                PatchManager.config.onLoadResult(loadResult);
            }
        } catch (Throwable t) {
            // Any exception is logged and swallowed, so callers never see a failure from this
            // method.
            Logger2.logger.m(t);
        }
    }


}
