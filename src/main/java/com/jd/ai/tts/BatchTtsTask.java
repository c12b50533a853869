/*
 * Synthesizes a list of texts one after another when call() runs, sending audio chunks and a final
 * status to a listener. The constructor reads URL, keys and the BATCH_TEXT array from a JSON
 * string and builds a request session. call() checks connectivity, then synthesizeBatch() goes
 * through each text, asking for it again with a rising counter until a response with a negative
 * index ends that text. cancel() sets a flag that the loop reads, and setListener must be called
 * before call() runs, or every event is dropped.
 */
package com.jd.ai.tts;

import android.content.Context;

import java.security.MessageDigest;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class BatchTtsTask implements Callable<TtsErrorCode> {
    private String params;
    private JSONArray texts;
    private TtsHttpRequest session;
    public Context context;
    private TtsListener listener;
    /**
     * Volatile so that a cancel() from another thread is seen by the loop in synthesizeBatch
     * without locking.
     */
    private volatile boolean cancelled = false;

    public BatchTtsTask(Context context, String params){
        this.params = params;
        this.context = context;
        try {
            JSONObject object = new JSONObject(params);
            String url = object.optString("URL", "");
            String appkey = object.optString("APPKEY", "");
            String secretkey = object.optString("SECRETKEY", "");
            long timestamp=System.currentTimeMillis();
            // The sign is the MD5 hex of the secret key followed by the millisecond timestamp
            // digits, so md5 never gets an empty input here; the query is added only when a secret
            // key was supplied.
            String sign = md5(secretkey + timestamp);
            if (sign != null && !secretkey.equals("")) {
                url += "?appkey=" + appkey + "&timestamp=" + timestamp + "&sign=" + sign;
            }
            // optJSONArray gives null when BATCH_TEXT is missing or not an array; synthesizeBatch
            // then ends at once and, with the network up, the task reports end code 0.
            texts = object.optJSONArray("BATCH_TEXT");
            this.session = new TtsHttpRequest(url,TtsHeaderUtils.buildHeaders(context,params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * A negative index in a response ends the request loop for the current text; the chunk that
     * carries it has already been passed to the listener.
     */
    private boolean isFailed(TtsResult response) {
        if (response.getIndex() < 0) {
           return true;
        }

        return false;
    }

    private void notifyEnd(int errCode) {
        if (listener != null) {
            listener.onEnd(errCode);
        }
    }

    private void notifyData(final byte[] data,double progress) {
        if (listener != null) {
            listener.onAudioProgress(data,progress);
        }
    }

    private boolean isSuccess(TtsResult response) {
        if (response != null && response.getStatus() == 0) {
            return true;
        }
        return false;
    }

    private String md5(String params) {
        if (params == null || "".equals(params)) {
            return null;
        }
        StringBuffer sb=new StringBuffer();
        try {
            MessageDigest md=MessageDigest.getInstance("MD5");
            md.update(params.getBytes("UTF-8"));

            byte[] digest=md.digest();
            for (int i=0; i<digest.length; i++) {
                // Masking with 0xff turns the signed byte into 0..255, and values under 16 get a
                // leading zero so every byte is two hex digits: byte -1 gives "ff", byte 10 gives
                // "0a", for 32 characters in all.
                int value = digest[i] & 0xff;
                if (value < 16) {
                    sb.append("0" + Integer.toHexString(value));
                } else {
                    sb.append(Integer.toHexString(value));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    private TtsResult request(int index,String text){
        if(session != null){
            return session.synthesize(index,text);
        }
        return null;
    }


    // returns the failed response, or null when all texts are done or the task was cancelled
    private TtsResult synthesizeBatch() {
        int index = 0;
        while (texts != null && index < texts.length()) {
            if (cancelled) {
                return null;
            }

            // Starts again at 1 for each text; each pass sends the same text with the next counter
            // value.
            int requestCount = 0;
            TtsResult response;

            do {
                ++requestCount;
                Logger2.e("tts", "tts getThreadName: " + Thread.currentThread().getName());
                response = request(requestCount, texts.optString(index));//请求服务端数据返回
                Logger2.e("tts", "tts response index: " + response.getIndex());

                // Any status other than 0 stops the whole batch, and that response's status
                // becomes the end code in call().
                if (!isSuccess(response)) {//判断返回结果是否成功
                    return response;
                }
                Logger2.e("tts", "tts onReceiveData...");
                notifyData(response.getAudio(),response.getProgress());
                Logger2.e("tts", "tts response end...");
            } while (!isFailed(response) && !cancelled);

            Logger2.e("tts", " listText: " + texts.optString(index));
            ++index;
        }
        return null;
    }

    @Override
    public TtsErrorCode call() throws Exception {
        Logger2.e("tts","threadWork call: ");
        boolean netWorkAvailable = TtsHeaderUtils.isNetworkAvailable(context);
        if(!netWorkAvailable ){
            notifyEnd(-2008);
            return null;
        }
        // Runs the whole batch synchronously; call() always returns null, and results reach the
        // caller only through the listener.
        TtsResult response = synthesizeBatch();
        if (response != null) {
            int status=response.getStatus();
            notifyEnd(status);
        }else{
            notifyEnd(0);
        }
        return null;
    }

    public void cancel() {
        this.cancelled = true;
    }

    public void setListener(TtsListener listener) {
        this.listener = listener;
    }
}
