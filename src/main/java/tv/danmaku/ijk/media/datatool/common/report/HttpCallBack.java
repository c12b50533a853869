/*
 * Hooks for a report request: start, success, failure with its exception, and finish with a
 * status.
 */
package tv.danmaku.ijk.media.datatool.common.report;

import tv.danmaku.ijk.media.datatool.common.http.exception.BaseException;

public interface HttpCallBack {
	void start();
	void success(ReportReturnObject rRo);
	void fail(ReportReturnObject rRo, BaseException e);
	void finish(int status);
}
