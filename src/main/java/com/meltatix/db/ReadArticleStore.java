/*
 * Records which article ids a user has read as one comma-separated string in the shared MMKV
 * store. The key is built from the logged-in user's pin and belong type, or is a shared key when
 * no login service is found. Each write keeps the list at MAX_IDS or fewer by dropping the oldest
 * id.
 */
package com.meltatix.db;

import app.account.UserInfo2;

import com.jd.jm.router.Router;

/**
 * 本地存储资讯文章已读id
 * Mmkv
 */
public class ReadArticleStore {

    static int MAX_IDS = 100;

    static String buildStoreKey() {
        String key = "key-all";
        UserInfo2 login = Router.getServiceByUri(UserInfo2.class, "/jmLibjm/loginAccountHelper");
        if (login != null) {
            key = "key-" + login.getPin() + "-" + login.getBelongType();
        }
        return key;
    }

    /**
     * 是否有 id
     */
    private static boolean containsId(String articleId, String[] ids) {
        if (articleId == null) {
            return false;
        }
        for (String id : ids) {
            if (articleId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否已读
     * @param articleId 文章id
     */
    public static boolean isRead(String articleId) {
        if (articleId == null) {
            return false;
        }
        // An empty stored string splits into one empty element, which never equals a non-null id.
        String ids = MmkvStore.getMmkv().getString(buildStoreKey(), "");
        return containsId(articleId, ids.split(","));
    }

    /**
     * 标记已读
     * @param articleId 文章Id
     */
    public static void markRead(String articleId) {
        appendReadId(articleId);
    }

    /**
     * Synchronized so that concurrent read-modify-write calls do not lose ids; isRead reads
     * without the lock.
     */
    private static synchronized void appendReadId(String articleId) {
        if (articleId == null) {
            return;
        }
        String val = MmkvStore.getMmkv().getString(buildStoreKey(), "");
        if (!val.isEmpty()) {
            String[] ids = val.split(",");
            if (containsId(articleId, ids)) {
                return;//已存在
            }
            //丢弃前面旧的部分
            if (ids.length >= MAX_IDS) {
                val = val.substring(val.indexOf(",") + 1);
            }
            //重新组合字符串
            val += "," + articleId;
        }else{
            val = articleId;
        }
        //保存
        MmkvStore.getMmkv().encode(buildStoreKey(), val);
    }
}
