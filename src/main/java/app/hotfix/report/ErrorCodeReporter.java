/*
 * Records integer error codes in a local Room database and later uploads them in batches.
 * reportErrorCode runs only in the main or patch process and writes one row per code on a
 * background executor. Each row is tagged with the host version name, host version code and
 * current patch version. reportErrorCodes reads up to 100 rows for the current versions and sends
 * their codes as one semicolon-joined string. It deletes those exact rows only after a successful
 * response, so unsent codes stay for a later call; both paths give up when no host version or no
 * positive patch version is found.
 */
package app.hotfix.report;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;

import app.patch.AppContext;
import app.patch.PatchManager;

import com.jd.chappie.report.db.DB;
import com.tencent.tinker.loader.shareutil.ShareTinkerInternals;

import core.DeviceProfile;
import errorcode.ErrorCodes;

import hotfix.HttpClientHolder;
import hotfix.ReportCallback;
import hotfix.ReportResponseHandler;
import hotfix.RequestSigner;

import storage.ErrorCodeDaoImpl;
import storage.ErrorCodeEntity;

import util.Logger2;
import util.PreferenceStore;

import verify.Md5Verifier;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class ErrorCodeReporter implements ErrorCodes.ReportListener {

    /**
     * Set once at construction: true only when the process is the main process or the patch
     * process; reportErrorCode checks it before doing anything.
     */
    public final boolean enabled;

    /**
     * Stays null when the reporter is disabled or the Room build threw, and both report methods
     * return early on null.
     */
    public DB database;

    public ErrorCodeReporter() {
        enabled =
                ShareTinkerInternals.isInMainProcess(AppContext.getAppContext())
                        || ShareTinkerInternals.isInPatchProcess(AppContext.getAppContext());

        if (enabled) {
            try {
                database = Room.databaseBuilder(AppContext.getAppContext(),
                                DB.class, "chappie-codes")
                        .build();
            } catch (Throwable e) {
                // A failed build is only logged, leaving database null so later reports are
                // dropped instead of the constructor throwing.
                Logger2.logger.l("init report database error", e);
            }
        }
    }

    @Override
    public void reportErrorCode(int payload) {
        if (!enabled) {
            return;
        }

        Logger2.debug("CodeReporter", "onReport key:" + payload);

        if (database == null) {
            return;
        }

        final int key = payload;

        // The version lookup and the insert run on the shared executor, so the caller returns at
        // once and the row may be written after this method ends.
        DeviceProfile.getInstance().getExecutor()
                .submit(
                        new Runnable() {

                            @Override
                            public void run() {
                                // first is used as the host version name and second as the host
                                // version code.
                                final Pair<String, Integer> pair = Md5Verifier.getHostVersion();

                                if (pair == null) {
                                    return;
                                }

                                int patchVersion = PatchManager.patchVersion;
                                // A non-positive in-memory version counts as unknown. Example:
                                // stored data {"version":12} sets PatchManager.patchVersion to 12
                                // and the row is tagged 12, while empty data yields -1 and the
                                // code is dropped.
                                if (patchVersion <= 0) {
                                    // fall back to the version stored with the patch data
                                    SharedPreferences patchData = PreferenceStore.getPatchDataPreferences();
                                    boolean hasData = true;
                                    if (patchData != null) {
                                        try {
                                            String data = patchData.getString("data", "");
                                            if (TextUtils.isEmpty(data)) {
                                                hasData = false;
                                            } else {
                                                // Writes back into the shared
                                                // PatchManager.patchVersion, so later calls skip
                                                // this preference read; a missing "version" key
                                                // stores -1.
                                                PatchManager.patchVersion = new JSONObject(data).optInt("version", -1);
                                            }
                                        } catch (Throwable ignored) {
                                        }
                                    }
                                    // When the preferences are unavailable or parsing threw,
                                    // hasData stays true and the value is whatever
                                    // PatchManager.patchVersion holds at that point.
                                    patchVersion = hasData ? PatchManager.patchVersion : -1;
                                }

                                if (patchVersion <= 0) {
                                    return;
                                }

                                final ErrorCodeEntity errorCode = new ErrorCodeEntity();
                                errorCode.code = key;
                                errorCode.hostVersionCode = pair.second;
                                errorCode.hostVersionName = pair.first;
                                errorCode.patchVersion = patchVersion;

                                Logger2.verbose("CodeReporter", "cache : " + errorCode.toString());

                                // The cast gives direct access to the implementation's database
                                // and insertion adapter. The insert commits only if
                                // setTransactionSuccessful is reached, and endTransaction in
                                // finally closes the transaction either way.
                                ErrorCodeDaoImpl dao = (ErrorCodeDaoImpl) database.errCodeDao();
                                dao.database.beginTransaction();
                                try {
                                    dao.insertionAdapter.insert(new ErrorCodeEntity[] {errorCode});
                                    dao.database.setTransactionSuccessful();
                                } finally {
                                    dao.database.endTransaction();
                                }
                            }
                        });
    }

    @Override
    public void reportErrorCodes() {

        // A null database, left when the reporter is disabled or the build failed, ends the
        // upload.
        if (database == null) {
            return;
        }

        final ReportResponseHandler patchCallback = new ReportResponseHandler();

        final Pair<String, Integer> pair = Md5Verifier.getHostVersion();

        if (pair == null) {
            return;
        }

        Logger2.verbose("CodeReporter", "pair :" + pair.first + ", " + pair.second);

        // Same fallback as in reportErrorCode, run here on the calling thread, including the
        // write-back into PatchManager.patchVersion.
        int patchVersion = PatchManager.patchVersion;
        if (patchVersion <= 0) {
            // fall back to the version stored with the patch data
            SharedPreferences patchData = PreferenceStore.getPatchDataPreferences();
            boolean hasData = true;
            if (patchData != null) {
                try {
                    String data = patchData.getString("data", "");
                    if (TextUtils.isEmpty(data)) {
                        hasData = false;
                    } else {
                        PatchManager.patchVersion = new JSONObject(data).optInt("version", -1);
                    }
                } catch (Throwable ignored) {
                }
            }
            patchVersion = hasData ? PatchManager.patchVersion : -1;
        }

        Logger2.verbose("CodeReporter", "patchVersion :" + patchVersion);

        if (patchVersion <= 0) {
            return;
        }

        final String hostVersionName = pair.first;
        final int hostVersionCode = pair.second;
        final ErrorCodeDaoImpl dao = (ErrorCodeDaoImpl) database.errCodeDao();
        // Only rows for the current host name, host code and patch version are selected, at most
        // 100 per call, so larger backlogs take several calls. Placeholders are 1-based, matching
        // the three binds below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * from ErrCode WHERE hostVersionName=? AND hostVersionCode=? AND patchVersion=? LIMIT 100",
                3);
        if (hostVersionName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, hostVersionName);
        }
        query.bindLong(2, hostVersionCode);
        query.bindLong(3, patchVersion);
        final Cursor cursor = dao.database.query(query);
        final List<ErrorCodeEntity> codes;
        try {
            codes = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                codes.add(ErrorCodeDaoImpl.fromCursor(cursor));
            }
        } finally {
            // Closing the cursor and releasing the pooled query in finally returns the query to
            // Room's pool even when reading a row throws.
            cursor.close();
            query.release();
        }

        if (codes.isEmpty()) {
            Logger2.debug("CodeReporter", "no error code");
            return;
        }

        // Codes are joined with a trailing separator: rows 3 and 7 give "3;7;", and the substring
        // below trims it to "3;7".
        final StringBuilder toReportCodes = new StringBuilder();

        for (ErrorCodeEntity errorCode : codes) {
            toReportCodes.append(errorCode.code).append(";");
        }

        Logger2.debug("CodeReporter", "to report error code:" + toReportCodes.toString());

        final int version = patchVersion;

        // codes is non-empty here, so the builder holds at least one code and one separator.
        if (toReportCodes.length() > 0) {
            final String param =
                    toReportCodes.substring(0, toReportCodes.length() - 1);

            // Captures the exact list read above, so success deletes only those rows and codes
            // inserted meanwhile remain for the next call.
            ReportCallback reportCallback =
                    new ReportCallback() {
                        @Override
                        public void onSuccess() {
                            ErrorCodeDaoImpl codeDao = (ErrorCodeDaoImpl) database.errCodeDao();
                            codeDao.database.beginTransaction();
                            try {
                                // All fetched rows are deleted in one transaction.
                                codeDao.deletionAdapter.handleMultiple(codes);
                                codeDao.database.setTransactionSuccessful();
                            } finally {
                                codeDao.database.endTransaction();
                            }
                            Logger2.debug(
                                    "CodeReporter",
                                    "report error code success, patchVersion:"
                                            + version
                                            + " delete codes:"
                                            + codes);
                        }

                        @Override
                        public void onFailure() {
                            Logger2.error(
                                    "CodeReporter",
                                    "report error code failed, patchVersion:"
                                            + version
                                            + " codes:"
                                            + codes);
                        }
                    };
            try {
                // The callback is attached to the handler before the request is built and sent.
                patchCallback.listener = reportCallback;
                final JSONObject object = RequestSigner.buildParams();

                object.put("errorCodes", param);
                object.put("patchVersion", patchVersion);

                // Lazy creation with a second check inside the class lock, so concurrent callers
                // end up sharing one HttpClientHolder.
                if (HttpClientHolder.instance == null) {
                    synchronized (HttpClientHolder.class) {
                        if (HttpClientHolder.instance == null) {
                            HttpClientHolder.instance = new HttpClientHolder();
                        }
                    }
                }
                HttpClientHolder.instance.client
                        .a()
                        .v("avatarHotfixErrorCode")
                        .s(object.toString())
                        .x(patchCallback)
                        .f();

            } catch (Throwable t) {
                Logger2.logger.m(t);
                // Any failure while building or sending the request goes down the same path as a
                // failed response, keeping the rows.
                reportCallback.onFailure();
            }
        }
    }
}
