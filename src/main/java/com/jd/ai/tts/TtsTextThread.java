/*
 * Synthesizes one text on its own thread, sending audio chunks and a final status to a listener.
 * The constructor reads URL, keys and TEXT from a JSON string, signs the URL with an MD5 of the
 * secret key and timestamp, and creates the request session. run() checks connectivity, then asks
 * for the same text with a counter starting at 1 until a response fails, carries a negative index,
 * or the task is cancelled. Call setListener before start(), or events are dropped.
 */
package com.jd.ai.tts;

import android.content.Context;

import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger2;

public class TtsTextThread extends Thread {
    private String params;
    private String text = "";
    private TtsHttpRequest session;
    public Context context;
    private TtsListener listener;
    /**
     * Volatile so that cancel() from another thread is seen by run(); it is checked only after a
     * chunk has been delivered.
     */
    private volatile boolean cancelled = false;

    public TtsTextThread(Context context, String params){
        this.params = params;
        this.context = context;
        try {
            JSONObject object = new JSONObject(params);
            String url = object.optString("URL", "");
            String appkey = object.optString("APPKEY", "");
            String secretkey = object.optString("SECRETKEY", "");
            long timestamp=System.currentTimeMillis();
            String sign = md5(secretkey + timestamp);
            if (sign != null && !secretkey.equals("")) {
                url += "?appkey=" + appkey + "&timestamp=" + timestamp + "&sign=" + sign;
            }
            Logger2.e("tts", "thread ur: " + url );
            // A missing TEXT gives an empty string, which run() still sends.
            text = object.optString("TEXT", "");
            this.session  =  new TtsHttpRequest(url,TtsHeaderUtils.buildHeaders(context,params));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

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
                // Each byte becomes two lowercase hex digits, for example byte 10 gives "0a", so
                // the 16-byte digest yields 32 characters.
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

    public void cancel() {
        this.cancelled = true;
    }

    public void setListener(TtsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // This thread was built without a Runnable, so Thread.run() here does nothing before the
        // work below.
        super.run();
        Logger2.e("tts","threadWork call: ");
        boolean netWorkAvailable = TtsHeaderUtils.isNetworkAvailable(context);
        if(!netWorkAvailable ){
            notifyEnd(-2008);
            return;
        }
        int index=0;
        TtsResult tmp;
        do{
           // Pre-increment makes the first request counter 1, then 2, 3 and so on.
           tmp  = request(++index,text);//请求服务端
            if(!isSuccess(tmp)){
                break;
            }
           notifyData(tmp.getAudio(),tmp.getProgress());
            // Checked after forwarding, so the chunk with a negative index is still delivered
            // before the loop stops.
            if(isFailed(tmp) || cancelled){
                break;
            }
        }while(true);
       // The end code is the last response's status: 0 after a normal finish or a cancel, or the
       // failing status when a request was rejected.
       notifyEnd(tmp.getStatus());
    }
}
