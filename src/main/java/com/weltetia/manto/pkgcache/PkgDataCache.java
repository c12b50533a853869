/*
 * Process-wide singleton that fronts package-related persistence for the app, its auth scopes,
 * collections, history and background data. Most writes and the auth queries delegate to static
 * PkgDataStore methods, while several single-row lookups go straight to MantoDbHelper, obtained
 * from the process context on each call. Auth entity rows from either source are copied field by
 * field into AuthInfo objects. Only getHistory reads through the store instance passed to
 * getInstance.
 */
package com.weltetia.manto.pkgcache;

import com.weltetia.manto.jsapi.auth.tools.AuthInfo;
import com.weltetia.manto.pkg.db.entity.AppExtendInfoEntity;
import com.weltetia.manto.pkg.db.entity.BackgroundDataToken;
import com.weltetia.manto.pkg.db.entity.BackgroundDataUrl;
import com.weltetia.manto.pkg.db.entity.DomainBlackListEntity;
import com.weltetia.manto.pkg.db.entity.LocalExtAuthEntity;
import com.weltetia.manto.pkg.db.entity.MantoAuthEntity;
import com.weltetia.manto.pkg.db.entity.PkgCollectEntity;
import com.weltetia.manto.pkg.db.entity.PkgDetailEntity;
import com.weltetia.manto.pkg.db.entity.PkgHistoryEntity;
import com.weltetia.manto.provider.db.MantoDbHelper;
import com.weltetia.manto.pkgstore.PkgDataStore;
import com.weltetia.manto.utils.MantoProcessUtil;

import java.util.ArrayList;
import java.util.List;

public class PkgDataCache {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile PkgDataCache instance;
    /**
     * Captured from whichever getInstance call creates the singleton; getHistory is its only user.
     */
    private final PkgDataStore store;

    private PkgDataCache(PkgDataStore store) {
        this.store = store;
    }

    /**
     * Lazy double-checked creation: the store argument is used only by the call that builds the
     * instance, and later calls return the existing object whatever store they pass.
     */
    public static PkgDataCache getInstance(PkgDataStore store) {
        if (instance == null) {
            synchronized (PkgDataCache.class) {
                if (instance == null) {
                    instance = new PkgDataCache(store);
                }
            }
        }
        return instance;
    }


    public void clearAppData() {
        PkgDataStore.clearAppData();
    }

    public void saveAppExtendInfo(AppExtendInfoEntity entity) {
        // Any Throwable from the store is caught and printed, so the caller gets no signal that
        // the save failed.
        try {
            PkgDataStore.saveAppExtendInfo(entity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike saveAppExtendInfo and savePkgDetail, exceptions from the store propagate to the
     * caller here.
     */
    public void saveDomainBlackList(DomainBlackListEntity entity) {
        PkgDataStore.saveDomainBlackList(entity);
    }

    public void savePkgCollect(PkgCollectEntity entity) {
        PkgDataStore.savePkgCollect(entity);
    }

    public void savePkgDetail(PkgDetailEntity entity) {
        try {
            PkgDataStore.savePkgDetail(entity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void saveAuthInfo(String s, AuthInfo authInfo) {
        PkgDataStore.saveAuthInfo(s, authInfo);
    }
    public void saveKeyValue(String key, String value) {
        PkgDataStore.saveKeyValue(key, value);
    }


    public void savePkgCollects(List<PkgCollectEntity> entities) {
        PkgDataStore.savePkgCollects(entities);
    }

    /**
     * Copies scope, permission, title, state and description from each MantoAuthEntity into a new
     * AuthInfo. A null query result yields an empty list, so callers never receive null.
     */
    public List<AuthInfo> getAuthInfos(String s) {
        List<AuthInfo> pkgAuthInfoList = new ArrayList<>();
        List<MantoAuthEntity> mantoAuthEntities = PkgDataStore.queryAuthEntities(s);

        if (mantoAuthEntities != null) {
            for (MantoAuthEntity authEntity : mantoAuthEntities) {
                AuthInfo pkgAuthInfo = new AuthInfo(authEntity.scope, authEntity.permission, authEntity.title, authEntity.state, authEntity.description);
                pkgAuthInfoList.add(pkgAuthInfo);
            }
        }
        return pkgAuthInfoList;

    }
    public void clearAuthData() {
        PkgDataStore.clearAuthData();

    }

    public void updateAuthInfo(String s, AuthInfo authInfo) {
        PkgDataStore.updateAuthInfo(s, authInfo);
    }
    public void updateKeyValue(String key, String value) {
        PkgDataStore.updateKeyValue(key, value);
    }

    /**
     * Deletes every history row before saving, so the table ends up holding exactly the given
     * entries; passing an empty list leaves it empty.
     */
    public void replaceHistory(List<PkgHistoryEntity> entities) {
        MantoDbHelper.getInstance(MantoProcessUtil.getContext()).deleteAll(PkgHistoryEntity.class);
        PkgDataStore.saveHistory(entities);
    }
    public BackgroundDataToken getBackgroundDataToken(String key) {
        // The selection binds the key as a parameter rather than concatenating it into the query.
        return MantoDbHelper.getInstance(MantoProcessUtil.getContext()).querySingle(BackgroundDataToken.class, "key=?", new String[] {key}, null);
    }

    public PkgDetailEntity getPkgDetail(String appId,String version) {
        // Matches on appId and on the type column, with the version argument bound to type.
        return MantoDbHelper.getInstance(MantoProcessUtil.getContext()).querySingle(PkgDetailEntity.class, "appId=? AND type=?", new String[] {appId, version}, null);
    }

    public List<PkgHistoryEntity> getHistory() {
        return store.queryHistory();
    }

    public BackgroundDataUrl getBackgroundDataUrl(String key) {
        return MantoDbHelper.getInstance(MantoProcessUtil.getContext()).querySingle(BackgroundDataUrl.class, "key=?", new String[] {key}, null);
    }

    public AppExtendInfoEntity queryAppExtendInfo(String appId) {
        return MantoDbHelper.getInstance(MantoProcessUtil.getContext()).querySingle(AppExtendInfoEntity.class, "appId=?", new String[] {appId}, null);
    }

    /**
     * Same conversion as getAuthInfos, but reads local extension auth rows for the given appId; a
     * null result also gives an empty list.
     */
    public List<AuthInfo> getLocalExtAuthInfos(String appId) {
        List<AuthInfo> pkgAuthInfoList = new ArrayList<>();
        List<LocalExtAuthEntity> mantoLocalExtAuthEntities = PkgDataStore.queryLocalExtAuthEntities(appId);

        if (mantoLocalExtAuthEntities != null) {
            for (LocalExtAuthEntity localExtAuthEntity : mantoLocalExtAuthEntities) {
                AuthInfo pkgAuthInfo = new AuthInfo(localExtAuthEntity.scope, localExtAuthEntity.permission, localExtAuthEntity.title, localExtAuthEntity.state, localExtAuthEntity.description);
                pkgAuthInfoList.add(pkgAuthInfo);
            }
        }
        return pkgAuthInfoList;
    }

}
