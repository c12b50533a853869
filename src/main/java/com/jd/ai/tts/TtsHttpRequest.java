/*
 * Sends one text chunk per call to the synthesis service as a POST and turns the reply into a
 * TtsResult. A 200 body is parsed as JSON, unwrapped from an outer code/msg/result envelope when
 * that envelope is present, and the service status is mapped to a TtsErrorCode; on success the
 * base64 audio is decoded and the progress is rounded. Network failures and HTTP errors are
 * returned as status codes, not thrown. The headers passed to the constructor are copied on every
 * call, with Sequence-Id set to that chunk's index.
 */
package com.jd.ai.tts;

import android.util.Base64;

import com.jd.sentry.performance.network.instrumentation.urlconnection.ShooterUrlConnectionInstrumentation;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TtsHttpRequest {

    /**
     * Status codes found in the service's JSON; 30201 and 30202 have no case in mapStatusCode, so
     * they map to SERVER_ERROR.
     */
    public static class ResultCode {

        public static final int RESULT_OK = 0;
        public static final int RESULT_CODE_30201 = 30201;
        public static final int RESULT_CODE_30202 = 30202;

        public static final int PARAM_ERROR_CODE = 11001;
        public static final int TEXT_TOO_SHORT_CODE = 30203;
        public static final int TEXT_TOO_LONG_CODE = 30204;
        public static final int ENGINE_ERROR_CODE_A = 30205;
        public static final int ENGINE_ERROR_CODE_B = 30206;
        public static final int ENGINE_ERROR_CODE_C = 30207;
    }

    private final String url;
    private Map<String, String> headers;

    /**
     * The HTTP status that synthesize turns into AUTH_ERROR.
     */
    private static final int AUTH_FAILED_CODE = 451;

    public TtsHttpRequest(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /**
     * Opens a POST connection with output enabled, no caching, a 3 s connect timeout and a 5 s
     * read timeout, and sets every header. It returns null on IOException, including a malformed
     * URL, and synthesize reports that as NETWORK_CONNECT_ERROR.
     */
    private HttpURLConnection openConnection(Map<String, String> headers) {
        HttpURLConnection httppConn = null;
        try {
            URL httppUrl = new URL(url);
            LogUtils.e("tts","url : " + httppUrl);
            httppConn = (HttpURLConnection) ShooterUrlConnectionInstrumentation.openConnection(httppUrl.openConnection());
            // Allow Inputs
            httppConn.setDoInput(true);
            // Allow Outputs
            httppConn.setDoOutput(true);
            // Set HTTP method to POST
            httppConn.setRequestMethod("POST");
            // Disable Caches
            httppConn.setUseCaches(false);
            // Auto redirect
            httppConn.setInstanceFollowRedirects(true);
            //timeout
            httppConn.setConnectTimeout(3000);
            httppConn.setReadTimeout(5000);
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httppConn.setRequestProperty(entry.getKey(), entry.getValue());
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        return httppConn;
    }


    /**
     * Reads the whole body in 1024-byte blocks and decodes it with the platform default charset;
     * the caller closes the stream.
     */
    private String readStream(InputStream is) throws IOException {
        InputStream in = new BufferedInputStream(is);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        byte[] buffer = new byte[1024];
        while ((i = in.read(buffer)) != -1) {
            out.write(buffer, 0, i);
        }
        return out.toString();
    }

    private void applyHeaders(HttpURLConnection connection, Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The status starts at -2001 (SERVER_ERROR) and stays there for an HTTP code other than 200 or
     * 451, or for bad JSON. Example: a 200 body
     * {"code":"10000","msg":"ok","result":{"index":3,"status":0,"audio":"...","progress":0.456}}
     * is unwrapped and gives index 3, SUCCESS, decoded audio and progress 0.46.
     */
    public TtsResult synthesize(int index, String text) {

        int replyCode = -2001;
        TtsResult result = new TtsResult();
        HttpURLConnection connection = null;
        try {

            // Copying keeps the shared header map unchanged, so concurrent or repeated calls each
            // send their own Sequence-Id.
            Map<String, String> map = new HashMap(headers);
            map.put("Sequence-Id", Integer.toString(index));
            connection = openConnection(map);
            if (connection == null) {
                result.setStatus(TtsErrorCode.NETWORK_CONNECT_ERROR);
                return result;
            }
            LogUtils.e("tts","HttpURLConnection  header param: " + map.toString());
            OutputStream os = connection.getOutputStream();
            LogUtils.e("tts"," get outputstream...");
            // The request body is the bare chunk text encoded as UTF-8.
            os.write(text.getBytes("utf-8"));
            os.flush();
            os.close();

            int responseCode = connection.getResponseCode();
            LogUtils.e("tts","responseCode: " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();
                String resp = readStream(is);
                is.close();
                LogUtils.e("tts","tts data: " + resp);

                JSONObject jsonObject = new JSONObject(resp);

                // The envelope is checked only when both code and msg are present: "10000" unwraps
                // the inner result object, and any other code returns GATEWAY_ERROR at once
                // (finally still disconnects).
                if (jsonObject.has("code")&&jsonObject.has("msg")) {
                    if(jsonObject.getString("code").equals("10000")){
                        jsonObject = jsonObject.getJSONObject("result");
                    }else{
                        result.setStatus(TtsErrorCode.GATEWAY_ERROR);
                        return result;
                    }
                }



                // Missing index or status throws JSONException, which leaves the status at
                // SERVER_ERROR.
                int resultIndex = jsonObject.getInt("index");
                result.setIndex(resultIndex);
                int status = jsonObject.getInt("status");
                int mappedCode = mapStatusCode(status);

                // Audio and progress are set only on success; on a failed status, audio stays null
                // and progress stays 0.0.
                if(mappedCode == TtsErrorCode.SUCCESS){
                    String base64Audio = jsonObject.getString("audio");
                    byte[] audioData = Base64.decode(base64Audio,Base64.DEFAULT);
                    LogUtils.e("tts","tts audioData length："+(audioData.length/1024));
                    result.setAudio(audioData);
                    double progress = jsonObject.getDouble("progress");
                    // Rounds to two decimals: 0.456 × 100 = 45.6, rounded to 46, then divided by
                    // 100 gives 0.46.
                    double roundProgress = Math.round(progress*100)/100.00;
                    result.setProgress(roundProgress);
                }
                replyCode = mappedCode;
            } else if(responseCode == 451){
                replyCode = TtsErrorCode.AUTH_ERROR;
            }

        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            replyCode  = TtsErrorCode.NETWORK_READ_ERROR;
        }catch (IOException e) {
            e.printStackTrace();
            replyCode = TtsErrorCode.NETWORK_CONNECT_ERROR;
        } catch (JSONException e) {
            // The status keeps its current value, which is usually SERVER_ERROR.
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early GATEWAY_ERROR return, so every opened
            // connection is released.
            if (connection != null) {
                connection.disconnect();
            }
        }
        result.setStatus(replyCode);
        return result;
    }



    /**
     * Service codes that are not listed map to SERVER_ERROR, and the three engine codes share
     * ENGINE_ERROR; for example 30206 becomes -2005.
     */
    private int mapStatusCode(int statusCode) {
        int result = TtsErrorCode.SERVER_ERROR;
        switch (statusCode) {
            case ResultCode.RESULT_OK:
                result = TtsErrorCode.SUCCESS;
                break;
            case ResultCode.PARAM_ERROR_CODE:
                result = TtsErrorCode.PARAM_ERROR;
                break;
            case ResultCode.TEXT_TOO_SHORT_CODE:
                result = TtsErrorCode.TEXT_TOO_SHORT;
                break;
            case ResultCode.TEXT_TOO_LONG_CODE:
                result = TtsErrorCode.TEXT_TOO_LONG;
                break;
            case ResultCode.ENGINE_ERROR_CODE_A:
            case ResultCode.ENGINE_ERROR_CODE_B:
            case ResultCode.ENGINE_ERROR_CODE_C:
                result = TtsErrorCode.ENGINE_ERROR;
                break;

            default:
        }

        return result;
    }

    public interface AudioCallback {
        void onAudio(byte[] data);

        void onError(Exception error);
    }
}
