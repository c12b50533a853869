package com.weltetia.sdk.jdupgrade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.weltetia.sdk.jdupgrade.inner.UpgradeHost;
import com.weltetia.sdk.jdupgrade.inner.ui.UpgradeUiManager;
import com.weltetia.sdk.jdupgrade.inner.utils.ActivityTracker;
import com.weltetia.sdk.jdupgrade.inner.utils.FileUtil2;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用升级: 向升级服务查询版本, 有新版本时提醒(用户拒绝过的版本在有限检查中不再提醒), 下载并校验安装包, 安装
 */
public class JDUpgrade {

    private static final String TAG = "JDUpgrade";
    private static final String PREFS = "jd_upgrade";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static volatile String userId = "";
    private static volatile boolean autoDownloadWithWifi;

    public static synchronized void init(Application application, UpgradeConfig config, BaseInfoProvider provider) {
        if (application == null || config == null) {
            return;
        }
        boolean first = UpgradeHost.getContext() == null;
        UpgradeHost.init(application, config, provider);
        autoDownloadWithWifi = config.autoDownloadWithWifi;
        if (first) {
            ActivityTracker.registerTracker(application, config);
        }
    }

    public static void setAutoDownloadWithWifi(boolean auto) {
        autoDownloadWithWifi = auto;
    }

    public static void updateUserId(String id) {
        userId = id == null ? "" : id;
    }

