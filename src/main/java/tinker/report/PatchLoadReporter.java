/*
 * Extends a Tinker load reporter to turn load-stage callbacks into app-level reports. Most failure
 * callbacks store readable text in the shared loadMessage field. Callback c passes that text to
 * DeviceProfile with the file path, type and size, then sets the field to null. So the text c sees
 * is whatever an earlier callback left there, or null. Failures are also sent as numeric codes,
 * through TinkerReporter methods, through the ErrorCodeReporter listener, or as report files. Each
 * callback except h catches Throwable and logs it.
 */
package tinker.report;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import app.hotfix.report.ErrorCodeReporter;
import app.patch.AppContext;
import app.patch.PatchManager;
import profile.DeviceProfile;
import load.LoadResult;
import trace.StackTraces;
import logging.Logger2;

import java.io.File;
import java.util.Locale;

public final class PatchLoadReporter extends com.tencent.tinker.lib.reporter.a_2 {
    /**
     * Starts empty and becomes null after c. A second c with no failure callback in between
     * therefore builds its LoadResult with a null message.
     */
    public String loadMessage = "";

    public PatchLoadReporter(Context context) {
        super(context);
    }


    @Override
    public final void a(File patchFile, int errorCode) {
        try {
            super.a(patchFile, errorCode);
            // Overwrites any earlier text; only the latest failure description survives until c
            // reads it.
            loadMessage = String.format(Locale.getDefault(), "onLoadPackageCheckFail, errorCode=%d, file:%s", errorCode, patchFile.getAbsolutePath());

            // The message is already set before this call, so it stays even if reporting throws.
            TinkerReporter.reportPackageCheckFailure(errorCode);
        } catch (Throwable e) {
            Logger2.log.errorWithThrowable(e);
        }
    }

    @Override
    public final void c(File patchFile, int fileType, long fileSize) {
        try {
            super.c(patchFile, fileType, fileSize);
            // loadMessage is read into the LoadResult before it is cleared; swapping the two lines
            // would always pass null.
            DeviceProfile.getInstance().onLoadResult(new LoadResult(patchFile.getAbsolutePath(), fileType, loadMessage, fileSize));
            loadMessage = null;

            Logger2.log.d("process " + ShareTinkerInternals.getProcessName(AppContext.appContext) + " load code " + fileType);
        } catch (Throwable e) {
            Logger2.log.errorWithThrowable(e);
        }
    }

