/*
 * Older all-phrases request. putUrlSubjoins sends the "LoginInit" method with ordering enabled to
 * "/api.do" on the quick-reply domain, adding groupid only when it is positive. parseData decodes
 * the reply into mData and gives any group with order -1 its group id as order.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IeqAllPhases;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

/**
 * 请求快捷短语
 */
public class TGetAllPhaseOld extends TBaseProtocol {

    public IeqAllPhases mData;


    public TGetAllPhaseOld(String myPin) {
        super(myPin);
    }

    private void handleData(String data) {
        mData = BaseGson.instance().gson().fromJson(data, IeqAllPhases.class);

        if (mData != null && !CollectionUtils.isListEmpty(mData.groups)) {
            for (DDMallShortCutsGroup group : mData.groups) {
                // For example, groupid 5 with order -1 becomes order 5; groups with a real order
                // keep it.
                if (group.order == -1) {
                    group.order = group.groupid;
                }
            }
        }
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_QUICK_REPLAY + "/api.do";
    }

    @Override
    public void parseData(String data) {
        // Decoding errors are logged rather than thrown, so a caller only sees mData left null or
        // unchanged.
        try {
            handleData(data);
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    private static final String PARAM_ORDER_ENABLE = "1";

    @Override
    public void putUrlSubjoins() {
        super.putUrlSubjoins();
        putUrlSubjoin("m", "LoginInit");
        putUrlSubjoin("appid", ConfigCenter.getClientApp(myPin));
        putUrlSubjoin("clientType", "android");
        putUrlSubjoin("pin", myPin);
        putUrlSubjoin("aid", WaiterManager.getInstance().getAidByPin(myPin));
        putUrlSubjoin("order", PARAM_ORDER_ENABLE);
        // When 0, the default, the request lists every group.
        if (groupid > 0) {
            putUrlSubjoin("groupid",groupid);
        }
    }

    private int groupid;
    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }


}
