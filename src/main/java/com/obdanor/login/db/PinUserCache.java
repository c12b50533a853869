/*
 * Persists login accounts in an MMKV-backed store and keeps the current user in memory. Each
 * PinUserInfo is stored as a parcelable under a fixed prefix plus its lowercased pin. Role details
 * are stored under another prefix plus a lowercased role key, and role lists as Gson JSON. The
 * default pin, account, belong id and belong type sit under fixed keys. The current user is read
 * lazily from the default pin into cachedUser, and its numeric type is parsed lazily into
 * cachedUserType; reloadDefaultUser resets both, and most save methods then call a
 * JMUserInfoViewModel loader.
 */
package com.obdanor.login.db;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.obdanor.entity.PhoneVoiceCodeBean;
import com.obdanor.login.db.entity.PinRoleUserInfo;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.db.entity.RoleInfoNew;
import com.obdanor.login.helper.PinStatusHelper;
import com.meltatix.account.control.PinJMCacheCommProxy;
import com.meltatix.db.MmkvStore;
import com.meltatix.rxbus.RxBus2;

import java.util.ArrayList;
import java.util.List;

public class PinUserCache extends MmkvStore {
    /**
     * Lazy holder: the interface field is initialized by the JVM on first access, so the single
     * instance is created once without explicit locking.
     */
    interface InstanceHolder {
        PinUserCache instance = new PinUserCache();
    }

    /**
     * Parsed belongType of cachedUser, where 0 means not parsed yet, so readers parse again while
     * it stays 0.
     */
    private int cachedUserType;
    /**
     * Volatile so a user swapped in on one thread is seen by others; it stays null until a lookup
     * or reloadDefaultUser finds a stored record.
     */
    private volatile PinUserInfo cachedUser;

    private final String keyDefaultPin = "DEFAULT_USER_PIN";
    private final String keyDefaultBelongId = "USER_DEFAULT_BELONGID";
    private final String keyDefaultBelongType = "USER_DEFAULT_BELONGTYPE";
    private final String keyDefaultAccount = "DEFAULT_USER_ACCOUNT";
    /**
     * The full key is this prefix plus the lowercased pin; getAllUserInfos also finds user records
     * by scanning for this prefix.
     */
    private final String pinUserInfoKeyPrefix = "PIN_USER_INFO_KEY_PREFIX_";
    /**
     * The full key is this prefix plus a role key of the form pin_belongType, lowercased on save
     * and lookup.
     */
    private final String pinRoleUserInfoKeyPrefix = "PIN_ROLE_USER_INFO_KEY_PREFIX";
    private final String loginRepeatGetCodePrefix = "LOGIN_REPEAT_GET_CODE_";
    private final String keyRegisterVoiceCode = "REGISTER_REPEAT_GET_VOICE_CODE";
    private final String keyShowShopInfo = "KEY_SHOW_SHOP_INFO";

    private PinUserCache() {
    }

    @Override
    public String getStoreName() {
        return "com.jd.jmworkstation_loginmodule";
    }

    @Override
    public boolean isDefaultStore() {
        return true;
    }

