/*
 * Downloads a template zip through the configured network module, unzips it into a per-business,
 * per-version directory under the app's files dir, and turns that directory into a Template.
 * download() is the entry point. The file is saved under a temp-prefixed name and renamed once
 * complete. It then goes to unzipTemplate(), which tries to delete the target path, extracts, and
 * calls createFromUnzipPath(). On a network error a backup template from LocalTemplateManager is
 * offered first, otherwise the callback gets the network's ErrorResponse; a missing network module
 * or a failed unzip yields an ErrorResponse with code -1. Paths and the network module both come
 * from TaroNative.INSTANCE's controller.
 */
package com.jd.taronative.basic.template;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.taronative.api.TaroNative;
import com.jd.taronative.api.interfaces.network.INetWorkRequest;
import com.jd.taronative.api.interfaces.template.ITemplateManager;
import com.jd.taronative.api.interfaces.template.Template;
import com.jd.taronative.basic.utils.BasicUtils;
import com.jd.taronative.basic.utils.FileUtils2;
import com.jd.taronative.basic.utils.JumpAgreement2;
import com.jd.taronative.utils.Md5Utils2;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import org.json.JSONObject;

import static com.jd.taronative.basic.utils.BasicConstants.ROOT_DIR_NAME;
import static com.jd.taronative.basic.utils.BasicConstants.TEMP_JSON_NAME;
import static com.jd.taronative.basic.utils.BasicConstants.TEMP_PREFIX;
import static com.jd.taronative.basic.utils.BasicConstants.VERSION_JSON_NAME;
import static com.jd.taronative.basic.utils.BasicConstants.ZIP_CACHE_DIR_NAME;
import static com.jd.taronative.basic.utils.BasicConstants.ZIP_SUFFIX;

/**
 * zip模板管理类
 */
public class ZipTemplateManager implements ITemplateManager {

    /**
     * 获取zip模板解压缓存
     */
    private static String getZipCacheDir() {
        // The cache root is <filesDir>/<ROOT_DIR_NAME>/<ZIP_CACHE_DIR_NAME>; without a controller
        // there is no Context to resolve filesDir, so null is returned.
        TaroNative.TNController controller = TaroNative.INSTANCE.getController();
        if (controller != null) {
            return controller.getContext().getFilesDir().getAbsolutePath() + File.separator + ROOT_DIR_NAME + File.separator + ZIP_CACHE_DIR_NAME;
        }
        return null;
    }

    /**
     * 下载的zip文件.temp + md5格式
     */
    private static String getTempFileName(String fileUrl) {
        // Hashing the full URL gives one name per URL; download() appends ZIP_SUFFIX, so the file
        // is named ".temp" + md5(url) + ".zip" while downloading.
        return TEMP_PREFIX + Md5Utils2.md5(fileUrl);
    }

    /**
     * 返回格式，taronative + File.separator + bizName + File.separator + version
     */
    private static String getRelativePath(String bizName, String version) {
        // Relative path handed to networkRequest.download as the save location, e.g. bizName
        // "shop" and version "3" give taronative/shop/3 with a '/' separator.
        return ROOT_DIR_NAME + File.separator + bizName + File.separator + version;
    }

    /**
     * zip文件下载完成后, 重命名去除前缀.temp
     */
    private static File stripTempSuffix(File oldFile) {
        if (null != oldFile && oldFile.exists() && oldFile.isFile()) {
            // Only the first occurrence of the prefix is removed and the parent directory is kept,
            // so ".temp<md5>.zip" becomes "<md5>.zip" beside it.
            File dest = new File(oldFile.getParentFile(), oldFile.getName().replaceFirst(TEMP_PREFIX, ""));
            if (oldFile.renameTo(dest)) {
                return dest;
            }
        }
        // For a missing file or a failed rename the original file comes back unchanged, so the
        // caller still gets a path, just with the temp name.
        return oldFile;
    }

