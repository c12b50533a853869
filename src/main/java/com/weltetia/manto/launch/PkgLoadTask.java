/*
 * Produces a ready local package file for an app launch, either the main package or a named
 * subpackage, and reports the outcome through the three listener interfaces declared here. run
 * derives paths and URLs, reuses an existing file that passes the MD5 and PkgFileReader checks,
 * and otherwise patches the previously installed package or downloads a fresh one. Downloads
 * prefer a Brotli file, then a zip, then the raw package, and each compressed attempt is given a
 * fallback that fetches the raw package. When template patching applies, tryPatchUpdate hands the
 * old package to the launcher at once and carries on through loadListener instead of
 * launchCallback. PkgDownloader and PatchDownloader are inner classes that read the task's
 * listeners, pkgEntity, subPkgName and downloadType, and every listener call is null-checked, so
 * an unset listener just drops that event.
 */
package com.weltetia.manto.launch;

import android.net.Uri;
import android.text.TextUtils;

import com.weltetia.Manto;
import com.weltetia.manto.R;
import com.weltetia.manto.base.AppContextHolder;
import com.weltetia.manto.base.PkgCacheManager;
import com.weltetia.manto.compat.BrotliFileDecoder;
import com.weltetia.manto.compat.FileRangeReader;
import com.weltetia.manto.compat.PkgSplitter;
import com.weltetia.manto.download.DownloadManager2;
import com.weltetia.manto.download.DownloadProgressListener;
import com.weltetia.manto.patch.PatchMerger;
import com.weltetia.manto.pkg.PkgManager;
import com.weltetia.manto.pkg.db.entity.PkgDetailEntity;
import com.weltetia.manto.reader.PkgFileReader;
import com.weltetia.manto.request.DownloadRequest2;
import com.weltetia.manto.request.DownloadResult;
import com.weltetia.manto.template.PkgTemplateChecker;
import com.weltetia.manto.utils.MantoConfigUtils;
import com.weltetia.manto.utils.MantoLog;
import com.weltetia.manto.utils.MantoMd5Utils;
import com.weltetia.manto.utils.MantoStringUtils;
import com.weltetia.manto.utils.MantoTrack;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * Runs as a Runnable; the results of downloads and patch merges come back through the listener
 * callbacks rather than through a return value or exception.
 */
public class PkgLoadTask implements Runnable {
    /**
     * Receives progress, launch errors and the final load result of the launch path in run;
     * volatile because download callbacks and the networkIO executor may read it from threads
     * other than the one that set it.
     */
    public volatile LaunchCallback launchCallback;
    /**
     * Receives only the background-update outcome started by tryPatchUpdate: onReady(true) when
     * the old package is handed over and again when a patch merges or a full download succeeds,
     * onFail when that full download fails.
     */
    public volatile LoadListener loadListener;
    /**
     * Optional sink for durations; each callback gets a start timestamp from
     * System.currentTimeMillis and the elapsed milliseconds.
     */
    public volatile TimingListener timingListener;
    /**
     * Read by run: preloadPath ends loading early, type can force a verified download, localPkg is
     * the patch base, and updateMode "1" disables the template-patch path.
     */
    public com.weltetia.manto.appinfo.MantoAppInfo launchParams;
    public PkgDetailEntity pkgEntity;
    public String subPkgName;
    /**
     * Set by neither constructor; when true run skips the template-patch attempt and goes straight
     * to a diff patch or a download.
     */
    public boolean skipCache;
    /**
     * When true, disables the template-patch attempt and is passed as keepOld to every
     * PkgDownloader that run starts.
     */
    private boolean forceFull;
    /**
     * Copied as pkg_download_type into every tracking event that the inner downloaders send.
     */
    int downloadType;

    /**
     * subPkgName selects a subpackage by name; null or empty means the main package.
     */
    public PkgLoadTask(PkgDetailEntity pkgEntity, com.weltetia.manto.appinfo.MantoAppInfo launchParams, String subPkgName, boolean forceFull, int downloadType) {
        this.pkgEntity = pkgEntity;
        this.launchParams = launchParams;
        this.subPkgName = subPkgName;
        this.forceFull = forceFull;
        this.downloadType = downloadType;
    }

    /**
     * Leaves subPkgName null, so run loads the main package.
     */
    public PkgLoadTask(PkgDetailEntity pkgEntity, com.weltetia.manto.appinfo.MantoAppInfo launchParams, boolean forceFull, int downloadType) {
        this.pkgEntity= pkgEntity;
        this.launchParams = launchParams;
        this.forceFull = forceFull;
        this.downloadType = downloadType;
    }

    public interface LoadListener {

        void onSkip();

        void onReady(boolean fromNew);

        void onFail();
    }

    public interface TimingListener {
        // 下载耗时
        void onDownloadTime(long startLoad, long fileSize, long useTime);

        // 解压耗时
        void onUnzipTime(long startUnzip, long useTime); // 解压

        // 验证耗时
        void onCheckTime(long startCheck, long useTime); //验证

        //merge耗时
        void onInstallTime(long mergeTime, long useTime);
    }

    /**
     * onPkgReady is sent only from tryPatchUpdate with the old local entity; onLoaded(false) means
     * an existing file was accepted, onLoaded(true) means a new file was produced by a download or
     * a patch merge.
     */
    public interface LaunchCallback {

        void onProgress(long read, long total, boolean done);

        void onLaunchError(MantoPreLaunchProcess.LaunchError error);

        void onPkgReady(PkgDetailEntity pkgEntity);

        void onLoaded(boolean fromNew);
    }

