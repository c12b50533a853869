package com.jd.jmworkstation.core.api;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.core.api.response.CustomerCodeResult;
import com.jd.jmworkstation.net.event.NetEvent;
import com.meltatix.protocol.http.HttpPacket;
import com.meltatix.protocol.http.HttpRequests;

import io.reactivex.schedulers.Schedulers;

/**
 * The order screens' logistics requests (absent from the tree, written with the calls they make):
 * each goes to the open gateway with the plugin's credentials, and its answer reaches the screens
 * that registered for net events as a NetEvent of the request's code.
 */
public final class LogisticsManager {
    /** The answer code of requestCustomerCode. */
    public static final int CODE_CUSTOMER_CODE = 159;

    private static final LogisticsManager INSTANCE = new LogisticsManager();

    private LogisticsManager() {
    }

    public static LogisticsManager getInstance() {
        return INSTANCE;
    }

    public void requestCustomerCode(String token, String appKey, String secret) {
        send(CODE_CUSTOMER_CODE, new CustomerCodeResult(token, appKey, secret));
    }

    private void send(final int code, final HttpPacket packet) {
        HttpRequests.requestObservable(packet)
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> App.getInstance().postNetEvent(new NetEvent(code, packet)),
                        error -> {
                            packet.success = false;
                            App.getInstance().postNetEvent(new NetEvent(code, packet));
                        });
    }
}
