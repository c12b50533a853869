/*
 * Refreshes an app package's details from PkgManager and decides whether to download the package
 * again. checkAndLoad compares the fetched entity with the local entity when both share a template
 * id, and otherwise with the previous entity. When config enables it, it also checks the MD5 of
 * the package file on disk. A needed download runs through PkgLoadTask, and the entity is stored
 * in PkgCacheManager once loading finishes. Errors from the detail request become a LaunchError
 * passed to the caller's callback.
 */
package com.weltetia.manto.launch;

import android.text.TextUtils;

import com.weltetia.manto.app.MantoAppInfo;
import com.weltetia.manto.core.PkgCacheManager;
import com.weltetia.manto.pkg.PkgManager;
import com.weltetia.manto.pkg.db.entity.PkgDetailEntity;
import com.weltetia.manto.template.PkgTemplateChecker;
import com.weltetia.manto.utils.MantoConfigUtils;

import java.io.File;

import org.json.JSONObject;

public class PkgLoader {


    /**
     * With the same template id on both sides, a matching template version plus a valid MD5 only
     * re-caches the entity; anything else downloads and updates localEntity. Otherwise a download
     * runs when prevEntity is null or differs in template id or version, or when an entity without
     * a template id differs in build. onPkgReady is called after either branch once the task's
     * run() returns.
     */
    public static void checkAndLoad(final MantoAppInfo appInfo, final String appId, final PkgDetailEntity prevEntity, final PkgDetailEntity localEntity, final LaunchCallback callback) {
        PkgManager.requestPkgDetail(appId, "1",
                new PkgManager.PkgDetailCallback() {
                    @Override
                    public void onSuccess(PkgDetailEntity entity) {
                        // A null entity ends the call without calling any callback.
                        if (entity == null) {
                            return;
                        }
                        boolean md5Valid = true;
                        // With the check on (the default is true), a missing package file also
                        // counts as invalid. With it off, md5Valid stays true and only template
                        // data decides.
                        if (MantoConfigUtils.isConfigOpen("checkMd5Valid", true)) {
                            String loaclPkgPath = PkgManager.getPkgPath(entity);
                            String loaclPkgUrl = entity.pkgUrl;
                            File file = new File(loaclPkgPath);
                            md5Valid = file.exists() && PkgLoadTask.checkFileMd5(appId, loaclPkgUrl, file);
                        }
                        if (localEntity != null && !TextUtils.isEmpty(localEntity.templateId)
                                && !TextUtils.isEmpty(entity.templateId)
                                && TextUtils.equals(entity.templateId, localEntity.templateId)) {
                            if (TextUtils.equals(entity.templateVersion, localEntity.templateVersion) && md5Valid) {
                                PkgCacheManager.getInstance().put(entity);
                            } else {
                                downloadAndUpdate(appInfo, entity, localEntity, callback);
                            }


                        } else {
                            boolean notFound = false;
                            if (prevEntity != null) {
                                notFound = !TextUtils.equals(prevEntity.templateId, entity.templateId)
                                        || !TextUtils.equals(prevEntity.templateVersion, entity.templateVersion);
                                // For example, two entities without a template id and with equal
                                // versions tie on template fields, so build decides: build 5
                                // against 6 triggers a download.
                                if (!notFound && TextUtils.isEmpty(entity.templateId)) {
                                    notFound = !TextUtils.equals(prevEntity.build, entity.build);
                                }
                            } else {
                                notFound = true;
                            }
                            if (notFound || !md5Valid) {
                                downloadAndRun(appInfo, entity, callback);
                            }

                        }
                        if (callback != null) {
                            callback.onPkgReady(appId, entity);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable, JSONObject param) {
                        if (param != null) {
                            JSONObject error = param.optJSONObject("error");
                            if (error != null) {
                                JSONObject info = param.optJSONObject("info");
                                int code = error.optInt("code");
                                // Only a non-zero code drops this app's cached entry and reports
                                // an error; a missing or zero code is ignored silently.
                                if (code != 0) {
                                    PkgCacheManager.getInstance().remove(appId, "1");
                                    MantoPreLaunchProcess.LaunchError cause = new MantoPreLaunchProcess.LaunchError();
                                    cause.appId = appId;
                                    cause.errorCode = code;
                                    // The app name from info is preferred as the title, falling
                                    // back to the error's own title when info or its name is
                                    // missing or empty.
                                    cause.title = info != null ? info.optString("name") : "";
                                    if (TextUtils.isEmpty(cause.title)) {
                                        cause.title = error.optString("title");
                                    }
                                    cause.msg = error.optString("msg");
                                    cause.word = error.optString("word");
                                    if (callback != null) {
                                        callback.onLaunchError(appId, cause);
                                    }
                                }
                            }
                        }
                    }
                },
                false,appInfo != null ? appInfo.detailParam : "");
    }

    /**
     * Downloads a package whose template, version, build or file check changed. The caller's
     * start, failure and completion hooks fire only for template packages, while the cache write
     * on load happens for every package.
     */
    private static void downloadAndRun(MantoAppInfo appInfo, final PkgDetailEntity entity, final LaunchCallback callback) {
        final boolean isTemplate = PkgTemplateChecker.isTemplate(entity);
        if (callback != null && isTemplate) {
            callback.onDownloadStart(true);
        }
        PkgLoadTask runnable = new PkgLoadTask(entity, appInfo, false, 1);
        runnable.skipCache = true;
        runnable.launchCallback = new PkgLoadTask.LaunchCallback() {
            @Override
            public void onPkgReady(PkgDetailEntity entity) {
            }

            @Override
            public void onLaunchError(MantoPreLaunchProcess.LaunchError cause) {
                if (callback != null && isTemplate) {
                    callback.onFailed();
                }
            }

            @Override
            public void onLoaded(boolean success) {
                if (callback != null && isTemplate) {
                    callback.onComplete();
                }
                // The entity is cached even when success is false, since the flag is not read.
                PkgCacheManager.getInstance().put(entity);
            }

            @Override
            public void onProgress(long progress, long size, boolean complete) {
            }
        };
        runnable.run();
    }

    /**
     * Used when the local entity shares the template id. After loading, it copies the new template
     * id, version, sub-package infos and all three URLs into localEntity and caches it too, so a
     * later comparison against that local entity sees the new template version.
     */
    private static void downloadAndUpdate(MantoAppInfo appInfo, final PkgDetailEntity newEntity, final PkgDetailEntity localEntity, final LaunchCallback callback) {
        final boolean isTemplate = PkgTemplateChecker.isTemplate(newEntity);
        if (callback != null && isTemplate) {
            callback.onDownloadStart(true);
        }
        PkgLoadTask runnable = new PkgLoadTask(newEntity, appInfo, false, 1);
        runnable.skipCache = true;
        runnable.launchCallback = new PkgLoadTask.LaunchCallback() {
            @Override
            public void onPkgReady(PkgDetailEntity entity) {
            }

            @Override
            public void onLaunchError(MantoPreLaunchProcess.LaunchError cause) {
                if (callback != null && isTemplate) {
                    callback.onFailed();
                }
            }

            @Override
            public void onLoaded(boolean success) {
                // The new entity is cached before the updated local copy, and onComplete fires
                // last. As in downloadAndRun, the success flag is not checked.
                PkgCacheManager.getInstance().put(newEntity);
                if (localEntity != null) {
                    localEntity.templateId = newEntity.templateId;
                    localEntity.templateVersion = newEntity.templateVersion;
                    localEntity.subPkgInfos = newEntity.subPkgInfos;
                    localEntity.zipUrl = newEntity.zipUrl;
                    localEntity.pkgUrl = newEntity.pkgUrl;
                    localEntity.brUrl = newEntity.brUrl;
                    PkgCacheManager.getInstance().put(localEntity);
                }
                if (callback != null && isTemplate) {
                    callback.onComplete();
                }
            }

            @Override
            public void onProgress(long progress, long size, boolean complete) {
            }
        };
        runnable.run();
    }

    /**
     * onPkgReady follows every detail fetch that returns a non-null entity. onDownloadStart,
     * onFailed and onComplete surround template downloads only. onLaunchError carries a non-zero
     * server error code.
     */
    public interface LaunchCallback {
        void onPkgReady(String appId, PkgDetailEntity entity);
        void onDownloadStart(boolean rightNow);
        void onFailed();
        void onLaunchError(String appId, MantoPreLaunchProcess.LaunchError error);
        void onComplete();
    }

}
