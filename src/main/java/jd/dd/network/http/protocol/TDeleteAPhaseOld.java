/*
 * Older single-phrase delete on TBaseProtocol. It sends group and phrase ids as URL parameters to
 * "/sp/deletesp.do" on the quick-reply domain and decodes the reply into mData. Unlike
 * TDeleteAPhase, parseData does not touch the local database.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepDeleteAPhase;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

/**
 * 删除短语信息
 */
public class TDeleteAPhaseOld extends TBaseProtocol {

    public IepDeleteAPhase mData;

    private int groupid;
    private int phaseid;

    public int getGroupid() {
        return groupid;
    }

    public int getPhaseid() {
        return phaseid;
    }


    public TDeleteAPhaseOld(String myPin) {
        super(myPin);
    }

    @Override
    public void parseData(String data) {
        mData = BaseGson.instance().gson().fromJson(data, IepDeleteAPhase.class);
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_QUICK_REPLAY + "/sp/deletesp.do";
    }

    @Override
    public void putUrlSubjoins() {
        // Base parameters go first; groupid and phaseid are 0 unless setParam ran.
        super.putUrlSubjoins();
        putUrlSubjoin("appid", ConfigCenter.getClientApp(myPin));
        putUrlSubjoin("clientType", "android");
        putUrlSubjoin("pin", myPin);
        putUrlSubjoin("aid", WaiterManager.getInstance().getAidByPin(myPin));
        putUrlSubjoin("groupid",groupid);
        putUrlSubjoin("phaseid",phaseid);
    }

    public void setParam(int groupid, int phaseid) {
        this.groupid = groupid;
        this.phaseid = phaseid;
    }
}
