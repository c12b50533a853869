/*
 * Sends the same group-name update as query parameters to the quick-reply host's
 * "/sp/updategroup.do" endpoint, through the base protocol instead of the gateway. The reply is
 * parsed straight into mData, and no success code is checked in this class.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepUpdateAPhaseGroup;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

public class TUpdateAPhaseGroupOld extends TBaseProtocol {
    public IepUpdateAPhaseGroup mData;
    private int groupid;
    private String groupName;

    public TUpdateAPhaseGroupOld(String pin) {
        super(pin);
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_QUICK_REPLAY + "/sp/updategroup.do";
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupid() {
        return groupid;
    }

    @Override
    public void parseData(String obj) {
        mData = BaseGson.instance().gson().fromJson(obj, IepUpdateAPhaseGroup.class);
    }

    @Override
    public void putUrlSubjoins() {
        // The base class's own query entries go first. The app id, client type, pin, aid, group id
        // and name are then appended after them.
        super.putUrlSubjoins();
        putUrlSubjoin("appid", ConfigCenter.getClientApp(myPin));
        putUrlSubjoin("clientType", "android");
        putUrlSubjoin("pin", myPin);
        // The aid is looked up by pin each time the query is built.
        putUrlSubjoin("aid", WaiterManager.getInstance().getAidByPin(myPin));
        putUrlSubjoin("groupid", groupid);
        putUrlSubjoin("groupName", groupName);
    }

    public void setParam(int groupid, String groupName) {
        this.groupid = groupid;
        this.groupName = groupName;
    }

}
