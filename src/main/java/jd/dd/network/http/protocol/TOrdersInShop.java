/*
 * Asks the plugin customer API (action 4) for a customer's orders in the shop, ten per page, and
 * parses the reply into a single IepOrdersInShop object. page starts at 1 and nothing here changes
 * it, so the caller must advance it between requests; ptype is set once in the constructor.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import java.net.URLEncoder;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepOrdersInShop;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;

@Deprecated
public class TOrdersInShop extends TBaseProtocol {
    public IepOrdersInShop mOrdersInShop;
    public String          customer;
    public int             page = 1;

    public TOrdersInShop(String pin) {
        super(pin);
        ptype = "shop_com_get";
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_PLUGIN + "/httpApi/customer/api";
    }

    @Override
    public void parseData(String obj) {
        mOrdersInShop = BaseGson.instance().gson().fromJson(obj, IepOrdersInShop.class);
    }

    @Override
    public void putUrlSubjoins() {
        putUrlSubjoin("customer", customer);
        // The waiter id is URL-encoded only when it has content. A null or empty uid is sent as an
        // empty string, so the "waiter" key is added in both cases.
        if (!TextUtils.isEmpty(uid)) {
            putUrlSubjoin("waiter", URLEncoder.encode(uid));
        } else {
            putUrlSubjoin("waiter", "");
        }
        putUrlSubjoin("aid", aid);
        putUrlSubjoin("appid", ConfigCenter.getClientApp(myPin));
        putUrlSubjoin("action", 4);
        putUrlSubjoin("page", page);
        putUrlSubjoin("pageSize", 10);
        putUrlSubjoin("clientType", "android");
    }
}
