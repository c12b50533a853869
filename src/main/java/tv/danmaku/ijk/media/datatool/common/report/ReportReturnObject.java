/*
 * Carries which report batch a send belongs to: its table name, channel code and record ids.
 * SendUtil passes it back through its callbacks. The channel code can only be set through the
 * two-argument constructor.
 */
package tv.danmaku.ijk.media.datatool.common.report;

public class ReportReturnObject {

    private String[] id;
    private String tableName;
    private int channelCode;

    public ReportReturnObject() {
    }

    public ReportReturnObject(String tableName, int channelCode) {
        this.tableName = tableName;
        this.channelCode = channelCode;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public String[] getId() {
        return id;
    }

    public String getTableName() {
        return tableName;
    }

    public void setId(String[] id) {
        this.id = id;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    @Override
    public String toString() {
        // Each id is followed by a comma, so ["a","b"] prints as "a,b,". A null array prints
        // nothing, and the channel code is left out.
        String ls = "";
        if (id != null) {
            for (int i = 0; i < id.length; i++) {
                ls += id[i] + ",";
            }
        }

        return "ReportReturnObject={tableName:" + tableName + ",id:" + ls + "}";

    }
}
