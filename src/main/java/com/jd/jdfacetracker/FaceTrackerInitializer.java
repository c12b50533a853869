/*
 * Prepares the face tracking SDK, downloading its model archive when the configured MD5 differs
 * from the one stored in shared preferences. startInitialization compares ResourceConfig's MD5
 * with the stored one: on a match, or when no MD5 is configured, it initializes the SDK at once;
 * otherwise it deletes the SDK folder and shows FaceTrackerDownloadDialog. After a download, the
 * archive's MD5 is checked, the archive is unzipped, the stored MD5 and URL are updated and the
 * SDK is initialized. Results reach the InitFinishListener through posts to the activity.
 */
package com.jd.jdfacetracker;

import android.content.Context;
import android.text.TextUtils;

import com.jd.lib.armakeup.ArMakeupActivity;
import com.jd.lib.armakeup.jack.ui.AmToast;
import com.jd.lib.armakeup.jack.utils.AmLog;
import com.jd.lib.armakeup.jack.utils.AmSharedPreferences;
import com.jd.lib.armakeup.utils.FileUtils2;
import com.jd.lib.armakeup.utils.MakeupPaths;
import com.jd.lib.armakeup.utils.ZipUtils2;
import com.jd.lib.armakeup.utils.downloader.FileMd5Utils;
import com.jd.lib.makeup.DisplayInfo;
import com.jd.lib.makeup.InitHelper;

/**
 * 客户端SDK 初始化管理类
 */
public class FaceTrackerInitializer {
    private static final String pathSeparator = "/";
    private static final String initLogTag = "FaceTrackerInitInstance";

    /**
     * The owning page, which supplies the download dialog's fragment manager, the UI-thread posts
     * and the way to close the page on failure.
     */
    private ArMakeupActivity activity;

    public interface InitFinishListener {
        void onFinish(boolean success);
    }

    /**
     * Set by startInitialization, and when it is null the SDK init results are dropped, including
     * the cache cleanup on failure.
     */
    private InitFinishListener finishListener;

    /**
     * Creates the InitHelper instance that initSdk and the folder cleanup later fetch with
     * getInstance, so the object must exist before startInitialization is called.
     */
    public FaceTrackerInitializer(ArMakeupActivity activity) {
        this.activity = activity;
        InitHelper.newInstance(activity.getApplicationContext());
    }

