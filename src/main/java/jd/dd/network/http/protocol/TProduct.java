/*
 * Fetches one product's details over HTTP and keeps the parsed result. The constructor sets the
 * request type, buildUrl sets the fixed product endpoint, and putUrlSubjoins adds the query
 * fields. parseData turns the JSON reply into mProductData.
 */
package jd.dd.network.http.protocol;

import jd.dd.config.ConfigCenter;
import jd.dd.entities.IepProduct;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;

public class TProduct extends TBaseProtocol {

    /**
     * Replaced with a new IepProduct each time parseData runs.
     */
    public IepProduct mProductData;
    /** 商品id */
    public long pid;

    public TProduct(String pin) {
        super(pin);
        ptype = "product.getProduct2";
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.GET_PRODUCTINFO_BY_PID;
    }

    @Override
    public void parseData(String json) {
        mProductData = BaseGson.instance().gson().fromJson(json, IepProduct.class);
    }

    @Override
    public void putUrlSubjoins() {
        this.putUrlSubjoin("appId", ConfigCenter.getClientApp(this.myPin));
        this.putUrlSubjoin("ptype", "product.getProduct2");
        // The token is the aid that WaiterManager keeps for this pin.
        this.putUrlSubjoin("_token_", WaiterManager.getInstance().getAidByPin(myPin));
        this.putUrlSubjoin("_pin_", myPin);
        this.putUrlSubjoin("clientType", "android");
        // Reads pid when this method runs, so pid must already hold the product id.
        this.putUrlSubjoin("pid", pid);
    }
}
