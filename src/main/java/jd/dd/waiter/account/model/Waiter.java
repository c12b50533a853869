/*
 * Holds the per-account state of one logged-in agent, identified by the pin given at construction.
 * It keeps login info, account and setting rows, store and violation status, and client and target
 * app ids that are persisted in MMKV under pin-prefixed keys. Three 100-entry LRU caches hold
 * contacts by formatted pin, groups by gid and group-member lists by gid. Getters check the cache
 * first and on a miss fall back to the database services. Put methods merge new data with what is
 * already cached, and update methods patch single fields of cached entries in place. Status
 * updates mutate a shared status object and then notify the one listener stored under this
 * account's pin.
 */
package jd.dd.waiter.account.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.sdk.libbase.storage.cache.LruCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.DDApp;
import jd.dd.DDCoreToolkit;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.database.framework.dbtable.TbMySetting;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.State;
import jd.dd.waiter.UserInfo;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.util.LogUtils;
import storage.MMKVManager;

/**
 * 商家 model, 强关联 account
 */
@SuppressWarnings("unused")
public class Waiter implements Serializable {

	public static final String TAG = Waiter.class.getSimpleName();
	/**
	 * Contact cache keyed by the pin after LogicUtils.getFormattedMyPin. Every reader and writer
	 * formats the pin the same way, so a raw pin and its formatted form reach the same entry.
	 */
	private final LruCache<String/*用户pin*/, UserEntity> mChatUserInfoCache =
			new LruCache<>(LRU_CACHE_CONTACT_INFO_SIZE);
	/**
	 * Each value is the whole member list of one group. getGroupUserInfoCache appends to it in
	 * place, and updateGroupUserInfoCache patches its entries in place.
	 */
	private final LruCache<String/*群组gid*/, List<TbGroupUserInfo>> mGroupUserInfoCache =
			new LruCache<>(LRU_CACHE_CONTACT_INFO_SIZE);
	private final LruCache<String/*群组gid*/, TbGroupInfo> mGroupInfoCache =
			new LruCache<>(LRU_CACHE_CONTACT_INFO_SIZE);

	private String mMyPin;
	private String mRealPin;
	private UserInfo mMyInfo;
	private TbAccountInfo mAccountInfo;
	private TbMySetting mMySetting;

	/**
	 * Public field that setReceptionInfo replaces with a fresh object on every call, so callers
	 * holding the old reference do not see later values.
	 */
	public ReceptionEntity mReceptionInfo;

	// 客服 StoreStatus
	private final StoreStatus storeStatus = new StoreStatus(0, "");
	/**
	 * Both listener maps are only ever keyed by mMyPin, so each holds at most one entry per
	 * Waiter.
	 */
	private final transient Map<String, StoreStatusUpdatedListener> storeStatusUpdatedListeners = new ConcurrentHashMap<>();

	// 客服违规 ViolationStatus
	private final ViolationStatus violationStatus = new ViolationStatus(false, "", "");
	private final transient Map<String, ViolationStatusUpdatedListener> violationStatusUpdatedListeners = new ConcurrentHashMap<>();
	private final static String MMKV_ID_WAITER = "mmkv_id_waiter";
	private final static String MMKV_KEY_CLIENT_APP = "mmkv_id_client_app";//客户端appKey
	private final static String MMKV_KEY_TARGET_APP = "mmkv_id_target_app";//服务端targetAppKey
	private String mClientAppId;
	private String mTargetAppId;
	/**
	 * PC客户端在线状态，1 或 3 表示在线
	 */
	private int pcStatus;
	/**
	 * A single mutable instance; getState hands out this same object, and updateAllState and
	 * clearState change it in place rather than replacing it.
	 */
	private final State mRealState = new State();
	/**
	 * Being a compile-time constant, it is already set when the instance field initializers above
	 * read it, even though it is declared after them.
	 */
	private static final int LRU_CACHE_CONTACT_INFO_SIZE = 100;

	public Waiter(String mMyPin) {
		this.mMyPin = mMyPin;
	}

