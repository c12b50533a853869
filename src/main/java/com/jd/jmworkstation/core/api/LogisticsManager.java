package com.jd.jmworkstation.core.api;

import com.jd.jmworkstation.data.entity.PostForum;
import com.jd.jmworkstation.logic.task.request.ForumRequest;
import android.text.TextUtils;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.core.api.response.CustomerCodeResult;
import com.jd.jmworkstation.core.api.response.ItemLogoResponse;
import com.jd.jmworkstation.core.api.response.LogisticsListResponse;
import com.jd.jmworkstation.core.api.response.OrderCancelResponse;
import com.jd.jmworkstation.core.api.response.OrderDetailResponse;
import com.jd.jmworkstation.core.api.response.OrderCountResponse;
import com.jd.jmworkstation.core.api.response.OrderListResponse;
import com.jd.jmworkstation.core.api.response.OrderMenuResponse;
import com.jd.jmworkstation.core.api.response.VenderRemarkResponse;
import com.jd.jmworkstation.core.api.response.OrderResponse;
import com.jd.jmworkstation.core.api.response.RemarkUpdateResponse;
import com.jd.jmworkstation.data.db.entity.Logistics;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.jd.jmworkstation.data.db.entity.VenderRemarkInfo;
import com.jd.jmworkstation.data.db.DbCache;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.util.AppUtils;
import com.meltatix.protocol.http.HttpPacket;
import com.meltatix.protocol.http.HttpRequests;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.schedulers.Schedulers;

/**
 * The order screens' logistics requests (absent from the tree, written with the calls they make):
 * each goes to the open gateway with the plugin's credentials, and its answer reaches the screens
 * that registered for net events as a NetEvent of the request's code. It keeps the delivery
 * companies that the answers named, by id, and the JD express customer code an answer gives
 * (DbCache "order_trade_info", where the order screens read it).
 */
public final class LogisticsManager {
    /** The answer code of requestCustomerCode. */
    public static final int CODE_CUSTOMER_CODE = 159;

    private static final LogisticsManager INSTANCE = new LogisticsManager();

    private final Map<String, Logistics> companies = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The ids of the kept companies that take cash on delivery. */
    private final Set<String> codIds = ConcurrentHashMap.newKeySet();
    /** The id of JD express, the company the JD express plugin ships with. */
    public static final String JD_LOGISTICS_ID = "2087";
    /** How the stock-out screen picked the company: 0 by default, 1 by hand. */
    private int mode;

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

    /** The answer code of requestForumCategory. */
    public static final int CODE_FORUM_CATEGORY = 206;

    /** The advertising pictures of a forum's category (answer 206, a ForumRequest that keeps the forum). */
    public void requestForumCategory(String category, PostForum forum) {
        send(CODE_FORUM_CATEGORY, new ForumRequest(category, forum));
    }

    /** The answer code of requestLogisticsList and queryLogisticsByPin. */
    public static final int CODE_LOGISTICS_LIST = 209;
    /** The answer code of submitStockOut. */
    public static final int CODE_STOCK_OUT = 156;
    /** The answer code of requestOrderLogistics. */
    public static final int CODE_ORDER_LOGISTICS = 207;

    /** The shop's delivery companies (answer 209, a LogisticsListResponse); they are kept. */
    public void requestLogisticsList(String token, String appKey, String secret) {
        send(CODE_LOGISTICS_LIST, new LogisticsListResponse(token, appKey, secret, null));
    }

    /** The delivery companies of the account's pin (answer 209), with the app's own credentials. */
    public void queryLogisticsByPin(String pin, int type) {
        send(CODE_LOGISTICS_LIST, new LogisticsListResponse(null, null, null, pin));
    }

    /** The kept companies, in the order the answers named them. */
    public List<Logistics> getCachedLogistics() {
        synchronized (companies) {
            return new ArrayList<>(companies.values());
        }
    }

    /** The kept companies that take cash on delivery (onlyCod), or all of them. */
    public List<Logistics> filterLogisticsByPay(boolean onlyCod) {
        List<Logistics> list = new ArrayList<>();
        for (Logistics logistics : getCachedLogistics()) {
            if (!onlyCod || codIds.contains(logistics.getLogisticsId())) {
                list.add(logistics);
            }
        }
        return list;
    }

    /** Whether JD express delivers the order. */
    public boolean isJdOrder(OrderInfo order) {
        return order != null && JD_LOGISTICS_ID.equals(order.getLogisticsId());
    }

