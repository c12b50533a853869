/*
 * Creates a quick-reply phrase group by calling /sp/addgroup.do on the quick-reply domain, passing
 * everything as URL parameters. putUrlSubjoins adds the app id, platform, pin, aid and groupName
 * after the base parameters, and parseData decodes the reply into mData.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepAddAPhaseGroup;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

/**
 * 息快接速回组信服务
 */

public class TAddAPhaseGroupOld extends TBaseProtocol {
    /**
     * 快响应语句组名称
     */
    private String groupName;

    public TAddAPhaseGroupOld(String pin) {
        super(pin);
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_QUICK_REPLAY + "/sp/addgroup.do";
    }

    @Override
    public void parseData(String data) {
        mData = BaseGson.instance().gson().fromJson(data, IepAddAPhaseGroup.class);       
    }

    @Override
    public void putUrlSubjoins() {
        // Base parameters are added first, and the request-specific ones follow.
        super.putUrlSubjoins();
        putUrlSubjoin("appid", ConfigCenter.getClientApp(myPin) );
        putUrlSubjoin("clientType", "android");
        putUrlSubjoin("pin", myPin);
        putUrlSubjoin("aid", WaiterManager.getInstance().getAidByPin(myPin) );
        // groupName comes from setParam and is added even when null.
        putUrlSubjoin("groupName", groupName);
    }

    //===================================以下不是重写的==================================
    public IepAddAPhaseGroup mData;

    public String getGroupName() {
        return groupName;
    }

    public void setParam(final String groupName_IN) {
        groupName = groupName_IN;
    }
}
