/*
 * Implements getCustomerPin. The token from the stored cell data goes to the pin network service,
 * and the encrypted pin it returns is passed back under pin. A missing cell record or an empty
 * token fails at once with result fail and no network call.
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
import plugin.EncryptViewBean;

import java.util.List;

import org.json.JSONObject;

public class CustomerPinModule extends AbstractMantoModule {

    /**
     * single is the token supplied by handleMethod. One Bundle per call is filled by whichever
     * outcome happens, with result set to success or fail.
     */
    private void fetchCustomerPin(final MantoResultCallBack callback, String single) {
        Bundle result = new Bundle();
        if (TextUtils.isEmpty(single)) {
            result.putString("result", "fail");
            callback.onFailed(result);
            return;
        }
        PinNetService.fetchCustomerPin(single).subscribe(new SimpleObserver<EncryptViewBean>() {
            @Override
            public void onNext(EncryptViewBean bean) {
                // The encrypted pin is passed on exactly as received.
                String data = bean.getEncryptPin();

                result.putString("result", "success");
                result.putString("pin", data);
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable t) {
                result.putString("result", "fail");
                callback.onFailed(result);
            }
        });
    }


    @Override
    public void handleMethod(String method, MantoCore mantoCore, Bundle bundle, MantoResultCallBack mantoResultCallBack) {
        JmpCellData jmpCellData = MiniCellStore.getInstance3().getCellData();
        if (jmpCellData != null) {
            // The lookup is keyed on the stored token, not on the stored pin.
            fetchCustomerPin(mantoResultCallBack,jmpCellData.getToken());
        } else {
            fetchCustomerPin(mantoResultCallBack, null);
        }
        // The report is sent once the lookup is started, whatever its later outcome.
        MiniJsErrorReporter.INSTANCE.reportMiniJsError("getCustomerPin");
    }

    @Override
    public Bundle initData(String s, MantoCore mantoCore, JSONObject jsonObject) {
        return new Bundle();
    }

    @Override
    protected void injectJsApiMethod(List<JsApiMethod> list) {
        list.add(new JsApiMethod(getModuleName(), 10001, 0));
    }

    @Override
    public String getModuleName() {
        return "getCustomerPin";
    }
}
