/*
 * Posts a caller-built JSON log string to a fixed logging endpoint for the app's current pin. The
 * constructor sets the URL, the POST method and mFixUrl, which is why buildUrl does nothing.
 * encodedBody sends req unchanged, and parseData keeps the reply.
 */
package jd.dd.network.http.protocol;

import java.net.HttpURLConnection;

import jd.dd.DDApp;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IeqSimple;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;

public class TTimeTracker extends TBaseProtocol {

    /**
     * Sent as-is as the POST body, so it must be set before the request runs.
     */
    public String req;
    private IeqSimple result;

    public TTimeTracker() {
        super(DDApp.getPin());
        mUrl = TcpConstant.HTTP_TYPE + "logs.example/log/json/api";
        mMethod = "POST";
        mFixUrl = true;
    }

    @Override
    protected void buildUrl() {
    }

    @Override
    public String encodedBody() {
        return req;
    }

    @Override
    public void onWillConnect(HttpURLConnection connection) {
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        connection.setRequestProperty("Content-Encoding", "");
    }

    @Override
    public void parseData(String json) {
        result = BaseGson.instance().gson().fromJson(json, IeqSimple.class);
    }
}
