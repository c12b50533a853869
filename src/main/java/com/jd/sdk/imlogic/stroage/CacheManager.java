/*
 * Keeps per-account in-memory bounded caches of contacts, group chats and their members, official
 * accounts, presence and blacklists, plus read-position and file-path maps that are also saved to
 * MMKV. Each entry except the blacklist is stored under a composite key from obtainCacheKey, built
 * from the local account key, a session or group id and a type suffix, so the same id stays
 * separate across accounts and data kinds. Getters for contacts, groups, members and official
 * accounts can fall back to their DAO and then refill the cache through the matching put method.
 * Member lists are changed by storing a new copy rather than by editing the cached list. All
 * callers share the one instance from getInstance.
 */
package com.jd.sdk.imlogic.stroage;

import android.text.TextUtils;

import com.jd.sdk.imlogic.database.contacts.ContactInfoDao;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.GroupChatMemberDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;
import com.jd.sdk.imlogic.database.official.OfficialAccountDao;
import com.jd.sdk.imlogic.database.official.TbOfficialAccount;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetBlackList;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.storage.cache.BoundedCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import storage.MMKVManager;

public class CacheManager {
    private static final String TAG = CacheManager.class.getSimpleName();

    /**
     * Names of the MMKV stores that keep read positions and file paths across restarts.
     */
    private static final String MMKV_DIR_READ_STATE = "mmkv_dir_read_state";
    private static final String MMKV_DIR_LOCAL_PATH = "mmkv_dir_local_path";
    private static final String CACHE_KEY_LOCAL_PATH = "local_path";

    /**
     * Type suffixes appended by obtainCacheKey, one per cache, so keys for different data kinds
     * never match even with the same account and id.
     */
    private static final String CACHE_KEY_MAX_READ_MID = "max_read_mid";
    private static final String CACHE_KEY_CONTACT_INFO = "contact_info";
    private static final String CACHE_KEY_OFFICIAL_ACCOUNT = "official_account";
    private static final String CACHE_KEY_GROUP_CHAT_INFO = "group_chat_info";
    private static final String CACHE_KEY_GROUP_CHAT_MEMBERS = "group_chat_members";
    private static final String CACHE_KEY_PRESENCE_INFO = "presence_info";

    private static final int LRU_CACHE_CONTACT_INFO_SIZE = 2000;
    /** 联系人信息缓存 */
    private final BoundedCache<String, TbContactInfo> mContactsInfo = new BoundedCache<>(LRU_CACHE_CONTACT_INFO_SIZE);

    /** 群聊信息缓存 */
    private final BoundedCache<String, TbGroupChatInfo> mGroupChatInfo = new BoundedCache<>(100);

    /** 群聊成员缓存 */
    private final BoundedCache<String, List<TbGroupChatMember>> mGroupChatMembers = new BoundedCache<>(100);

    /**
     * 最后已读消息的本地id缓存
     */
    private final BoundedCache<String, Long> mMaxReadMidMap = new BoundedCache<>(2000);

    /**
     * 文件缓存
     * key = cache key
     */
    private final BoundedCache<String, String> mLocalPathMap = new BoundedCache<>(2000);

    /**
     * info : 公众号信息
     */
    private final BoundedCache<String, TbOfficialAccount> mOfficialAcctInfo = new BoundedCache<>(2000);


    /** 用户状态缓存 */
    private final BoundedCache<String, PresenceInfo> mPresenceInfo =
            new BoundedCache<>(2000);

