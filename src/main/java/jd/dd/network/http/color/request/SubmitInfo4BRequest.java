/*
 * Submits a form content string for the loaded waiter to ddSubmitInfo4B, with action
 * sdk_submit_form. setParams supplies the content, and postParams builds the body from the
 * waiter's pin and app id plus a fresh request id. parseData stores the decoded
 * SubmitInfoResponse.Info in mResult. On failure, the optional onFailure consumer is called after
 * the base class has handled the error.
 */
package jd.dd.network.http.color.request;

import java.util.HashMap;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.response.SubmitInfoResponse;
import jd.dd.network.newhttp.NetException;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.utils.PairConsumer;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * 提交表单信息
 */
public class SubmitInfo4BRequest extends ColorGatewayPost {
    /**
     * Starts as an empty string, so the body always has a content key even if setParams is never
     * called.
     */
    private String mContent = "";
    public SubmitInfoResponse.Info mResult;
    /**
     * Public, and also settable through setOnFailure; while null, failures get only the base
     * handling.
     */
    public PairConsumer<Integer, String> onFailure;

    public SubmitInfo4BRequest(String userPin) {
        super(userPin);
    }

    @Override
    protected void onFailure(int httpCode, String errorMessage) {
        // Base failure handling runs first, then the caller's consumer receives the same HTTP code
        // and message.
        super.onFailure(httpCode, errorMessage);
        if (null != onFailure) {
            onFailure.accept(httpCode, errorMessage);
        }
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createUrgeOrder(baseMonitor())
                    .eventName("ddSubmitInfo4B")
                    .build()
            );
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int errorCode, String errorMessage, String result) throws Exception {
        SubmitInfoResponse.Info ds = getGson().fromJson(result, SubmitInfoResponse.Info.class);
        if (ds == null) {
            // A reply that decodes to null throws the shared DATA_IS_NULL exception, and mResult
            // keeps its previous value.
            throw NetException.Network.DATA_IS_NULL;
        }
        mResult = ds;
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> map = new HashMap<>();
        // Without a loaded waiter an empty map is returned, so neither pin nor content is sent.
        if (getWaiter() == null) {
            LogUtils.e(TAG, "---> SubmitInfo4BRequest ERROR ! waiter is null !");
            return map;
        }
        Waiter waiter = getWaiter();
        map.put("pin", waiter.getMyPin());
        map.put("appId", ConfigCenter.getClientApp(waiter.getMyPin()));
        // A new id is created each time postParams runs, so building the body twice gives two
        // different requestId values.
        map.put("requestId", MessageFactory.createMsgId());
        map.put("action", "sdk_submit_form");
        map.put("content", mContent);
        map.put("reqSrc", "s_android");
        return map;
    }

    @Override
    protected String getFunctionId() {
        return "ddSubmitInfo4B";
    }

    public void setParams(String content) {
        mContent = content;
    }

    public void setOnFailure(PairConsumer<Integer, String> onFailure) {
        this.onFailure = onFailure;
    }
}
