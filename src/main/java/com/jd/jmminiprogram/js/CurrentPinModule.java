/*
 * Implements getDDCurrentPin. handleMethod reads the stored cell data and passes its pin and name
 * to fetchPin. fetchPin asks the pin network service for the current pin and reports it through
 * the result callback. Missing cell data or an empty pin fails at once without a network call.
 */
package com.jd.jmminiprogram.js;

import android.os.Bundle;
import android.text.TextUtils;

import com.jd.jmminiprogram.MiniJsErrorReporter;
import com.jd.jmminiprogram.db.MiniCellStore;
import com.jd.jmminiprogram.db.entity.JmpCellData;
import com.weltetia.manto.MantoCore;
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule;
import com.weltetia.manto.jsapi.openmodule.JsApiMethod;
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack;
import com.obdanor.net.PinNetService;
import animation.listener.SimpleObserver;
import plugin.ImPluginPinViewBean;

import java.util.List;

import org.json.JSONObject;

public class CurrentPinModule extends AbstractMantoModule {


    /**
     * A new Bundle is made for each call and filled by whichever branch or observer callback runs.
     */
    private void fetchPin(final MantoResultCallBack callback, String s_dpin, String jdv) {
        Bundle result = new Bundle();
        // A null or empty s_dpin fails immediately, with the result string being the module name
        // followed by :fail.
        if (TextUtils.isEmpty(s_dpin)) {
            result.putString("result", getModuleName() + ":fail");
            callback.onFailed(result);
        } else {
            PinNetService.fetchPin(s_dpin, jdv)
                    .subscribe(new SimpleObserver<ImPluginPinViewBean>() {
                        @Override
                        public void onNext(ImPluginPinViewBean imPluginPinViewBean) {
                            result.putString("result", ":success");
                            // The success bundle carries the pin from the response under the key
                            // pin.
                            result.putString("pin", imPluginPinViewBean.getPin());
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onError(Throwable t) {
                            result.putString("result", ":fail");
                            callback.onFailed(result);

                        }
                    });
        }
    }

    @Override
    public void handleMethod(String method, MantoCore mantoCore, Bundle bundle, MantoResultCallBack mantoResultCallBack) {
        // With no stored cell data both arguments are null, which takes the immediate-failure
        // branch in fetchPin.
        JmpCellData jmpCellData = MiniCellStore.getInstance3().getCellData();
        if (jmpCellData != null) {
            final String s_dpin = jmpCellData.getPin();
            final String jdv = jmpCellData.getName();
            fetchPin(mantoResultCallBack, s_dpin, jdv);
        } else {
            fetchPin(mantoResultCallBack, null, null);
        }
        // The usage report is sent as soon as the request is started, not after its result.
        MiniJsErrorReporter.INSTANCE.reportMiniJsError("GetCurrentPinJsApi");
    }

    @Override
    public Bundle initData(String s, MantoCore mantoCore, JSONObject jsonObject) {
        return new Bundle();
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> list) {
        list.add(new JsApiMethod(getModuleName(), 10005, 0));
    }

    @Override
    public String getModuleName() {
        return "getDDCurrentPin";
    }
}