	/**
	 * Fills the gaps of the incoming entity dstEntity from the cached srcEntity and returns
	 * dstEntity, so new non-empty values win. Strings count as missing when null or empty, but
	 * nickname only when null, so an empty nickname is kept. Integer fields use -1 as the unset
	 * marker. A cached labelId equal to the literal "NULL" is never copied over.
	 */
	private UserEntity getModifyEntity(UserEntity dstEntity, UserEntity srcEntity) {
		if (TextUtils.isEmpty(dstEntity.getPin())) {
			dstEntity.setPin(srcEntity.getPin());
		}
		if (TextUtils.isEmpty(dstEntity.getAvatar())) {
			dstEntity.setAvatar(srcEntity.getAvatar());
		}
		if (TextUtils.isEmpty(dstEntity.getUserPin())) {
			dstEntity.setUserPin(srcEntity.getUserPin());
		}
		if (dstEntity.getStatus() == -1) {
			dstEntity.setStatus(srcEntity.getStatus());
		}
		if (dstEntity.getNickname() == null) {
			dstEntity.setNickname(srcEntity.getNickname());
		}
		if (TextUtils.isEmpty(dstEntity.getSignature())) {
			dstEntity.setSignature(srcEntity.getSignature());
		}
		if (TextUtils.isEmpty(dstEntity.getLabelId()) && !TextUtils.equals(srcEntity.getLabelId(), "NULL")) {
			dstEntity.setLabelId(srcEntity.getLabelId());
		}
		if (TextUtils.isEmpty(dstEntity.getDdAccount())) {
			dstEntity.setDdAccount(srcEntity.getDdAccount());
		}
		if (TextUtils.isEmpty(dstEntity.getDdId())) {
			dstEntity.setDdId(srcEntity.getDdId());
		}
		if (TextUtils.isEmpty(dstEntity.getAppType())) {
			dstEntity.setAppType(srcEntity.getAppType());
		}
		if (TextUtils.isEmpty(dstEntity.getAppPin())) {
			dstEntity.setAppPin(srcEntity.getAppPin());
		}
		if (TextUtils.isEmpty(dstEntity.getGender())) {
			dstEntity.setGender(srcEntity.getGender());
		}
		if (TextUtils.isEmpty(dstEntity.getEmail())) {
			dstEntity.setEmail(srcEntity.getEmail());
		}
		if (TextUtils.isEmpty(dstEntity.getNote())) {
			dstEntity.setNote(srcEntity.getNote());
		}
		if (dstEntity.getPlus() == -1) {
			dstEntity.setPlus(srcEntity.getPlus());
		}
		if (dstEntity.getExclusive() == -1) {
			dstEntity.setExclusive(srcEntity.getExclusive());
		}
		if (TextUtils.isEmpty(dstEntity.getJdScore())) {
			dstEntity.setJdScore(srcEntity.getJdScore());
		}
		if (TextUtils.isEmpty(dstEntity.getOrderStatus())) {
			dstEntity.setOrderStatus(srcEntity.getOrderStatus());
		}
		if (dstEntity.getIsBlacklist() == -1) {
			dstEntity.setIsBlacklist(srcEntity.getIsBlacklist());
		}
		if (TextUtils.isEmpty(dstEntity.getRoleName())) {
			dstEntity.setRoleName(srcEntity.getRoleName());
		}
		if (dstEntity.getShopMember() == -1) {
			dstEntity.setShopMember(srcEntity.getShopMember());
		}
		if (dstEntity.getLevelAtShop() == -1) {
			dstEntity.setLevelAtShop(srcEntity.getLevelAtShop());
		}
		if (dstEntity.getPinNeedDesen() == -1) {
			dstEntity.setPinNeedDesen(srcEntity.getPinNeedDesen());
		}
		return dstEntity;
	}