    @Override
    public final void d(File patchFile, int fileType) {
        try {
            super.d(patchFile, fileType);
            loadMessage = String.format(Locale.getDefault(), "onLoadFileMd5Mismatch, fileType=%d, file:%s",
                    fileType, patchFile.getAbsolutePath());

            // The listener is read once into a local, so the null check and the cast use the same
            // object. If it is not an ErrorCodeReporter, the ClassCastException is caught and
            // logged below.
            TinkerReporter.ReportListener listener = TinkerReporter.listener;
            if (listener != null) {
                // File types 3, 5 and 6 map to codes 300, 301 and 302. Any other type, such as 4,
                // only updates loadMessage.
                switch (fileType) {
                    case 3:
                        ((ErrorCodeReporter) listener).reportErrorCode(300);
                        break;
                    case 5:
                        ((ErrorCodeReporter) listener).reportErrorCode(301);
                        break;
                    case 6:
                        ((ErrorCodeReporter) listener).reportErrorCode(302);
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            Logger2.log.errorWithThrowable(e);
        }
    }

    @Override
    public final void f(File patchFile, int fileType, boolean isDirectory) {
        try {
            super.f(patchFile, fileType, isDirectory);
            // isDirectory is written as 1 or 0 because %d needs a number.
            loadMessage = String.format(Locale.getDefault(), "onLoadFileNotFound, fileType=%d, isDirectory=%d, file:%s",
                    fileType, isDirectory ? 1 : 0, patchFile.getAbsolutePath());

            TinkerReporter.ReportListener listener = TinkerReporter.listener;
            if (listener != null) {
                // The codes do not follow type order. For example, type 3 sends 303 but type 5
                // sends 304, and unlisted types send nothing.
                switch (fileType) {
                    case 1:
                        ((ErrorCodeReporter) listener).reportErrorCode(305);
                        break;
                    case 2:
                        ((ErrorCodeReporter) listener).reportErrorCode(306);
                        break;
                    case 3:
                        ((ErrorCodeReporter) listener).reportErrorCode(303);
                        break;
                    case 4:
                        ((ErrorCodeReporter) listener).reportErrorCode(307);
                        break;
                    case 5:
                        ((ErrorCodeReporter) listener).reportErrorCode(304);
                        break;
                    case 6:
                        ((ErrorCodeReporter) listener).reportErrorCode(308);
                        break;
                    default:
                        break;
                }
            }
        } catch (Throwable e) {
            Logger2.log.errorWithThrowable(e);
        }
    }

    @Override
    public final void b(int fileType, Throwable e) {
        try {
            super.b(fileType, e);
            // The full stack trace is embedded in the message, followed by a newline.
            loadMessage = String.format(Locale.getDefault(), "onLoadInterpret, type=%d, stack:%s\n", fileType, StackTraces.getStackTraceString(e));

            TinkerReporter.reportInterpretException(fileType, e);
        } catch (Throwable throwable) {
            Logger2.log.errorWithThrowable(throwable);
        }
    }


    @Override
    public final void e(Throwable e, int errorCode) {
        try {
            // -4: the previous run ended with an uncaught crash
            if (errorCode == -4) {
                // Only for -4 is crash text read, using the inherited field a; loadMessage is left
                // unchanged in this branch.
                String info = SharePatchFileUtil.checkTinkerLastUncaughtCrash(a);

                DeviceProfile.PatchCallback callback;
                // Both branches report under the same key when an installer callback is set.
                // Without stored info, the fixed text below is sent instead.
                if (!TextUtils.isEmpty(info)) {
                    Logger2.log.logMessage("case ERROR_LOAD_EXCEPTION_UNCAUGHT - callback : " + info);
                    callback = PatchManager.installer;
                    if (callback != null) {
                        callback.report("uncaughtException", info);
                    }
                } else {
                    Logger2.log.i("case ERROR_LOAD_EXCEPTION_UNCAUGHT, but no info found in file!");
                    info = "no crash info, please check stack file";

                    callback = PatchManager.installer;
                    if (callback != null) {
                        callback.report("uncaughtException", info);
                    }
                }
            } else {
                // Any other error code stores the stack trace of e as the load message.
                loadMessage = StackTraces.getStackTraceString(e);
            }

            // Here the base call runs after the app's own handling, unlike the other callbacks,
            // where it runs first.
            super.e(e, errorCode);

            // Every error code, including -4, also reaches reportLoadException.
            TinkerReporter.reportLoadException(e, errorCode);
        } catch (Throwable throwable) {
            Logger2.log.errorWithThrowable(throwable);
        }
    }

    @Override
    public final void g(String oldVersion, String newVersion, File patchDirectoryFile) {
        try {
            super.g(oldVersion, newVersion, patchDirectoryFile);
            loadMessage = String.format(Locale.getDefault(), "onLoadPatchInfoCorrupted, oldVersion=%s, newVersion=%s, patchInfoFile:%s",
                    oldVersion, newVersion, patchDirectoryFile.getAbsolutePath());

            TinkerReporter.ReportListener listener = TinkerReporter.listener;
            if (listener != null) {
                ((ErrorCodeReporter) listener).reportErrorCode(309);
            }
        } catch (Throwable e) {
            Logger2.log.errorWithThrowable(e);
        }
    }

    @Override
    public final void i(String oldVersion, String newVersion, File patchDirectoryFile, String currentPatchName) {
        try {
            super.i(oldVersion, newVersion, patchDirectoryFile, currentPatchName);
            // This callback only records text; no code or report is sent.
            loadMessage = String.format(Locale.getDefault(), "onLoadPatchVersionChanged, oldVersion=%s, newVersion=%s, patchDirectoryFile=%s, currentPatchName=%s",
                    oldVersion, newVersion, patchDirectoryFile.getAbsolutePath(), currentPatchName);
        } catch (Throwable e) {
            Logger2.log.errorWithThrowable(e);
        }
    }

    @Override
    public final void h(File fileOrDir, int errorCode) {
        // No try/catch here, so exceptions from the base call or writeReportFile propagate to the
        // caller.
        super.h(fileOrDir, errorCode);
        // The listener only gates the report; nothing in this method calls it.
        if (TinkerReporter.listener != null) {
            // -1 marks an unmapped code. For example, -23 writes a report file with code 79 and an
            // empty message, while -3 or -6 write nothing.
            int code = -1;
            switch (errorCode) {
                case -23:
                    code = 79;
                    break;
                case -22:
                    code = 78;
                    break;
                case -21:
                    code = 76;
                    break;
                case -20:
                    code = 75;
                    break;
                case -7:
                    code = 82;
                    break;
                case -5:
                    code = 81;
                    break;
                case -4:
                    code = 73;
                    break;
                case -2:
                    code = 74;
                    break;
                case -1:
                    code = 71;
                    break;
                default:
                    break;
            }
            if (code != -1) {
                TinkerReporter.writeReportFile("", code);
            }
        }
    }
}
