/*
 * Older group-delete request on TBaseProtocol. buildUrl points at "/sp/delgroup.do" on the
 * quick-reply domain, putUrlSubjoins appends the account and group parameters to the URL, and
 * parseData decodes the reply into mData.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepDeleteAPhaseGroup;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

/**
 * 删除短语信息
 */
public class TDeleteAPhaseGroupOld extends TBaseProtocol {

    public IepDeleteAPhaseGroup mData;

    private int groupid;

    public int getGroupid() {
        return groupid;
    }

    public TDeleteAPhaseGroupOld(String myPin) {
        // The pin passed to super is read back as the inherited myPin in putUrlSubjoins.
        super(myPin);
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_QUICK_REPLAY + "/sp/delgroup.do";
    }

    @Override
    public void parseData(String data) {
        mData = BaseGson.instance().gson().fromJson(data, IepDeleteAPhaseGroup.class);
    }

    @Override
    public void putUrlSubjoins() {
        // Base parameters are added first, then the group-specific ones; groupid is 0 unless
        // setParam ran.
        super.putUrlSubjoins();
        putUrlSubjoin("appid", ConfigCenter.getClientApp(myPin));
        putUrlSubjoin("clientType", "android");
        putUrlSubjoin("pin", myPin);
        putUrlSubjoin("aid", WaiterManager.getInstance().getAidByPin(myPin));
        putUrlSubjoin("groupid",groupid);
    }

    public void setParam(int groupid) {
        this.groupid = groupid;
    }
}