	/**
	 * Merges in the opposite direction from getModifyEntity: non-null or non-empty fields of the
	 * new srcInfo overwrite the cached dstInfo, which is mutated and returned. For max, user_count
	 * and groupType, 0 means unset, so a new value of 0 never replaces a cached one. gid is not
	 * copied; the caller re-puts the result under the same gid.
	 */
	private TbGroupInfo getModifyGroupInfo(TbGroupInfo srcInfo, TbGroupInfo dstInfo) {
		if (srcInfo.avatar != null) {
			dstInfo.avatar = srcInfo.avatar;
		}
		if (srcInfo.max != 0) {
			dstInfo.max = srcInfo.max;
		}
		if (!TextUtils.isEmpty(srcInfo.groupName)) {
			dstInfo.groupName = srcInfo.groupName;
		}
		if (srcInfo.groupId != null) {
			dstInfo.groupId = srcInfo.groupId;
		}
		if (srcInfo.twoBarCode != null) {
			dstInfo.twoBarCode = srcInfo.twoBarCode;
		}
		if (srcInfo.user_count != 0) {
			dstInfo.user_count = srcInfo.user_count;
		}
		if (!TextUtils.isEmpty(srcInfo.name)) {
			dstInfo.name = srcInfo.name;
		}
		if (srcInfo.role != null) {
			dstInfo.role = srcInfo.role;
		}
		if (srcInfo.flag != null) {
			dstInfo.flag = srcInfo.flag;
		}
		if (srcInfo.notice != null) {
			dstInfo.notice = srcInfo.notice;
		}
		if (srcInfo.intro != null) {
			dstInfo.intro = srcInfo.intro;
		}
		if (srcInfo.threshold != null) {
			dstInfo.threshold = srcInfo.threshold;
		}
		if (srcInfo.forbidAll != null) {
			dstInfo.forbidAll = srcInfo.forbidAll;
		}
		if (srcInfo.groupType != 0) {
			dstInfo.groupType = srcInfo.groupType;
		}
		if (srcInfo.autoReply != null) {
			dstInfo.autoReply = srcInfo.autoReply;
		}
		return dstInfo;
	}

	/**
	 * Copies only the non-null role, nick, initials, banned and userEntity from the new info onto
	 * the cached entry. appPin is left alone because callers use it to find the match.
	 */
	private TbGroupUserInfo getModifyGroupUserInfo(TbGroupUserInfo srcInfo, TbGroupUserInfo dstInfo) {
		if (srcInfo.role != null) {
			dstInfo.role = srcInfo.role;
		}
		if (srcInfo.nick != null) {
			dstInfo.nick = srcInfo.nick;
		}
		if (srcInfo.initials != null) {
			dstInfo.initials = srcInfo.initials;
		}
		if (srcInfo.banned != null) {
			dstInfo.banned = srcInfo.banned;
		}
		if (srcInfo.userEntity != null) {
			dstInfo.userEntity = srcInfo.userEntity;
		}
		return dstInfo;
	}

	/**
	 * The database is consulted only on a cache miss, when this account has a non-empty pin and
	 * the caller asked for it. For example, a miss with an empty mMyPin returns false even if
	 * isNeedSearch is true.
	 */
	private boolean isNeedSearchGroupInfoFromDB(TbGroupInfo cacheInfo, boolean isNeedSearch) {
		if (cacheInfo != null) {
			return false;
		}
		if (TextUtils.isEmpty(mMyPin)) {
			return false;
		}
		return isNeedSearch;
	}

	private boolean isNeedSearchUserInfoDB(UserEntity chatUserInfoCache, boolean isNeedSearch) {
		if (chatUserInfoCache != null) {
			return false;
		}
		if (TextUtils.isEmpty(mMyPin)) {
			return false;
		}
		return isNeedSearch;
	}

	private void notifyStoreStatusUpdated() {
		// Only the listener registered under this account's pin is called, and it receives the
		// shared storeStatus instance rather than a copy.
		StoreStatusUpdatedListener listener = storeStatusUpdatedListeners.get(mMyPin);
		if (listener != null) {
			listener.onStatusUpdated(storeStatus);
		}
	}

	private void notifyViolationStatusUpdated() {
		ViolationStatusUpdatedListener listener = violationStatusUpdatedListeners.get(mMyPin);
		if (listener != null) {
			listener.onStatusUpdated(violationStatus);
		}
	}

	/**
	 * Scopes a key to this account; for a pin "abc" and MMKV_KEY_CLIENT_APP the key becomes
	 * "abc_mmkv_id_client_app".
	 */
	private String obtainMMKVKey(String key) {
		return mMyPin + "_" + key;
	}

	private void updateAllStateInternal(int state) {
		mRealState.updateStatus(state);
	}

	private static Integer toInteger(Object value) {
		// Accepts either an Integer or a numeric String; a string such as " 3 " is trimmed and
		// parsed to 3, while a non-numeric string throws NumberFormatException.
		return value instanceof String ? Integer.valueOf(((String) value).trim()) : (Integer) value;
	}

