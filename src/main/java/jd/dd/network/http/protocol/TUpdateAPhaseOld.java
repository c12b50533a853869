/*
 * Sends a phrase edit as query parameters to the quick-reply host's "/sp/updatesp.do" endpoint,
 * through the base protocol instead of the gateway. setParam fills the group id, phrase id, text
 * and, optionally, remark and image URLs before the query is built. The reply is parsed straight
 * into mData, with no result-code check here.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepUpdateAPhase;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

public class TUpdateAPhaseOld extends TBaseProtocol {
    public IepUpdateAPhase mData;
    private int groupid;
    private int phaseid;
    private String content;
    private String remark;
    private String imagesURL;

    public TUpdateAPhaseOld(String pin) {
        super(pin);
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_QUICK_REPLAY + "/sp/updatesp.do";
    }

    public String getContent() {
        return content;
    }

    public int getGroupid() {
        return groupid;
    }

    public String getImagesURL() {
        return imagesURL;
    }

    public int getPhaseid() {
        return phaseid;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public void parseData(String obj) {
        mData = BaseGson.instance().gson().fromJson(obj, IepUpdateAPhase.class);
    }

    @Override
    public void putUrlSubjoins() {
        // Base query entries come first. The account fields and phrase fields are appended after
        // them.
        super.putUrlSubjoins();
        putUrlSubjoin("appid", ConfigCenter.getClientApp(myPin));
        putUrlSubjoin("clientType", "android");
        putUrlSubjoin("pin", myPin);
        // The aid is fetched from WaiterManager by pin on every build.
        putUrlSubjoin("aid", WaiterManager.getInstance().getAidByPin(myPin));
        putUrlSubjoin("groupid", groupid);
        putUrlSubjoin("phaseid", phaseid);
        putUrlSubjoin("content", content);
        putUrlSubjoin("remark", remark);
        putUrlSubjoin("imagesURL", imagesURL);
    }

    /**
     * The short form leaves remark and imagesURL as they were, so an earlier full call's values,
     * or null, are still sent.
     */
    public void setParam(int groupid, int phaseid, String content) {
        this.groupid = groupid;
        this.phaseid = phaseid;
        this.content = content;
    }

    public void setParam(int groupid, int phaseid, String content, String remark, String imagesURL) {
        this.groupid = groupid;
        this.phaseid = phaseid;
        this.content = content;
        this.remark = remark;
        this.imagesURL = imagesURL;
    }

}
