/*
 * Older variant of the phrase-save request built on TBaseProtocol. The constructor fixes a POST to
 * the shortcut host's "/sp/maddsp.do", putBodys fills the form body from the pin and the values
 * given to setParams, and the response body is ignored.
 */
package jd.dd.network.http.protocol;

import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.TemplatePhase;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

/**
 * 短语保存
 */
public class TAddPhaseListOld extends TBaseProtocol {

    private String myPin;
    private int groupId;
    private List<TemplatePhase> phaseList;


    public TAddPhaseListOld(String myPin) {
        this.myPin = myPin;
        // URL and method are set here, so buildUrl is left empty.
        mMethod = "POST";
        mUrl = ConfigCenter.Domain.HOST_SHORTCUT() + "/sp/maddsp.do";
    }

    @Override
    public void parseData(String data) {
    }

    @Override
    protected void buildUrl() {

    }

    @Override
    public void putBodys() {
        // If any step throws, the exception is logged under TAddPhaseList's name and the remaining
        // fields are not added.
        try {
            putPostBody("appid", ConfigCenter.getClientApp(myPin));
            putPostBody("clientType", "android");
            putPostBody("pin", myPin);
            putPostBody("aid", WaiterManager.getInstance().getAidByPin(myPin));
            putPostBody("groupid",groupId);
            putPostBody("json", BaseGson.instance().gson().toJson(phaseList));
        } catch (Exception e) {
            LogUtils.e(TAddPhaseList.class.getSimpleName(), e.toString());
        }
    }

    /**
     * Call before the body is built, because putBodys reads these fields.
     */
    public void setParams(int groupId, List<TemplatePhase> phaseList) {
        this.groupId = groupId;
        this.phaseList = phaseList;
    }
}