	// type 对应 UserEntity 中要更新的字段
	private void updateUserEntityElementCache(int type, Object value, UserEntity cacheUserInfo) {
		// Type codes without a case here, such as 20, are ignored. String-typed cases cast the
		// value directly, so a non-String value throws ClassCastException. Integer cases go
		// through toInteger, so type 2 with "1" sets status 1.
		switch (type) {
			case 1:
				cacheUserInfo.setAvatar((String) value);
				break;
			case 2:
				cacheUserInfo.setStatus(toInteger(value));
				break;
			case 3:
				cacheUserInfo.setNickname((String) value);
				break;
			case 4:
				cacheUserInfo.setSignature((String) value);
				break;
			case 5:
				cacheUserInfo.setLabelId((String) value);
				break;
			case 6:
				cacheUserInfo.setDdAccount((String) value);
				break;
			case 7:
				cacheUserInfo.setDdId((String) value);
				break;
			case 8:
				cacheUserInfo.setGender((String) value);
				break;
			case 9:
				cacheUserInfo.setEmail((String) value);
				break;
			case 10:
				cacheUserInfo.setNote((String) value);
				break;
			case 11:
				cacheUserInfo.setIsShow(toInteger(value));
				break;
			case 12:
				cacheUserInfo.setPlus(toInteger(value));
				break;
			case 13:
				cacheUserInfo.setExclusive(toInteger(value));
				break;
			case 14:
				cacheUserInfo.setJdScore((String) value);
				break;
			case 15:
				cacheUserInfo.setOrderStatus((String) value);
				break;
			case 16:
				cacheUserInfo.setIsBlacklist(toInteger(value));
				break;
			case 17:
				cacheUserInfo.setRoleName((String) value);
				break;
			case 18:
				cacheUserInfo.setShopMember(toInteger(value));
				break;
			case 19:
				cacheUserInfo.setLevelAtShop(toInteger(value));
				break;
		}
	}

	/**
	 * 注册商家状态监听器
	 */
	public void addStoreStatusUpdatedListener(StoreStatusUpdatedListener storeStatusUpdatedListener) {
		// A second registration is ignored while a listener is already stored, so the first
		// listener stays until removeStoreStatusUpdatedListener is called.
		if (!storeStatusUpdatedListeners.containsKey(mMyPin)) {
			storeStatusUpdatedListeners.put(mMyPin, storeStatusUpdatedListener);
		}
		LogUtils.d(TAG, "addStoreStatusUpdatedListener size: "+storeStatusUpdatedListeners.size());
	}

	public void addViolationStatusUpdatedListener(ViolationStatusUpdatedListener violationStatusUpdatedListener) {
		if (!violationStatusUpdatedListeners.containsKey(mMyPin)) {
			violationStatusUpdatedListeners.put(mMyPin, violationStatusUpdatedListener);
		}
		LogUtils.d(TAG, "addViolationStatusUpdatedListener size: "+violationStatusUpdatedListeners.size());
	}

	public void clearState() {
		LogUtils.log("SelfAdaptingConnection clearAuthState()。。。");
		// Resets the shared state to 0 and drops the login info; afterwards getAid no longer finds
		// an aid in mMyInfo and falls back to the account listener and then the preference.
		updateAllStateInternal(0);
		mMyInfo = null;
	}

	public String getA2() {
		// Delegates to the core engine's account listener and returns an empty string when the
		// engine or the listener is absent.
		if (DDCoreToolkit.getCoreEngine() != null) {
			if (DDCoreToolkit.getCoreEngine().getUserAccountListener() != null) {
				return DDCoreToolkit.getCoreEngine().getUserAccountListener().getA2(getMyPin());
			}
		}
		return "";
	}

	public TbAccountInfo getAccountInfo() {
		return mAccountInfo;
	}

	public String getAid() {
		// Looks in three places in order: the login info, then the engine's account listener, then
		// an app preference keyed by this pin. An empty result at one step moves on to the next,
		// and the preference default is "".
		if (mMyInfo != null && !TextUtils.isEmpty(mMyInfo.aid)) {
			return mMyInfo.aid;
		}

		if (DDCoreToolkit.getCoreEngine() != null) {
			if (DDCoreToolkit.getCoreEngine().getUserAccountListener() != null) {
				String aid = DDCoreToolkit.getCoreEngine().getUserAccountListener().getAid(getMyPin());
				if (!TextUtils.isEmpty(aid)) {
					return aid;
				}
			}
		}

		return AppPreference.getString(DDApp.getApplication(), getMyPin(), "");
	}

