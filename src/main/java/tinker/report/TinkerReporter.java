/*
 * Turns patch apply, remove, load and interpret outcomes into numeric report codes and sends them
 * to the static listener, which is cast to ErrorCodeReporter at each use. report() also writes
 * "code-message" to the patch result file, so apply and extract failures are recorded there even
 * when there is no listener. onLoadException also logs the formatted throwable, can record a patch
 * state preference and hands the full stack trace to PatchManager.installer when one is set.
 * Unknown input values produce no report code, though onLoadException still logs them and forwards
 * the stack trace.
 */
package tinker.report;

import android.util.Log;

import app.hotfix.common.Logger2;
import app.hotfix.common.PreferenceStore;
import app.hotfix.report.ErrorCodeReporter;
import app.hotfix.report.PatchResultFile;
import app.hotfix.util.ThrowableFormatter;
import app.patch.AppContext;
import app.patch.PatchManager;
import app.profile.DeviceProfile;

import com.tencent.tinker.loader.shareutil.ShareFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

public final class TinkerReporter {
    private static final String TAG = "TinkerReport";

    /**
     * ReportListener declares no methods, and the code only uses the listener after casting it to
     * ErrorCodeReporter, so any assigned listener must also implement that type.
     */
    public interface ReportListener {
    }

    /**
     * Shared by every method here; while it is null, no codes are sent, but report() still writes
     * the result file.
     */
    public static ReportListener listener;

    /**
     * Maps apply check failures to codes 150 to 158. For example, -4 sends 152 with an empty
     * message, so the file receives "152-". Only -7 (code 156) adds text, the manifest patch id
     * read through the app context.
     */
    public static void onApplyFailReport(int errorCode) {
        Logger2.logWarn(TAG, String.format("report package check failed, error = %d", errorCode));
        switch (errorCode) {
            case -1:
                report("", 150);
                break;
            case -3:
                report("", 151);
                break;
            case -4:
                report("", 152);
                break;
            case -5:
                report("", 153);
                break;
            case -6:
                report("", 154);
                break;
            case -2:
                report("", 155);
                break;
            case -8:
                report("",157);
                break;
            case -9:
                report("",158);
                break;
            case -7:
                report("Manifest TinkerId is " + ShareTinkerInternals.getManifestTinkerID(AppContext.appContext), 156);
                break;
        }
    }

    /**
     * Type 3 with message "x" writes "182-ApplyExtractFail TYPE_DEX: x"; any type other than 1, 3,
     * 5 or 6 leaves code at 0.
     */
    public static void onApplyExtractFail(String msg, int type) {
        int code = 0;
        switch (type) {
            case 1:
                msg = "ApplyExtractFail TYPE_PATCH_FILE: " + msg;
                code = 181;
                break;
            case 3:
                msg = "ApplyExtractFail TYPE_DEX: " + msg;
                code = 182;
                break;
            case 5:
                msg = "ApplyExtractFail TYPE_LIBRARY: " + msg;
                code = 183;
                break;
            case 6:
                msg = "ApplyExtractFail TYPE_RESOURCE: " + msg;
                code = 184;
                break;
        }
        if (code != 0) {
            report(msg, code);
        }
    }

    /**
     * Uses the 350 range but only sends the code to the listener and writes no file; -2 maps to
     * 356, and -7 falls to default and reports nothing.
     */
    public static void onApplyRemoveReport(int errorCode) {
        if (listener == null) {
            return;
        }
        switch (errorCode) {
            case -1:
                ((ErrorCodeReporter) listener).reportErrorCode(350);
                break;
            case -3:
                ((ErrorCodeReporter) listener).reportErrorCode(351);
                break;
            case -4:
                ((ErrorCodeReporter) listener).reportErrorCode(352);
                break;
            case -5:
                ((ErrorCodeReporter) listener).reportErrorCode(353);
                break;
            case -6:
                ((ErrorCodeReporter) listener).reportErrorCode(354);
                break;
            case -2:
                ((ErrorCodeReporter) listener).reportErrorCode(356);
                break;
            case -8:
                ((ErrorCodeReporter) listener).reportErrorCode(357);
                break;
            case -9:
                ((ErrorCodeReporter) listener).reportErrorCode(358);
                break;
            default:
                break;
        }
    }

