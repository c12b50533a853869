/*
 * Keeps a per-user cache of DLB values keyed by pin, read and written as JSON through Bridge id
 * 107, and keeps it in step with a server. The constructor loads the stored records and then
 * starts the periodic task. Each periodic refresh signs every complete record, uploads them as one
 * batch, and writes any returned values back through putRecord, which saves the whole cache after
 * every change. A separate one-shot path, scheduled by scheduleActiveSync, asks the server for the
 * active pin's value when none is cached, and retries once on failure. scheduleActiveSync,
 * removeRecord, putRecord and get all return early when isEnabled reports true, which in this
 * class means the feature is off.
 */
package com.jd.security.jdguard.eva;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.security.jdguard.core.AppContextProvider;
import com.jd.security.jdguard.core.Bridge;
import com.jd.security.jdguard.core.base.PeriodicTask;
import com.jd.security.jdguard.eva.net.NetRequests;
import com.jd.security.jdguard.eva.scanner.sta.StaInfo;
import com.jd.security.jdguard.utils.ByteUtils;
import com.weltetia.sdk.baseinfo.BaseInfo;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.DlbStore;

public class DlbManager extends PeriodicTask implements DlbStore {

    private static final String KEY_ENABLE = "dlbEnable";
    private static final String KEY_ACTIVE_ENABLE = "dlbActiveEnable";
    private static final String KEY_ACTIVE_DELAY = "dlbActiveDelay";
    /**
     * Config key for the refresh interval, which getRefreshInterval reads in minutes.
     */
    private static final String KEY_UPDATE_INTERVAL = "dlbui";
    private static final String KEY_UPDATE_TS = "dlb_cf_update_l_ts";

    /**
     * An upload reply is accepted only when its code equals SUCCESS_CODE and its message equals
     * RESULT_MESSAGE_OK. A missing code reads as UNSET_CODE and so fails.
     */
    private static final int UNSET_CODE = -1;
    private static final int SUCCESS_CODE = 1;
    private static final String RESULT_MESSAGE_OK = "成功";

    private static final String KEY_RESULT = "result";
    private static final String KEY_PIN = "pin";
    private static final String KEY_DLB = "dlb";
    /**
     * Server replies carry the DLB value under this key, while stored records use KEY_DLB.
     */
    private static final String KEY_JDST = "jdst";
    private static final String KEY_JDST_PARAMS = "jdstParams";
    private static final String KEY_EID = "eid";
    private static final String KEY_EID2 = "eid2";
    /**
     * Stored records keep the session ticket under this key.
     */
    private static final String KEY_A2 = "a2";
    private static final String KEY_APP_ID = "appId";
    private static final String KEY_APP_ID_PARAM = "appId";
    private static final String KEY_CODE = "code";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_PIN_PARAM = "pin";
    private static final String KEY_CLIENT_TYPE = "clientType";
    private static final String KEY_CLIENT_VERSION = "clientVersion";
    private static final String KEY_SESSION_TICKET = "sessionTicket";


    /**
     * One cached entry, stored under its pin. It is uploaded only when all four fields are
     * non-empty.
     */
    public static class DlbRecord {
        String pin;
        String sessionTicket;   // AKA A2
        String dlb;
        String appId;

        @NonNull
        @Override
        public String toString() {
            return String.format("pin=%s, a2=%s, dlb=%s", this.pin, this.sessionTicket, this.dlb);
        }
    }

    private ConcurrentHashMap<String, DlbRecord> records;
    /**
     * Pin of the current user, or null. get and syncWithServer read it, and removeRecord clears it
     * when that pin is removed.
     */
    private String activePin;  // 激活状态时，设置此 key 以标识该用户
    /**
     * Guards syncWithServer so that only one request is prepared at a time.
     */
    private AtomicBoolean syncing;
    private int retryCount = 0;

    public static DlbManager getInstance() {
        return DlbManager.SingletonHolder.instance;
    }

    private static final class SingletonHolder {
        static final DlbManager instance = new DlbManager();
    }

    public DlbManager() {
        // Passes 60 × 20 × 1000 = 1,200,000 ms (20 minutes) and the default pool to PeriodicTask.
        super(60 * 20 * 1000L, AppContextProvider.getDefaultPool());

        this.records = new ConcurrentHashMap<>();
        this.syncing = new AtomicBoolean(false);

        String curPin = StaInfo.getPin();    //获取当前pin

        // An empty pin becomes null, which leaves no active user.
        this.activePin = TextUtils.isEmpty(curPin) ? null : curPin;

        //加载本地记录到缓存
        this.loadRecords();
        // Started only after loadRecords, so the first scheduled run sees the stored records.
        this.start(AppContextProvider.getScheduledPool());
    }

