package tv.danmaku.ijk.media.datatool.common.record;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import tv.danmaku.ijk.media.datatool.common.db.DBManager;
import tv.danmaku.ijk.media.datatool.common.http.exception.BaseException;
import tv.danmaku.ijk.media.datatool.common.model.RecordModel;
import tv.danmaku.ijk.media.datatool.common.report.HttpCallBack;
import tv.danmaku.ijk.media.datatool.common.report.LogScheduler;
import tv.danmaku.ijk.media.datatool.common.report.ReportReturnObject;
import tv.danmaku.ijk.media.datatool.common.report.SendUtil;
import tv.danmaku.ijk.media.datatool.common.util.LogUtil;

/**
 * The data tool's engine: records handed in (reqRecord) wait in a vector for the record thread,
 * which stores them by channel and asks for a report; a report sends each channel's stored
 * records (up to REPORT_LIMIT) and deletes them from the store once the server took them.
 */
public class JDMAEngineImpl implements JDMAEngine {

    private static final int REPORT_LIMIT = 50;

    private final Context context;

    private final Vector<RecordModel> records = new Vector<>();

    private final int[] recordNum = new int[LogScheduler.getLogChannels().length];

    private RecordDemon recordDemon;

    public JDMAEngineImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts the record thread. */
    public synchronized void init() {
        if (recordDemon != null) {
            return;
        }
        recordDemon = new RecordDemon(this);
        Thread thread = new Thread(recordDemon, "media-jdma-record");
        thread.setDaemon(true);
        thread.start();
    }

    /** Stops the record thread. */
    public synchronized void destroy() {
        if (recordDemon == null) {
            return;
        }
        recordDemon.stopThread();
        wake(recordDemon);
        recordDemon = null;
    }

    public long queryCount(String tableName) {
        return DBManager.getInstance(context).queryCount(tableName);
    }

    /**
     * Hands one record to the record thread: the report's JSON (key "1") kept as one report object.
     */
    public void reqRecord(HashMap<String, String> data, String logType) {
        RecordModel record = new RecordModel();
        record.setLogType(logType);
        try {
            record.setRecordJsonData(new JSONObject().put("kk", data.get("1")).toString());
        } catch (JSONException e) {
            LogUtil.d("JDMAEngineImpl", "record dropped: " + e.getMessage());
            return;
        }
        records.add(record);
        RecordDemon demon;
        synchronized (this) {
            demon = recordDemon;
        }
        if (demon != null) {
            wake(demon);
        }
    }

    private static void wake(RecordDemon demon) {
        synchronized (demon) {
            demon.notifyAll();
        }
    }

    @Override
    public Vector<RecordModel> getVecByType() {
        return records;
    }

    @Override
    public boolean saveDataToDB(int channelCode, RecordModel record) {
        String table = LogScheduler.getLogChannelByChannelCode(channelCode).getTableName();
        DBManager db = DBManager.getInstance(context);
        return db.record(table, record, db.queryCount(table));
    }

    @Override
    public synchronized void incrementRecordNum(int channelCode, int count) {
        recordNum[LogScheduler.getLogChannelByChannelCode(channelCode).getChannelCode()] += count;
    }

    @Override
    public synchronized void resetRecordNum() {
        for (int i = 0; i < recordNum.length; i++) {
            recordNum[i] = 0;
        }
    }

    @Override
    public void sendReportMessage() {
        for (LogScheduler.LogChannel channel : LogScheduler.getLogChannels()) {
            synchronized (this) {
                if (recordNum[channel.getChannelCode()] <= 0) {
                    continue;
                }
                recordNum[channel.getChannelCode()] = 0;
            }
            report(channel);
        }
    }

    private void report(LogScheduler.LogChannel channel) {
        final DBManager db = DBManager.getInstance(context);
        List<RecordModel> stored = db.queryLimit(channel.getTableName(), REPORT_LIMIT);
        if (stored.isEmpty()) {
            return;
        }
        String[] ids = new String[stored.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = String.valueOf(stored.get(i).getId());
        }
        ReportReturnObject returnObject = new ReportReturnObject(channel.getTableName(), channel.getChannelCode());
        returnObject.setId(ids);
        SendUtil.send(channel.getReportLogType(), stored, new HttpCallBack() {
            @Override
            public void start() {
            }

            @Override
            public void success(ReportReturnObject ro) {
                db.delete(ro.getTableName(), ro.getId());
            }

            @Override
            public void fail(ReportReturnObject ro, BaseException e) {
                LogUtil.d("JDMAEngineImpl", "report failed, records stay stored");
            }

            @Override
            public void finish(int status) {
            }
        }, returnObject);
    }
}