    /**
     * increasingVersion picks the failure kind: -1 and -4 report fixed codes, while -2 and -3 read
     * the exception message to choose a code.
     */
    public static void onLoadException(Throwable e, int increasingVersion) {
        if (listener == null) {
            return;
        }

        boolean isReported = false;

        switch (increasingVersion) {
            case -1:
                ((ErrorCodeReporter) listener).reportErrorCode(250);
                break;
            case -2:
                // getMessage() may be null, which is treated as a reflect failure; the message
                // text decides between the check code 253 and the reflect code 252.
                if (String.valueOf(e.getMessage()).contains("checkDexInstall failed")) {
                    ((ErrorCodeReporter) listener).reportErrorCode(253);

                    // For a message such as "checkDexInstall failed: x", code 253 is sent and the
                    // generic exception log below is skipped; this info line still records the
                    // message.
                    isReported = true;
                    Logger2.logInfo(TAG, "tinker dex check fail:" + e.getMessage());
                } else {
                    ((ErrorCodeReporter) listener).reportErrorCode(252);
                    Logger2.logInfo(TAG, "tinker dex reflect fail:" + e.getMessage());
                }
                break;

            case -3:
                // Same split as the dex case: a message containing "checkResInstall failed" sends
                // 255 and skips the generic log, and any other message sends 254.
                if (String.valueOf(e.getMessage()).contains("checkResInstall failed")) {
                    ((ErrorCodeReporter) listener).reportErrorCode(255);
                    isReported = true;
                    Logger2.logInfo(TAG, "tinker res check fail:" + e.getMessage());
                } else {
                    ((ErrorCodeReporter) listener).reportErrorCode(254);
                    Logger2.logInfo(TAG, "tinker res reflect fail:" + e.getMessage());
                }

                break;
            case -4:
                ((ErrorCodeReporter) listener).reportErrorCode(251);
                // Besides code 251, stores 4 under NewestPatchState; apply() writes the preference
                // asynchronously.
                PreferenceStore.getPreferences().edit().putInt("NewestPatchState", 4).apply();
                break;
        }

        // check failures are only reported by code, everything else is also logged
        if (!isReported) {
            Logger2.logInfo("CodeReporter", "onMessage:" + "Tinker Exception:load tinker occur exception " + ThrowableFormatter.format(e));
        }

        String stackTrace = Log.getStackTraceString(e);

        // Runs for every value, including ones no case matches; without an installer the stack
        // trace is not passed on.
        DeviceProfile.EventCallback installer = PatchManager.installer;
        if (installer != null) {
            installer.onEvent("loadException", stackTrace);
        }
    }

    /**
     * Outcomes 0, 1 and 2 send 452, 450 and 451. Only 1 and 2 log the formatted throwable, so for
     * 0 the throwable is never read.
     */
    public static void onLoadInterpretReport(int tinkerNewVersion, Throwable e) {
        if (listener == null) {
            return;
        }
        switch (tinkerNewVersion) {
            case 0:
                ((ErrorCodeReporter) listener).reportErrorCode(452);
                break;
            case 1:
                ((ErrorCodeReporter) listener).reportErrorCode(450);
                Logger2.logInfo("CodeReporter", "onMessage:" + "Tinker Exception:interpret occur exception " + ThrowableFormatter.format(e));
                break;
            case 2:
                ((ErrorCodeReporter) listener).reportErrorCode(451);
                Logger2.logInfo("CodeReporter", "onMessage:" + "Tinker Exception:interpret occur exception " + ThrowableFormatter.format(e));
                break;
        }
    }

    /**
     * Sends the code to the listener when one is set, then writes "code-msg" to the patch result
     * file whether or not there is a listener. Any Throwable from either step is caught and
     * printed through Logger2.delegate instead of being thrown to the caller.
     */
    public static void report(String msg, int errorCode) {
        try {
            if (listener != null) {
                ((ErrorCodeReporter) listener).reportErrorCode(errorCode);
            }
            ShareFileUtil.writeToFile(PatchResultFile.getPatchResultFile(), errorCode + "-" + msg, false);
        } catch (Throwable e) {
            Logger2.delegate.printStackTrace(e);
        }
    }
}
