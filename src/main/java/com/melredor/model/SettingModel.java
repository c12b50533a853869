/*
 * Model for the settings contract: it hands its callback to BaseModel, and its HTTP success and
 * failure hooks take no action.
 */
package com.melredor.model;

import com.meltatix.base.BaseModel;
import com.meltatix.protocol.http.HttpResponse2;
import com.melredor.contract.JMSettingContract;

public class SettingModel extends BaseModel<JMSettingContract.SettingModelCallback> {
    public SettingModel(JMSettingContract.SettingModelCallback callBack) {
        super(callBack);
    }

    @Override
    public void onHttpSuccess(HttpResponse2 httpResponse) {

    }

    @Override
    public void onHttpFail(HttpResponse2 httpResponse) {

    }
}
