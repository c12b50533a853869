/*
 * Handles an install result: stores its outcome in preferences, reads an error code and message
 * from the patch result file, and notifies PatchManager's listener. It then uploads an "installed"
 * or "installFailed" event unless the same code was already sent for this version. The keys
 * written here, "patchIntVersion", "patchResult-N" and "NewestPatchState", are read later by
 * LoadResultReporter when deciding whether to report a load result.
 */
package app.hotfix.report;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.jd.chappie.tinker.service.ChappieResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.loader.shareutil.ShareFileUtil;

import app.patch.PatchManager;
import core.DeviceProfile;
import hotfix.EventUploader;
import util.Logger2;
import util.PreferenceStore;

import java.io.File;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PatchResultReporter {

    public final ChappieResultService resultService;

    public PatchResultReporter(ChappieResultService service) {
        this.resultService = service;
    }

    public final void onPatchResult(PatchResult result) {

        SharedPreferences preferences = PreferenceStore.getPreferences();
        final SharedPreferences.Editor edit = preferences.edit();

        Logger2.info("PatchResultReporter", "receive result:" + result.toString());

        if (result.isSuccess) {
            // Only a successful install has its raw patch file passed to the service and its path
            // saved as "installedPatch".
            resultService.handleRawPatchFile(new File(result.rawPatchFilePath));
            edit.putString("installedPatch", result.rawPatchFilePath);
        } else {
            Logger2.info("PatchResultReporter", "patch fail, please check reason");
        }


        Logger2.info("PatchResultReporter", "callback patch result");

        // Code 0 and an empty message remain when the file is empty or when reading or parsing
        // throws.
        Pair<Integer, String> codeAndMsg = new Pair<>(0, "");
        try {
            final File resultFile = PatchResultFile.getPatchResultFile();
            String patchResult = ShareFileUtil.readFile(resultFile);
            if (!TextUtils.isEmpty(patchResult)) {
                // Splits at the first dash only: "12-dex mismatch" gives code 12 and message "dex
                // mismatch", and "12" gives code 12 with an empty message.
                String[] split = patchResult.split("-", 2);
                if (split.length == 1) {
                    codeAndMsg = new Pair<>(Integer.parseInt(split[0]), "");
                } else {
                    codeAndMsg = new Pair<>(Integer.parseInt(split[0]), split[1]);
                }
            } else {
                codeAndMsg = new Pair<>(0, "");
            }
        } catch (Throwable t) {
            Logger2.logger.m(t);
        }
        final int errorCode = codeAndMsg.first;
        final String message = codeAndMsg.second;
        Logger2.logger.d("ResultCallBack:" + PatchManager.listener);
        if (PatchManager.listener != null) {
            PatchManager.listener.onPatchResult(result, errorCode, message);
        }

        final String resultPatchVersion = result.patchVersion;
        // Parsed from the result's version string, or the current patch version when that string
        // is null; it keys the preferences below.
        final int patchVersion = resultPatchVersion != null
                ? DeviceProfile.parseVersion(resultPatchVersion)
                : DeviceProfile.getCurrentPatchVersion();
        edit.putInt("patchIntVersion", patchVersion);

        final String fixDataKey =
                String.format(Locale.getDefault(), "patchResult-%d", patchVersion);
        final int old =
                preferences.getInt(
                        fixDataKey, -1);
        final int cur = result.isSuccess ? 1 : 0;
        // A stored 1 is never replaced. Example: from -1, a failure writes 0, a later success
        // writes 1, and a failure after that leaves 1.
        if (old != 1 && old != cur) {
            edit.putInt(
                    fixDataKey,
                    cur);
        }

        // 2 marks the newest install as succeeded and 3 as failed.
        edit.putInt("NewestPatchState", result.isSuccess ? 2 : 3);

        // All edits above are applied together, before any upload starts.
        edit.apply();

        final boolean success = result.isSuccess;

        SharedPreferences preferences1 = PreferenceStore.getPreferences();
        final String hasKey = String.format(Locale.getDefault(), "reportedPatchResult-%d", patchVersion);

        final boolean needReportHasSent =
                preferences1.contains(hasKey);

        // The stored value is the error code of the last successful upload for this version, so a
        // repeated code is skipped while a different code is sent.
        if (needReportHasSent && preferences1.getInt(hasKey, 0) == errorCode) {
            Logger2.logger.d(errorCode + " is reported last time.");
        } else {
            final EventUploader uploader;
            if (success) {
                // Both events are tagged with the current patch version, not the version parsed
                // above.
                uploader = new EventUploader("installed", DeviceProfile.getCurrentPatchVersion());
            } else {
                JSONArray jsonArray = new JSONArray();
                JSONObject loadJson = new JSONObject();
                try {
                    loadJson.put("name", "installFailed");
                    loadJson.put("code", errorCode);
                    loadJson.put("msg", message);
                    jsonArray.put(loadJson);
                } catch (JSONException e) {
                }
                uploader = new EventUploader(jsonArray, DeviceProfile.getCurrentPatchVersion());
            }
            // The callback saves errorCode under hasKey only when the upload succeeds.
            uploader.upload(new PatchResultCallback(hasKey, errorCode));

            Logger2.logger.d("FixStateCallBack:" + PatchManager.config);

            if (PatchManager.config != null) {
                // The config is notified only when a report is sent, not when it is skipped as a
                // repeat.
                PatchManager.config.onPatchResult(result, errorCode, message);
            }
        }
    }
}