	/**
	 * 返回自己的头像
	 */
	public String getAvatar() {
		// Loads the account row from the database on first use and keeps it. The own avatar is
		// preferred, then venderLogo, then "".
		if (mAccountInfo == null) {
			mAccountInfo = AccountDbHelper.queryAccountInfo(mMyPin, mMyPin);
		}
		if (mAccountInfo != null) {
			if (!TextUtils.isEmpty(mAccountInfo.avatar)) {
				return mAccountInfo.avatar;
			} else if (!TextUtils.isEmpty(mAccountInfo.venderLogo)) {
				return mAccountInfo.venderLogo;
			}
		}
		return "";
	}

	/**
	 * 获取联系人信息，优先从缓存取，如果isNeedSearchDB=true 缓存未命中再从DB取
	 */
	public UserEntity getChatUserInfoCache(String pin, boolean isNeedSearchDB) {
		if (TextUtils.isEmpty(pin)) {
			return null;
		}
		// A database hit is passed to putChatUserInfoCache, which ignores null, so a pin missing
		// from the database is queried again on every call with isNeedSearchDB true.
		String formatPin = LogicUtils.getFormattedMyPin(pin);
		UserEntity chatUserInfoCache = mChatUserInfoCache.get(formatPin);
		if (isNeedSearchUserInfoDB(chatUserInfoCache, isNeedSearchDB)) {
			chatUserInfoCache = UserService.queryByAppPin(DDApp.getApplication(), mMyPin, formatPin);
			putChatUserInfoCache(formatPin, chatUserInfoCache);
		}
		return chatUserInfoCache;
	}

	public String getClientAppId() {
		// Reads MMKV only while the in-memory value is null or empty, so an unset id is looked up
		// again on each call.
		if (!TextUtils.isEmpty(mClientAppId)) {
			return mClientAppId;
		}
		MMKVManager mmkvManager = MMKVManager.getInstance();
		String appId = mmkvManager.getMMKV(MMKV_ID_WAITER).decodeString(obtainMMKVKey(MMKV_KEY_CLIENT_APP));
		mClientAppId = appId;
		return appId;
	}

	/**
	 * 获取单个号的登录状态
	 */
	public int getDBState(String name) {
		// -1 marks both an empty name and a name with no saved state.
		if (TextUtils.isEmpty(name)) {
			return -1;
		}
		return AppConfig.getInst().getPreferenceDDState(name, -1);
	}

	/**
	 * 获取群信息，优先从缓存取，如果isNeedSearchDB=true 缓存未命中再从DB取
	 */
	public TbGroupInfo getGroupInfoCache(String gid, boolean isNeedSearchDB) {
		if (TextUtils.isEmpty(gid)) {
			return null;
		}
		// The database result is returned to the caller as is.
		TbGroupInfo groupInfo = mGroupInfoCache.get(gid);
		if (isNeedSearchGroupInfoFromDB(groupInfo, isNeedSearchDB)) {
			groupInfo = GroupInfoService.queryGroupInfo(mMyPin, gid);
		}
		return groupInfo;
	}

	/**
	 * 获取群成员信息，优先从缓存取，缓存未命中再从DB取
	 */
	public TbGroupUserInfo getGroupUserInfoCache(String gid, String pin, String appType) {
		if (TextUtils.isEmpty(gid) || TextUtils.isEmpty(pin) || TextUtils.isEmpty(appType)) {
			return null;
		}
		// Cached entries are matched by comparing their appPin with the pin and app type combined
		// by CommonUtil.formatAppPin.
		List<TbGroupUserInfo> groupUserInfoCache = mGroupUserInfoCache.get(gid);
		if (groupUserInfoCache != null) {
			for (TbGroupUserInfo info : groupUserInfoCache) {
				if (info.appPin.equals(CommonUtil.formatAppPin(pin, appType))) {
					return info;
				}
			}
		}

		// On a miss the row is read from the database, appended to the cached list unless an equal
		// entry is already there, and the list is put back under gid. When the row is absent,
		// nothing is cached and null is returned.
		TbGroupUserInfo groupUserInfo = GroupUserService.queryGroupUser(mMyPin, gid, pin, appType);
		if (groupUserInfo != null) {
			if (groupUserInfoCache == null) {
				groupUserInfoCache = new ArrayList<>();
			}
			if (!groupUserInfoCache.contains(groupUserInfo)) {
				groupUserInfoCache.add(groupUserInfo);
			}
			putGroupUsersInfoCache(gid, groupUserInfoCache);
		} else {
			LogUtils.d(TAG, "---> getGroupUserInfoCache result is null gid: " + gid + ",pin: " + pin + ",app: " + appType + ",myPin: " + mMyPin);
		}

		return groupUserInfo;
	}

