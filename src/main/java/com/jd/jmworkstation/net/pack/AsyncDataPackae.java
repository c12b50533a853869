/*
 * Request package that sends a pin and an assistant id and reads back whether the server reports
 * the pin as registered. packParams builds the form body, and parseDetailData sets isRegister from
 * the response's state field. getSign returns null for this request.
 */
package com.jd.jmworkstation.net.pack;

import com.jd.jmworkstation.utils.AppConfig;
import com.jd.jmworkstation.utils.Logger;
import com.jd.jmworkstation.utils.StringUtil;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class AsyncDataPackae extends DataPackage {

    private static final long serialVersionUID = 1L;
    private String m_pin;
    private static final String STATE_REGISTERED = "registered";
    private boolean isRegister;

    public AsyncDataPackae(int key, String pin) {
        super(key);
        m_pin = pin;
    }

    @Override
    public String packParams() {
        // For pin "a b" the body is pin=a%20b&assistant_id=<id>&version=1.0&platform=android.
        StringBuffer buffer = new StringBuffer();
        // The pin is URL encoded before it is appended.
        buffer.append("pin=").append(Uri.encode(m_pin));
        buffer.append("&assistant_id=").append(AppConfig.getAssistantId());
        buffer.append("&version=").append("1.0");
        buffer.append("&platform=").append("android");
        return buffer.toString();
    }

    @Override
    public void parseDetailData(String data) {
        // Empty or null data leaves isRegister unchanged.
        if (StringUtil.isEmpty(data)) {
        } else {
            try {
                JSONObject json = new JSONObject(data);
                // Only the exact string "registered" gives true and any other state gives false; a
                // missing state key or malformed JSON keeps the previous value.
                if (json.has("state")) {
                    String state = json.getString("state");
                    if (STATE_REGISTERED.equals(state)) {
                        isRegister = true;
                    } else {
                        isRegister = false;
                    }
                }

            } catch (JSONException e) {
                Logger.e("AsyncDP", e.toString());
            }
        }
    }

    @Override
    public String getSign() {
        return null;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public void setRegister(boolean isRegister) {
        this.isRegister = isRegister;
    }
}
