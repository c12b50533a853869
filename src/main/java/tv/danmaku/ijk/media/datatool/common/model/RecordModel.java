package tv.danmaku.ijk.media.datatool.common.model;

/**
 * One report record: its row id in the store, its JSON, and its log type (not stored).
 */
public class RecordModel {

    private int id;

    private String recordJsonData;

    private String logType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRecordJsonData() {
        return recordJsonData;
    }

    public void setRecordJsonData(String recordJsonData) {
        this.recordJsonData = recordJsonData;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }
}
