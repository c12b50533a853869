/*
 * Sends a quick-phrase reorder operation as a POST to the quick-reply domain's /api.do. It carries
 * the same fields as TOperatePhrase except authType. The operation given to the constructor
 * decides which extra body fields putBodys adds, so the matching setParams overload must be called
 * before putBodys runs.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

public class TOperatePhraseOld extends TBaseProtocol {


    public static final String MOVE_GROUP = "moveZoneSort";
    public static final String MOVE_PHRASE = "moveShortCutInSameZone";

    private String mOperate;

    private String mGroupSort;
    private int mGroupId;
    private String mOrder;


    public TOperatePhraseOld(String pin, String operate) {
        // Sets the inherited myPin and mMethod fields directly, marking the request as POST.
        myPin = pin;
        mMethod = "POST";
        mOperate = operate;
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_QUICK_REPLAY + "/api.do";
    }

    @Override
    public void parseData(String data) {
        super.parseData(data);
    }

    @Override
    public void putBodys() {
        try {
            putPostBody("m", mOperate);
            putPostBody("appid", ConfigCenter.getClientApp(myPin));
            putPostBody("clientType", "android");
            putPostBody("pin", myPin);
            putPostBody("aid", WaiterManager.getInstance().getAidByPin(myPin));

            if (TextUtils.equals(mOperate, MOVE_PHRASE)) {
                putPostBody("groupId", mGroupId);
                putPostBody("phrasesort", mOrder);
            }

            if (TextUtils.equals(mOperate, MOVE_GROUP)) {
                putPostBody("sort", mGroupSort);
            }
        } catch (Exception e) {
            // A failure partway through is only logged, which leaves the body with whatever was
            // put before it.
            LogUtils.e("TOperatePhrase", e.toString());
        }
    }

    public void setParams(int groupId, String order) {
        mOrder = order;
        mGroupId = groupId;
    }

    public void setParams(String order) {
        mGroupSort = order;
    }
}
