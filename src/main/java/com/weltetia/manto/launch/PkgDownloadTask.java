/*
 * Downloads an app package and turns the result into a package file according to downloadType.
 * Type 0 uses the download as the package, type 1 splits it as an archive, and type 2 decompresses
 * it with BrotliFileDecoder. The listener built in download() validates the result with PkgManager
 * and reports to the DownloadCallback. For type 1 and 2 failures it runs onComplete instead when
 * one was given. Tracking events carrying the app type and URL are sent at download start, on
 * download error and on an unpacking failure.
 */
package com.weltetia.manto.launch;

import com.weltetia.manto.compat.BrotliFileDecoder;
import com.weltetia.manto.compat.FileRangeReader;
import com.weltetia.manto.compat.PkgSplitter;
import com.weltetia.manto.core.AppContextHolder;
import com.weltetia.manto.download.DownloadManager;
import com.weltetia.manto.download.DownloadProgressListener;
import com.weltetia.manto.net.DownloadRequest;
import com.weltetia.manto.net.DownloadResult;
import com.weltetia.manto.pkg.PkgManager;
import com.weltetia.manto.utils.MantoLog;
import com.weltetia.manto.utils.MantoTrack;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

class PkgDownloadTask {
    /**
     * Only 0, 1 and 2 are handled; any other value makes onDownloaded do nothing, so no callback
     * fires on success.
     */
    private final int downloadType;
    /**
     * Both the download location and the name of the extracted .jdapkg come from this file, so for
     * types 1 and 2 its name needs a dot before the extension.
     */
    private final File pkgFile;
    private DownloadCallback listener;
    private final boolean validate;
    private final String url;
    /**
     * When non-null, this runs in place of listener.onFailure for type 1 and 2 failures.
     */
    private final Runnable onComplete;
    private final String appId;
    private final boolean autoLaunch;
    private final String vappType;

    public interface DownloadCallback {
        void onSuccess();
        void onFailure();
    }

    public PkgDownloadTask(
            DownloadCallback callback,
            String url,
            int downloadType,
            boolean validate,
            File pkgFile,
            Runnable onComplete,
            String appId,
            boolean autoLaunch,
            String vappType) {
        this.listener = callback;
        this.url = url;
        this.downloadType = downloadType;
        this.validate = validate;
        this.pkgFile = pkgFile;
        this.onComplete = onComplete;
        this.appId = appId;
        this.autoLaunch = autoLaunch;
        this.vappType = vappType;
    }

    /**
     * Each of the three send methods builds the same tracking payload. A failing put is logged and
     * the event is still sent with the fields added so far.
     */
    private void sendDownloadError() {

        JSONObject param = new JSONObject();
        try {
            param.put("vapp_type", vappType);
            param.put("url", url);
            param.put("pkg_type", "0");
            param.put("pkg_download_type", "1");
            param.put("ext", "");
        } catch (Throwable e) {
            MantoLog.e("track", e);
        }
        MantoTrack.sendSysData(AppContextHolder.getContext(), "downloadError", "applets_download_error", appId, "", "", param.toString(), "", null);
    }

    private void sendDownloadStart() {
        JSONObject param = new JSONObject();
        try {
            param.put("vapp_type", vappType);
            param.put("url", url);
            param.put("pkg_type", "0");
            param.put("pkg_download_type", "1");
            param.put("ext", "");
        } catch (Throwable e) {
            MantoLog.e("track", e);
        }
        MantoTrack.sendSysData(AppContextHolder.getContext(), "downloadStart", "applets_download_start", appId, "", "", param.toString(), "", null);
    }

    /**
     * Adds zip_type so that the unpack mode appears in the event.
     */
    private void sendUnZipError() {
        JSONObject param = new JSONObject();
        try {
            param.put("vapp_type", vappType);
            param.put("url", url);
            param.put("pkg_type", "0");
            param.put("pkg_download_type", "1");
            param.put("zip_type", downloadType + "");
            param.put("ext", "");
        } catch (Throwable e) {
            MantoLog.e("track", e);
        }
        MantoTrack.sendSysData(AppContextHolder.getContext(), "unZipError", "applets_unzip_error", appId, "", "", param.toString(), "", null);
    }


