/*
 * Drains the record vector shared with JDMAEngine on a worker thread. Each record gets a channel
 * code from LogScheduler and is stored in the engine's database, or sent at once through SendUtil
 * if storing fails. After each batch the engine is asked to report, or its counts are reset when
 * the database is deleted, and the vector is cleared. The loop then waits on this object's
 * monitor, so producers must notify this same instance.
 */
package tv.danmaku.ijk.media.datatool.common.record;

import java.util.Vector;

import tv.danmaku.ijk.media.datatool.common.http.exception.BaseException;
import tv.danmaku.ijk.media.datatool.common.model.RecordModel;
import tv.danmaku.ijk.media.datatool.common.report.HttpCallBack;
import tv.danmaku.ijk.media.datatool.common.report.JDMAMonitorLog;
import tv.danmaku.ijk.media.datatool.common.report.LogScheduler;
import tv.danmaku.ijk.media.datatool.common.report.ReportReturnObject;
import tv.danmaku.ijk.media.datatool.common.report.SendUtil;
import tv.danmaku.ijk.media.datatool.common.util.JDMAGlobal;
import tv.danmaku.ijk.media.datatool.common.util.LogUtil;

public  class RecordDemon implements Runnable {
	private boolean mEmptyFlag = false;
	private boolean mStopThreadFlag = false;

	private JDMAEngine jdmaEngine;
	RecordDemon(JDMAEngine jdmaEngine){
		this.jdmaEngine = jdmaEngine;
	}

	public void stopThread() {
		this.mStopThreadFlag = true;
	}

	/**
	 * Used only for records the database rejects: the callback ignores every outcome and any
	 * Throwable is swallowed, so a failed send leaves no trace here.
	 */
	private void sendData(int channelCode, RecordModel recordModel){
		try {
			SendUtil.send(LogScheduler.getLogChannelByChannelCode(
					channelCode).getReportLogType(), recordModel, new HttpCallBack() {
				@Override
				public void start() {
				}

				@Override
				public void success(ReportReturnObject ro) {

				}

				@Override
				public void fail(ReportReturnObject ro, BaseException e) {
				}

				@Override
				public void finish(int status) {
				}
			}, null);
			LogUtil.d("HMARecordDemon","调用sendUtil的入口");
		} catch (Throwable e) {
		}
	}
	@Override
	public void run() {
		Vector<RecordModel> vecRecords = jdmaEngine.getVecByType();
		while (!this.mStopThreadFlag) {
			// With no vector there is nothing to drain, so setting the flag ends the loop at its
			// next check.
			if (vecRecords == null) {
				this.mStopThreadFlag = true;
				continue;
			} else {
				// Vector methods lock on the vector itself, so holding this lock blocks producers
				// and the size read below stays valid for the whole loop.
				synchronized (vecRecords) {
					if (!vecRecords.isEmpty()) {
						LogUtil.d("HMARecordDemon","可能是sendData前的处理流程7");
						this.mEmptyFlag = false;
						int recordSize = vecRecords.size();
						for (int i = 0; i < recordSize; i++) {
							RecordModel recordModel = vecRecords.get(i);
							int channelCode;
							channelCode = LogScheduler.getChannelCodeWithDataByStrategy(recordModel);
							// A stored record is only counted against its channel here; only
							// rejected records are sent directly.
							if (jdmaEngine.saveDataToDB(channelCode, recordModel)) {
								jdmaEngine.incrementRecordNum(channelCode, 1);
							} else {
								sendData(channelCode,recordModel);
								LogUtil.d("HMARecordDemon","调用发送数据"+recordModel.getRecordJsonData()+"9");
							}
						}
						if(!JDMAGlobal.isDataBaseDeleted) {
							jdmaEngine.sendReportMessage();
							LogUtil.d("HMARecordDemon","调用发送数据jdmaEngine.sendReportMessage()8");
						}else{
							jdmaEngine.resetRecordNum();
						}
						vecRecords.clear();
					}

				}
			}
			// The wait happens once after each non-empty pass, unless records already arrived; a
			// pass that finds the vector empty skips waiting and polls again.
			if (!this.mEmptyFlag) {
				this.mEmptyFlag = true;
				synchronized(this) {
					try {
						// Rechecking under this lock skips the wait if records arrived after the
						// clear; wait ends only on notify of this instance or an interrupt, which
						// is just logged.
						if (vecRecords.isEmpty()) {
							this.wait();
						}
					} catch (InterruptedException e) {
						if (JDMAMonitorLog.canMonitor == true) {
							JDMAMonitorLog.getInstance().send("RecordThreadWait", e.getMessage());
						}
					}
				}
			}
		}
	}
}