	/**
	 * 获取群里所有成员，优先从缓存取，缓存未命中再从DB取
	 */
	public List<TbGroupUserInfo> getGroupUsersInfoCache(String gid) {
		if (TextUtils.isEmpty(gid)) {
			return null;
		}
		List<TbGroupUserInfo> infos = mGroupUserInfoCache.get(gid);
		// An empty cached list is treated like a miss; the database list is returned but not put
		// into the cache.
		if (infos == null || infos.isEmpty()) {
			infos = GroupUserService.queryGroupUsers(mMyPin, gid);
		}
		return infos;
	}

	public String getMallId() {
		// Loads the account row lazily like getAvatar. supplierName wins; otherwise a non-negative
		// mallId is returned as text, so mallId 0 gives "0" and -1 gives "".
		if (mAccountInfo == null) {
			mAccountInfo = AccountDbHelper.queryAccountInfo(mMyPin, mMyPin);
		}
		if (mAccountInfo != null) {
			if (!TextUtils.isEmpty(mAccountInfo.supplierName)) {
				return mAccountInfo.supplierName;
			} else if (mAccountInfo.mallId >= 0) {
				return mAccountInfo.mallId + "";
			}
		}else{
			LogUtils.w(TAG, "getMallId() called , but account is null");
		}
		return "";
	}

	public long getMallIdForSearch() {
		// Unlike getMallId this reads only the account info already held and never queries the
		// database, so it returns -1 until account info is loaded or set.
		if (mAccountInfo != null) {
			if (mAccountInfo.mallId >= 0) {
				return mAccountInfo.mallId;
			}
		}
		return -1;
	}

	/**
	 * @return 获取商家类型
	 */
	public int getMallType() {
		// Returns -1 when no account row exists for this pin.
		if (mAccountInfo == null) {
			mAccountInfo = AccountDbHelper.queryAccountInfo(mMyPin, mMyPin);
		}

		if (mAccountInfo != null) {
			return mAccountInfo.mallType;
		} else {
			return -1;
		}
	}

	public UserInfo getMyInfo() {
		return mMyInfo;
	}

	public String getMyPin() {
		return mMyPin;
	}

	public TbMySetting getMySetting() {
		return mMySetting;
	}

	public String getRealPin() {
		return mRealPin;
	}

	public ReceptionEntity getReceptionInfo() {
		return mReceptionInfo;
	}

	/**
	 * 获取实时的商家状态
	 */
	public synchronized State getState() {
		return mRealState;
	}

	public @NonNull
	StoreStatus getStoreStatus() {
		return storeStatus;
	}

	public String getTargetAppId() {
		if (!TextUtils.isEmpty(mTargetAppId)) {
			return mTargetAppId;
		}
		MMKVManager mmkvManager = MMKVManager.getInstance();
		String targetAppId = mmkvManager.getMMKV(MMKV_ID_WAITER).decodeString(obtainMMKVKey(MMKV_KEY_TARGET_APP));
		mTargetAppId = targetAppId;
		return targetAppId;
	}

	/**
	 * 客服违规状态
	 */
	public @NonNull
	ViolationStatus getViolationStatus() {
		return violationStatus;
	}

	/** 判断 PC 客户端在线 */
	public boolean isPCOnline() {
		return pcStatus == 1 || pcStatus == 3;
	}

