/*
 * Receives report outcomes: success by supplier flag and record type, errors with a code, and a
 * count.
 */
package tv.danmaku.ijk.media.datatool.common.report;

public interface ReportCallback {

	void onReportSuccess(int supplierFlag, int recordType);

	void onReportException(ReportReturnObject recordJson, int errorCode);

	void aligningCount(int count);

}