    /**
     * Resolves an account through the case-insensitive record lookup; returns null for an empty
     * account or when no record exists.
     */
    public static String getPinOf(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        }
        PinUserInfo pinUserInfo = PinUserCache.getInstance5().findUserInfo(account, true);
        if (pinUserInfo != null) {
            return pinUserInfo.getPin();
        }
        return null;
    }

    /**
     * Maps empty or non-numeric text to 0, e.g. "abc" gives 0 and "3" gives 3, so 0 doubles as the
     * unknown type.
     */
    private int parseIntSafe(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 获取Pin单例
     */
    public static PinUserCache getInstance5() {
        return InstanceHolder.instance;
    }

    /**
     * Returns the same singleton as getInstance5.
     */
    public static PinUserCache getInstance() {
        return InstanceHolder.instance;
    }


    /**
     * 按保存的默认pin重新加载缓存的当前用户
     */
    public void reloadDefaultUser() {
        // With no saved default this is null, and findUserInfo then returns null, so cachedUser is
        // cleared.
        String defaultPin = getOwnMmkv().decodeString(keyDefaultPin);
        cachedUser = findUserInfo(defaultPin, true);
        // Reset so the type is parsed again from the newly loaded user.
        cachedUserType = 0;
    }


    public void updateUserLoginState(String account, boolean loginState) {
        if (TextUtils.isEmpty(account)) {
            return;
        }

        PinUserInfo userInfo = findUserInfo(account, true);
        if (userInfo == null) {
            return;
        }


        // Cleared on every call, whatever loginState is.
        userInfo.setNeedLock(false);

        // When loginState is true the extra code and password length are wiped; when false they
        // keep their stored values.
        if (loginState) {
            userInfo.setExtraCode("");
            userInfo.setPwdLength(0);
        }

        // The compare ignores case, matching the lowercased storage lookups, so "Abc" also
        // refreshes a cached "abc".
        if (cachedUser != null && cachedUser.getPin().equalsIgnoreCase(account)) {
            // Swaps in the updated record and resets the type so it is parsed again from it.
            cachedUser = userInfo;
            cachedUserType = 0;
        }

        // Persisted after the in-memory swap, under the lowercased pin key.
        saveUserInfo(userInfo);

        PinJMCacheCommProxy.getInstance().refresh();
    }

    public void saveDefaultUser(String pin, String belongId, String belongType, String userAccount) {
        getOwnMmkv().encode(keyDefaultBelongId, belongId);
        getOwnMmkv().encode(keyDefaultBelongType, belongType);
        getOwnMmkv().encode(keyDefaultAccount, userAccount);
        // The pin is written last and reloadDefaultUser reads it back, so cachedUser follows the
        // new default.
        getOwnMmkv().encode(keyDefaultPin, pin);
        reloadDefaultUser();
    }

    public void saveRepeatGetCode(String pin, String repeatGetCode) {
        if (TextUtils.isEmpty(pin)) {
            return;
        }
        // The pin is used as given, without lowercasing unlike user records, so getRepeatGetCode
        // needs the same casing.
        getOwnMmkv().encode(loginRepeatGetCodePrefix + pin, repeatGetCode);
    }

    public void saveRoleInfoList(String pin, List<RoleInfoNew> roleInfoNewList) {
        if (roleInfoNewList == null) {
            return;
        }
        // The list is written as JSON under the lowercased pin, the same key getRoleInfoList
        // reads.
        getOwnMmkv().encode("PIN_ROLEINFO_DSM_" + pin.toLowerCase(), new Gson().toJson(roleInfoNewList));
        //顺便清理旧的角色信息
        if (getOwnMmkv().containsKey("PIN_ROLEINFO_NEW_" + pin.toLowerCase()))
            getOwnMmkv().remove("PIN_ROLEINFO_NEW_" + pin.toLowerCase());
        JMUserInfoViewModel.loadRoleInfoList();
    }

    public void saveCurrentRoleInfoList(List<RoleInfoNew> roleInfoNewList) {
        if (roleInfoNewList == null) {
            return;
        }
        // Same storage as saveRoleInfoList, keyed by the current pin, which falls back to the
        // saved default pin when no user is cached.
        getOwnMmkv().encode("PIN_ROLEINFO_DSM_" + getCurrentUserPin().toLowerCase(), new Gson().toJson(roleInfoNewList));
        //顺便清理旧的角色信息
        if (getOwnMmkv().containsKey("PIN_ROLEINFO_NEW_" + getCurrentUserPin().toLowerCase()))
            getOwnMmkv().remove("PIN_ROLEINFO_NEW_" + getCurrentUserPin().toLowerCase());
        JMUserInfoViewModel.loadRoleInfoList();
    }

    public void saveRoleUserInfo(PinRoleUserInfo pinRoleUserInfo) {
        if (pinRoleUserInfo == null) {
            return;
        }
        // Key is the prefix plus the lowercased user key; getRoleUserInfo lowercases the same way,
        // so lookups ignore case.
        getOwnMmkv().encode(pinRoleUserInfoKeyPrefix + pinRoleUserInfo.getUserKey().toLowerCase(), pinRoleUserInfo);
        JMUserInfoViewModel.loadPinRoleUserInfo();
    }

    public void setCurrentNickName(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            return;
        }

        // getRoleUserInfo returns a new empty record when none is stored, so this never sees null.
        PinRoleUserInfo pinRoleUserInfo = getCurrentRoleUserInfo();
        pinRoleUserInfo.setNickName(nickName);
        saveRoleUserInfo(pinRoleUserInfo);
        // Posts the tag with value 0 only after the record is saved; setCurrentRoleName posts the
        // same tag.
        RxBus2.getDefault().post(0, "RXBUS_TAG_GET_ROLEINFOS_SUCCESS");
    }

    /** Keeps the current role's shop logo (the shop info screen's upload). */
    public void updateShopLogo(String shopLogo) {
        // No empty check here, unlike the other setters, so a null or empty logo is stored as
        // given.
        PinRoleUserInfo pinRoleUserInfo = getCurrentRoleUserInfo();
        pinRoleUserInfo.setShopLogo(shopLogo);
        saveRoleUserInfo(pinRoleUserInfo);
    }

    /**
     * Empty names are ignored; otherwise the current role record is updated, saved and the same
     * tag as setCurrentNickName is posted.
     */
    public void setCurrentRoleName(String roleName) {
        if (TextUtils.isEmpty(roleName)) {
            return;
        }
        PinRoleUserInfo pinRoleUserInfo = getCurrentRoleUserInfo();
        pinRoleUserInfo.setAvatar(roleName);
        saveRoleUserInfo(pinRoleUserInfo);
        RxBus2.getDefault().post(0, "RXBUS_TAG_GET_ROLEINFOS_SUCCESS");
    }

    /**
     * Synchronized on the singleton, so concurrent saveUserInfo calls run one at a time; other
     * writers take no lock.
     */
    public synchronized void saveUserInfo(PinUserInfo pinUserInfo) {
        if (pinUserInfo == null || TextUtils.isEmpty(pinUserInfo.getPin())) {
            return;
        }
        // Lowercasing makes the key match findUserInfo, so pins differing only in case share one
        // record.
        getOwnMmkv().encode(pinUserInfoKeyPrefix + pinUserInfo.getPin().toLowerCase(), pinUserInfo);
        JMUserInfoViewModel.loadPinUserInfo();
    }

    public void saveRegisterVoiceCode(PhoneVoiceCodeBean phoneVoiceCodeBean) {
        // Stored as Gson JSON and read back by getRegisterVoiceCode.
        getOwnMmkv().encode(keyRegisterVoiceCode, new Gson().toJson(phoneVoiceCodeBean));
    }


    public void setShowShopInfo(boolean showShopInfo) {
        getOwnMmkv().encode(keyShowShopInfo, showShopInfo);
    }

    public void updateUserProfile(PinUserInfo pinUserInfo) {
        if (pinUserInfo == null) return;
        if (TextUtils.isEmpty(pinUserInfo.getPin())) return;

        // Only portrait and status are copied onto the stored record; other fields of the argument
        // are ignored, and unknown pins are skipped.
        PinUserInfo tmp = findUserInfo(pinUserInfo.getPin(), true);
        if (tmp == null) {
            return;
        }
        tmp.setDdPortrait(pinUserInfo.getDdPortrait());
        tmp.setDdStatus(pinUserInfo.getDdStatus());
        saveUserInfo(tmp);
        // getCurrentUser(true) loads cachedUser if needed; the in-memory copy is patched here
        // because saveUserInfo leaves cachedUser unchanged.
        if (getCurrentUser(true) != null && cachedUser.getPin().equalsIgnoreCase(pinUserInfo.getPin())) {
            cachedUser.setDdPortrait(pinUserInfo.getDdPortrait());
            cachedUser.setDdStatus(pinUserInfo.getDdStatus());
        }
    }

    /**
     * Removes only the default-user keys; cachedUser keeps its value until reloadDefaultUser runs.
     */
    public void clearDefaultUser() {
        getOwnMmkv().remove(keyDefaultBelongId);
        getOwnMmkv().remove(keyDefaultBelongType);
        getOwnMmkv().remove(keyDefaultAccount);
        getOwnMmkv().remove(keyDefaultPin);
    }

    public void removeUserInfo(String pin) {
        if (TextUtils.isEmpty(pin)) {
            getOwnMmkv().remove(pinUserInfoKeyPrefix + pin);
        } else {
            // The role record is removed through the user's pin key before the user record itself.
            PinUserInfo pinUserInfo = findUserInfo(pin, true);
            if (pinUserInfo != null) {
                getOwnMmkv().remove(pinRoleUserInfoKeyPrefix + pinUserInfo.getPinKey());
            }
            // Both the lowercased and the as-given key are removed, so a record stored under
            // either casing is dropped.
            getOwnMmkv().remove(pinUserInfoKeyPrefix + pin.toLowerCase());
            getOwnMmkv().remove(pinUserInfoKeyPrefix + pin);
        }
    }

    public String getCurrentUserMobile() {
        // getCurrentUser loads cachedUser when needed; with no user an empty string comes back.
        if (getCurrentUser(true) == null) {
            return "";
        } else {
            return cachedUser.getExtraCode();
        }
    }

    public List<PinUserInfo> getAllUserInfos() {
        // Walks every key in the store and keeps only the records under the user prefix.
        String[] keys = getOwnMmkv().allKeys();
        List<PinUserInfo> retList = new ArrayList<>();

        if (keys == null || keys.length == 0) {
            return retList;
        }

        for (int i = 0; i < keys.length; i++) {
            if (keys[i].startsWith(pinUserInfoKeyPrefix)) {
                PinUserInfo info = getOwnMmkv().decodeParcelable(keys[i], PinUserInfo.class);
                // Records that decode to null or have an empty user name are left out.
                if (info != null && !TextUtils.isEmpty(info.getUserName())) {
                    retList.add(info);
                }
            }
        }
        return retList;
    }

    /**
     * 无当前用户时返回 0
     */
    public int getCurrentUserType() {
        if (getCurrentUser(true) == null) {
            return 0;
        }

        // A belongType that parses to 0 or fails to parse is parsed again on every call.
        if (cachedUserType == 0) {
            cachedUserType = parseIntSafe(cachedUser.getBelongType());
        }
        return cachedUserType;
    }


    /**
     * Uses the same lazy type parse as getCurrentUserType and returns false when there is no
     * current user; the next two checks work the same way with other PinStatusHelper tests.
     */
    public boolean isCurrentUserTypeOne() {
        if (getCurrentUser(true) == null) {
            return false;
        }

        if (cachedUserType == 0) {
            cachedUserType = parseIntSafe(cachedUser.getBelongType());
        }

        return PinStatusHelper.isStatus4(cachedUserType);
    }

    public boolean isCurrentUserTypeTwo() {
        if (getCurrentUser(true) == null) {
            return false;
        }

        if (cachedUserType == 0) {
            cachedUserType = parseIntSafe(cachedUser.getBelongType());
        }

        return PinStatusHelper.isStatus1Or21(cachedUserType);
    }


    public boolean isCurrentUserTypeThree() {
        if (getCurrentUser(true) == null) {
            return false;
        }

        if (cachedUserType == 0) {
            cachedUserType = parseIntSafe(cachedUser.getBelongType());
        }

        return PinStatusHelper.isStatus3(cachedUserType);
    }

    public boolean isCurrentUserValid() {
        // Valid only when a stored record exists for the current pin with a non-empty extra code
        // and auto-login set.
        String pin = PinUserCache.getInstance5().getCurrentUserPin();
        if (TextUtils.isEmpty(pin)) {
            return false;
        }
        PinUserInfo userInfo = findUserInfo(pin, true);
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.getExtraCode()) || userInfo.isAutoLogin() == false) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }


    public String getCurrentUserPin() {
        // Prefers the cached user's pin and falls back to the saved default pin, mapping a missing
        // value to an empty string.
        if (cachedUser != null && !TextUtils.isEmpty(cachedUser.getPin())) {
            return cachedUser.getPin();
        } else {
            String defaultPin = getOwnMmkv().decodeString(keyDefaultPin);
            return (defaultPin == null) ? "" : defaultPin;
        }
    }

    public String getDefaultAccount() {
        // Unlike the other default getters, a missing value comes back as null rather than an
        // empty string.
        return getOwnMmkv().decodeString(keyDefaultAccount);
    }

    public String getDefaultBelongType() {
        String belongType = getOwnMmkv().decodeString(keyDefaultBelongType);
        return (belongType == null) ? "" : belongType;
    }

    public String getDefaultBelongId() {
        String belongId = getOwnMmkv().decodeString(keyDefaultBelongId);
        return (belongId == null) ? "" : belongId;
    }

    public String getRepeatGetCode(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return "";
        }
        // Read with the pin as given, matching the key built by saveRepeatGetCode.
        return getOwnMmkv().decodeString(loginRepeatGetCodePrefix + pin);
    }

    public PhoneVoiceCodeBean getRegisterVoiceCode() {
        String voiceCode = getOwnMmkv().decodeString(keyRegisterVoiceCode);
        PhoneVoiceCodeBean phoneVoiceCodeBean = null;
        try {
            // Malformed JSON is caught and gives null; a missing value also gives null.
            phoneVoiceCodeBean = new Gson().fromJson(voiceCode, PhoneVoiceCodeBean.class);
        } catch (JsonSyntaxException e) {
        }
        return phoneVoiceCodeBean;
    }

    public boolean isShowShopInfo() {
        return getOwnMmkv().decodeBool(keyShowShopInfo, false);
    }

    public String getCurrentUserCodeTail() {
        PinUserInfo pinUserInfo = getCurrentUser(true);
        if (pinUserInfo == null
                || TextUtils.isEmpty(pinUserInfo.getExtraCode())) {
            return "";
        }
        // Drops the first five characters, e.g. "12345678" gives "678"; five or fewer give an
        // empty string.
        if (pinUserInfo.getExtraCode().length() <= 5) {
            return "";
        }
        return pinUserInfo.getExtraCode().substring(5);
    }

    public String getUserCodeTail(String userCode) {
        if (TextUtils.isEmpty(userCode)) {
            return "";
        }
        PinUserInfo userInfo = findUserInfo(userCode, true);
        if (userInfo == null || TextUtils.isEmpty(userInfo.getExtraCode())) {
            return "";
        } else {
            // Same five-character cut as getCurrentUserCodeTail, applied to the looked-up
            // account's record.
            if (userInfo.getExtraCode().length() <= 5) {
                return "";
            }
            return userInfo.getExtraCode().substring(5);
        }
    }

    public String getCurrentPinKey() {
        return getCurrentUserPin();
    }

    public String getCurrentRoleKey() {
        // Role key format pin_belongType, e.g. pin "abc" with type "3" gives "abc_3"; buildKey and
        // getCurrentRoleUserInfo build the same shape.
        return getCurrentUserPin() + "_" + getDefaultBelongType();
    }

    public String buildKey(String pin, String belongType) {
        return pin + "_" + belongType;
    }

    /**
     * 返回空说明该账号还没有拉取角色信息
     */
    public List<RoleInfoNew> getRoleInfoList(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return null;
        }
        String jsonString = getOwnMmkv().decodeString("PIN_ROLEINFO_DSM_" + pin.toLowerCase());
        // The TypeToken keeps the element type, so entries decode as RoleInfoNew objects.
        List<RoleInfoNew> reList = new Gson().fromJson(jsonString, new TypeToken<List<RoleInfoNew>>() {
        }.getType());
        return reList;
    }

    public PinRoleUserInfo getCurrentRoleUserInfo() {
        // Builds the same pin_belongType key as getCurrentRoleKey.
        return getRoleUserInfo(getCurrentUserPin() + "_" + getDefaultBelongType());
    }

    public PinRoleUserInfo getRoleUserInfo(String roleKey) {
        if (TextUtils.isEmpty(roleKey)) {
            return new PinRoleUserInfo();
        }
        // Lowercased to match saveRoleUserInfo; a missing record yields a new empty one, so
        // callers never receive null.
        PinRoleUserInfo pinRoleUserInfo = getOwnMmkv().decodeParcelable(pinRoleUserInfoKeyPrefix + roleKey.toLowerCase(), PinRoleUserInfo.class);
        return pinRoleUserInfo == null ? new PinRoleUserInfo() : pinRoleUserInfo;
    }

    @Deprecated
    @Nullable
    public PinUserInfo getCurrentUserInfo() {
        // Loads cachedUser lazily; with no record an empty PinUserInfo is returned but not cached,
        // so the lookup repeats on the next call.
        if (cachedUser == null) {
            cachedUser = findUserInfo(getCurrentUserPin(), true);
        }
        if (cachedUser == null)
            return new PinUserInfo();
        return cachedUser;
    }

    @Deprecated
    public PinUserInfo getUserInfoByPin(String pin) {
        if (TextUtils.isEmpty(pin)) {
            return new PinUserInfo();
        } else {
            // The key is checked first, so a missing user yields a new empty record.
            if (getOwnMmkv().contains(pinUserInfoKeyPrefix + pin.toLowerCase())) {
                return getOwnMmkv().decodeParcelable(pinUserInfoKeyPrefix + pin.toLowerCase(), PinUserInfo.class);
            } else return new PinUserInfo();
        }
    }

    /**
     * 内部默认使用user的pin全部转换为小写使用
     * @param propsFixed false 返回一个非null的PinUserInfo
     */
    public PinUserInfo findUserInfo(String account, boolean propsFixed) {
        if (TextUtils.isEmpty(account)) {
            return propsFixed ? null : new PinUserInfo();
        } else {
            // The key is the prefix plus the lowercased account, so "ABC" and "abc" find the same
            // record.
            if (getOwnMmkv().contains(pinUserInfoKeyPrefix + account.toLowerCase())) {
                PinUserInfo info = getOwnMmkv().decodeParcelable(pinUserInfoKeyPrefix + account.toLowerCase(), PinUserInfo.class);
                // With propsFixed true, missing or undecodable records give null; with false, a
                // new empty PinUserInfo.
                return info == null && !propsFixed ? new PinUserInfo() : info;
            } else {
                return propsFixed ? null : new PinUserInfo();
            }
        }
    }

    @Nullable
    public PinUserInfo getCurrentUser(boolean propsFixed) {
        // Looked up once; after that, changes to the saved default pin are only seen after
        // reloadDefaultUser.
        if (cachedUser == null) {
            cachedUser = findUserInfo(getCurrentUserPin(), true);
        }
        // A missing user is not cached, so the next call looks it up again; propsFixed false swaps
        // null for an empty record.
        return cachedUser == null && !propsFixed ? new PinUserInfo() : cachedUser;
    }
}
