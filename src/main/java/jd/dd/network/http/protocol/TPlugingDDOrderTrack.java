/*
 * Fetches the tracking entries of one order from the plugin customer API (action 12) and parses
 * the JSON array reply into orderTracks. The caller sets orderId, and optionally customerPin,
 * before the query is built.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepOrderTrack;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;

@Deprecated
public class TPlugingDDOrderTrack extends TBaseProtocol {
    public ArrayList<IepOrderTrack> orderTracks;
    public String                   customerPin;
    public String                   orderId;

    public TPlugingDDOrderTrack(String pin) {
        super(pin);
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_PLUGIN + "/httpApi/customer/api";
    }

    @Override
    public void parseData(String obj) {
        orderTracks = BaseGson.instance().gson().fromJson(obj, new TypeToken<ArrayList<IepOrderTrack>>() {
        }.getType());
    }

    @Override
    public void putUrlSubjoins() {
        putUrlSubjoin("appid", ConfigCenter.getClientApp(myPin));
        putUrlSubjoin("action", "12");
        putUrlSubjoin("aid", aid);
        putUrlSubjoin("waiter", uid);
        putUrlSubjoin("clientType", "android");
        // The customer key is left out entirely when customerPin is null or empty. orderId is
        // passed on with no such check.
        if (!TextUtils.isEmpty(customerPin)) {
            putUrlSubjoin("customer", customerPin);
        }
        putUrlSubjoin("orderId", orderId);
    }

}
