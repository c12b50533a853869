/*
 * Deprecated request that sets an order's remark. It sends the fixed ptype, order id and remark
 * text as URL parameters to "/mobile/api.action" on the plugin domain and decodes the reply into
 * mEditOrderRemark.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepEditOrderRemark;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;

/**
 * 修改订单备注
 */
@Deprecated
public class TEditOrderRemark extends TBaseProtocol {

    /**
     * Both public fields must be set before the URL is built; they are sent as orderId and
     * content.
     */
    public String orderNumber;
    public String remark;

    public IepEditOrderRemark mEditOrderRemark;

    public TEditOrderRemark(String myPin) {
        super(myPin);
        ptype = "shop_cod_set"; // 传固定值
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_PLUGIN + "/mobile/api.action";
    }

    @Override
    public void parseData(String data) {
        mEditOrderRemark = BaseGson.instance().gson().fromJson(data, IepEditOrderRemark.class);
    }

    @Override
    public void putUrlSubjoins() {
        // Unlike the phrase requests, super.putUrlSubjoins() is not called here; aid and uid are
        // inherited fields.
        putUrlSubjoin("ptype", ptype);
        putUrlSubjoin("orderId", orderNumber);
        putUrlSubjoin("content", remark);
        putUrlSubjoin("clientsid", aid);
        putUrlSubjoin("clientPin", uid);
        putUrlSubjoin("app", ConfigCenter.getClientApp(uid));
        putUrlSubjoin("clientType", "android");
    }

}
