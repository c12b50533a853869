/*
 * Wraps the com.jd.ai speech manager: init creates the manager, passes this listener object to it
 * and fills the configuration map. startAsr passes that map as JSON along with a start command
 * string, while stopAsr and releaseAsr pass stop and cancel command strings. Incoming SpeechEvents
 * are translated into OnSpeechEventChanged calls, with partial results parsed down to their text.
 * init must run before startAsr or stopAsr, which otherwise return without doing anything.
 */
package jd.dd.waiter.ui.widget.speech;

import android.content.Context;
import android.text.TextUtils;

import com.jd.ai.asr.f_2;
import com.jd.ai.manager.SpeechEvent;
import com.jd.ai.manager.SpeechListener;
import com.jd.ai.manager.c;

import java.util.HashMap;
import java.util.Map;

import jd.dd.waiter.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechHelper implements SpeechListener {

    private Context mContext;
    private c asrManager;
    private OnSpeechEventChanged onSpeechEventChanged;
    /**
     * Raw settings map; init replaces it, and startAsr serializes it to JSON on every start, so
     * edits made between starts are included.
     */
    private Map params = new HashMap();

    public SpeechHelper(Context context) {
        mContext = context;
    }

    private String getAsrResult(String result) {
        JSONObject asrResult = null;
        try {
            asrResult = new JSONObject(result);
            // err_code is read as a string and parsed to int, and any nonzero code yields null;
            // for example {"err_code":"0","content":[{"text":"hello"}]} returns hello.
            int errCode = Integer.valueOf(asrResult.getString("err_code")).intValue();
            if (errCode != 0)
                return null;
            JSONObject content = asrResult.getJSONArray("content").getJSONObject(0);
            return content.getString("text");

        } catch (JSONException e) {
            // Malformed JSON or a missing key is logged and ends in null, which onEvent treats as
            // no text.
            LogUtils.e("SpeechBoard", e.getMessage());
        }
        return null;
    }

    public void init() {
        asrManager = new f_2(mContext);
        asrManager.a(this);
        params = new HashMap();
        params.put("APPKEY", "YOUR_APP_KEY");
        params.put("SECRETKEY", "YOUR_SECRET_KEY");
        params.put("URL", "https://ai-api.jd.com/asr");
        params.put("APPID", "YOUR_APP_ID");
        params.put("SAMPLE_RATE", 16000);
        params.put("VAD_RES", "assets://vad.bin");
        params.put("LOCAL_VAD_ENABLE", true);
        params.put("VAD_START_DELAY", 0.25);
        params.put("VAD_END_DELAY", 5.0);
        params.put("DOMAIN", "general");
    }

    @Override
    public void onEvent(SpeechEvent event, String s, byte[] bytes) {

        // Events not listed below are ignored.
        switch (event){
            case SPEECH_BEGIN:
                if (onSpeechEventChanged == null){
                    return;
                }
                onSpeechEventChanged.onRecognizeStart();
                break;

            case SPEECH_PARITAL_RESULT:
                String asrResult = getAsrResult(s);
                // Null or empty text, from an error code or bad JSON, is dropped without notifying
                // anyone.
                if (TextUtils.isEmpty(asrResult)){
                    return;
                }
                if (onSpeechEventChanged == null){
                    return;
                }
                onSpeechEventChanged.onRecognize(asrResult);
                break;

            case SPEECH_END:
                // The end of speech is only logged; completion reaches the board through
                // SPEECH_RESULT instead.
                LogUtils.i(s);
                break;

            case SPEECH_RESULT:
                // The final result's payload is not parsed here; only the end of recognition is
                // reported.
                if (onSpeechEventChanged == null){
                    return;
                }
                onSpeechEventChanged.onRecognizeEnd();
                break;
        }
    }

    public void releaseAsr() {
        asrManager.c("ASR.CANCEL", null);
    }

    public void setOnEventChanged(OnSpeechEventChanged onEventChanged) {
        this.onSpeechEventChanged = onEventChanged;
    }

    public void startAsr() {
        if (asrManager == null) {
            return;
        }
        asrManager.c("ASR.START", new JSONObject(params).toString());
    }

    public void stopAsr() {
        if (asrManager == null) {
            return;
        }
        asrManager.c("ASR.STOP", null);
    }

}
