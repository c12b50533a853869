package tv.danmaku.ijk.media.datatool.common.record;

import java.util.Vector;

import tv.danmaku.ijk.media.datatool.common.model.RecordModel;

/**
 * The data tool's engine as its record thread (RecordDemon) sees it: the records waiting to be
 * stored, the store, and the per-channel count of stored records waiting to be reported.
 */
public interface JDMAEngine {

    Vector<RecordModel> getVecByType();

    boolean saveDataToDB(int channelCode, RecordModel record);

    void incrementRecordNum(int channelCode, int count);

    void sendReportMessage();

    void resetRecordNum();
}