    /** 用户黑名单缓存 */
    private final BoundedCache<String, List<TcpDownGetBlackList.Info>> mBlackList = new BoundedCache<>(2000);

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private volatile static CacheManager mInstance;

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        if (null == mInstance) {
            synchronized (CacheManager.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (null == mInstance) {
                    mInstance = new CacheManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Example: myKey "a", sessionKey "b" and type "contact_info" give "a_b_contact_info". A null
     * part becomes the text "null" by string concatenation; every public caller except
     * deleteAllGroupChatMember rejects empty inputs before calling this.
     */
    private String obtainCacheKey(String myKey, String sessionKey, String type) {
        return myKey + "_" + sessionKey + "_" + type;
    }

    /**
     * 清除缓存黑名单
     *
     * @param myKey 我的key
     */
    public void clearBlackList(String myKey) {
        // The blacklist is keyed by myKey alone, not by a composite key like the other caches.
        if (TextUtils.isEmpty(myKey)) {
            return;
        }
        if (mBlackList.containsKey(myKey)) {
            mBlackList.remove(myKey);
        }
    }

    /**
     * 清除所有联系人信息
     */
    public void clearContactInfo() {
        // evictAll empties the contact cache for every account, not just one.
        mContactsInfo.evictAll();
    }

    /**
     * 删除缓存的群聊组
     *
     * @param myKey myKey
     * @param gid   gid
     */
    public void deleteAllGroupChatMember(String myKey, String gid) {
        String cacheKey = obtainCacheKey(myKey, gid, CACHE_KEY_GROUP_CHAT_MEMBERS);
        // Member lists are read and written under a lock on this cache object; the other caches
        // are used here without an outer lock.
        synchronized (mGroupChatMembers) {
            mGroupChatMembers.remove(cacheKey);
        }
    }

    /**
     * 删除群聊成员
     *
     * @param myKey      myKey
     * @param gid        gid
     * @param sessionKey sessionKey
     */
    public void deleteGroupChatMember(String myKey, String gid, String sessionKey) {
        // Passing true loads members from GroupChatMemberDao when the cache has none, so removal
        // works on a cold cache; only the in-memory list changes here, not the database.
        List<TbGroupChatMember> members = getGroupChatMembers(myKey, gid, true);
        if (members == null || members.isEmpty()) {
            return;
        }

        int size = members.size();
        for (int i = 0; i < size; i++) {
            TbGroupChatMember member = members.get(i);
            if (TextUtils.equals(member.sessionKey, sessionKey)) {
                // Removing from a copy leaves any list already returned to earlier callers
                // unchanged; the copy then replaces the cached entry.
                List<TbGroupChatMember> list = new ArrayList<>(members);
                list.remove(i);
                // If this removal leaves the copy empty, the cached entry is removed instead,
                // because putGroupChatMembers ignores empty lists.
                if (list.isEmpty()) {
                    deleteAllGroupChatMember(myKey, gid);
                } else {
                    putGroupChatMembers(myKey, gid, list);
                }
                // Only the first member whose sessionKey matches is removed.
                break;
            }
        }
    }

    /**
     * 获取缓存的黑名单
     *
     * @param myKey my key
     * @return 黑名单
     */
    public List<TcpDownGetBlackList.Info> getBlackList(String myKey) {
        // An empty account key gives an empty list rather than a lookup.
        if (TextUtils.isEmpty(myKey)) {
            return Collections.emptyList();
        }
        return mBlackList.get(myKey);
    }

    /**
     * 获取联系人信息
     *
     * @param myKey      本地用户
     * @param sessionKey 对方用户
     * @param localAll   从数据库补全
     * @return 联系人信息
     */
    public TbContactInfo getContactInfo(String myKey, String sessionKey, boolean localAll) {
        if (TextUtils.isEmpty(sessionKey) || TextUtils.isEmpty(myKey)) {
            return null;
        }

        String cacheKey = obtainCacheKey(myKey, sessionKey, CACHE_KEY_CONTACT_INFO);
        TbContactInfo info = mContactsInfo.get(cacheKey);
        // The database is consulted only on a miss with localAll true, and a found row is cached
        // so the next call skips it; a miss with localAll false returns null.
        if (info == null && localAll) {
            info = ContactInfoDao.find(myKey, sessionKey);
            if (info != null) {
                putContactInfo(myKey, info);
            }
        }

        return info;
    }

    /**
     * 获取文件本地路径
     *
     * @param myKey          本地用户
     * @param localMessageId 本地消息ID
     * @return 文件本地路径
     */
    public String getFileLocalPath(String myKey, String localMessageId) {
        if (TextUtils.isEmpty(localMessageId) || TextUtils.isEmpty(myKey)) {
            return null;
        }

        String cacheKey = obtainCacheKey(myKey, localMessageId, CACHE_KEY_LOCAL_PATH);
        // 1. 读取内存
        String path = mLocalPathMap.get(cacheKey);
        // A memory miss or an empty stored value falls through to MMKV, whose default here is the
        // empty string.
        if (TextUtils.isEmpty(path)) {
            // 2. 读取硬盘
            path = MMKVManager.getInstance().getMMKV(MMKV_DIR_LOCAL_PATH).getString(cacheKey, "");
        }
        // 3. 写入内存
        putFileLocalPath(myKey, localMessageId, path);

        return path;
    }

    /**
     * 获取缓存的群聊信息
     *
     * @param myKey     myKey
     * @param gid       群聊ID
     * @param isGetData 如果缓存数据没有才去硬盘读
     * @return 群聊信息
     */
    public TbGroupChatInfo getGroupChatInfo(String myKey, String gid, boolean isGetData) {
        if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(myKey)) {
            return null;
        }

        String cacheKey = obtainCacheKey(myKey, gid, CACHE_KEY_GROUP_CHAT_INFO);

        TbGroupChatInfo tbGroupChatInfo = mGroupChatInfo.get(cacheKey);
        // Same cache-then-database pattern as getContactInfo: GroupChatInfoDao is queried only
        // when isGetData is true, and a found row is cached.
        if (tbGroupChatInfo == null && isGetData) {
            tbGroupChatInfo = GroupChatInfoDao.find(myKey, gid);
            if (tbGroupChatInfo != null) {
                this.putGroupChatInfo(myKey, tbGroupChatInfo);
            }
        }

        return tbGroupChatInfo;
    }

    /**
     * 获取群成员
     *
     * @param myKey     myKey
     * @param gid       群聊ID
     * @param isGetData true 如果缓存没有，读硬盘
     * @return 群成员信息
     */
    public List<TbGroupChatMember> getGroupChatMembers(String myKey, String gid, boolean isGetData) {
        if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(myKey)) {
            return null;
        }

        String cacheKey = obtainCacheKey(myKey, gid, CACHE_KEY_GROUP_CHAT_MEMBERS);
        List<TbGroupChatMember> members = null;
        // Only the cache read holds the lock; the DAO query below runs outside it.
        synchronized (mGroupChatMembers) {
            members = mGroupChatMembers.get(cacheKey);
        }
        // An empty cached list counts as a miss just like null, so a group with no cached members
        // is looked up again.
        if ((members == null || members.isEmpty()) && isGetData) {
            members = GroupChatMemberDao.queryMembers(myKey, gid);
            if (members != null && !members.isEmpty()) {
                this.putGroupChatMembers(myKey, gid, members);
            }
        }

        return members;
    }

    /**
     * 获取公众号信息
     *
     * @param myKey            myKey
     * @param officialAccCode  公众号id
     * @param fromDbIfNoCache  如果缓存没有，从硬盘加载
     * @return info : 公众号info
     */
    public TbOfficialAccount getOfficialAccount(String myKey, String officialAccCode, boolean fromDbIfNoCache) {
        if (TextUtils.isEmpty(officialAccCode) || TextUtils.isEmpty(myKey)) {
            return null;
        }

        String cacheKey = obtainCacheKey(myKey, officialAccCode, CACHE_KEY_OFFICIAL_ACCOUNT);
        TbOfficialAccount officialAccount = mOfficialAcctInfo.get(cacheKey);
        // OfficialAccountDao is queried by code only on a miss with fromDbIfNoCache true.
        if (officialAccount == null && fromDbIfNoCache) {
            officialAccount = OfficialAccountDao.findByCode(myKey, officialAccCode);
            if (officialAccount != null) {
                putOfficialAccount(myKey, officialAccount);
            }
        }

        return officialAccount;
    }

    /**
     * 获取用户状态
     *
     * @param myKey          本地用户
     * @param destSessionKey 对方用户
     * @return 用户状态
     */
    public PresenceInfo getPresenceInfo(String myKey, String destSessionKey) {
        if (TextUtils.isEmpty(destSessionKey) || TextUtils.isEmpty(myKey)) {
            return null;
        }

        String cacheKey = obtainCacheKey(myKey, destSessionKey, CACHE_KEY_PRESENCE_INFO);
        // Presence is held in memory only, with no database or MMKV fallback, so a miss returns
        // null.
        return mPresenceInfo.get(cacheKey);
    }

    /**
     * 返回给定会话用户的最后已读消息的本地id
     *
     * @param myKey      本地用户
     * @param sessionKey 会话用户
     * @return id
     */
    public Long getReadMaxMid(String myKey, String sessionKey) {
        if (TextUtils.isEmpty(sessionKey) || TextUtils.isEmpty(myKey)) {
            return null;
        }

        String cacheKey = obtainCacheKey(myKey, sessionKey, CACHE_KEY_MAX_READ_MID);
        // 1. 读取内存
        Long midL = mMaxReadMidMap.get(cacheKey);
        // On a memory miss the value comes from MMKV and is not copied into memory; an id never
        // stored reads as 0.
        if (midL == null) {
            // 2. 读取硬盘
            long midLong = MMKVManager.getInstance().getMMKV(MMKV_DIR_READ_STATE).getLong(cacheKey, 0);
            midL = midLong;
        }
        return midL;
    }

    /**
     * 添加黑名单
     *
     * @param myKey        myKey
     * @param blackBeanSet 黑名单
     */
    public void putBlackList(String myKey, List<TcpDownGetBlackList.Info> blackBeanSet) {
        // Null or empty lists and empty account keys are ignored, so this never clears a
        // blacklist.
        if (blackBeanSet == null || blackBeanSet.isEmpty() || TextUtils.isEmpty(myKey)) {
            return;
        }
        // An existing list for the account is taken out, extended with the new entries and put
        // back, so repeated calls add up rather than replace; duplicates are not filtered.
        if (mBlackList.containsKey(myKey)) {
            List<TcpDownGetBlackList.Info> tmpSets = mBlackList.remove(myKey);
            tmpSets.addAll(blackBeanSet);
            mBlackList.put(myKey, tmpSets);
        } else {
            // The first list for an account is stored as passed in, so later calls extend that
            // same list object.
            mBlackList.put(myKey, blackBeanSet);
        }
    }

    /**
     * 保存联系人信息
     *
     * @param myKey myKey
     * @param info  联系人信息
     */
    public void putContactInfo(String myKey, TbContactInfo info) {
        if (info == null || TextUtils.isEmpty(myKey)) {
            return;
        }
        // Without sessionKey no cache key can be built, so the contact is logged and dropped.
        if (TextUtils.isEmpty(info.sessionKey)) {
            LogUtils2.error(TAG, "ERROR : putContactInfo sessionKey is null !");
            return;
        }

        String cacheKey = obtainCacheKey(myKey, info.sessionKey, CACHE_KEY_CONTACT_INFO);
        mContactsInfo.put(cacheKey, info);
    }

    /**
     * 保存文件本地路径
     *
     * @param myKey               myKey
     * @param localMessageId localMessageId
     * @param path                文件本地路径
     */
    public void putFileLocalPath(String myKey, String localMessageId, String path) {
        if (TextUtils.isEmpty(localMessageId) || TextUtils.isEmpty(myKey)) {
            return;
        }

        String cacheKey = obtainCacheKey(myKey, localMessageId, CACHE_KEY_LOCAL_PATH);
        // Memory and MMKV are written together so a path survives a restart.
        mLocalPathMap.put(cacheKey, path);

        MMKVManager.getInstance().getMMKV(MMKV_DIR_LOCAL_PATH).putString(cacheKey, path);
    }

    /**
     * 保存群聊信息
     *
     * @param myKey     myKey
     * @param tbGroupChatInfo 群聊信息
     */
    public void putGroupChatInfo(String myKey, TbGroupChatInfo tbGroupChatInfo) {
        if (tbGroupChatInfo == null || TextUtils.isEmpty(myKey)) {
            return;
        }
        // A group without gid cannot form a key, so it is logged and dropped.
        if (TextUtils.isEmpty(tbGroupChatInfo.gid)) {
            LogUtils2.error(TAG, "ERROR : putGroupChatInfo gid is null !");
            return;
        }

        String cacheKey = obtainCacheKey(myKey, tbGroupChatInfo.gid, CACHE_KEY_GROUP_CHAT_INFO);
        mGroupChatInfo.put(cacheKey, tbGroupChatInfo);
    }

    /**
     * 保存群聊成员
     *
     * @param myKey   myKey
     * @param gid     群聊ID
     * @param members 群聊成员
     */
    public void putGroupChatMembers(String myKey, String gid, List<TbGroupChatMember> members) {
        // Null or empty lists are ignored, so this cannot clear a group; deleteAllGroupChatMember
        // does that.
        if (members == null || members.isEmpty() || TextUtils.isEmpty(myKey)) {
            return;
        }
        if (TextUtils.isEmpty(gid)) {
            LogUtils2.error(TAG, "ERROR : putGroupChatMember gid is null !");
            return;
        }

        String cacheKey = obtainCacheKey(myKey, gid, CACHE_KEY_GROUP_CHAT_MEMBERS);
        synchronized (mGroupChatMembers) {
            mGroupChatMembers.put(cacheKey, members);
        }
    }

    /**
     * 保存公众号信息
     *
     * @param myKey           myKey
     * @param officialAccount 公众号
     */
    public void putOfficialAccount(String myKey, TbOfficialAccount officialAccount) {
        if (officialAccount == null || TextUtils.isEmpty(myKey)) {
            return;
        }
        // An account without a code is dropped silently, unlike contacts and groups, which log an
        // error.
        if (TextUtils.isEmpty(officialAccount.code)) {
            return;
        }

        String cacheKey = obtainCacheKey(myKey, officialAccount.code, CACHE_KEY_OFFICIAL_ACCOUNT);
        mOfficialAcctInfo.put(cacheKey, officialAccount);
    }

    /**
     * 保存用户状态
     *
     * @param myKey        本地用户
     * @param presenceInfo 用户状态
     */
    public void putPresenceInfo(String myKey, PresenceInfo presenceInfo) {
        if (presenceInfo == null || TextUtils.isEmpty(myKey)) {
            return;
        }
        // The key comes from getSessionKey, which is built from userPin and userApp.
        if (TextUtils.isEmpty(presenceInfo.getSessionKey())) {
            return;
        }

        String cacheKey = obtainCacheKey(myKey, presenceInfo.getSessionKey(), CACHE_KEY_PRESENCE_INFO);
        mPresenceInfo.put(cacheKey, presenceInfo);
    }

    /**
     * Stops the read position from moving backwards: with 120 stored, mid 100 returns early while
     * 120 or 150 is written. The comparison goes through getReadMaxMid, so a value held only in
     * MMKV still counts and an unknown one reads as 0.
     */
    public void putReadMaxMid(String myKey, String sessionKey, Long mid) {
        if (TextUtils.isEmpty(sessionKey) || TextUtils.isEmpty(myKey)) {
            return;
        }
        if (getReadMaxMid(myKey, sessionKey) > mid) {
            return;
        }

        String cacheKey = obtainCacheKey(myKey, sessionKey, CACHE_KEY_MAX_READ_MID);
        // 1. 写入缓存
        mMaxReadMidMap.put(cacheKey, mid);
        // 2. 写入硬盘
        MMKVManager.getInstance().getMMKV(MMKV_DIR_READ_STATE).putLong(cacheKey, mid);
    }

    /**
     * Drops only the in-memory entry; ContactInfoDao is not touched, so a later getContactInfo
     * with localAll true can reload the contact.
     */
    public void removeContactInfo(String myKey, String sessionKey) {
        if (TextUtils.isEmpty(sessionKey) || TextUtils.isEmpty(myKey)) {
            return;
        }

        String cacheKey = obtainCacheKey(myKey, sessionKey, CACHE_KEY_CONTACT_INFO);
        mContactsInfo.remove(cacheKey);
    }

    /**
     * 保存或更新群成员
     *
     * @param myKey     myKey
     * @param gid       群ID
     * @param newMember 新成员
     */
    public void saveOrUpdateGroupChatMember(String myKey, String gid, TbGroupChatMember newMember) {
        // Loads from the DAO on a miss, as in deleteGroupChatMember; if the group has no members
        // in cache or database, the new member is not added.
        List<TbGroupChatMember> members = getGroupChatMembers(myKey, gid, true);
        if (members == null || members.isEmpty()) {
            return;
        }

        boolean isFind = false;
        int size = members.size();
        for (int i = 0; i < size; i++) {
            TbGroupChatMember member = members.get(i);
            // A member with the same sessionKey is replaced at its position in a copy, so list
            // order is kept.
            if (TextUtils.equals(member.sessionKey, newMember.sessionKey)) {
                List<TbGroupChatMember> list = new ArrayList<>(members);
                list.set(i, newMember);
                putGroupChatMembers(myKey, gid, list);
                isFind = true;
                break;
            }
        }

        // With no match, the new member is appended to the end of a copied list.
        if (!isFind) {
            List<TbGroupChatMember> list = new ArrayList<>(members);
            list.add(newMember);
            putGroupChatMembers(myKey, gid, list);
        }
    }

}
