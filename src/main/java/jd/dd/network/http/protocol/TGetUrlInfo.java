/*
 * Sends the url value as a query parameter to the fixed HTTP_URL_INFO endpoint and uses Gson to
 * turn the JSON reply into mUrlInfo.
 */
package jd.dd.network.http.protocol;

import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.util.LogUtils;

import org.json.JSONException;

@Deprecated
public class TGetUrlInfo extends TBaseProtocol {

    public String url;

    public TbUrlInfo mUrlInfo;

    public TGetUrlInfo(String pin) {
        super(pin);
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.HTTP_URL_INFO;
    }

    @Override
    public void parse(String response) throws JSONException {
        LogUtils.d(TAG,"获取url，返回数据："+response);
        mUrlInfo = BaseGson.instance().gson().fromJson(response, TbUrlInfo.class);
        // parse sets code to 1 only when Gson yields an object. parseData deserializes the same
        // way but leaves code unchanged.
        if (mUrlInfo != null) {
            code = 1;
        }
    }

    @Override
    public void parseData(String data) {
        LogUtils.d(TAG,"获取url，返回数据："+data);
        mUrlInfo = BaseGson.instance().gson().fromJson(data, TbUrlInfo.class);
    }

    @Override
    public void putUrlSubjoins() {
        putUrlSubjoin("url", url);
    }
}