    /**
     * Returns the patch entry that upgrades localEntity to newEntity, or null when none is usable.
     * newEntity.patch is a JSON object keyed by the old build. Example: local build "12", new
     * build "15" and patch {"12":{"oldBuild":"12","newBuild":"15","md5":"m","patchUrl":"u"}}
     * return the inner object; equal builds or no "12" key return null.
     */
    private JSONObject getPatchInfo(PkgDetailEntity localEntity, PkgDetailEntity newEntity) {
        if (newEntity == null || localEntity == null) {
            return null;
        }
        String patch = newEntity.patch;
        if (TextUtils.isEmpty(patch)) {
            return null;
        }
        try {
            JSONObject info = new JSONObject(patch);
            String oldBuild = localEntity.build;
            String newBuild = newEntity.build;
            JSONObject patchInfo = info.optJSONObject(oldBuild);
            // Equal builds leave nothing to patch, even when an entry exists for that key.
            if (TextUtils.equals(oldBuild, newBuild) || patchInfo == null) {
                return null;
            }
            // Rejects an entry stored under the right key that describes a different upgrade.
            if (!TextUtils.equals(patchInfo.optString("oldBuild"), oldBuild)
                    || !TextUtils.equals(patchInfo.optString("newBuild"), newBuild)) {
                return null;
            }
            // Without both the expected hash and the URL the patch could not be fetched or
            // checked, so it counts as absent.
            if (TextUtils.isEmpty(patchInfo.optString("md5")) || TextUtils.isEmpty(patchInfo.optString("patchUrl"))) {
                return null;
            }
            return patchInfo;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Full download for the background-update path, reporting through loadListener rather than
     * launchCallback. Source choice matches downloadPkg: Brotli first, then zip, then raw; each
     * compressed attempt is given a Runnable that downloads the raw url into pkgFile, and one
     * shared callback reports whichever attempt finishes.
     */
    private void loadFromUrls(File pkgFile,
                              String brUrl, String brPath,
                              String zipUrl, String zipPath,
                              String url,
                              final String trackId) {
        final String pkgKey = trackId;
        PkgDownloadTask.DownloadCallback callback = new PkgDownloadTask.DownloadCallback() {

            @Override
            public void onSuccess() {
                if (loadListener != null) {
                    loadListener.onReady(true);
                }
            }

            @Override
            public void onFailure() {
                if (loadListener != null) {
                    loadListener.onFail();
                }
            }
        };
        // The Brotli URL is skipped when the useBrUrl switch is off, the URL is empty or the
        // literal string "null", or its embedded MD5 disagrees with the raw URL's.
        if (!MantoConfigUtils.isConfigOpen("useBrUrl", true) || MantoStringUtils.isEmpty(brUrl) || TextUtils.equals("null", brUrl) || !isUrlMd5Valid(url, brUrl)) {
            // A zip is used only when present and consistent with the raw URL's MD5; otherwise the
            // raw package is fetched directly.
            if (!MantoStringUtils.isEmpty(zipUrl) && isUrlMd5Valid(url, zipUrl)) {
                new PkgDownloadTask(callback, zipUrl, 1, true, new File(zipPath), new Runnable() {
                    @Override
                    public void run() {
                        new PkgDownloadTask(callback, url, 0, true, pkgFile, null, pkgKey, false, pkgEntity.type).download();
                    }
                }, trackId, false, pkgEntity.type).download();
            } else {
                new PkgDownloadTask(callback, url, 0, true, pkgFile, null, trackId, false, pkgEntity.type).download();
            }
        } else {
            new PkgDownloadTask(callback, brUrl, 2, true, new File(zipPath), new Runnable() {
                @Override
                public void run() {
                    new PkgDownloadTask(callback, url, 0, true, pkgFile, null, pkgKey, false, pkgEntity.type).download();
                }
            }, trackId, false, pkgEntity.type).download();
        }
    }

    /**
     * Launch-path download: builds one PkgDownloader for the preferred source and starts it, with
     * results going to launchCallback. needVerify carries the verify decision made in run, and
     * forceFull is passed as keepOld to each downloader, fallbacks included.
     */
    private void downloadPkg(final String brUrl, String brPath, final String zipUrl, final boolean isHttps,
                             final boolean needVerify, String zipPath, final String pkgUrl, final String trackId, final File pkgFile) {
        PkgDownloader downloader;
        if (!MantoConfigUtils.isConfigOpen("useBrUrl", true) || MantoStringUtils.isEmpty(brUrl) || TextUtils.equals("null", brUrl) || !isUrlMd5Valid(pkgUrl, brUrl)) {
            if (!MantoStringUtils.isEmpty(zipUrl) && isUrlMd5Valid(pkgUrl, zipUrl)) {
                // The zip is written to zipPath and unpacked beside it; if it fails, its fallback
                // downloads the raw package into pkgFile.
                downloader = new PkgDownloader(zipUrl, 1, needVerify, new File(zipPath), new Runnable() {
                    @Override
                    public void run() {
                        new PkgDownloader(pkgUrl, 0, needVerify, pkgFile, null, trackId, forceFull).download();
                    }
                }, trackId, forceFull);
            } else {
                downloader = new PkgDownloader(pkgUrl, 0, needVerify, pkgFile, null, trackId, forceFull);
            }
        } else {
            //优先尝试br下载
            downloader = new PkgDownloader(brUrl, 2, needVerify, new File(brPath), new Runnable() {
                @Override
                public void run() {
                    new PkgDownloader(pkgUrl, 0, needVerify, pkgFile, null, trackId, forceFull).download();
                }
            }, trackId, forceFull);
        }
        // Only the first downloader is started here; the raw download starts only if a compressed
        // attempt runs its fallback.
        downloader.download();
    }


    /**
     * 下载增量包。下载完成后，进行合并操作
     */
    private boolean tryPatchUpdate(final File pkgFile,
                                   final boolean diffPkgEnabled,
                                   JSONObject patchInfo,
                                   PkgDetailEntity localEntity,
                                   final String brUrl,
                                   final String brPath,
                                   final String zipUrl,
                                   final String zipPath,
                                   final String pkgUrl,
                                   final String trackId) {
        // Returns false, so run continues with its own patch or download, when the old package's
        // path is empty or the file is missing or fails isPkgValid. Otherwise it commits to the
        // background path and returns true while the update is still pending.
        String localPkg = PkgManager.getPkgPath(localEntity);
        if (TextUtils.isEmpty(localPkg)) {
            return false;
        }
        // 检查旧包，若不存在或已损坏直接放弃
        File oldPkg = new File(localPkg);
        if (!oldPkg.exists() || !isPkgValid(oldPkg.getAbsolutePath())) {
            return false;
        }
        // The launcher gets the old package now, so the app starts on the previous build while the
        // new one is fetched; later outcomes reach only loadListener.
        if (launchCallback != null) {
            launchCallback.onPkgReady(localEntity);
        }
        // Posted to the network executor, so this onReady(true) can arrive after the method
        // returns; a merged patch or finished download sends onReady(true) a second time.
        PkgCacheManager.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                if (loadListener != null) {
                    loadListener.onReady(true);
                }
            }
        });
        if (diffPkgEnabled) {
            // The name combines trackId and both builds: app id "a" with builds "12" and "15"
            // gives a-12_15.patch in the "manto" folder of the app's external files directory.
            final File patchTmpFile = new File(AppContextHolder.getContext().getExternalFilesDir("manto"),
                    trackId + "-" + localEntity.build + "_" + pkgEntity.build + ".patch");
            // 尝试增量更新
            if (oldPkg.exists()) {
                // Removes a leftover patch from an earlier attempt before the download writes to
                // the same name.
                patchTmpFile.delete();
                String patchUrl = patchInfo.optString("patchUrl");
                String md5 = patchInfo.optString("md5");
                // Argument order follows PatchDownloader's parameters: oldPkg fills its patchFile
                // slot and pkgFile its oldFile slot, stored as targetFile, so the MD5 check after
                // merging reads pkgFile.
                PatchDownloader patchDownloader = new PatchDownloader(patchUrl, md5, oldPkg, pkgFile, patchTmpFile, new PatchCallback() {
                    @Override
                    public void onMergeSuccess() {
                        if (loadListener != null) {
                            loadListener.onReady(true);
                        }
                    }

                    @Override
                    public void onMergeFail() {
                        // A failed patch download or merge falls back to a full download, still on
                        // the background path.
                        loadFromUrls(pkgFile, brUrl, brPath, zipUrl, zipPath, pkgUrl, trackId);
                    }
                }, trackId);
                patchDownloader.download();
            }
        } else {
            // 尝试全量更新
            loadFromUrls(pkgFile, brUrl, brPath, zipUrl, zipPath, pkgUrl, trackId);
        }
        return true;
    }

    /**
     * Checks that a compressed variant names the same package as the raw URL by comparing
     * file-name stems. Passes when the switch is off or the raw URL has no /md5/; fails when only
     * the variant lacks it. Example: .../md5/abc.jdapkg against .../md5/abc.zip compares "abc"
     * with "abc" and passes.
     */
    private static boolean isUrlMd5Valid(String urlBig, String urlSmaller) {
        if (!MantoConfigUtils.isConfigOpen("checkMd5Valid", true)) {
            return true;
        }
        if (!urlBig.contains("/md5/")) {
            return true;
        }
        if (!urlSmaller.contains("/md5/")) {
            return false;
        }
        String md5Big = extractMd5FromUrl(urlBig);
        String md5Smaller = extractMd5FromUrl(urlSmaller);
        return TextUtils.equals(md5Big, md5Smaller);
    }

    /**
     * Compares the file's MD5 with the one embedded in the URL and reports a mismatch. It passes
     * when the switch is off, the URL has no /md5/ segment or no parsable name, or the file hash
     * is empty, so only a definite mismatch returns false.
     */
    public static boolean checkFileMd5(final String pkgKey, String urlMd5, File file) {
        if (!MantoConfigUtils.isConfigOpen("checkMd5Valid", true)) {
            return true;
        }
        String fileUrlMd5 = extractMd5FromUrl(urlMd5);

        String fileMd5 = MantoMd5Utils.md5OfFile(file);
        if (TextUtils.isEmpty(fileUrlMd5)) {
            return true;
        }
        if (TextUtils.isEmpty(fileMd5)) {
            return true;
        }
        boolean valid = TextUtils.equals(fileUrlMd5, fileMd5);
        if (!valid) {
            reportMd5Error(pkgKey, fileUrlMd5, fileMd5);
        }
        return valid;
    }

    /**
     * Same check as checkFileMd5, except the mismatch event is sent only when needReport is true.
     */
    public static boolean checkFileMd5WithReport(final String pkgKey, String urlMd5, File file, boolean needReport) {
        if (!MantoConfigUtils.isConfigOpen("checkMd5Valid", true)) {
            return true;
        }
        String fileUrlMd5 = extractMd5FromUrl(urlMd5);
        String fileMd5 = MantoMd5Utils.md5OfFile(file);
        if (TextUtils.isEmpty(fileUrlMd5)) {
            return true;
        }
        if (TextUtils.isEmpty(fileMd5)) {
            return true;
        }
        boolean valid = TextUtils.equals(fileUrlMd5, fileMd5);
        if (needReport && !valid) {
            reportMd5Error(pkgKey, fileUrlMd5, fileMd5);
        }
        return valid;
    }

    /**
     * Takes the last path segment and cuts it at its first dot, wherever /md5/ appears in the URL:
     * path /md5/abc.zip gives abc.zip, then abc. Returns null for a null URL or one without /md5/,
     * and an empty string when parsing throws, as for a last segment with no dot, where indexOf
     * gives -1.
     */
    private static String extractMd5FromUrl(String urlMd5) {
        String fileUrlMd5 = null;
        if (urlMd5 == null || !urlMd5.contains("/md5/")) {
            fileUrlMd5 = null;
        } else {
            try {
                Uri uri = Uri.parse(urlMd5);
                String path = uri.getPath();
                fileUrlMd5 = path.substring(path.lastIndexOf("/") + 1);
                fileUrlMd5 = fileUrlMd5.substring(0, fileUrlMd5.indexOf("."));
            } catch (Exception e) {
                e.printStackTrace();
                fileUrlMd5 = "";
            }
        }
        return fileUrlMd5;
    }

    /**
     * Hands the send of an md5check event carrying both hashes to the network executor instead of
     * running it on the caller's thread.
     */
    private static void reportMd5Error(final String pkgKey, final String fileUrlMd5, final String fileMd5) {
        PkgCacheManager.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                String trackId = pkgKey;
                JSONObject params = new JSONObject();
                try {
                    params.put("urlMd5", fileUrlMd5);
                    params.put("fileMd5", fileMd5);
                } catch (Throwable t) {
                    MantoLog.e("track", t);
                }
                MantoTrack.sendCommonDataWithExt(AppContextHolder.getContext(), "md5check", "applets_md5_error", trackId, "",
                        "", params.toString(), "", null);
            }
        });
    }


    /**
     * Validity is whatever PkgFileReader reports after opening the file, and the reader is closed
     * before returning; the reported check time covers only building the reader. Protected, so a
     * subclass can replace the check used by run, tryPatchUpdate and PkgDownloader.
     */
    protected boolean isPkgValid(String path) {
        long startCheck = System.currentTimeMillis();
        PkgFileReader reader = new PkgFileReader(path);
        if (timingListener != null) {
            timingListener.onCheckTime(startCheck, System.currentTimeMillis() - startCheck);
        }
        boolean isValid = reader.valid;
        reader.close();
        return isValid;
    }


    @Override
    public void run() {
        // A non-empty preloadPath ends the task at once with onLoaded(false), before any path,
        // file or network work.
        if (!TextUtils.isEmpty(launchParams.preloadPath)) {
            if (launchCallback != null) {
                launchCallback.onLoaded(false);
            }
            return;
        }

        // The app id serves as the tracking key for every event and as the prefix of the patch
        // file name.
        String trackId = pkgEntity.appId;
        String pkgPath;
        String zipPath;
        String brPath;
        String pkgUrl;
        String zipUrl;
        String brUrl;
        boolean isSubPkg;
        if (TextUtils.isEmpty(subPkgName)) {
            isSubPkg = false;
            pkgPath = PkgManager.getPkgPath(pkgEntity);
            zipPath = PkgManager.getPkgZipPath(pkgEntity);
            brPath = PkgManager.getPkgBrPath(pkgEntity);
            pkgUrl = pkgEntity.pkgUrl;
            zipUrl = pkgEntity.zipUrl;
            brUrl = pkgEntity.brUrl;
        } else {
            isSubPkg = true;
            // An unknown subpackage name fails with error 40002 rather than falling back to the
            // main package.
            PkgManager.SubPkgInfo subPkg = PkgManager.getSubPkg(pkgEntity, subPkgName);
            if (subPkg != null) {
                pkgPath = PkgManager.getPkgPath(pkgEntity, subPkg.root);
                zipPath = PkgManager.getPkgZipPath(pkgEntity, subPkg.root);
                brPath = PkgManager.getPkgBrPath(pkgEntity, subPkg.root);
                pkgUrl = subPkg.pkgUrl;
                zipUrl = subPkg.zipUrl;
                brUrl = subPkg.brUrl;
            } else {
                MantoPreLaunchProcess.LaunchError error = new MantoPreLaunchProcess.LaunchError();
                error.errorCode = 40002;
                error.msg = Manto.getContext().getString(R.string.manto_src_launch_error_msg11);
                error.word = Manto.getContext().getString(R.string.manto_src_launch_error_word1);
                error.title = Manto.getContext().getString(R.string.manto_src_launch_error_title);
                if (launchCallback != null) {
                    launchCallback.onLaunchError(error);
                }
                return;
            }
        }
        // Applies to both the main and the subpackage path: with no local path there is nowhere to
        // put the package, so the task stops with 40001.
        if (TextUtils.isEmpty(pkgPath)) {
            MantoPreLaunchProcess.LaunchError error = new MantoPreLaunchProcess.LaunchError();
            error.errorCode = 40001;
            error.msg = Manto.getContext().getString(R.string.manto_src_launch_error_msg5);
            error.word = Manto.getContext().getString(R.string.manto_src_launch_error_word5);
            error.title = Manto.getContext().getString(R.string.manto_src_launch_error_title);
            if (launchCallback != null) {
                launchCallback.onLaunchError(error);
            }
            return;
        }
        // Type "13" or "5" on either the entity or the launch params forces a fresh download even
        // when a valid file exists, and that download is verified because both feed
        // verifyDownload.
        boolean isHttps = TextUtils.equals("13", pkgEntity.type) || TextUtils.equals("13", launchParams.type);
        boolean needVerify = TextUtils.equals("5", pkgEntity.type) || TextUtils.equals("5", launchParams.type);
        // The previously installed package, the base for both patch paths; when it is null,
        // getPatchInfo returns null and the template check fails, so neither patch path runs.
        PkgDetailEntity localEntity = launchParams.localPkg;

        File pkgFile = new File(pkgPath);
        FileRangeReader.getFileMd5(pkgFile.getAbsolutePath());
        // Only an existing file is hashed, so a missing file never counts as an MD5 mismatch.
        boolean md5Invalid = pkgFile.exists() && !checkFileMd5(trackId, pkgUrl, pkgFile);
        // The cached file is reused only when it is a regular file, no forced download applies and
        // its MD5 did not mismatch; it must then also pass the format check.
        if ((!isHttps && pkgFile.exists() && pkgFile.isFile()) && !needVerify && !md5Invalid) { // 存在文件
            if (isPkgValid(pkgFile.getAbsolutePath())) {
                if (launchCallback != null) {
                    launchCallback.onLoaded(false);
                }
            } else {
                // A cached file that fails the format check is deleted and reported as error
                // 50001, and this run attempts no download.
                FileRangeReader.deleteFile(pkgFile);
                MantoPreLaunchProcess.LaunchError error = new MantoPreLaunchProcess.LaunchError();
                error.errorCode = 50001;
                error.msg = Manto.getContext().getString(R.string.manto_src_launch_error_msg6);
                error.word = Manto.getContext().getString(R.string.manto_src_launch_error_word1);
                error.title = Manto.getContext().getString(R.string.manto_src_launch_error_title2);
                if (launchCallback != null) {
                    launchCallback.onLaunchError(error);
                }
            }
        } else {
            //优先br下载
            final boolean verifyDownload = isHttps || needVerify || md5Invalid;
            // verifyDownload is set by type "13", type "5" or an MD5 mismatch, and any of these
            // rules out both patch paths; oldPkgValid asks PkgManager whether the local package
            // file can serve as a patch base.
            boolean oldPkgValid = PkgManager.isPkgFileAvailable(localEntity);
            JSONObject patchInfo = getPatchInfo(localEntity, pkgEntity);
            //分包不尝试增量更新
            boolean diffPkgEnabled = oldPkgValid
                    && patchInfo != null
                    && !isSubPkg
                    && !verifyDownload
                    && MantoConfigUtils.isConfigOpen("diffPkg", true);
            // skipCache or updateMode "1" bypasses the template-patch path, which would otherwise
            // start the app on the old package.
            if (!skipCache && !TextUtils.equals(launchParams.updateMode, "1")) {
                //不跳过缓存
                boolean isNewTemplate = PkgTemplateChecker.isNewTemplate(pkgEntity);
                boolean currentApiVersionInvalid = PkgTemplateChecker.isApiVersionInvalid(launchParams);
                // Every listed condition must hold before tryPatchUpdate is tried: not forced
                // full, a main package, no verified download, a valid API version, a new-style
                // template and a known local package.
                boolean enableTemplatePatch = !forceFull // 全量更新
                        && !isSubPkg       // 分包不尝试增量更新
                        && !verifyDownload
                        && !currentApiVersionInvalid
                        && isNewTemplate
                        && localEntity != null;
                // A false result (no usable old package) falls through to the ordinary patch or
                // download below; true ends run because the update continues on the background
                // path.
                if (enableTemplatePatch && tryPatchUpdate(pkgFile, diffPkgEnabled, patchInfo, localEntity, brUrl, brPath, zipUrl, zipPath, pkgUrl, trackId)) {
                    return;
                }
            }
            // 如果本地包存在, 尝试增量更新
            if (diffPkgEnabled) {
                // Launch-path patch: unlike tryPatchUpdate, the launcher waits here for the merged
                // package and gets onLoaded(true) on success.
                String tmpLocalPkg = PkgManager.getPkgPath(localEntity);
                if (!TextUtils.isEmpty(tmpLocalPkg)) {
                    // 尝试增量更新
                    File tmpOldPkg = new File(tmpLocalPkg);
                    // Same naming scheme as tryPatchUpdate, so both paths share one patch file per
                    // build pair.
                    File patchTmpFile = new File(AppContextHolder.getContext().getExternalFilesDir("manto"),
                            trackId + "-" + localEntity.build + "_" + pkgEntity.build + ".patch");
                    if (tmpOldPkg.exists()) {
                        patchTmpFile.delete();
                        String patchUrl = patchInfo.optString("patchUrl");
                        String md5 = patchInfo.optString("md5");
                        // Captured by the callback so a failed merge can restart as a full
                        // download with exactly these paths and URLs.
                        final File pkgFile1 = pkgFile;
                        final String brUrl1 = brUrl;
                        final String brPath1 = brPath;
                        final String pkgUrl1 = pkgUrl;
                        final String zipUrl1 = zipUrl;
                        final String zipPath1 = zipPath;
                        final String trackId1 = trackId;
                        final boolean verifyDownload1 = verifyDownload;
                        PatchDownloader patchDownloader = new PatchDownloader(patchUrl, md5, tmpOldPkg, pkgFile, patchTmpFile
                                , new PatchCallback() {
                            @Override
                            public void onMergeSuccess() {
                                // Calls PkgManager.delOldPkg with the merged file before reporting
                                // onLoaded(true), the same order as a successful download.
                                PkgManager.delOldPkg(pkgFile1);
                                if (launchCallback != null) {
                                    launchCallback.onLoaded(true);
                                }
                            }

                            @Override
                            public void onMergeFail() {
                                // Retries as a full download with the original verify flag, which
                                // is false here because diffPkgEnabled required verifyDownload to
                                // be false.
                                downloadPkg(brUrl1, brPath1, zipUrl1, false, verifyDownload1, zipPath1, pkgUrl1, trackId1, pkgFile1);
                            }

                        }, trackId);
                        patchDownloader.download();
                        // Returning keeps the full download below from running alongside the
                        // patch.
                        return;
                    }
                }
            }
            // Reached when no patch path started: no matching patch, a subpackage, a verified
            // download, a skipped template path, or a missing old package file.
            downloadPkg(brUrl, brPath, zipUrl, isHttps, verifyDownload, zipPath, pkgUrl, trackId, pkgFile);
        }

    }

    /**
     * Downloads one source into pkgFile and turns it into a checked .jdapkg, reporting to
     * launchCallback; keepOld and needVerify are handed to DownloadManager2 unchanged.
     */
    private class PkgDownloader {
        private final String url;
        private final int zipType; // 0 下载原始包文件,1 下载zip包,2 br压缩
        private final boolean needVerify;
        private final boolean keepOld;
        private final File pkgFile;
        /**
         * Set only for zip and Brotli attempts; raw downloads get null, so their failures become
         * launch errors instead of retries.
         */
        private final Runnable fallback;
        private final String trackId;

        public PkgDownloader(String url, int zipType, boolean needVerify, File pkgFile, Runnable fallback, String trackId, boolean keepOld) {
            this.url = url;
            this.zipType = zipType;
            this.needVerify = needVerify;
            this.pkgFile = pkgFile;
            this.fallback = fallback;
            this.trackId = trackId;
            this.keepOld = keepOld;
        }

        /**
         * Start, error and unzip events share vapp_type, url, pkg_type (0 main, 1 subpackage) and
         * pkg_download_type; reportUnzipError adds zip_type.
         */
        private void reportDownloadStart() {
            JSONObject params = new JSONObject();
            try {
                params.put("vapp_type", pkgEntity.type);
                params.put("url", url);
                params.put("pkg_type", TextUtils.isEmpty(subPkgName) ? "0" : "1");
                params.put("pkg_download_type", "" + downloadType);
                params.put("ext", "");
            } catch (Throwable t) {
                MantoLog.e("track", t);
            }
            MantoTrack.sendSysData(AppContextHolder.getContext(), "downloadStart", "applets_download_start",
                    trackId, "", "", params.toString(), "", null);
        }

        private void reportDownloadError() {
            JSONObject params = new JSONObject();
            try {
                params.put("vapp_type", pkgEntity.type);
                params.put("url", url);
                params.put("pkg_type", TextUtils.isEmpty(subPkgName) ? "0" : "1");
                params.put("pkg_download_type", "" + downloadType);
                params.put("ext", "");
            } catch (Throwable t) {
                MantoLog.e("track", t);
            }
            MantoTrack.sendSysData(AppContextHolder.getContext(), "downloadError", "applets_download_error",
                    trackId, "", "", params.toString(), "", null);
        }

        private void reportUnzipError() {
            JSONObject params = new JSONObject();
            try {
                params.put("vapp_type", pkgEntity.type);
                params.put("url", url);
                params.put("pkg_type", TextUtils.isEmpty(subPkgName) ? "0" : "1");
                params.put("pkg_download_type", "" + downloadType);
                params.put("zip_type", "" + zipType);
                params.put("ext", "");
            } catch (Throwable t) {
                MantoLog.e("track", t);
            }
            MantoTrack.sendSysData(AppContextHolder.getContext(), "unZipError", "applets_unzip_error",
                    trackId, "", "", params.toString(), "", null);
        }

        /**
         * Reports the start, then downloads to pkgFile's folder and name; the listener decodes and
         * checks on success and routes failures by zipType.
         */
        public void download() {
            reportDownloadStart();
            DownloadRequest2 request = new DownloadRequest2(url,
                    pkgFile.getParent(), pkgFile.getName(), true);
            final long startTime = System.currentTimeMillis();
            DownloadManager2.download(request, needVerify, trackId, keepOld, new DownloadProgressListener() {
                // Initialised when the listener is created, so the throttle counts from the
                // download request rather than from the first progress event.
                long lastProgressTime = System.currentTimeMillis();
                @Override
                public void onProgress(long read, long total, boolean done) {
                    super.onProgress(read, total, done);
                    if (launchCallback != null) {
                        // Forwarded only with Manto.showProgress on, at most once per 150 ms
                        // unless read equals total. Example: events at 100, 160 and 200 ms after
                        // the request send only the 160 one, then the final read == total event is
                        // sent.
                        if (Manto.showProgress && (System.currentTimeMillis() - lastProgressTime >= 150 || read == total)) {
                            launchCallback.onProgress(read, total, done);
                            lastProgressTime = System.currentTimeMillis();
                        }
                    }
                }

                @Override
                public void onSuccess(DownloadResult result) {
                    long useTime = System.currentTimeMillis() - startTime;
                    if (timingListener != null) {
                        // Uses the downloaded file's length, which for zip or Brotli sources is
                        // the compressed size.
                        timingListener.onDownloadTime(startTime, pkgFile.length(), useTime);
                    }
                    // A raw download must pass both the format and the URL MD5 check; otherwise it
                    // is deleted and reported as error 50001, with no fallback.
                    if (zipType == 0) {
                        // 原始包文件
                        if (getOuter().isPkgValid(pkgFile.getAbsolutePath()) && checkFileMd5(trackId, url, pkgFile)) {
                            onDecodeSuccess(pkgFile);
                        } else {
                            onVerifyFail(pkgFile);
                        }
                    } else if (zipType == 1) {
                        // 解压zip包
                        long startUnzip = System.currentTimeMillis();
                        // Unzips beside the archive; the first entry ending in .jdapkg is renamed
                        // to the archive's base name, so app.zip yields app.jdapkg.
                        List<File> pkgs = PkgSplitter.unzip(pkgFile, pkgFile.getParent(), true);
                        if (timingListener != null) {
                            timingListener.onUnzipTime(startUnzip, System.currentTimeMillis() - startUnzip);
                        }
                        File targetFile = null;
                        if (pkgs != null && pkgs.size() > 0) {
                            for (int i = 0 ; i < pkgs.size(); i++) {
                                File file = pkgs.get(i);
                                if (file.getName().endsWith(".jdapkg")) {
                                    // The base name is cut at the last dot, so the downloaded file
                                    // name must contain one.
                                    targetFile = new File(pkgFile.getParent(), pkgFile.getName().substring(0, pkgFile.getName().lastIndexOf(".")) + ".jdapkg");
                                    file.renameTo(targetFile);
                                    break;
                                }
                            }
                            // A missing, invalid or MD5-mismatched result is deleted and the zip
                            // attempt fails over to its fallback.
                            if (targetFile == null || !isPkgValid(targetFile.getAbsolutePath()) || !checkFileMd5(trackId, url, targetFile)) {
                                FileRangeReader.deleteFile(targetFile);
                                onSplitFail(false);
                            } else {
                                onDecodeSuccess(targetFile);
                            }
                        } else {
                            onSplitFail(false);
                        }
                    } else if (zipType == 2) {
                        // br压缩文件
                        long startUnzip = System.currentTimeMillis();
                        // Decodes into a timestamped name first, e.g. app.br into
                        // app<millis>.jdapkg, then renames it to app.jdapkg, so the decoder does
                        // not write under the final name.
                        File targetFile = new File(pkgFile.getParent(), pkgFile.getName().substring(0, pkgFile.getName().lastIndexOf(".")) + System.currentTimeMillis() + ".jdapkg");
                        BrotliFileDecoder.decompressFile(pkgFile, targetFile.getAbsolutePath(), true);
                        if (timingListener != null) {
                            timingListener.onUnzipTime(startUnzip, System.currentTimeMillis() - startUnzip);
                        }
                        File resultFile = new File(pkgFile.getParent(), pkgFile.getName().substring(0, pkgFile.getName().lastIndexOf(".")) + ".jdapkg");
                        if (targetFile.exists()) {
                            targetFile.renameTo(resultFile);
                        }
                        // The final name is checked whether or not the rename happened; failure
                        // deletes it and runs the fallback.
                        if (!isPkgValid(resultFile.getAbsolutePath()) || !checkFileMd5(trackId, url, resultFile)) {
                            FileRangeReader.deleteFile(resultFile);
                            onBrotliFail(false);
                        } else {
                            onDecodeSuccess(resultFile);
                        }
                    }
                }

                // 下载失败时不上报解压错误
                private void onBrotliFail(boolean downloadFailed) {
                    // Deletes the downloaded Brotli file, then runs the fallback; downloadFailed
                    // suppresses the unzip event because onError sends a download error instead.
                    FileRangeReader.deleteFile(pkgFile);
                    if (zipType == 2 && fallback != null) {
                        fallback.run();
                    }
                    if (!downloadFailed) {
                        reportUnzipError();
                    }
                }

                // Zip counterpart of onBrotliFail; the fallback runs before the unzip event is
                // sent.
                private void onSplitFail(boolean downloadFailed) {
                    FileRangeReader.deleteFile(pkgFile);
                    if (zipType == 1 && fallback != null) {
                        fallback.run();
                    }
                    if (!downloadFailed) {
                        reportUnzipError();
                    }
                }

                // Deletes the file passed in, which shadows the pkgFile field, and raises error
                // 50001.
                private void onVerifyFail(File pkgFile) {
                    FileRangeReader.deleteFile(pkgFile);
                    MantoPreLaunchProcess.LaunchError error = new MantoPreLaunchProcess.LaunchError();
                    error.errorCode = 50001;
                    error.msg = Manto.getContext().getString(R.string.manto_src_launch_error_msg6);
                    error.word = Manto.getContext().getString(R.string.manto_src_launch_error_word4);
                    error.title = Manto.getContext().getString(R.string.manto_src_launch_error_title2);
                    if (launchCallback != null) {
                        launchCallback.onLaunchError(error);
                    }

                }

                // Calls PkgManager.delOldPkg with the new file before announcing onLoaded(true).
                private void onDecodeSuccess(File targetFile) {
                    PkgManager.delOldPkg(targetFile);
                    if (launchCallback != null) {
                        launchCallback.onLoaded(true);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    // Raw failures become error 60001; zip and Brotli failures run their fallback
                    // instead, and every failure also sends a download error event.
                    if (zipType == 0) {
                        MantoPreLaunchProcess.LaunchError error = new MantoPreLaunchProcess.LaunchError();
                        error.errorCode = 60001;
                        error.msg = Manto.getContext().getString(R.string.manto_src_launch_error_msg6);
                        error.word = Manto.getContext().getString(R.string.manto_src_launch_error_word1);
                        error.title = Manto.getContext().getString(R.string.manto_src_launch_error_title2);
                        if (launchCallback != null) {
                            launchCallback.onLaunchError(error);
                        }
                    } else if (zipType == 1) {
                        // zip包下载失败
                        onSplitFail(true);
                    } else if (zipType == 2) {
                        onBrotliFail(true);
                    }
                    reportDownloadError();
                }
            });
        }

        /**
         * Returns the enclosing task, used to call isPkgValid on it from inside the listener.
         */
        final PkgLoadTask getOuter() {
            return PkgLoadTask.this;
        }
    }

    /**
     * Outcome of one patch attempt; each caller turns failure into a full download.
     */
    private interface PatchCallback {
        void onMergeSuccess();
        void onMergeFail();
    }

    /**
     * Downloads a patch into tmpFile, merges with PatchMerger and accepts the result only if
     * targetFile's MD5 equals md5. Callers pass the old package in the patchFile slot and the new
     * package path in the oldFile slot, stored as targetFile.
     */
    private class PatchDownloader {
        private final String url;
        private final String md5;
        private final File patchFile;
        private final File targetFile;
        private final File tmpFile;
        private PatchCallback callback;
        private final String pkgKey;
        /**
         * Set at construction, so the reported install time covers the patch download as well as
         * the merge.
         */
        private long startTime;

        public PatchDownloader(String url, String md5, File patchFile, File oldFile, File tmpFile, PatchCallback callback, String pkgKey) {
            this.url = url;
            this.md5 = md5;
            this.patchFile = patchFile;
            this.targetFile = oldFile;
            this.tmpFile = tmpFile;
            this.callback = callback;
            this.pkgKey = pkgKey;
            this.startTime = System.currentTimeMillis();
        }

        /**
         * Patch events use pkg_type "2", apart from main (0) and subpackage (1) downloads.
         */
        private void reportPatchDownloadStart() {
            JSONObject params = new JSONObject();
            try {
                params.put("vapp_type", pkgEntity.type);
                params.put("url", url);
                params.put("pkg_type", "2");
                params.put("pkg_download_type", "" + downloadType);
                params.put("ext", "");
            } catch (Throwable t) {
                MantoLog.e("track", t);
            }
            MantoTrack.sendSysData(AppContextHolder.getContext(), "downloadStart", "applets_download_start",
                    pkgKey, "", "", params.toString(), "", null);
        }

        private void reportPatchDownloadError() {
            JSONObject params = new JSONObject();
            try {
                params.put("vapp_type", pkgEntity.type);
                params.put("url", url);
                params.put("pkg_type", "2");
                params.put("pkg_download_type", "" + downloadType);
                params.put("ext", "");
            } catch (Throwable t) {
                MantoLog.e("track", t);
            }
            MantoTrack.sendSysData(AppContextHolder.getContext(), "downloadError", "applets_download_error",
                    pkgKey, "", "", params.toString(), "", null);
        }

        private void reportDiffMergeError() {
            JSONObject params = new JSONObject();
            try {
                params.put("vapp_type", pkgEntity.type);
                params.put("url", url);
                params.put("pkg_type", "2");
                params.put("pkg_download_type", "" + downloadType);
                params.put("zip_type", "0");
                params.put("ext", "");
            } catch (Throwable t) {
                MantoLog.e("track", t);
            }
            MantoTrack.sendSysData(AppContextHolder.getContext(), "diffMergeError", "diff_merge_error",
                    pkgKey, "", "", params.toString(), "", null);
        }

        public void download() {
            reportPatchDownloadStart();
            DownloadRequest2 request = new DownloadRequest2(url,
                    tmpFile.getParent(), tmpFile.getName(), true);
            // Patch downloads always pass verification on and keepOld off, regardless of the
            // task's flags.
            DownloadManager2.download(request, true, pkgKey, false, new DownloadProgressListener() {

                @Override
                public void onProgress(long read, long total, boolean done) {
                    super.onProgress(read, total, done);
                }

                @Override
                public void onSuccess(DownloadResult result) {
                    try {
                        // PatchMerger receives patchFile, targetFile and the downloaded tmpFile;
                        // tmpFile is deleted only if merge returns without throwing.
                        PatchMerger.merge(patchFile, targetFile, tmpFile);
                        tmpFile.delete();
                        String targetFileMD5 = FileRangeReader.getFileMd5(targetFile.getAbsolutePath());
                        if (TextUtils.equals(targetFileMD5, md5)) {
                            // Deletes the file in the patchFile slot, which both callers fill with
                            // the old package.
                            patchFile.delete();
                            if (timingListener != null) {
                                timingListener.onInstallTime(startTime, System.currentTimeMillis() - startTime);
                            }
                            if (callback != null) {
                                callback.onMergeSuccess();
                            }
                        } else {
                            // A mismatch sends both an MD5 event (expected versus merged hash) and
                            // a merge error before failing over.
                            reportMd5Error(pkgKey, md5, targetFileMD5);
                            reportDiffMergeError();
                            if (callback != null) {
                                callback.onMergeFail();
                            }
                        }
                    } catch (Throwable t) {
                        // Any exception from merging or hashing counts as a failed merge, so the
                        // caller still falls back.
                        reportDiffMergeError();
                        if (callback != null) {
                            callback.onMergeFail();
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                    // Removes the partial patch and fails over before the download error event is
                    // sent.
                    FileRangeReader.deleteFile(tmpFile);
                    if (callback != null) {
                        callback.onMergeFail();
                    }
                    reportPatchDownloadError();
                }
            });
        }
    }
}
