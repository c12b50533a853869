/*
 * Stand-in for the Taro Native engine's template cache manager type (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): the host's manager is handed to the engine's basic configuration; the
 * members are those the project's manager (basic/sourcemanager/TemplateCacheManager) implements.
 */
package com.jd.taronative.api.interfaces.templatefetcher;

import com.jd.taronative.api.TNTemplateStatus;

import java.util.concurrent.ExecutorService;

public interface ITemplateCacheManager {
    boolean check(TNLoadInfo loadInfo, TemplateCheckStrategy checkStrategy);

    TNTemplateStatus checkTemplateStatus(TNLoadInfo loadInfo);

    void unzipBackUp();

    void unzipBackup(String module);

    void delete(TemplateInfo templateInfo);

    void deleteLocalCache(String templateId);

    void deleteLocalCache(String templateId, String module);

    String getLocalCachePath(TemplateExtractInfo templateExtractInfo);

    TemplateInfo getLocalCache(TNLoadInfo tnLoadInfo);

    TemplateInfo fetch(TNLoadInfo loadInfo, TemplateSyncStrategy syncStrategy, boolean showTips);

    ExecutorService getWork();

    String getBackupTemplateId(String templateId);

    String getBackupTemplateIdOfClosestLower(String templateId);

    TemplateBundleInfo getBundleInfo(String bundleId, String miniCompatibleVersion);
}
