/*
 * Sends a paged order search by keyword to the plugin customer API (action 10) and parses the JSON
 * array reply into mOrders. The page counter moves forward only after a successful, non-empty
 * page, so running the same object again with the same keyword fetches the next page.
 */
package jd.dd.network.http.protocol;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepCustomerOrder;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;

@Deprecated
public class TOrderDetailWithOID extends TBaseProtocol {
    public ArrayList<IepCustomerOrder> mOrders;
    public String                      keyowrd;
    /**
     * Starts at 0 by Java default unless the caller sets it, and is sent as the "page" query
     * value.
     */
    public int                         page;

    public TOrderDetailWithOID(String pin) {
        super(pin);
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.DOMAIN_PLUGIN + "/httpApi/customer/api";
    }

    @Override
    public void parseData(String obj) {
        mOrders = BaseGson.instance().gson().fromJson(obj, new TypeToken<ArrayList<IepCustomerOrder>>() {
        }.getType());
        // On a failed reply or an empty list, page stays unchanged, so a repeat call asks for the
        // same page again instead of moving past the last one.
        if (responseSuccess() && CollectionUtils.isListNotEmpty(mOrders)) {
            page++;
        }
    }

    @Override
    public void putUrlSubjoins() {
        putUrlSubjoin("waiter", uid);
        putUrlSubjoin("aid", aid);
        putUrlSubjoin("appid", ConfigCenter.getClientApp(myPin));
        putUrlSubjoin("action", 10);
        putUrlSubjoin("page", page);
        putUrlSubjoin("keyword", keyowrd);
        // Page size is fixed at 10 and does not depend on page.
        putUrlSubjoin("pageSize", 10);
        putUrlSubjoin("clientType", "android");
    }

}
