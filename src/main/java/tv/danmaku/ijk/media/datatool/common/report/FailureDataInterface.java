/*
 * Hooks around failed-report storage: store takes a ReportReturnObject, start and stop bracket
 * retrying, and canFailureRetry gates it.
 */
package tv.danmaku.ijk.media.datatool.common.report;

/**
 * @description 遭遇上报失败时, 存储失败数据以便进行重试
 */
public interface FailureDataInterface {
	void storeFailureData(ReportReturnObject ro);
	void startWithFailureData();
	void reportFailureData();
	boolean canFailureRetry();
	void stopWithFailureData();
}