    /**
     * Sends the start event, then enqueues a request that saves into pkgFile's directory under its
     * name. Results arrive later through the anonymous listener.
     */
    public void download() {
        sendDownloadStart();
        DownloadManager.enqueue(
                new DownloadRequest(url, pkgFile.getParent(), pkgFile.getName(), true),
                validate, appId, autoLaunch,
                new DownloadProgressListener() {
                    @Override
                    public void onProgress(long progress, long total, boolean canceled) {
                        super.onProgress(progress, total, canceled);
                    }

                    @Override
                    public void onDownloaded(DownloadResult downloadResult) {
                        // type 0: the download is the package itself
                        if (downloadType == 0) {
                            // An invalid plain package is deleted before failure is reported, so
                            // the bad file is not left in place.
                            if (PkgManager.isPkgFileValid(pkgFile.getAbsolutePath())) {
                                handleValidFile(pkgFile);
                            } else {
                                handleInvalidFile(pkgFile);
                            }
                            return;
                        }

                        List<File> fileList;
                        File exFile = null;
                        // type 1: the package is extracted from an archive
                        if (downloadType == 1) {
                            // The archive is split next to pkgFile. The first piece ending in
                            // .jdapkg is renamed to the archive's name with the extension swapped;
                            // for example, app.zip yields app.jdapkg.
                            fileList = PkgSplitter.split(pkgFile, pkgFile.getParent(), true);
                            if (fileList != null && fileList.size() > 0) {
                                for (int i = 0; i < fileList.size(); i++) {
                                    File file = fileList.get(i);
                                    if (file.getName().endsWith(".jdapkg")) {
                                        exFile = new File(pkgFile.getParent(), pkgFile.getName().substring(0, pkgFile.getName().lastIndexOf(".")) + ".jdapkg");
                                        file.renameTo(exFile);
                                        break;
                                    }
                                }
                            } else {
                                // Getting no pieces at all counts as an unpacking failure, so the
                                // unzip error event is sent.
                                handleType1Failure(false);
                                return;
                            }


                            // exFile stays null when no piece ends in .jdapkg. In that case, as
                            // when validation fails, the archive is deleted and the failure is
                            // handled.
                            if (exFile == null || !PkgManager.isPkgFileValid(exFile.getAbsolutePath())) {
                                FileRangeReader.delete(exFile);
                                handleType1Failure(false);
                            } else {
                                handleValidFile(exFile);
                            }
                        // type 2: the package is decompressed into a temporary file, then renamed
                        } else if (downloadType == 2) {
                            System.currentTimeMillis();

                            // Decompresses to a name with the current time inserted, then renames
                            // that file to the plain name. For example, app.br with time t gives
                            // app<t>.jdapkg and then app.jdapkg.
                            File tmpFile = new File(pkgFile.getParent(), pkgFile.getName().substring(0, pkgFile.getName().lastIndexOf(".")) + System.currentTimeMillis() + ".jdapkg");
                            BrotliFileDecoder.decompressFile(pkgFile, tmpFile.getAbsolutePath(), true);
                            exFile = new File(pkgFile.getParent(), pkgFile.getName().substring(0, pkgFile.getName().lastIndexOf(".")) + ".jdapkg");
                            // The rename runs only if decompression produced the temporary file;
                            // otherwise the checks below run against whatever app.jdapkg already
                            // exists, or against none.
                            if (tmpFile.exists()) {
                                tmpFile.renameTo(exFile);
                            }
                            // Unlike types 0 and 1, type 2 also requires the MD5 check from
                            // PkgLoadTask against the URL.
                            if (!PkgManager.isPkgFileValid(exFile.getAbsolutePath())
                                    || !PkgLoadTask.checkFileMd5(appId, url, exFile)) {
                                FileRangeReader.delete(exFile);
                                handleType2Failure(false);
                            } else {
                                handleValidFile(exFile);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // On a download failure, type 0 reports straight to the listener. Types 1
                        // and 2 go through their handlers with isOnError true, so only the
                        // download error event is sent, not the unzip one.
                        if (downloadType == 0) {
                            if (listener != null) {
                                listener.onFailure();
                            }
                        } else if (downloadType == 1) {
                            handleType1Failure(true);
                        } else if (downloadType == 2) {
                            handleType2Failure(true);
                        }
                        sendDownloadError();
                    }

                    private void handleInvalidFile(File file) {
                        FileRangeReader.delete(file);
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }

                    // Callers validate the file before calling this; only the success signal
                    // reaches the listener.
                    private void handleValidFile(File file) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    // Deletes the downloaded archive, then runs onComplete if it is set, otherwise
                    // notifies the listener. The unzip event is sent only for unpacking failures,
                    // not download errors.
                    private void handleType1Failure(boolean isOnError) {
                        FileRangeReader.delete(pkgFile);
                        if (downloadType == 1 && onComplete != null) {
                            onComplete.run();
                        } else if (listener != null) {
                            listener.onFailure();
                        }
                        if (!isOnError) {
                            sendUnZipError();
                        }
                    }

                    // Follows the same steps as handleType1Failure, for the decompression path.
                    private void handleType2Failure(boolean isOnError) {
                        FileRangeReader.delete(pkgFile);
                        if (downloadType == 2 && onComplete != null) {
                            onComplete.run();
                        } else if (listener != null) {
                            listener.onFailure();
                        }
                        if (!isOnError) {
                            sendUnZipError();
                        }
                    }
                });
    }
}
