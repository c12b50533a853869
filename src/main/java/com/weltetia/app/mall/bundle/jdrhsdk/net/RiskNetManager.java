/*
 * Process-wide singleton that forwards risk calls to CardFragment's singleton and relays the
 * answers. sendCheck and sendRequest wrap the caller's callback, so each success or failure is
 * re-posted through HandlerUtil's shared handler rather than invoked directly. An exception thrown
 * while starting a call becomes an error with code -1001. checkSample builds its own request from
 * the stored SampleParams and only logs the outcome. setConfig should run before the sample
 * checks, because getConfig otherwise hands out a fresh placeholder on each call.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.net;

import com.weltetia.app.mall.bundle.jdrhsdk.api.JDRiskHandleError;
import com.weltetia.app.mall.bundle.jdrhsdk.utils.HandlerUtil;
import com.weltetia.app.mall.bundle.jdrhsdk.util.JdrhLog;

import config.SampleParams;

public class RiskNetManager {
    private static RiskNetManager instance = null;
    private SampleParams config;

    /**
     * The unsynchronized fast path returns an existing instance; the second null check inside the
     * lock stops a thread that waited on the lock from creating another instance.
     */
    public static RiskNetManager getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (RiskNetManager.class) {
            if (instance == null) {
                instance = new RiskNetManager();
            }
        }

        return instance;
    }

    /**
     * Never returns null: with no stored config it builds a new SampleParams on every call and
     * does not keep it, so settings read before setConfig come from that short-lived object.
     */
    public SampleParams getConfig() {
        if (config == null){
            return new SampleParams("");
        }
        return config;
    }

    public void setConfig(SampleParams config) {
        this.config = config;
    }

    /**
     * Unlike sendRequest, the callback parameter is raw, but on success it still receives a
     * RiskResult. Errors that CardFragment reports through onFail pass through unchanged; only an
     * exception thrown here becomes code -1001.
     */
    public void sendCheck(final RiskRequest request, final RiskCallback callback) {
        try {
            CardFragment.getInstance().sendCheck(request, new RiskCallback<RiskResult>() {
                @Override
                public void onSuccess(RiskResult result) {
                    notifySuccess(callback, result);
                }

                @Override
                public void onFail(final JDRiskHandleError error) {
                    notifyFail(callback, error);
                }
            });
        } catch (Exception exception) {
            // A null callback skips building the error; code -1001 with its fixed message marks an
            // exception raised while starting the call, as opposed to an error passed to onFail.
            if(callback != null) {
                JDRiskHandleError error = new JDRiskHandleError();
                error.setCode(-1001);
                error.setMsg("本地系统代码异常");
                notifyFail(callback,error);
            }
        }
    }

    /**
     * Same wrapping and -1001 handling as sendCheck, but typed and routed to CardFragment's
     * sendRequest.
     */
    public void sendRequest(final RiskRequest request, final RiskCallback<RiskResult> callback) {
        try {
            CardFragment.getInstance().sendRequest(request, new RiskCallback<RiskResult>() {
                @Override
                public void onSuccess(RiskResult result) {
                    notifySuccess(callback,result);
                }

                @Override
                public void onFail(final JDRiskHandleError error) {
                    notifyFail(callback,error);
                }
            });
        } catch (Exception exception) {
            if(callback != null) {
                JDRiskHandleError error = new JDRiskHandleError();
                error.setCode(-1001);
                error.setMsg("本地系统代码异常");
                notifyFail(callback,error);
            }
        }
    }

    /**
     * There is no try/catch here, so an exception from CardFragment reaches the caller, and there
     * is no callback to report an outcome.
     */
    public void report(final int reportType,final String appId, final String ext, final String eId, final String token){
        CardFragment.getInstance().report(reportType,appId,ext,eId,token);
    }

    /**
     * Example: checkSampleByType(e) runs checkSample(e, "", current config source), so the request
     * gets an empty token and the configured source.
     */
    public void checkSampleByType(final String eid){
        checkSample(eid,"",getConfig().getSource());
    }

    /**
     * Fills appId, clientId and deviceId from getConfig, with eid as the end type and ext as the
     * source. Results and errors are only logged, and any exception is caught and dropped, so the
     * caller gets no signal either way.
     */
    public void checkSample(final String eid,final String token,final String ext){
        try{
            JdrhLog.log("RiskHandle.JDRHNetManager","checkSample endType="+eid+" token="+token+" source="+ext);
            RiskRequest request = new RiskRequest();
            request.setAppId(getConfig().getAppId());
            request.setClientId(getConfig().getClientId());
            request.setDeviceId(getConfig().getDeviceId());
            request.setToken(token);
            request.setEndType(eid);
            request.setSource(ext);
            CardFragment.getInstance().checkSample(request, new RiskCallback<RiskResult>() {
                @Override
                public void onSuccess(final RiskResult result) {
                    JdrhLog.log("RiskHandle.JDRHNetManager","checkSample onSuccess code="+result.getCode()+" msg="+result.getMsg());
                }

                @Override
                public void onFail(final JDRiskHandleError error) {
                    JdrhLog.log("RiskHandle.JDRHNetManager","checkSample onFail error="+error.getJsonStr());
                }
            });
        }catch(Exception e){

        }
    }

    // Delivers the result through the shared handler.
    private void notifySuccess(final RiskCallback callback,final RiskResult result){
        HandlerUtil.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The null check happens when the posted task runs on the handler, so a null
                // callback is dropped there.
                if(callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Mirror of notifySuccess for errors. Because the task is posted, onFail is never called from
     * within the method that reported the failure, and that includes the -1001 path.
     */
    private void notifyFail(final RiskCallback callback,final JDRiskHandleError error){
        HandlerUtil.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if(callback != null) {
                    callback.onFail(error);
                }
            }
        });
    }

}
