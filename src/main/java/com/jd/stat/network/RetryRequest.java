/*
 * Replays one saved HTTP request. The retry queue fills in the URL, type, headers, cookies, body
 * and gzip flag through the setters, and send passes this Runnable to TaskExecutor.execute. run
 * then calls performRequest, which calls sendRequest. sendRequest does nothing unless the app is
 * in the foreground; otherwise it opens a connection, applies headers and cookies, sets the method
 * and writes the body, and collects status, first header values and body into a NetworkResponse.
 * Failures are caught and logged, and the outcome is only logged, never reported back to the
 * queue.
 */
package com.jd.stat.network;

import android.text.TextUtils;

import com.jd.sentry.performance.network.instrumentation.urlconnection.ShooterUrlConnectionInstrumentation;
import com.weltetia.sdk.baseinfo.BaseInfo;

import com.jd.stat.common.utils.JLogUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

public class RetryRequest implements Runnable {
	private int requestType;
	private String requestBody;
	/**
	 * Cookie names and values, URL-encoded into a single Cookie header when the request is sent.
	 */
	private final HashMap<String, String> cookies = new HashMap<>();
	private final HashMap<String, String> headers = new HashMap<>();
	private String url;
	private boolean gzip = false;
	private long timestamp;
	private String functionId;
	private String eventId;
	/**
	 * Used for both the connect timeout and the read timeout.
	 */
	private final int timeoutMs = 9000;

	public int getTimeout() {
		return timeoutMs;
	}

