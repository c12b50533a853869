/*
 * Fetches the welcome-message templates for one account through the color gateway POST base class.
 * The constructor stores the pin, and postParams sends it as "pin". getFunctionId names the
 * gateway function, and parseData turns the returned data string into mResult with Gson. After the
 * request completes, onFinished reports a business-monitor event. The nested classes mirror the
 * JSON: a body holding one template, whose "jimi" and "im" lists each hold id/content entries.
 */
package jd.dd.network.http.color.request;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.waiter.util.LogUtils;

public class WelcomeWordRequest extends ColorGatewayPost {
    private final String mAccount;
    /**
     * Assigned only by parseData, so it stays null until a response has been parsed.
     */
    public RequestBody mResult;

    public WelcomeWordRequest(String myPin) {
        super(myPin);
        mAccount = myPin;
    }

    @Override
    protected void onFinished(ColorGatewayPost request) {
        // The base completion handling runs first. The monitor report is wrapped so that any
        // exception while building or sending the event is logged and does not leave the
        // completion callback.
        super.onFinished(request);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory
                    .createWelcomeMessage(this.baseMonitor())
                    .eventName("queryWelcomeMsgTemplate").build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, String data) throws Exception {
        mResult = getGson().fromJson(data, RequestBody.class);
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        // A null or empty pin is left out, so the request then goes with an empty parameter map
        // rather than a blank "pin" entry.
        if (!TextUtils.isEmpty(mAccount)) {
            params.put("pin", mAccount);
        }
        return params;
    }

    @Override
    protected String getFunctionId() {
        // The same string is used as the monitor event name in onFinished.
        return "queryWelcomeMsgTemplate";
    }

    public static class RequestBody implements Serializable {
        @SerializedName("template")
        @Expose
        private Template mTemplate;

        public Template getTemplate() {
            return mTemplate;
        }

        public void setTemplate(Template template) {
            mTemplate = template;
        }
    }

    public static class Template implements Serializable {
        @SerializedName("jimi")
        @Expose
        private List<TemplateContent> mJimi;

        @SerializedName("im")
        @Expose
        private List<TemplateContent> mIm;

        public List<TemplateContent> getIm() {
            return mIm;
        }

        public void setIm(List<TemplateContent> im) {
            mIm = im;
        }

        public List<TemplateContent> getJimi() {
            return mJimi;
        }

        public void setJimi(List<TemplateContent> jimi) {
            mJimi = jimi;
        }
    }

    public static class TemplateContent implements Serializable {
        @SerializedName("id")
        @Expose
        private int mId;

        @SerializedName("content")
        @Expose
        private String mContent;

        public int getId() {
            return mId;
        }

        public void setId(int id) {
            mId = id;
        }

        public String getContent() {
            return mContent;
        }

        public void setContent(String content) {
            mContent = content;
        }
    }

}