	/**
	 * 加入联系人缓存，如果该pin在缓存中已经存在，用缓存数据补全新数据中的空字段
	 */
	public void putChatUserInfoCache(String pin, UserEntity userEntity) {
		// A null entity or empty pin leaves the cache unchanged, so a lookup can never cache a
		// null result.
		if (TextUtils.isEmpty(pin)) {
			return;
		}
		if (userEntity == null) {
			return;
		}
		String formatPin = LogicUtils.getFormattedMyPin(pin);
		UserEntity dbUserEntity = mChatUserInfoCache.get(formatPin);
		// With no cached entry the new entity is stored as is; otherwise it is first completed
		// from the cached one.
		if (dbUserEntity == null) {
			mChatUserInfoCache.put(formatPin, userEntity);
			return;
		}
		UserEntity modifyEntity = getModifyEntity(userEntity, mChatUserInfoCache.get(formatPin));
		mChatUserInfoCache.put(formatPin, modifyEntity);
	}

	public void putChatUsersInfoCache(List<UserEntity> list) {
		if (CollectionUtils.isListEmpty(list)) {
			return;
		}
		for (UserEntity info : list) {
			// Each entity is keyed by its own app pin, which putChatUserInfoCache then formats.
			putChatUserInfoCache(info.getAppPin(), info);
		}
	}

	public void putGroupInfoCache(TbGroupInfo groupInfo) {
		// Groups without a gid are skipped. A known gid has the new fields merged onto the
		// existing cached object, which then stays in the cache.
		if (TextUtils.isEmpty(groupInfo.gid)) {
			return;
		}
		TbGroupInfo tGroupInfo = mGroupInfoCache.get(groupInfo.gid);
		if (tGroupInfo == null) {
			mGroupInfoCache.put(groupInfo.gid, groupInfo);
			return;
		}
		TbGroupInfo modifyGroupInfo = getModifyGroupInfo(groupInfo, tGroupInfo);
		mGroupInfoCache.put(modifyGroupInfo.gid, modifyGroupInfo);
	}

	public void putGroupUsersInfoCache(String gid, List<TbGroupUserInfo> groupUserInfoList) {
		if (TextUtils.isEmpty(gid)) {
			return;
		}
		// An empty list is never stored, and a non-empty one replaces the cached list wholesale
		// without merging.
		if (CollectionUtils.isListEmpty(groupUserInfoList)) {
			return;
		}
		mGroupUserInfoCache.put(gid, groupUserInfoList);
	}

	public void putGroupsInfoCache(List<TbGroupInfo> groupInfoList) {
		if (CollectionUtils.isListEmpty(groupInfoList)) {
			return;
		}
		for (TbGroupInfo info : groupInfoList) {
			putGroupInfoCache(info);
		}
	}

	public void removeStoreStatusUpdatedListener() {
		storeStatusUpdatedListeners.remove(mMyPin);
	}

	public void removeViolationStatusUpdatedListener() {
		violationStatusUpdatedListeners.remove(mMyPin);
	}

	public void setAccountInfo(TbAccountInfo accountInfo) {
		mAccountInfo = accountInfo;
	}

	public void setClientAppId(String clientAppId) {
		// Writes memory first and then MMKV under the pin-scoped key, so getClientAppId returns
		// the new value without reading storage.
		mClientAppId = clientAppId;
		MMKVManager mmkvManager = MMKVManager.getInstance();
		mmkvManager.getMMKV(MMKV_ID_WAITER).putString(obtainMMKVKey(MMKV_KEY_CLIENT_APP), clientAppId);
	}

	/**
	 * 设置单个号的登录状态
	 */
	public void setDbState(String name, int state) {
		if (TextUtils.isEmpty(name)) {
			return;
		}

		// Saved in app preferences by name, not by this account's pin, so any Waiter reads the
		// same value for the same name.
		AppConfig.getInst().savePreferenceDDState(name, state);
	}

	public void setLoginInfo(String realPin, UserInfo userInfo) {
		// Sets the login info whose aid getAid checks first.
		mMyInfo = userInfo;
		mRealPin = realPin;
	}

	public void setMySetting(TbMySetting mySetting) {
		mMySetting = mySetting;
	}

	public void setPCStatus(int status) {
		pcStatus = status;
	}

	public void setReceptionInfo(boolean isRecept, String receptUrl, String content) {
		// Builds a new ReceptionEntity each time instead of updating the current one.
		mReceptionInfo = new ReceptionEntity();
		mReceptionInfo.isRecept = isRecept;
		mReceptionInfo.url = receptUrl;
		mReceptionInfo.content = content;
	}