	private NetworkResponse sendRequest(Map<String, String> headers, String requestBody) {
		HttpURLConnection connection = null;
		try {
			// Retries are only sent while the app is in the foreground
			if (!BaseInfo.isAppForeground()) {
				return null;
			}
			String url = getUrl();
			connection = openConfiguredConnection(new URL(url));
			if (headers != null && !headers.isEmpty()) {
				for (String key : headers.keySet()) {
					connection.addRequestProperty(key, headers.get(key));
				}
			}
			// Set after the caller's headers, so it replaces any Charset from the header map. The
			// Cookie set below likewise overwrites a Cookie entry from that map.
			connection.setRequestProperty("Charset", "UTF-8");
			String cookieSb = buildCookieHeader();
			if (!TextUtils.isEmpty(cookieSb)) {
				connection.setRequestProperty("Cookie", cookieSb);
			}
			configureMethod(connection, requestBody);
			// getResponseCode sends the request and reads the status line, so for POST the body
			// must already have been written by configureMethod.
			int responseCode = connection.getResponseCode();
			if (responseCode == -1) {
				JLogUtils.logTaggedMessageVerbose("JDMob.Security.RetryRequest", "sendRequest responseCode==-1");
			}

			NetworkResponse result = new NetworkResponse();
			Map<String, String> map = new HashMap<>();
			// Only the first value of each header is kept, and the null key that HttpURLConnection
			// uses for the status line is skipped.
			Map<String, List<String>> hdrField = connection.getHeaderFields();
			for (Map.Entry<String, List<String>> entry : hdrField.entrySet()) {
				String key = entry.getKey();
				if (key != null) map.put(key, entry.getValue().get(0));
			}
			result.setResponseCode(responseCode);
			result.setHeaders(map);
			// Null when reading the body fails, for example when getInputStream throws for an
			// error status.
			result.setResponseBytes(readResponseBytes(connection));
			return result;
		} catch (Throwable e) {
			JLogUtils.logTaggedMessageVerbose("JDMob.Security.RetryRequest", "sendRequest Exception=" + e.getMessage());
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private String buildCookieHeader() {
		// When logging is enabled, a "retry" cookie holding the enqueue timestamp is added. It
		// overwrites any cookie of that name.
		if (JLogUtils.enabled)
			cookies.put("retry", "" + this.timestamp);
		if (cookies.isEmpty()) {
			return "";
		}
		StringBuilder cookieSb = new StringBuilder();
		for (Map.Entry<String, String> entry : cookies.entrySet()) {
			// Each name and value is URL-encoded, so a value "x y" is sent as "x+y".
			cookieSb.append(encode(entry.getKey()));
			cookieSb.append("=");
			cookieSb.append(encode(entry.getValue()));
			cookieSb.append("; ");
		}
		if (cookies.size() == 1) {
			int len = cookieSb.length();
			cookieSb.delete(len - 2, len);
		}
		return cookieSb.toString();
	}

	private void writeBody(HttpURLConnection connection, String requestBody) throws IOException {
		OutputStream output;
		if (connection != null) {
			// Compresses the body when gzip is set. This method adds no Content-Encoding header,
			// so any such header has to come from the header map.
			if (gzip) {
				output = new GZIPOutputStream(connection.getOutputStream());
			} else {
				output = new DataOutputStream(connection.getOutputStream());
			}
			if (requestBody != null) {
				// getBytes uses the platform default charset.
				output.write(requestBody.getBytes());
			}
			output.flush();
			// The close is needed for GZIPOutputStream to write its trailer; it also closes the
			// connection's output stream.
			output.close();
		}
	}

	private byte[] readResponseBytes(HttpURLConnection connection) throws IOException {
		InputStream input = null;
		ByteArrayOutputStream output = null;
		try {
			input = connection.getInputStream();
			output = new ByteArrayOutputStream();
			// Copies the response in 1 KB chunks until the end of the stream.
			byte buffer[] = new byte[1024];
			int len;
			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			output.flush();
			output.close();
			input.close();
			return output.toByteArray();
		} catch (IOException e) {
			return null;
		} finally {
			if (input != null) {
				input.close();
			}
			if (output != null) {
				output.close();
			}
		}
	}

	protected HttpURLConnection openConnection(URL url) throws IOException {
		// Both branches go through ShooterUrlConnectionInstrumentation and differ only in the
		// cast. The method is protected so a subclass can replace it.
		if ("https".equals(url.getProtocol().toLowerCase())) {
			return (HttpsURLConnection) ShooterUrlConnectionInstrumentation.openConnection(url.openConnection());
		} else {
			return (HttpURLConnection) ShooterUrlConnectionInstrumentation.openConnection(url.openConnection());
		}
	}

	protected String getUrl() {
		return url;
	}

	private HttpURLConnection openConfiguredConnection(URL url) throws IOException {
		HttpURLConnection connection = openConnection(url);
		int timeoutMs = getTimeout();
		connection.setConnectTimeout(timeoutMs);
		connection.setReadTimeout(timeoutMs);
		connection.setDoInput(true);
		// Output is enabled for every request type except 1 (GET), because only POST writes a
		// body.
		connection.setDoOutput(getRequestType() != 1);
		return connection;
	}

	private void configureMethod(HttpURLConnection connection, String requestBody) throws IOException {
		int requestType = getRequestType();
		// Type 0 is POST with a body and type 1 is GET. Any other value sets no method and writes
		// no body.
		switch (requestType) {
			case 0:
				connection.setRequestMethod("POST");
				writeBody(connection, requestBody);
				break;
			case 1:
				connection.setRequestMethod("GET");
				break;
		}
	}

	private String encode(String value) {
		try {
			// A null name or value throws inside encode and yields "" here, so such a cookie is
			// sent as "name=" or "=value".
			return URLEncoder.encode(value, "UTF-8");
		} catch (Throwable e) {
			return "";
		}
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setGzip(boolean gzip) {
		this.gzip = gzip;
	}

	public String getFunctionId() {
		return functionId;
	}

	public int getRequestType() {
		return requestType;
	}

	public void setRequestType(int requestType) {
		this.requestType = requestType;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setRequestBody(String requestBody) {
		this.requestBody = requestBody;
	}

	public void addCookies(Map<String, String> cookies) {
		if (cookies != null) {
			this.cookies.putAll(cookies);
		}
	}

	public void addHeaders(Map<String, String> headers) {
		if (headers != null) {
			this.headers.putAll(headers);
		}
	}

	private void performRequest() {
		try {
			NetworkResponse response = sendRequest(headers, requestBody);
			// Success is judged only by a non-empty response body; the status code is not checked.
			if (response == null || TextUtils.isEmpty(response.getResponseBody())) {
				JLogUtils.logTaggedMessage("JDMob.Security.RetryRequest", "performRequest " + getUrl() + " fail");
			} else {
				JLogUtils.logTaggedMessage("JDMob.Security.RetryRequest", "performRequest " + getUrl() + " success, response=" + response.getResponseBody());
			}
		} catch (Throwable e) {
			JLogUtils.logTaggedMessageVerbose("JDMob.Security.RetryRequest", "performRequest Exception=" + e.getMessage());
		}
	}


	public void send() {
		try {
			// If execute throws, for example on rejection, the exception is logged and the request
			// is not sent.
			TaskExecutor.getInstance().execute(this);
		} catch (Throwable e) {
			JLogUtils.logTaggedMessageVerbose("JDMob.Security.RetryRequest", "sendReq Exception=" + e.getMessage());
		}
	}

	@Override
	public void run() {
		try {
			performRequest();
		} catch (Throwable e) {
			JLogUtils.logTaggedMessageVerbose("JDMob.Security.RetryRequest", "run Exception=" + e.getMessage());
		}
	}
}