    public static void queryVersionInfo(final VersionInfoCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onStart();
        if (UpgradeHost.isDisabled()) {
            callback.onError();
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final VersionInfo info = fetchVersionInfo();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info == null) {
                            callback.onError();
                        } else {
                            callback.onSuccess(info);
                        }
                    }
                });
            }
        });
    }

    public static void hasNewVersion(final HasNewVersionCallback callback) {
        queryVersionInfo(new VersionInfoCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(VersionInfo info) {
                if (callback != null) {
                    callback.onResult(info.hasNewVersion(), info.hasNewVersion() ? info.content : "已是最新版本",
                            info.versionName);
                }
            }

            @Override
            public void onError() {
                if (callback != null) {
                    callback.onResult(false, "检查更新失败", "");
                }
            }
        });
    }

    /** 检查并提醒; 用户拒绝过的版本不再提醒 */
    public static void limitedCheckAndPop(UpgradeEventListener listener) {
        checkAndPop(listener, true);
    }

    /** 检查并提醒; 配置了忽略用户拒绝时, 拒绝过的版本也提醒 */
    public static void unlimitedCheckAndPop(UpgradeEventListener listener) {
        UpgradeConfig config = UpgradeHost.getConfig();
        checkAndPop(listener, config == null || !config.ignoreUserRejectInUnlimitedCheck);
    }

    private static void checkAndPop(final UpgradeEventListener listener, final boolean respectReject) {
        queryVersionInfo(new VersionInfoCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(VersionInfo info) {
                if (!info.hasNewVersion()) {
                    if (listener != null) {
                        listener.onMessage("latest", "已是最新版本");
                    }
                    return;
                }
                if (respectReject && prefs().getBoolean(rejectKey(info), false)) {
                    return;
                }
                remind(info, listener);
            }

            @Override
            public void onError() {
                if (listener != null) {
                    listener.onMessage("error", "检查更新失败");
                }
            }
        });
    }

    private static void remind(final VersionInfo info, final UpgradeEventListener listener) {
        UpgradeConfig config = UpgradeHost.getConfig();
        if (config == null || config.customRemindViewClass == null) {
            return;
        }
        final RemindView view;
        try {
            view = config.customRemindViewClass.newInstance();
        } catch (Exception e) {
            Log.w(TAG, "remind view: " + e);
            return;
        }
        final UpgradeType upgradeType = UpgradeType.of(info.upgradeType);
        view.bind(info, RemindType.REMIND_DOWNLOAD, new RemindView.Listener() {
            @Override
            public void onConfirm(RemindView v) {
                UpgradeUiManager.instance.dismiss();
                if (listener != null) {
                    listener.onCloseRemindDialog(RemindType.REMIND_DOWNLOAD, upgradeType);
                    listener.onDownloadStart(false);
                }
                downloadApk(info.url, info.md5, true, new ApkDownloadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError() {
                        if (listener != null) {
                            listener.onDownloadFinish(true);
                        }
                    }

                    @Override
                    public void onProgress(int progress, long totalSize, long currentSize) {
                    }

                    @Override
                    public void onSuccess(String path) {
                        UpgradeConfig c = UpgradeHost.getConfig();
                        boolean installFailed = c != null && c.autoInstallAfterDownload && !installApk(path);
                        if (listener != null) {
                            listener.onDownloadFinish(installFailed);
                        }
                    }
                });
            }

            @Override
            public void onCancel(RemindView v, boolean noMoreRemind) {
                UpgradeUiManager.instance.dismiss();
                if (noMoreRemind) {
                    prefs().edit().putBoolean(rejectKey(info), true).apply();
                }
                if (listener != null) {
                    listener.onCloseRemindDialog(RemindType.REMIND_DOWNLOAD, upgradeType);
                }
            }
        });
        UpgradeUiManager.instance.post(view, upgradeType != UpgradeType.UPGRADE_FORCE, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onShowRemindDialog(RemindType.REMIND_DOWNLOAD, upgradeType);
                }
            }
        });
        Activity top = ActivityTracker.getTopActivity();
        if (top != null) {
            UpgradeUiManager.instance.show(top);
        }
    }

    /**
     * 下载安装包到下载目录; md5 不为空时校验. 回调在主线程
     */
    public static void downloadApk(final String url, final String md5, boolean showNotification,
                                   final ApkDownloadCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final String path = download(url, md5, callback);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (path == null) {
                            callback.onError();
                        } else {
                            callback.onSuccess(path);
                        }
                    }
                });
            }
        });
    }

    /** 打开系统安装界面; 返回是否已打开 */
    public static boolean installApk(String path) {
        Context context = UpgradeHost.getContext();
        if (context == null || TextUtils.isEmpty(path) || !new File(path).exists()) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "install: " + e);
            return false;
        }
    }

    private static VersionInfo fetchVersionInfo() {
        HttpURLConnection conn = null;
        try {
            JSONObject body = new JSONObject();
            BaseInfoProvider p = UpgradeHost.getBaseInfoProvider();
            if (p != null) {
                body.put("packageName", p.getAppPackageName()).put("partner", p.getAppPartnerName())
                        .put("uuid", p.getAppUUID()).put("userId", p.getAppUserID())
                        .put("versionCode", p.getAppVersionCode()).put("versionName", p.getAppVersionName())
                        .put("brand", p.getDeviceBrandName()).put("model", p.getDeviceModelName())
                        .put("abis", p.getDeviceSupportedABIs()).put("netType", p.getNetWorkType())
                        .put("osVersionCode", p.getOsVersionCode()).put("osVersionName", p.getOsVersionName());
            }
            if (!TextUtils.isEmpty(userId)) {
                body.put("userId", userId);
            }
            conn = (HttpURLConnection) new URL(UpgradeHost.versionQueryUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != 200) {
                return null;
            }
            JSONObject result = new JSONObject(readAll(conn.getInputStream()));
            JSONObject data = result.optJSONObject("data");
            return VersionInfo.parse(data == null ? new JSONObject() : data);
        } catch (Exception e) {
            Log.w(TAG, "version query: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String download(String url, String md5, final ApkDownloadCallback callback) {
        UpgradeConfig config = UpgradeHost.getConfig();
        int attempts = config == null ? 1 : Math.max(1, config.downloadRetryTimes);
        for (int i = 0; i < attempts; i++) {
            HttpURLConnection conn = null;
            InputStream in = null;
            FileOutputStream out = null;
            try {
                File dir = FileUtil2.getDownloadDir();
                File file = new File(dir, "upgrade.apk");
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(30000);
                if (conn.getResponseCode() != 200) {
                    throw new IllegalStateException("http " + conn.getResponseCode());
                }
                final long total = conn.getContentLength();
                in = conn.getInputStream();
                out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress && callback != null) {
                        lastProgress = progress;
                        final long current = done;
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(progress, total, current);
                            }
                        });
                    }
                }
                out.close();
                in.close();
                if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(FileUtil2.getFileMd5(file))) {
                    FileUtil2.deleteFile(file.getAbsolutePath());
                    throw new IllegalStateException("md5 mismatch");
                }
                return file.getAbsolutePath();
            } catch (Exception e) {
                Log.w(TAG, "download attempt " + (i + 1) + ": " + e);
                if (i + 1 < attempts && config != null) {
                    try {
                        Thread.sleep(config.downloadRetryIntervalInSeconds * 1000L);
                    } catch (InterruptedException ie) {
                        return null;
                    }
                }
            } finally {
                closeQuietly(out);
                closeQuietly(in);
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
        return null;
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (java.io.IOException ignored) {
        }
    }

    private static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }

    private static String rejectKey(VersionInfo info) {
        return "rejected_" + info.versionCode;
    }

    private static SharedPreferences prefs() {
        return UpgradeHost.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