    /**
     * Builds the upload body from all cached records, or returns null when nothing can be sent.
     * For example, if signing is off, signRecord returns null for every record, each record is
     * skipped, jdgsParams stays empty and the method returns null. The appId sent is that of the
     * last usable record in the map's iteration order.
     */
    private JSONObject buildUploadPayload() {
        try {
            JSONObject ret = new JSONObject();
            String eid = "";
            String eid2 = AppContextProvider.getEid2();
            String appId = null;

            JSONArray jdgsParams = new JSONArray();
            Collection<DlbRecord> records = this.records.values();

            if (records.isEmpty()) {
                return null;
            }

            for (DlbRecord record : records) {
                // DLB值必填
                if (TextUtils.isEmpty(record.pin) ||
                        TextUtils.isEmpty(record.dlb) ||
                        TextUtils.isEmpty(record.sessionTicket) ||
                        TextUtils.isEmpty(record.appId)) {
                    continue;
                }

                String sig = this.signRecord(record);

                if (TextUtils.isEmpty(sig)) {
                    continue;
                }

                JSONObject item = new JSONObject();

                item.put(KEY_JDST, record.dlb);
                item.put("jdgs", sig);
                item.put(KEY_SESSION_TICKET, record.sessionTicket);

                jdgsParams.put(item);

                appId = record.appId;
            }

            if (TextUtils.isEmpty(appId)) {
                return null;
            }

            if (jdgsParams.length() == 0) {
                return null;
            }

            ret.put(KEY_APP_ID_PARAM, appId);
            ret.put(KEY_EID, null == eid ? "" : eid);
            ret.put(KEY_EID2, null == eid2 ? "" : eid2);
            ret.put(KEY_JDST_PARAMS, jdgsParams);

            return ret;
        } catch (JSONException e) {
            return null;
        }
    }


    private void syncNow() {
        this.syncWithServer(true);
    }

    /**
     * Asks the server for the active pin's DLB value. onFailed passes false for retry, so one call
     * makes at most two requests.
     */
    private void syncWithServer(boolean retry) {
        // compareAndSet lets only one caller through, and every exit path below resets the flag.
        if (this.syncing.compareAndSet(false, true)) {
            //已初始化过DLB
            if (!this.records.isEmpty() &&
                    (TextUtils.isEmpty(this.activePin) || this.records.containsKey(this.activePin)) &&
                    !TextUtils.isEmpty(this.get())) {
                // Skips the request when the active pin already has a non-empty cached value. With
                // no active pin, get returns an empty string, so that case falls through to the
                // check below.
                this.syncing.set(false);
                return;
            }

            // 准备向服务器更新DLB
            String sessionTicket = AppContextProvider.getSessionTicket(null);
            String eid2 = AppContextProvider.getEid2();
            String appId = AppContextProvider.getAppId(null);
            String version = BaseInfo.getAppVersionName();

            // Every field the request carries must be present, and a missing active pin ends the
            // sync here.
            if (TextUtils.isEmpty(this.activePin) ||
                    TextUtils.isEmpty(sessionTicket) ||
                    TextUtils.isEmpty(eid2) ||
                    TextUtils.isEmpty(appId) ||
                    TextUtils.isEmpty(version)) {
                this.syncing.set(false);  //设置回退
                return;
            }

            // 签名
            DlbRecord record = new DlbRecord();

            // The request is signed over the pin, an empty DLB and the ticket. For pin u1 and
            // ticket t, signRecord signs the text "u1  t", with two spaces.
            record.sessionTicket = sessionTicket;
            record.appId = appId;
            record.pin = this.activePin;
            record.dlb = null;

            String sig = this.signRecord(record);

            try {
                JSONObject params = new JSONObject();

                params.put(KEY_CLIENT_TYPE, "android");
                params.put(KEY_CLIENT_VERSION, version);
                params.put(KEY_PIN_PARAM, this.activePin);
                params.put(KEY_EID2, eid2);
                params.put("jdgs", sig);
                params.put(KEY_APP_ID_PARAM, appId);
                params.put(KEY_SESSION_TICKET, sessionTicket);

                NetRequests.sendBasic(params, 0L, new NetRequests.ResultListener() {
                    @Override
                    public void onStart() {
                        // The flag is cleared as soon as the request starts, so another sync can
                        // begin while this one is in flight. The later callbacks clear it again.
                        syncing.set(false);  //设置回退
                    }

                    @Override
                    public void onSuccess(@NonNull JSONObject result) {
                        DlbRecord record = new DlbRecord();

                        record.pin = result.optString(KEY_PIN, "");
                        record.dlb = result.optString(KEY_JDST, "");
                        record.sessionTicket = result.optString(KEY_SESSION_TICKET, "");

                        if (!TextUtils.isEmpty(record.pin)) {
                            // A reply naming a different user than the active one is ignored.
                            if (!TextUtils.isEmpty(activePin) && !TextUtils.equals(activePin, record.pin)) {
                                syncing.set(false);
                                return;
                            }
                        }

                        if (!TextUtils.isEmpty(record.pin)) {
                            // Stores the reply only when the pin has no record yet or the active
                            // value is still empty. The server's ticket is used if present,
                            // otherwise the one sent. updateActivePin is false, so activePin is
                            // left unchanged.
                            if (records.isEmpty() || !records.containsKey(record.pin) || TextUtils.isEmpty(get()) ) {
                                putRecord(record.pin,
                                        TextUtils.isEmpty(record.sessionTicket) ? sessionTicket : record.sessionTicket,
                                        record.dlb,
                                        false,
                                        appId
                                );
                            }
                        }

                        syncing.set(false);
                    }

                    @Override
                    public void onFailed(String error) {
                        syncing.set(false);
                        if (retry) {
                            syncWithServer(false);  //重试一次
                        }
                    }
                });
            } catch (Throwable e) {
                // Clears the flag if building or sending the request throws; without this, no
                // later sync could start.
                this.syncing.set(false);
            }
        }
    }

