/*
 * Starts a scan page for scanQRCode and returns the scanned text through the bridge callback when
 * the activity result comes back. The scan is launched with request code 1001 and a bundle naming
 * the source, plus a flash flag when asked. handleActivityResult handles codes 1001 and 1003 and
 * gives any other code to the base class.
 */
package com.obdanor.protocol.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.obdanor.protocol.bridge.BridgeCallback;
import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.handler.base.BaseBridgeHandler;
import com.obdanor.scan.ScanUtil;

public class ScanQRCodeHandler extends BaseBridgeHandler{

    public ScanQRCodeHandler(BridgeContext context) {
        super(context);
    }

    /**
     * Extra keys: result is read for code 1001, data for code 1003, and source is written into the
     * launch bundle.
     */
    String resultKey = "result";
    String dataKey = "data";
    String sourceKey = "source";

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // For 1001 the result code is not checked: any returned intent sends its result extra, and
        // a null intent only shows a failure toast.
        if (requestCode == 1001) {
            if(data != null){
                String rs = data.getStringExtra(resultKey);
                callback.callbackOnSuccess(rs);
            }
            else {
                ToastUtils2.showToast(getContext(), "识别二维码失败！");
            }
            // Returning true keeps the base class from handling this result as well.
            return true;
        }
        else if(requestCode == 1003){
            // For 1003 the data extra is read only on RESULT_OK; any other result shows a cancel
            // toast.
            if (resultCode == Activity.RESULT_OK) {
                if(data != null){
                    String rs = data.getStringExtra(dataKey);
                    callback.callbackOnSuccess(rs);
                }
                else {
                    ToastUtils2.showToast(getContext(), "识别二维码失败！");
                }
            }
            else{
                ToastUtils2.showToast(getContext(), "取消扫描！");
            }
            return true;
        }
        return super.handleActivityResult( requestCode,resultCode,data);
    }

    @Override
    public boolean onInvoke(String method, String param, BridgeCallback callback) throws Exception {
        if (method.equals("scanQRCode")) {
            Bundle bundle = new Bundle();
            bundle.putString(sourceKey, "plugin_webview");
            if(!TextUtils.isEmpty(param)) {
                try {
                    JSONObject object = JSON.parseObject(param);
                    // getBooleanValue reads a missing key as false, so flash is turned on only
                    // when it is asked for explicitly.
                    if (object != null && object.getBooleanValue("defaultFlashlight")) {
                        bundle.putBoolean("autoOpenFlash", true);
                    }
                }catch (Exception e){
                }
            }
            ScanUtil.openScanPage(getActivity(),bundle, 1001);
            return true;
        }
        return super.onInvoke(method, param, callback);
    }
}
