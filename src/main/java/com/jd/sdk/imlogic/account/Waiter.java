/*
 * Represents one logged-in account, keyed by pin and key, and reads its store, vendor and settings
 * data through two lazily filled caches. The first getter called loads the waiter record from
 * WaiterDao by getMyKey() into mTbWaiterInfo, which getMallId, getMallIdForSearch, getVenderLogo
 * and getVenderId all share. getSetting loads or creates the settings row, and updateSetting
 * replaces and persists it. getA2 is separate and asks the IMLogic data provider by pin.
 */
package com.jd.sdk.imlogic.account;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.database.account.TbWaiterInfo;
import com.jd.sdk.imlogic.database.account.WaiterDao;
import com.jd.sdk.imlogic.database.setting.SettingDao;
import com.jd.sdk.imlogic.database.setting.TbSetting;
import com.jd.sdk.imlogic.provider.IJmDataProvider;
import com.jd.sdk.libbase.log.LogUtils2;

public class Waiter extends BaseUser {

    private static final String TAG = Waiter.class.getSimpleName();

    private TbWaiterInfo mTbWaiterInfo;
    private TbSetting mTbSetting;

    public Waiter(String pin, String key) {
        super(pin, key);
    }

    /**
     * Returns null when no data provider is registered; otherwise the provider resolves the value
     * for this account's pin.
     */
    public String getA2() {
        IJmDataProvider provider = IMLogic.getInstance().getIJmDataProvider();
        if (provider == null) {
            return null;
        }
        return provider.getA2(getPin());
    }

    /**
     * 获取商家id或者供应商名称
     */
    public String getMallId() {
        // The query runs only while the cache is null, so a missing record is queried again on
        // every call.
        if (mTbWaiterInfo == null) {
            mTbWaiterInfo = WaiterDao.queryAccountInfo(getMyKey());
        }

        if (mTbWaiterInfo != null) {
            // A non-empty supplierName wins over mallId; with supplierName empty and mallId 42 the
            // result is "42", and with a negative mallId it falls through to "".
            if (!TextUtils.isEmpty(mTbWaiterInfo.supplierName)) {
                LogUtils2.debug(TAG, "getMallId() mallid " + mTbWaiterInfo.supplierName);
                return mTbWaiterInfo.supplierName;
            } else if (mTbWaiterInfo.mallId >= 0) {
                LogUtils2.debug(TAG, "getMallId() mallid " + mTbWaiterInfo.mallId);
                return String.valueOf(mTbWaiterInfo.mallId);
            }
        }

        LogUtils2.debug(TAG, "getMallId() called error");
        return "";
    }

    /**
     * 获取商家id
     */
    public long getMallIdForSearch() {
        if (mTbWaiterInfo == null) {
            mTbWaiterInfo = WaiterDao.queryAccountInfo(getMyKey());
        }
        // -1 covers both a missing record and a negative stored mallId.
        if (mTbWaiterInfo != null && mTbWaiterInfo.mallId >= 0) {
            return mTbWaiterInfo.mallId;
        }
        return -1;
    }

    /**
     * 获取商家logo
     */
    public String getVenderLogo() {
        if (mTbWaiterInfo == null) {
            mTbWaiterInfo = WaiterDao.queryAccountInfo(getMyKey());
        }

        if (mTbWaiterInfo != null) {
            // Returns the stored field unchanged, distinct from the "" returned when no record was
            // found.
            return mTbWaiterInfo.venderLogo;
        }

        return "";
    }

    public String getVenderId() {
        if (mTbWaiterInfo == null) {
            mTbWaiterInfo = WaiterDao.queryAccountInfo(getMyKey());
        }

        // Unlike getMallId there is no mallId fallback; only supplierName counts.
        if (mTbWaiterInfo != null && !TextUtils.isEmpty(mTbWaiterInfo.supplierName)) {
            LogUtils2.debug(TAG, "getVenderId() getVenderId " + mTbWaiterInfo.supplierName);
            return mTbWaiterInfo.supplierName;
        }

        LogUtils2.debug(TAG, "getVenderId() called error");
        return "";
    }

    /**
     * Replaces the cache without persisting, so later getters read this object instead of
     * querying.
     */
    public void setTbWaiterInfo(TbWaiterInfo tbWaiterInfo) {
        this.mTbWaiterInfo = tbWaiterInfo;
    }

    public TbSetting getSetting() {
        if (mTbSetting == null) {
            mTbSetting = SettingDao.find(getMyKey());
        }

        // When nothing is stored, a default row tagged with this key is inserted and cached, so
        // the result is never null.
        if (mTbSetting == null) {
            mTbSetting = new TbSetting();
            mTbSetting.myKey = getMyKey();
            SettingDao.insert(getMyKey(), mTbSetting);
        }
        return mTbSetting;
    }

    /**
     * The passed object becomes the cached one returned by getSetting and is written under this
     * account's key.
     */
    public void updateSetting(TbSetting tbSetting) {
        this.mTbSetting = tbSetting;
        SettingDao.update(getMyKey(), mTbSetting);
    }
}
