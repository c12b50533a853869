/*
 * Runnable that passes one parameter map to the report database's reqRecord when run, and does
 * nothing if either the database or the map is null.
 */
package com.weltetia.wireless.libs.jdexsdk.report;

import com.weltetia.jdexreport.record.JDExReportDbImpl;

import java.util.HashMap;

public class ReportTask implements Runnable {

	private JDExReportDbImpl db;
	private HashMap<String, String> params;
	public ReportTask(JDExReportDbImpl db, HashMap<String, String> params) {
		super();
		this.db = db;
		this.params = params;
	}

	@Override
	public void run() {
		if (null != db && null != params) {
			db.reqRecord(params);
		}

	}

}