	public void setTargetAppId(String targetAppId) {
		mTargetAppId = targetAppId;
		MMKVManager mmkvManager = MMKVManager.getInstance();
		mmkvManager.getMMKV(MMKV_ID_WAITER).putString(obtainMMKVKey(MMKV_KEY_TARGET_APP), targetAppId);
	}

	@Override
	public String toString() {
		return "Waiter{" +
				"mMyPin='" + mMyPin + '\'' +
				", mMyInfo=" + mMyInfo +
				", mRealState=" + mRealState +
				", mAccountInfo=" + mAccountInfo +
				", mMySetting=" + mMySetting +
				'}';
	}

	public void updateAllState(int state) {
		updateAllStateInternal(state);
	}

	public void updateChatUserInfoElementCache(String pin, int type, Object value) {
		// Only an already cached contact is changed; a pin not in the cache is ignored and the
		// database is not touched.
		if (TextUtils.isEmpty(pin)) {
			return;
		}
		String formatPin = LogicUtils.getFormattedMyPin(pin);
		UserEntity cacheUserInfo = mChatUserInfoCache.get(formatPin);
		if (cacheUserInfo == null) {
			return;
		}
		updateUserEntityElementCache(type, value, cacheUserInfo);
	}

	public void updateChatUserInfoElementsCache(String pin, Map<Integer, String> params) {
		if (TextUtils.isEmpty(pin)) {
			return;
		}
		String formatPin = LogicUtils.getFormattedMyPin(pin);
		UserEntity cacheUserInfo = mChatUserInfoCache.get(formatPin);
		if (cacheUserInfo == null) {
			return;
		}
		// The map values are Strings; integer-typed fields are parsed from them before being
		// set.
		for (Integer type : params.keySet()) {
			updateUserEntityElementCache(type, params.get(type), cacheUserInfo);
		}
	}

	public void updateChatUsersInfoElementCache(int type, Object value) {
		// Walks the entries returned by snapshot() and patches each one through
		// updateChatUserInfoElementCache, looking it up again by its app pin.
		Map<String, UserEntity> map = mChatUserInfoCache.snapshot();
		for (String id : map.keySet()) {
			updateChatUserInfoElementCache(map.get(id).getAppPin(), type, value);
		}
	}

	public void updateGroupUserInfoCache(String gid, TbGroupUserInfo groupUserInfo) {
		if (TextUtils.isEmpty(gid)) {
			return;
		}
		if (groupUserInfo == null) {
			return;
		}
		// Does nothing when the group's member list is not cached. Only the first entry whose
		// appPin matches is patched in place, and a member not in the list is not added. The list
		// is then put back under gid.
		List<TbGroupUserInfo> infos = mGroupUserInfoCache.get(gid);
		if (infos == null) {
			return;
		}
		for (TbGroupUserInfo tInfo : infos) {
			if (tInfo.appPin.equals(groupUserInfo.appPin)) {
				getModifyGroupUserInfo(groupUserInfo, tInfo);
				break;
			}
		}
		mGroupUserInfoCache.put(gid, infos);
	}

	public void updateStoreStatus(int status, @Nullable String statusInfo) {
		// Null or empty info is stored as "" so listeners get a non-null string; the listener is
		// notified after both fields are set.
		storeStatus.setStatus(status);
		storeStatus.setStatusInfo(TextUtils.isEmpty(statusInfo) ? "" : statusInfo);
		notifyStoreStatusUpdated();
	}

	public void updateViolationStatus(boolean isViolation, @Nullable String violateMsg, @Nullable String appToastMsg) {
		// Empty messages are normalised to "" like in updateStoreStatus, and the listener runs
		// only after all three fields change.
		violationStatus.setViolation(isViolation);
		violationStatus.setViolateMsg(TextUtils.isEmpty(violateMsg) ? "" : violateMsg);
		violationStatus.setAppToastMsg(TextUtils.isEmpty(appToastMsg) ? "" : appToastMsg);
		notifyViolationStatusUpdated();
	}

	public interface StoreStatusUpdatedListener {
		void onStatusUpdated(@NonNull StoreStatus storeStatus);
	}

	public interface ViolationStatusUpdatedListener {
		void onStatusUpdated(@NonNull ViolationStatus violationStatus);
	}

	public static class ReceptionEntity {
		public boolean isRecept;
		public String url;
		public String content;

	}
}