    /**
     * 解压zip，并且返回解压对象
     */
    private Template unzipTemplate(String zipFileAbsolutePath, @NonNull String bizName, @NonNull String version) {
        //拼装解压目录的路径
        String unzipAbsolutePath = getZipCacheDir() + File.separator + bizName + File.separator + version;
        try {
            // deleteFile is attempted on the target path before extraction; its boolean result is
            // not checked.
            BasicUtils.deleteFile(unzipAbsolutePath);
            //解压缩
            JumpAgreement2.unzip(zipFileAbsolutePath, unzipAbsolutePath);
            //创建模板
            return createFromUnzipPath(unzipAbsolutePath, bizName, version);
        } catch (Exception e) {
            // Failures in deletion, extraction or template creation are swallowed here; the null
            // return is what download() turns into an unzip error.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据解压后的路径，创建ZipTemplate
     */
    @Override
    public Template createFromUnzipPath(String unzipAbsolutePath, @NonNull String bizName, @NonNull String version) {
        // Null or empty paths, and paths that are not existing directories, yield null; nothing is
        // created on disk.
        if (!TextUtils.isEmpty(unzipAbsolutePath)) {
            File rootDir = new File(unzipAbsolutePath);
            if (rootDir.exists() && rootDir.isDirectory()) {
                Template template = new Template();
                //标记是zip模板
                template.isZip = true;
                //保存在zip缓存内的绝对路径
                template.unzipAbsolutePath = unzipAbsolutePath;

                //判断是否存在assets目录
                File assetsDirectory = new File(unzipAbsolutePath, "assets");
                // hasAssets is only ever set to true here; a missing assets directory leaves the
                // Template's default value.
                if (assetsDirectory.exists() && assetsDirectory.isDirectory()) {
                    template.hasAssets = true;
                }

                //判断是否有temp.json或version.json，并取版本号
                File[] fileArray = rootDir.listFiles();
                // Only the top level of the unzipped directory is scanned; files inside
                // subdirectories are not looked at.
                if (BasicUtils.isArrayNotEmpty(fileArray)) {
                    for (File file : fileArray) {
                        //快直出文件
                        if (TextUtils.equals(file.getName(), TEMP_JSON_NAME)) {
                            //按照文件读取
                            try {
                                // A read failure leaves directJson untouched and the scan carries
                                // on with the next file.
                                template.directJson = FileUtils2.readStreamToString(new FileInputStream(file));
                            } catch (Exception e) {
                                //ignore
                            }
                        }
                        if (TextUtils.equals(file.getName(), VERSION_JSON_NAME)) {
                            // When version.json exists, template.version is always overwritten:
                            // with its "version" field, or with "" if the file is unreadable or
                            // not a JSON object (optString also gives "" for an absent field). The
                            // version argument plays no part here.
                            String versionJsonString = "";
                            try {
                                JSONObject jsonObject = new JSONObject(FileUtils2.readStreamToString(new FileInputStream(file)));
                                versionJsonString = jsonObject.optString("version");
                            } catch (Exception e) {
                                //ignore
                            }
                            template.version = versionJsonString;
                        }
                    }
                }
                return template;
            }
        }
        return null;
    }

    /**
     * 从远端下载模板
     */
    @Override
    public void download(@NonNull String url, @NonNull String bizName, @NonNull String version, TemplateCallback callback) {
        //通过TNController获取根网络模块对象
        INetWorkRequest networkRequest = null;
        // Both the controller and its basic config must be non-null to reach the network module.
        if (TaroNative.INSTANCE.getController() != null && TaroNative.INSTANCE.getController().getBasicConfig() != null) {
            networkRequest = TaroNative.INSTANCE.getController().getBasicConfig().getNetworkRequest();
        }
        if (networkRequest != null) {
            String fileName = getTempFileName(url) + ZIP_SUFFIX;
            networkRequest.download(url, getRelativePath(bizName, version), fileName, new INetWorkRequest.DownloadCallBack() {
                @Override
                public void onError(INetWorkRequest.ErrorResponse errorResponse, HashMap<String, String> map) {
                    //先查看是否有备份模板
                    if (callback != null) {
                        // The backup lookup runs only when a callback exists, so a failed download
                        // with no callback does nothing further.
                        Template template = LocalTemplateManager.loadBackupTemplate(bizName, version);
                        if (template != null) {
                            callback.onSuccess(template);
                        } else {
                            callback.onError(errorResponse);
                        }
                    }
                }

                @Override
                public void onSuccess(File file, HashMap<String, String> map) {
                    //将.temp开头的zip文件转正，去掉".temp"前缀
                    File oldFile = file;
                    File newFile = stripTempSuffix(oldFile);
                    String absolutePath = newFile.getAbsolutePath();
                    // Only a path ending in ZIP_SUFFIX goes on to extraction; for any other path
                    // neither callback method is called.
                    if (!TextUtils.isEmpty(absolutePath) && absolutePath.endsWith(ZIP_SUFFIX)) {
                        //解压zip，并创建template；unzipTemplate 自行捕获异常，回调只调用一次
                        if (callback != null) {
                            // Extraction runs on whatever thread the network module delivers
                            // onSuccess on.
                            Template template = unzipTemplate(absolutePath, bizName, version);
                            if (template != null) {
                                callback.onSuccess(template);
                            } else {
                                callback.onError(new INetWorkRequest.ErrorResponse(-1, "解压异常"));
                            }
                        }
                    }
                }
            });
        } else if (callback != null) {
            // Without a configured network module nothing is downloaded and no backup template is
            // tried.
            callback.onError(new INetWorkRequest.ErrorResponse(-1, "网络模块未配置"));
        }
    }
}
