/*
 * Exposes sendDongDongMsg plus a placeholder API named TEMPER_METHOD_NAME. A sendDongDongMsg call
 * first answers with the incoming bundle, with requestJSApi set to the placeholder name. When
 * jsonParam is non-empty it then answers success, asks the router service /DDModule/DDInterface to
 * sendMessage with the JSON, closes the current activity and shows a success toast; an empty
 * jsonParam only shows a failure toast. A call to the placeholder echoes its bundle and closes the
 * activity. initData passes the whole app config as jsonParam.
 */
package com.jd.jmminiprogram.js;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.jm.router.Router;
import com.jd.jmminiprogram.MiniJsErrorReporter;
import com.jd.jmminiprogram.R;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;
import com.obdanor.app.JmAppProxy;
import logging.Logger2;

import java.util.List;

import org.json.JSONObject;

public class SendDongDongMsgModule extends AbstractMantoModule {
    /**
     * Name of the placeholder API; it is registered in injectJsApiMethod and matched in
     * handleMethod, so both places must keep using this field.
     */
    private final String tempMethodName = "TEMPER_METHOD_NAME";

    /**
     * 复写此方法来处理 JS 暴露到 Native 的事件
     * @param method  JS 对应的 JSApi name
     * @param mantoCore 小程序上下文
     * @param bundle 参数
     * @param mantoResultCallBack 回调监听，告诉JS
     */
    @Override
    public void handleMethod(String method, MantoCore mantoCore, Bundle bundle, MantoResultCallBack mantoResultCallBack) {
        Logger2.logInfo("MINI_LOG_TAG", "method : " + method);
        try {
            if (!TextUtils.isEmpty(method)) {
                if (getModuleName().equals(method)) {

                    // Writes into the caller's own bundle and returns that bundle as the first
                    // result, pointing requestJSApi at the placeholder API.
                    bundle.putString("requestJSApi", tempMethodName);
                    mantoResultCallBack.onSuccess(bundle);

                    // Falls back to the application context when there is no activity, so the
                    // router call and the toasts still get a context; ContextWrapper is the common
                    // type of both.
                    ContextWrapper mActivity;
                    if (mantoCore != null && mantoCore.getActivity() != null) {
                        mActivity = mantoCore.getActivity();
                    } else {
                        mActivity = JmAppProxy.mInstance.getApplication();
                    }
                    String jsonParam = bundle.getString("jsonParam");
                    // A missing jsonParam key gives null, which TextUtils.isEmpty treats as empty
                    // and routes to the failure toast.
                    if (!TextUtils.isEmpty(jsonParam)) {
                        Bundle bundleBack = new Bundle();
                        bundleBack.putString("result", "success");
                        // This is the second onSuccess on the same callback during this call,
                        // after the one sent with the placeholder name.
                        mantoResultCallBack.onSuccess(bundleBack);

                        // The return value of invokeForResult is not read; the page is closed and
                        // the toast shown right after the request is made.
                        Router.buildServiceRequest( "/DDModule/DDInterface","sendMessage")
                                .withParams(mActivity, jsonParam)
                                .invokeForResult();
                        // Only a real activity is finished; with the application fallback there is
                        // nothing to close.
                        if (mantoCore != null && mantoCore.getActivity() != null) {
                            mantoCore.getActivity().finish();
                        }
                        ToastUtils2.showIconToast(mActivity, R.drawable.jmuibase_icon_success, "发送成功");
                    } else {
                        ToastUtils2.showIconToast(mActivity, R.drawable.jmuibase_icon_fail, "发送失败");
                    }
                } else if (tempMethodName.equals(method)) {
                    //占位方法被调用时关闭当前页面
                    mantoResultCallBack.onSuccess(bundle);
                    if (mantoCore != null && mantoCore.getActivity() != null) {
                        mantoCore.getActivity().finish();
                    }
                }
            }
            // Reached for any non-empty-or-empty method name, including unknown ones; exceptions
            // skip it and are logged.
            MiniJsErrorReporter.INSTANCE.reportMiniJsError("SendDongDongMsgJsApi-"+method);
        }catch (Exception e){
            // Any exception, including one from the router or the toasts, is logged with its stack
            // trace, and the report above is skipped.
            Logger2.logInfo("MINI_LOG_TAG", "method : " + method + " error : " + android.util.Log.getStackTraceString(e));
        }
    }

    /**
     * @param method JS调用的api名字
     * @param mantoCore 小程序上下文
     * @param appConfig 小程序的请求参数
     */
    @Override
    public Bundle initData(String method, MantoCore mantoCore, JSONObject appConfig) {
        Bundle bundle = new Bundle();
        // The whole config is forwarded as JSON text; nothing is filtered or renamed.
        bundle.putString("jsonParam", appConfig.toString());
        return bundle;
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> list) {
        // Both names registered here must match the branches in handleMethod.
        list.add(new JsApiMethod(getModuleName(), 10003, 0));
        //同步的占位方法
        list.add(new JsApiMethod(tempMethodName, 10007, 1));
    }

    @Override
    public String getModuleName() {
        return "sendDongDongMsg";
    }
}
