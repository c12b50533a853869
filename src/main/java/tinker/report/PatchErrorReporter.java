/*
 * Extends a Tinker patch reporter so that each overridden callback first runs the base handling
 * and then records an extra report through TinkerReporter. That report is either a numbered report
 * file or a dedicated failure report. Every override except h wraps its work in a catch of
 * Throwable that logs through Logger2, so an exception from the base call or from reporting is
 * logged instead of thrown.
 */
package tinker.report;

import android.content.Context;
import android.content.Intent;

import com.tencent.tinker.loader.shareutil.SharePatchInfo;

import logging.Logger2;
import trace.StackTraces;

import java.io.File;
import java.util.List;

public final class PatchErrorReporter extends com.tencent.tinker.lib.reporter.b_2 {


    public PatchErrorReporter(final Context context) {
        super(context);
    }

    @Override
    public final void a(File patchFile, File extractTo, String destFileName, int fileType) {
        try {
            // If the base call throws, the extract-failure report below is skipped and only the
            // log entry is made. The same order holds in the other callbacks.
            super.a(patchFile, extractTo, destFileName, fileType);

            // The message carries absolute paths of the patch and extraction target plus the
            // destination name; fileType goes as a separate argument.
            TinkerReporter.reportApplyExtractFailure(String.format("patchFile=[%s], filename=%s, extractTo=%s", patchFile.getAbsolutePath(), destFileName, extractTo.getAbsolutePath()), fileType);
        } catch (Throwable e) {
            Logger2.log.errorWithThrowable(e);
        }
    }


    @Override
    public final void c(File patchFile, SharePatchInfo oldPatchInfo, String patchFileVersion) {
        try {
            super.c(patchFile, oldPatchInfo, patchFileVersion);

            // oldPatchInfo is formatted through its toString; the report file is written with code
            // 180.
            TinkerReporter.writeReportFile(String.format("patchFile=[%s], oldPatchInfo=%s, patchFileVersion=%s", patchFile.getAbsolutePath(), oldPatchInfo, patchFileVersion), 180);
        } catch (Throwable e) {
            Logger2.log.errorWithThrowable(e);
        }
    }

    @Override
    public final void d(File patchFile, int errorCode) {
        try {
            super.d(patchFile, errorCode);

            // Only the error code is forwarded; the patch file does not appear in this report.
            TinkerReporter.reportPatchCheckFailure(errorCode);
        } catch (Throwable e) {
            Logger2.log.errorWithThrowable(e);
        }
    }

    @Override
    public final void e(File patchFile, String oldVersion, String newVersion) {
        try {
            super.e(patchFile, oldVersion, newVersion);

            TinkerReporter.writeReportFile(String.format("patchFile=[%s], oldVersion=%s, newVersion=%s", patchFile.getAbsolutePath(), oldVersion, newVersion), 124);
        } catch (Throwable e) {
            Logger2.log.errorWithThrowable(e);
        }
    }

    @Override
    public final void g(File patchFile, boolean isUpgradePatch, long costTime) {
        try {
            // Unlike the others, this callback adds no report of its own.
            super.g(patchFile, isUpgradePatch, costTime);

        } catch (Throwable e) {
            Logger2.log.errorWithThrowable(e);
        }
    }

    @Override
    public final void b(File patchFile, List<File> failureFiles, Throwable e) {
        try {
            super.b(patchFile, failureFiles, e);

            // The substrings are checked in order, so a message containing both gets code 122. A
            // null message, or one with neither substring, gets 121.
            if (e.getMessage() != null && e.getMessage().contains("checkDexOptExist failed")) {
                try {
                    // Each write has its own catch, so a failed write is logged without reaching
                    // the outer handler.
                    TinkerReporter.writeReportFile(StackTraces.getStackTraceString(e), 122);
                } catch (Throwable thr) {
                    Logger2.log.errorWithThrowable(thr);
                }
            } else if (e.getMessage() != null && e.getMessage().contains("checkDexOptFormat failed")) {
                try {
                    TinkerReporter.writeReportFile(StackTraces.getStackTraceString(e), 123);
                } catch (Throwable thr) {
                    Logger2.log.errorWithThrowable(thr);
                }
            } else {
                try {
                    TinkerReporter.writeReportFile(StackTraces.getStackTraceString(e), 121);
                } catch (Throwable thr) {
                    Logger2.log.errorWithThrowable(thr);
                }
            }

        } catch (Throwable e1) {
            Logger2.log.errorWithThrowable(e1);
        }
    }

    @Override
    public final void f(File patchFile, Throwable e) {
        try {
            super.f(patchFile, e);

            try {
                // Always written with code 120 and the full stack trace of e.
                TinkerReporter.writeReportFile(StackTraces.getStackTraceString(e), 120);
            } catch (Throwable thr) {
                Logger2.log.errorWithThrowable(thr);
            }
        } catch (Throwable e1) {
            Logger2.log.errorWithThrowable(e1);
        }
    }

    @Override
    public final void h(Intent intent) {
        // No catch here, so an exception from the base call reaches the caller.
        super.h(intent);
    }
}