    /**
     * Reads the stored cache through bridge command 0 as a JSON array of objects with pin, a2, dlb
     * and appId, and puts each entry that has a pin into records. Returns true after a full parse
     * even when every entry was skipped. Returns false on a null, empty or malformed payload, and
     * entries read before a parse error stay in the map.
     */
    private synchronized boolean loadRecords() {
        String rawRecords = this.callBridge(0);

        if (rawRecords == null) {
            return false;
        }

        if (TextUtils.isEmpty(rawRecords)) {
            return false;
        }

        try {
            JSONArray jsonRoot = new JSONArray(rawRecords);
            int recordCount = jsonRoot.length();

            if (recordCount <= 0) {
                return false;
            }

            for (int i = 0; i < recordCount; ++i) {
                JSONObject rawRecord = jsonRoot.getJSONObject(i);

                if (rawRecord == null) {
                    return false;
                }

                DlbRecord record = new DlbRecord();

                record.pin = rawRecord.optString(KEY_PIN, "");

                if (TextUtils.isEmpty(record.pin)) {
                    // Entries without a pin cannot be keyed and are dropped.
                    continue;
                }

                record.sessionTicket = rawRecord.optString(KEY_A2, "");
                record.dlb = rawRecord.optString(KEY_DLB, "");
                record.appId = rawRecord.optString(KEY_APP_ID, "");

                if (this.records != null) {
                    if (this.records.containsKey(record.pin)) {
                        this.records.replace(record.pin, record);
                    } else {
                        this.records.put(record.pin, record);
                    }
                }
            }

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return false;
    }

    private DlbRecord getRecord(@NonNull String pin) {
        if (this.records == null || this.records.isEmpty()) {
            return null;
        }

        return this.records.get(pin);
    }


    /**
     * Writes the whole cache back through bridge command 1, in the same layout loadRecords reads,
     * with empty fields stored as empty strings. Succeeds only when the bridge returns the integer
     * 0. An empty cache makes no bridge call, so removing the last record returns false.
     */
    private boolean saveRecords() {
        JSONArray jsonRecords = new JSONArray();

        if (this.records == null || this.records.isEmpty()) {
            return false;
        }

        try {
            Collection<DlbRecord> records = this.records.values();

            if (records.isEmpty()) {
                return false;
            }

            for (DlbRecord item : records) {

                if ( !TextUtils.isEmpty(item.pin) ) {

                    JSONObject jsonItem = new JSONObject();

                    jsonItem.put(KEY_PIN, TextUtils.isEmpty(item.pin) ? "" : item.pin);
                    jsonItem.put(KEY_A2, TextUtils.isEmpty(item.sessionTicket) ? "" : item.sessionTicket);
                    jsonItem.put(KEY_DLB, TextUtils.isEmpty(item.dlb) ? "" : item.dlb);
                    jsonItem.put(KEY_APP_ID, TextUtils.isEmpty(item.appId) ? "" : item.appId);

                    jsonRecords.put(jsonItem);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }

        Object retVal = this.callBridge(1, jsonRecords.toString());

        if (retVal == null) {
            return false;
        }

        // Unboxing cast, so the bridge reply must be an Integer here.
        int nRetVal = (int) retVal;

        return nRetVal == 0;
    }

    /**
     * Signs the space-joined pin, dlb and sessionTicket, with nulls written as empty text. Returns
     * null when AppContextProvider reports signing as off.
     */
    private String signRecord(DlbRecord record) {
        if (!AppContextProvider.isSignEnabled()) {
            return null;
        }

        return AppContextProvider.signBytes(
                String.format(
                        "%s %s %s",
                        TextUtils.isEmpty(record.pin) ? "" : record.pin,
                        TextUtils.isEmpty(record.dlb) ? "" : record.dlb,
                        TextUtils.isEmpty(record.sessionTicket) ? "" : record.sessionTicket
                ).getBytes()
        );
    }

    /**
     * Passes the arguments to Bridge.main with id 107 and returns the first element of its reply,
     * or null when the reply is null. The cast is unchecked, so a wrong element type fails at the
     * caller's assignment.
     */
    @SuppressWarnings("unchecked")
    private <T> T callBridge(Object... args) {
        Object[] rets = Bridge.main(107, args);

        if (rets == null) {
            return null;
        }

        return (T) rets[0];
    }

    /**
     * Schedules one syncNow after dlbActiveDelay seconds, or 15 if unset. This happens only when
     * the feature is on and dlbActiveEnable is non-zero; since that key defaults to 0, the active
     * path stays off unless it is configured.
     */
    public void scheduleActiveSync(ScheduledExecutorService pool) {
        if (this.isEnabled()) {
            return;
        }

        if (AppContextProvider.getConfigInt(KEY_ACTIVE_ENABLE, 0) == 0) {
            return;
        }

        if (pool == null) {
            return;
        }

        // 主动上传链路
        int delaySeconds = AppContextProvider.getConfigInt(KEY_ACTIVE_DELAY, 15);  // 默认 15 秒

        pool.schedule(() -> {
            syncNow();
        }, delaySeconds, TimeUnit.SECONDS);
    }

    /**
     * Drops the record for pin, clears activePin if it named that pin, and saves the rest. Returns
     * false when the feature is off, pin is empty or the save fails.
     */
    @Override
    public boolean removeRecord(String pin) {
        if (this.isEnabled()) {
            return false;
        }

        if (TextUtils.isEmpty(pin)) {
            return false;
        }

        if (!TextUtils.isEmpty(this.activePin) && this.activePin.equals(pin)) {
            this.activePin = null;
        }

        this.records.remove(pin);

        return this.saveRecords();
    }

    /**
     * Inserts or updates the record for pin and then saves the whole cache. An existing record
     * always takes the new ticket and appId. With updateActivePin true and a non-empty pin, that
     * pin becomes the active user.
     */
    @Override
    public boolean putRecord(String pin, String a2, String dlb, boolean updateActivePin, String appId) {
        if (this.isEnabled()) {
            return false;
        }

        if (updateActivePin && !TextUtils.isEmpty(pin)) {
            this.activePin = pin;
        }

        // pin must be non-null, because ConcurrentHashMap rejects null keys with a
        // NullPointerException.
        if (!this.records.containsKey(pin)) {
            DlbRecord record = new DlbRecord();

            record.pin = pin;
            record.sessionTicket = a2;
            record.dlb = dlb;
            record.appId = appId;

            this.records.put(pin, record);
        } else {
            DlbRecord record = this.records.get(pin);

            if (record != null) {
                // 不更新DLB至空
                record.sessionTicket = a2;
                record.appId = appId;
                if (!TextUtils.isEmpty(dlb)) {
                    record.dlb = dlb;
                }
            }
        }

        return this.saveRecords();
    }

    /**
     * Returns the cached value for the active pin. Returns an empty string when the feature is
     * off, no user is active or no record exists, and a record's dlb may itself be empty.
     */
    @Override
    public String get() {
        if (this.isEnabled()) {
            return "";
        }

        if (TextUtils.isEmpty(this.activePin)) {
            return "";
        }

        DlbRecord record = this.getRecord(this.activePin);

        if (null == record) {
            return "";
        }

        return record.dlb;
    }

    /**
     * Returns true to mean the feature is off. That is the case when the global switch is off, or
     * when dlbEnable is missing, non-numeric or 0. For example, dlbEnable "1" gives false and the
     * manager runs.
     */
    @Override
    protected boolean isEnabled() {
        if (AppContextProvider.isDisabled()) {
            return true;  // 总开关控制
        }

        String flag = AppContextProvider.getConfig(KEY_ENABLE);

        if (TextUtils.isEmpty(flag)) {
            return true;
        }

        if (!ByteUtils.isNumeric(flag)) {
            return true;
        }

        return Integer.parseInt(flag) == 0;
    }

    /**
     * Periodic upload: sends the signed payload with sendSimple and applies the server's result
     * array through putRecord, using the payload's appId. The inherited updating flag keeps runs
     * from overlapping. It is cleared on every exit, including in onStart once the request is
     * under way.
     */
    @Override
    protected void onRefresh() {
        if (this.updating.compareAndSet(false, true)) {
            try {
                JSONObject payload = this.buildUploadPayload();

                if (payload == null) {
                    this.updating.set(false);
                    return;
                }

                NetRequests.sendSimple(payload, 3L, new NetRequests.ResultListener() {
                    @Override
                    public void onStart() {
                        updating.set(false);  //设置回退
                    }

                    @Override
                    public void onFailed(String error) {
                        updating.set(false);  //设置回退
                    }

                    @Override
                    public void onSuccess(JSONObject result) {
                        try {
                            // 仅当返回成功时才更新本地数据
                            int code = result.optInt(KEY_CODE, UNSET_CODE);
                            String message = result.optString(KEY_MESSAGE, "");

                            if (code != SUCCESS_CODE || !RESULT_MESSAGE_OK.equals(message)) {
                                updating.set(false);  //设置回退
                                return;
                            }

                            if (result.optJSONArray(KEY_RESULT) != null) {
                                // 更新DLB
                                JSONArray dlbArray = result.optJSONArray(KEY_RESULT);

                                if (dlbArray == null) {

                                    updating.set(false);
                                    return;
                                }

                                if (dlbArray.length() <= 0) {
                                    updating.set(false);
                                    return;
                                }

                                for (int i = 0; i < dlbArray.length(); ++i) {
                                    JSONObject dlbObj = dlbArray.getJSONObject(i);
                                    DlbRecord dlbRecord = new DlbRecord();

                                    dlbRecord.pin = dlbObj.optString(KEY_PIN, "");
                                    dlbRecord.dlb = dlbObj.optString(KEY_JDST, "");
                                    dlbRecord.sessionTicket = dlbObj.optString(KEY_SESSION_TICKET, "");

                                    if (TextUtils.isEmpty(dlbRecord.pin)) {

                                        continue;
                                    }

                                    putRecord(
                                            dlbRecord.pin,
                                            dlbRecord.sessionTicket,
                                            dlbRecord.dlb,
                                            false,
                                            payload.optString(KEY_APP_ID)
                                    );
                                }

                                // The update time is recorded only after a non-empty result array;
                                // a successful reply without one leaves it unchanged.
                                markUpdated(System.currentTimeMillis());
                            }
                        } catch (Throwable e) {

                        }

                        updating.set(false);
                    }
                });
            } catch (Throwable e) {
                this.updating.set(false);
            }
        }
    }

    /**
     * Reports a refresh as due whenever no record is cached.
     */
    @Override
    protected boolean isTimeToRefresh() {
        return this.records.isEmpty();
    }

    /**
     * Reads dlbui as whole minutes, so "30" gives 30 × 60 × 1000 = 1,800,000 ms. A missing or
     * non-numeric value returns defaultValue.
     */
    @Override
    protected long getRefreshInterval(long defaultValue) {
        String interval = AppContextProvider.getConfig(KEY_UPDATE_INTERVAL);

        if (TextUtils.isEmpty(interval)) {
            return defaultValue;
        }

        if (!ByteUtils.isNumeric(interval)) {
            return defaultValue;
        }

        return Integer.parseInt(interval) * 60 * 1000L;
    }

    @Override
    protected String getStorageKey() {
        return KEY_UPDATE_TS;
    }
}
