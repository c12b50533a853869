/*
 * Older default-groups request on TBaseProtocol. buildUrl targets "/sp/getDefaultPhase.do" on the
 * shortcut host, putUrlSubjoins adds the account parameters after the base ones, and parseData
 * decodes the JSON array into a TemplateGroupPhase list returned by getData.
 */
package jd.dd.network.http.protocol;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.TemplateGroupPhase;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

/**
 * 请求默认快捷短语组
 *
 */
public class TGetDefaultPhaseOld extends TBaseProtocol {

    private String myPin;
    private ArrayList<TemplateGroupPhase> mData;

    /**
     * Keeps the pin in its own field, and the no-argument base constructor is used.
     */
    public TGetDefaultPhaseOld(String myPin) {
        this.myPin = myPin;
    }

    @Override
    protected void buildUrl() {
        mUrl = ConfigCenter.Domain.HOST_SHORTCUT()
                + "/sp/getDefaultPhase.do";
    }

    public List<TemplateGroupPhase> getData() {
        return mData;
    }

    @Override
    public void parseData(String data) {

        // Decoding errors are not caught here; they leave parseData and mData keeps its old value.
        mData = BaseGson.instance().gson().fromJson(data,
                new TypeToken<ArrayList<TemplateGroupPhase>>() {
                }.getType());

    }

    @Override
    public void putUrlSubjoins() {
        super.putUrlSubjoins();
        putUrlSubjoin("appid", ConfigCenter.getClientApp(myPin));
        putUrlSubjoin("clientType", "android");
        putUrlSubjoin("pin", myPin);
        putUrlSubjoin("aid", WaiterManager.getInstance().getAidByPin(myPin));
    }
}
