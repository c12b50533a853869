/*
 * Uploads a local file to a URL by POSTing its raw bytes on a pool thread and reports each outcome
 * to a caller-supplied observer. upload() queues an HttpFileTask; its run() opens a connection
 * through openConnection and createConnection, streams the file, reads the whole reply and passes
 * it to decodeRespMsg. decodeRespMsg checks a signature on the reply with CryptoUtils, then reads
 * a JSON result code from it. Socket timeouts are retried up to NET_TRY_CONN_TIMES attempts, and
 * other failures end the task. The only state the tasks share is the Context used to build
 * CryptoUtils.
 */
package com.selroza.uploadfile.engine;

import android.content.Context;

import com.selroza.dns.RealTimeThreadPool;
import com.selroza.tools.JDJRLog;
import com.selroza.uploadfile.engine.UploaderObserver.RetState;
import com.selroza.uploadfile.engine.UploaderObserver.State;
import com.talrinor.platform.CryptoUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class UploaderEngine {
	private static final String LOG_TAG = "UploaderEngine";
	/**
	 * Applied to both the connect and the read timeout in openConnection.
	 */
	private static final int TIME_OUT = 20*1000; // 超时时间
	/**
	 * Total attempts, not extra retries: each socket timeout uses one, so five timeouts in a row
	 * end the task.
	 */
	private final static int NET_TRY_CONN_TIMES = 5;
	private Context mContext;
	
	/**
	 * public api interface
	 */	
	public UploaderEngine(Context context) {
		this.mContext = context;
	} 
	
	/**
	 * Each upload keeps its own observer, so uploads running at the same time report to their own
	 * callers. done() is invoked on the pool thread, not the caller's.
	 */
	public void upload(String file, String uploadUrl, UploaderObserver observer) {
		// 发起http request
		RealTimeThreadPool.getInstance().execute(new HttpFileTask(file, uploadUrl, observer));
	}
	
	private class HttpFileTask implements Runnable {
		private String mUploadUrl = null; 
		private String mFile = null;
		private UploaderObserver mDelivery = null;
		
		public HttpFileTask(String file, String uploadUrl, UploaderObserver observer) {
			this.mFile = file;
			this.mUploadUrl = uploadUrl;
			this.mDelivery = observer;
		}
		@Override
		public void run() {
			// Counts down on timeouts; any other outcome sets it to 0 so the finally block does
			// not loop again.
			int remainTimes = NET_TRY_CONN_TIMES;
			HttpURLConnection con = null;
			InputStream fis = null;
			DataOutputStream outputStream = null;
			BufferedReader in = null;
			boolean isRetry = true;
			while(isRetry) {
				isRetry = false;
				RetState retState = null;
				try {
					con = openConnection(mUploadUrl);					
					// The connection is opened before the file path is checked, so the finally
					// block still disconnects it on this path.
					if (null == mFile || mFile.length() == 0 || con == null) {
						// nothing to upload, stop without retrying
						remainTimes = 0;
						mDelivery.done(new RetState(State.PARAMETER_ERROR, null, null));
						// With remainTimes at 0, the finally block leaves isRetry false and the
						// loop ends.
						continue;
					}
					
					// Opening the output stream starts the request, so connect failures and
					// timeouts surface here as IOException.
					outputStream = new DataOutputStream(con.getOutputStream());
					fis = new FileInputStream(mFile);
			        byte[] temp = new byte[4096];    
			        int n = 0;    
			        // Copies the file in 4096-byte chunks, so a large file is never held in memory
			        // whole.
			        while ((n = fis.read(temp)) != -1) {    
			        	outputStream.write(temp, 0, n);    
			        }
			        
					// 从服务器获得回应的内容
					outputStream.flush();
					StringBuffer tmp = new StringBuffer();
					// 如果文件上传完毕，返回状态码
					if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
						mDelivery.done(new RetState(State.REQUEST_FAILED, null, null));
						return;
					}
					in = new BufferedReader(new InputStreamReader(con.getInputStream()));
					String s = null;
					while ((s = in.readLine()) != null) {
						tmp.append(s);
					}
					JDJRLog.i(LOG_TAG, "sb===" + tmp.toString());
					// Lines are joined without separators, so a signed reply spread over several
					// lines is checked as one string.
					retState = decodeRespMsg(tmp.toString());	
					remainTimes = 0;
					mDelivery.done(new RetState(retState.getState(), retState.getRespCode(), retState.getRespMsg()));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					remainTimes = 0;
					mDelivery.done(new RetState(State.BAD_URL, null, null));
				} catch (IOException e) {
					e.printStackTrace();
					// socket time out
					if ((e instanceof SocketTimeoutException)) {
						remainTimes--;
						// done() runs once for every timeout as well as for the final result, so
						// an observer can be called several times for one upload.
						mDelivery.done(new RetState(State.IO_ERROR, null, null));
						JDJRLog.i(LOG_TAG, "socket timeout !  retry " + (NET_TRY_CONN_TIMES - remainTimes) + " times." 
						+ e.toString());
					} else {
						remainTimes = 0;
						JDJRLog.i(LOG_TAG, "failed to do http req by " + e.toString());
						e.printStackTrace();
						mDelivery.done(new RetState(State.BAD_URL, null, null));
					}
				} finally {
					// close inputStream
					closeSilently(fis);
					closeSilently(outputStream);
					closeSilently(in);
					if (con != null) {
						con.disconnect();
					}
					// Runs after the streams are closed, so each retry opens a new connection and
					// a new file stream.
					if(remainTimes > 0) {
						JDJRLog.i(LOG_TAG, "retry to do http req ...  ");
						isRetry = true;
					}
				}			
			}

		}
	}
	
	/**
	 * Close failures are only printed, so cleanup of one stream never stops the others from being
	 * closed.
	 */
	private void closeSilently(Closeable c) {
		if (null != c) {
			try{
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 拆分服务端返回的消息
	 * @param tmp
	 */
	private RetState decodeRespMsg(String tmp){
		// Built before the empty check, so it is created even when the reply is rejected.
		CryptoUtils mCryptoUtils = CryptoUtils.newInstance(mContext);
		if (tmp == null || tmp.length() == 0) {
			return new RetState(State.PARAMETER_ERROR, null, null);
		}
		// A reply of 344 characters or fewer skips verification and falls through to SERVER_ERROR.
		if (tmp.length() > 344) {// 验签
			// Example: a 400-character reply gives a 344-character signature part and a
			// 56-character payload.
			String p1Data = tmp.substring(0, 344);
			String p2Data = tmp.substring(344);
			JDJRLog.i(LOG_TAG, "verifyServerP1Data source =" + p2Data+",,,,p1="+p1Data);
				// The payload goes in as the third argument and the signature as the fourth; the
				// call's bytes are compared with "00000" below.
				byte[] tmps = mCryptoUtils.verifyP1SignMsg(
					"MIIEhzCCA2+gAwIBAgIUb9PENTGiiBPWjL8R43mOe8tiG1swDQYJKoZIhvcNAQEFBQAwXjEYMBYGA1UEAwwPV2FuZ1lpbiBVc2VyIENBMR8wHQYDVQQLDBZXYW5nWWluIFNlY3VyaXR5Q2VudGVyMRQwEgYDVQQKDAtXYW5nWWluLmNvbTELMAkGA1UEBhMCQ04wHhcNMTcwNzI2MDIzODA0WhcNMTgwNzI2MDIzODA0WjBjMQswCQYDVQQLDAJqcjELMAkGA1UECgwCamQxJDAiBgkqhkiG9w0BCQEWFXd5d2FuZ3RpZWNoZW5nQGpkLmNvbTEhMB8GA1UEAwwYQUtTKFBVQkxJQykoQUtTMDAwMDBBS1MpMIIBIDANBgkqhkiG9w0BAQEFAAOCAQ0AMIIBCAKCAQEA4YeUWdrlIHTum9Pi/NdRcg981sfYWLeRwfpB5pIpqjc5UXvYn4i2RdeeYX965xmifxxtK8rqCrhg8fgrJfuykMxiBWlPg4fdjndAC1LuDmdQUGnQiytBpqGLfRNCbUobz61BDNB1m6mzr/QzpdmGz/zf28ml/cKhHVHOsSyzWA4Rfpxrt5lQ7uX5ixZ9gtc7bnJzEZm1EMHgP++Svfg9mXvDU/sDaoaaDBVD78BPeLT7wdX3GGFz8tO1okFz3uykd1prEYIzABG2Kw9VSFeqjcFxTne4fP7yvNO5zwmjzGD4vvHKUUOudzTFOA/xWaWNgpzzWXx+Ly1T6zdq/RCu3QIBA6OCATgwggE0MAkGA1UdEwQCMAAwCwYDVR0PBAQDAgTwMGwGA1UdLgRlMGMwYaBfoF2GW2h0dHA6Ly90b3BjYS5kLmNoaW5hYmFuay5jb20uY24vcHVibGljL2l0cnVzY3JsP0NBPTFFRTQ1QjcxNkQwOUE0OTI4MkIxMzQ2QTJDQzNDNjI3MzExMzgwRUIwbAYDVR0fBGUwYzBhoF+gXYZbaHR0cDovL3RvcGNhLmQuY2hpbmFiYW5rLmNvbS5jbi9wdWJsaWMvaXRydXNjcmw/Q0E9MUVFNDVCNzE2RDA5QTQ5MjgyQjEzNDZBMkNDM0M2MjczMTEzODBFQjAfBgNVHSMEGDAWgBQIrG8B7ru+w5RXOmnV3H+vfhy04DAdBgNVHQ4EFgQU2ANXt2VNVFykKkkP7qOzEzs+AVIwDQYJKoZIhvcNAQEFBQADggEBABT6RpA8S1dbwRreohU8q8yRCARjAKAlZYqQBPV3vdSu7YXxuIKV2adhOyasVadpeMNNsMQmtQxN93n+uo7OJH/HB/1PYGM8bGv0qHuNGX5B90UZeJSQxYjYuGrQJQd24bVRRZuaeEIC7Gkq6zI52APt/TiLtvga7UC+iSmtN8Q/OkN+fQBpexDX4iInyG/lUXrXZ69SiJw2u1WnrPMDHbjOaoocEWwZdhqjOSVDz0t40IrtHc/TQERNHTAlBsm5EqQMEiThIgEkJjFUc+Y0AMrHr9KbODgDGAcH1EcdMMM4FbF6yd0TiGIxFnqngcKFet52lxo+5L/VsSQrFhxUohM="
							.getBytes(), 672, tmp
							.substring(344).getBytes(), tmp.substring(0, 344).getBytes());
			if (new String(tmps).equals("00000")) {// 验签成功后
					try {
						JDJRLog.i(LOG_TAG, "verifyContent=" + p2Data);
						JSONObject obj2 = new JSONObject(p2Data);
						// getString throws JSONException when respcode or respmsg is missing,
						// which ends in SERVER_ERROR.
						String respCode = obj2.getString("respcode");
						String respMsg = obj2.getString("respmsg");
						
						// Only the code "0" counts as success; any other code is passed on with
						// its message as SERVER_ERROR.
						if(null!=respCode && respCode.equals("0")){
							return new RetState(State.OK, respCode, respMsg);
						} else {
							return new RetState(State.SERVER_ERROR, respCode, respMsg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						return new RetState(State.SERVER_ERROR, null, null);
					}
			}
		}
		// Reached when the reply is too short or verification does not return "00000".
		return new RetState(State.SERVER_ERROR, null, null);
	}
	
	
	/**
	 * Sets up a POST that can both send and receive, and bypasses caches so every attempt reaches
	 * the server.
	 */
	private HttpURLConnection openConnection(String urlString) throws IOException {
	    URL url = new URL(urlString);
	    HttpURLConnection urlConnection = createConnection(url);
	    urlConnection.setConnectTimeout(TIME_OUT);
	    urlConnection.setReadTimeout(TIME_OUT);
	    urlConnection.setUseCaches(false);
	    urlConnection.setDoInput(true);
	    urlConnection.setDoOutput(true);
	    urlConnection.setRequestMethod("POST");
	    urlConnection.setRequestProperty("Charset", "utf-8");
	    urlConnection.setRequestProperty("Connection", "keep-alive");
	    urlConnection.setRequestProperty("Content-Type",
				"multipart/form-data;" + "boundary=" + "*****");
	    return urlConnection;
	}
	 
	/**
	 * Protected so a subclass can supply the connection; openConnection configures whatever this
	 * returns.
	 */
	protected HttpURLConnection createConnection(URL url) throws IOException {
	    return (HttpURLConnection) url.openConnection();
	}
}
