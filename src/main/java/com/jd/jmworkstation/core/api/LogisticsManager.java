package com.jd.jmworkstation.core.api;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.core.api.response.CustomerCodeResult;
import com.jd.jmworkstation.core.api.response.ItemLogoResponse;
import com.jd.jmworkstation.core.api.response.RemarkUpdateResponse;
import com.jd.jmworkstation.data.db.entity.Logistics;
import com.jd.jmworkstation.data.db.entity.VenderRemarkInfo;
import com.jd.jmworkstation.net.event.NetEvent;
import com.meltatix.protocol.http.HttpPacket;
import com.meltatix.protocol.http.HttpRequests;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.schedulers.Schedulers;

/**
 * The order screens' logistics requests (absent from the tree, written with the calls they make):
 * each goes to the open gateway with the plugin's credentials, and its answer reaches the screens
 * that registered for net events as a NetEvent of the request's code. It keeps the delivery
 * companies that the answers named, by id.
 */
public final class LogisticsManager {
    /** The answer code of requestCustomerCode. */
    public static final int CODE_CUSTOMER_CODE = 159;

    private static final LogisticsManager INSTANCE = new LogisticsManager();

    private final Map<String, Logistics> companies = new ConcurrentHashMap<>();

    private LogisticsManager() {
    }

    /** The delivery company of that id as an answer named it (null when none did). */
    public Logistics getLogistics(String logisticsId) {
        return logisticsId == null ? null : companies.get(logisticsId);
    }

    /** Keeps a delivery company that an answer named. */
    public void keepLogistics(Logistics logistics) {
        companies.put(logistics.getLogisticsId(), logistics);
    }

    public static LogisticsManager getInstance() {
        return INSTANCE;
    }

    /** The answer code of queryItemDetail. */
    public static final int CODE_ITEM_DETAIL = 150;

    /** One ware (SKU) of an order (answer 150, an ItemLogoResponse). */
    public void queryItemDetail(String token, String appKey, String secret, long skuId, long orderId) {
        send(CODE_ITEM_DETAIL, new ItemLogoResponse(token, appKey, secret, skuId, orderId));
    }

    /** The answer code of saveVenderRemark. */
    public static final int CODE_SAVE_REMARK = 162;

    /** Changes an order's vender remark (answer 162, a RemarkUpdateResponse). */
    public void saveVenderRemark(String token, String appKey, String secret, long orderId, VenderRemarkInfo info) {
        send(CODE_SAVE_REMARK, new RemarkUpdateResponse(token, appKey, secret, orderId, info));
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
