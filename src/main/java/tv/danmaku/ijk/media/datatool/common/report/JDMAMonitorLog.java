/*
 * Lazily created process-wide singleton holding the app build id, app version and upload address
 * for monitoring events. The static canMonitor flag, false until set, is what callers such as
 * RecordDemon check before sending.
 */
package tv.danmaku.ijk.media.datatool.common.report;

import java.util.HashMap;

public class JDMAMonitorLog {
	private static JDMAMonitorLog jdmaMonitorLog = null;
    public static boolean canMonitor;

	private String appBuildId;
	private String appVersion;
	private String monitorUploadUrl = "https://logs.example/log/server";

	private JDMAMonitorLog() {
	}

	/**
	 * The lock is taken only while no instance exists, and the inner check stops two racing
	 * threads from each building one.
	 */
	public static JDMAMonitorLog getInstance() {
		if (jdmaMonitorLog == null) {
			synchronized (JDMAMonitorLog.class) {
				if (jdmaMonitorLog == null) {
					jdmaMonitorLog = new JDMAMonitorLog();
				}
			}
		}
		return jdmaMonitorLog;
	}

	public void send(String event) {
	}

	public void send(String event, String message) {
	}

	public void send(String event, HashMap<String, String> ctx) {
	}

	public void setAppBuildId(String appBuildId) {
		this.appBuildId = appBuildId;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setMonitorUploadUrl(String monitorUploadUrl) {
		this.monitorUploadUrl = monitorUploadUrl;
	}
}