    /**
     * Returns false once the activity is finishing, so no dialog is shown and no close is
     * requested for a page already going away.
     */
    private boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Uses runOnUiThread so that the close can be requested from any thread.
     */
    private void finishPage() {
        if (isActivityAlive()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finishThisPage();
                }
            });
        }
    }

    /**
     * Starts SDK init with display info built from the activity; success, failure and a link error
     * each lead to a single finishListener call posted to the activity.
     */
    private void initSdk(final Context context) {
        DisplayInfo displayInfo = new DisplayInfo.Builder(activity).build();
        InitHelper.getInstance().setLoadFrostfireLib(false);
        InitHelper.getInstance().init(displayInfo, new InitHelper.OnFinishListener() {
            @Override
            public void onFail(int error) {
                if (finishListener != null) {
                    activity.post(new Runnable() {
                        @Override
                        public void run() {
                            clearCachedResource();
                            finishListener.onFinish(false);
                        }
                    });
                }
            }

            @Override
            public void onSuccess() {
                if (finishListener != null) {
                    activity.post(new Runnable() {
                        @Override
                        public void run() {
                            finishListener.onFinish(true);
                        }
                    });
                }
            }
        }, new InitHelper.CallJniMethodErrorListener() {
            @Override
            public void onError(UnsatisfiedLinkError error, final String s) {
                if (finishListener != null) {
                    activity.post(new Runnable() {
                        @Override
                        public void run() {
                            clearCachedResource();
                            finishListener.onFinish(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Empties the stored MD5 and URL and deletes the SDK folder, so that with a configured MD5 the
     * next startInitialization sees a mismatch and downloads again.
     */
    private void clearCachedResource() {
        AmSharedPreferences.putString("jd_md5_android", "");
        AmSharedPreferences.putString("jd_url_android", "");
        FileUtils2.deleteFolder(InitHelper.getInstance().getSdkFolder());
    }

    private void downloadResource(String url, String md5) {
        if (!isActivityAlive()) {
            return;
        }
        // The URL must contain a slash, because the file name is taken from after the last one;
        // otherwise the page is closed.
        if (TextUtils.isEmpty(url) || !url.contains(pathSeparator)) {
            AmLog.d(initLogTag, "facetracker res url is incorrect");
            finishPage();
            return;
        }
        // For example, a/b/model.zip gives model.zip, the name under which the finished download
        // is read from the face tracker directory.
        String fileName = url.substring(url.lastIndexOf(pathSeparator) + 1);
        FaceTrackerSourceData sourceData = new FaceTrackerSourceData();
        sourceData.fileName = fileName;
        sourceData.url = url;
        sourceData.md5 = md5;
        FaceTrackerDownloadDialog dialog = FaceTrackerDownloadDialog.newInstance(sourceData);
        dialog.setSkuId(this.activity.getSkuId());
        dialog.setOnDownloadListener(new FaceTrackerDownloadDialog.OnDownloadListener() {
            @Override
            public void onDownloadFinished() {
                if (activity != null && !activity.isFinishing()) {
                    // 下载成功再执行下面保存key值和状态值的操作
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The archive is verified and unzipped into its own directory, then
                            // deleted.
                            String fileFullPath = MakeupPaths.getFaceTrackerDir() + sourceData.fileName;
                            String filePath = MakeupPaths.getFaceTrackerDir();
                            String faceTrackerFileMD5 = FileMd5Utils.getFileMd5(fileFullPath);
                            // 如果md5匹配，则解压并加载模型，否则删除文件并关闭页面
                            if (!TextUtils.isEmpty(faceTrackerFileMD5) && faceTrackerFileMD5.equalsIgnoreCase(sourceData.md5)) {
                                // 下载成功再执行下面保存key值和状态值的操作
                                ZipUtils2.unzip(fileFullPath, filePath);
                                FileUtils2.deleteFile(fileFullPath);
                                // These values are stored only after a verified unzip, so an
                                // interrupted update still mismatches on the next start and is
                                // downloaded again.
                                AmSharedPreferences.putString("jd_md5_android", ResourceConfig.resourceMd5);
                                AmSharedPreferences.putString("jd_url_android", ResourceConfig.resourceUrl);
                                FaceTrackerInitializer.this.initSdk(activity);
                            } else {
                                // On an MD5 mismatch, the bad file is removed and the page is
                                // closed without calling finishListener.
                                FileUtils2.deleteFile(fileFullPath);
                                AmToast.showToastInCenter(activity, 1, activity.getString(R.string.jdam_face_tracker_dialog_md5_failed), 0);
                                FaceTrackerInitializer.this.activity.finishThisPage();
                            }

                        }
                    });
                }
            }

            @Override
            public void onCancel() {
                finishPage();
            }
        });
        // show throws IllegalStateException when the fragment manager refuses the transaction, and
        // in that case the page is closed instead.
        try {
            dialog.show(activity.getSupportFragmentManager(), FaceTrackerDownloadDialog.class.getSimpleName());
        } catch (IllegalStateException e) {
            AmLog.e(initLogTag, e.toString());
            finishPage();
        }
    }



    /**
     * 开始初始化
     */
    public void startInitialization(InitFinishListener listener) {
        // Stored before either path is taken, because initSdk's callbacks read the field.
        finishListener = listener;

        String oldMd5 = AmSharedPreferences.getString("jd_md5_android", "");
        String oldUrl = AmSharedPreferences.getString("jd_url_android", "");
        String newMd5 = ResourceConfig.resourceMd5;
        String newUrl = ResourceConfig.resourceUrl;

        // 1. 当云控独立模型的md5没有更新，不需要给用户提示，直接调用初始化
        if (TextUtils.isEmpty(newMd5) || newMd5.equalsIgnoreCase(oldMd5)) {
            initSdk(activity);
        }
        // 第二步：当云控独立模型的md5有更新，需要下载新模型
        else {
            // 如果版本有更新，需要从模型文件夹中删除旧模型文件夹
            FileUtils2.deleteFolder(InitHelper.getInstance().getSdkFolder());
            downloadResource(newUrl, newMd5);
        }
    }
}
