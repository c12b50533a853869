package tv.danmaku.ijk.media.datatool.common.report;

import tv.danmaku.ijk.media.datatool.common.db.DBManager;
import tv.danmaku.ijk.media.datatool.common.http.JDMAHttpRequestThread;
import tv.danmaku.ijk.media.datatool.common.model.RecordModel;

/**
 * The report channels: each has a table in the store and a report thread pool. Player data ("pd")
 * goes through the real-time channel, everything else through the statistic channel.
 */
public final class LogScheduler {

    public static final int CHANNEL_STATISTIC = 0;

    public static final int CHANNEL_REAL_TIME = 1;

    private static final LogChannel[] CHANNELS = {
            new LogChannel(CHANNEL_STATISTIC, DBManager.STATISTIC_TABLE_NAME, JDMAHttpRequestThread.OTHER_LOG),
            new LogChannel(CHANNEL_REAL_TIME, DBManager.REAL_TIME_TABLE_NAME, JDMAHttpRequestThread.BUSINESS_LOG),
    };

    private LogScheduler() {
    }

    public static int getChannelCodeWithDataByStrategy(RecordModel record) {
        return record != null && "pd".equals(record.getLogType()) ? CHANNEL_REAL_TIME : CHANNEL_STATISTIC;
    }

    /** The channel of the code; the statistic channel for an unknown code. */
    public static LogChannel getLogChannelByChannelCode(int channelCode) {
        for (LogChannel channel : CHANNELS) {
            if (channel.getChannelCode() == channelCode) {
                return channel;
            }
        }
        return CHANNELS[CHANNEL_STATISTIC];
    }

    public static LogChannel[] getLogChannels() {
        return CHANNELS;
    }

    /**
     * One channel: its code, its table and the report thread pool (JDMAHttpRequestThread's type).
     */
    public static final class LogChannel {

        private final int channelCode;

        private final String tableName;

        private final int reportLogType;

        LogChannel(int channelCode, String tableName, int reportLogType) {
            this.channelCode = channelCode;
            this.tableName = tableName;
            this.reportLogType = reportLogType;
        }

        public int getChannelCode() {
            return channelCode;
        }

        public String getTableName() {
            return tableName;
        }

        public int getReportLogType() {
            return reportLogType;
        }
    }
}