    /** The company that JD's orders ship with (JD express, when an answer named it). */
    public Logistics getSelectedLogistics() {
        return getLogistics(JD_LOGISTICS_ID);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /** Sends the order out of stock with the company and waybill (answer 156, an OrderCancelResponse). */
    public void submitStockOut(String token, String appKey, String secret, long orderId, String logisticsId, String waybill) {
        send(CODE_STOCK_OUT, new OrderCancelResponse(token, appKey, secret, orderId, logisticsId, waybill));
    }

    /** The order's delivery company and waybill asked again (answer 207, an OrderResponse). */
    public void requestOrderLogistics(String token, String appKey, String secret, OrderInfo order) {
        send(CODE_ORDER_LOGISTICS, new OrderResponse(token, appKey, secret, order == null ? 0 : order.getOrderId()));
    }

    /** The answer code of requestOrderDetail. */
    public static final int CODE_ORDER_DETAIL = 198;

    /** An order's detail (answer 198, an OrderDetailResponse). */
    public void requestOrderDetail(String token, String appKey, String secret, long orderId) {
        send(CODE_ORDER_DETAIL, new OrderDetailResponse(token, appKey, secret, orderId));
    }

    /** An order's vender remark (answer 162, as a remark's save answers, a VenderRemarkResponse). */
    public void requestVenderRemark(String token, String appKey, String secret, long orderId) {
        send(CODE_SAVE_REMARK, new VenderRemarkResponse(token, appKey, secret, orderId));
    }

    /** The answer code of requestOrderList. */
    public static final int CODE_ORDER_LIST = 174;

    /** A page of the signed-in shop's orders in a state (answer 174, an OrderListResponse). */
    public void requestOrderList(String token, String appKey, String secret, String orderState, int pageNo) {
        LoginInfo login = AppUtils.getLoginInfo(App.getContext());
        send(CODE_ORDER_LIST, new OrderListResponse(token, appKey, secret, orderState, pageNo,
                login == null ? null : login.getVenderId()));
    }

    /** The answer codes of requestOrderMenus and requestOrderTotals. */
    public static final int CODE_ORDER_MENUS = 147;
    public static final int CODE_ORDER_TOTALS = 148;

    /** The order kinds of the signed-in shop's business model (answer 147, an OrderMenuResponse). */
    public void requestOrderMenus(String token, String appKey, String secret) {
        LoginInfo login = AppUtils.getLoginInfo(App.getContext());
        send(CODE_ORDER_MENUS, new OrderMenuResponse(token, appKey, secret, login == null ? null : login.getModel(),
                login == null ? null : login.getVenderId()));
    }

    /** How many orders each kind holds (answer 148, an OrderCountResponse). */
    public void requestOrderTotals(String token, String appKey, String secret) {
        LoginInfo login = AppUtils.getLoginInfo(App.getContext());
        send(CODE_ORDER_TOTALS, new OrderCountResponse(token, appKey, secret, login == null ? null : login.getModel(),
                login == null ? null : login.getVenderId()));
    }

    /**
     * Whether the shop sells from overseas, or on the international site: those orders ship outside
     * the stock-out screen. This build serves the domestic site's shops only (its sign-in names no
     * site), so neither holds.
     */
    public boolean isOversea() {
        return false;
    }

    public boolean isInternationalSite() {
        return false;
    }

    /** Whether the order is stored in a JD warehouse ("京仓" order): JD ships it, not the shop. */
    public boolean isJcOrder(OrderInfo order) {
        return order != null && "京仓订单".equals(order.getStoreOrder());
    }

    private void send(final int code, final HttpPacket packet) {
        HttpRequests.requestObservable(packet)
                .subscribeOn(Schedulers.io())
                .subscribe(resp -> {
                            if (packet instanceof LogisticsListResponse) {
                                for (Logistics logistics : ((LogisticsListResponse) packet).getLogisticsList()) {
                                    keepLogistics(logistics);
                                }
                                codIds.addAll(((LogisticsListResponse) packet).getCodIds());
                            }
                            if (packet instanceof CustomerCodeResult && packet.success
                                    && !TextUtils.isEmpty(((CustomerCodeResult) packet).getCustomerCode())) {
                                DbCache.put("order_trade_info", ((CustomerCodeResult) packet).getCustomerCode());
                            }
                            App.getInstance().postNetEvent(new NetEvent(code, packet));
                        },
                        error -> {
                            packet.success = false;
                            App.getInstance().postNetEvent(new NetEvent(code, packet));
                        });
    }
}
