/*
 * Parses a chat message's JSON payload (`_data`) into an `OrderDataBean` and builds display
 * objects from its card. `isOrderCard` and `parseProductMessageData` store the parsed bean on the
 * message, and `getOrderUrlFormMessage` reads that stored bean later, so it returns null until one
 * of them has run. `parseOrderMessageData` fills an `IepOrder`, and `parseProductMessageData`
 * fills a `TbProduct`. A payload that starts with "[" is read as an array, and only its first
 * element is used.
 */
package jd.dd.waiter.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbProduct;
import jd.dd.entities.IepOrder;
import jd.dd.network.tcp.protocol.OrderDataBean;
import jd.dd.waiter.flavors.FlavorsManager;

public class MessageUtils {

    private static final String TAG = "MessageUtils";
    /**
     * Gson is thread-safe, so one static instance serves every parse.
     */
    private static Gson gson = new Gson();

    /**
     * Returns the mobile link first, then the web link, and "" when the card, its link action or
     * both contents are empty; a null customer_m falls back to the web link, a null customer_web throws.
     */
    private static String getFullUrl(OrderDataBean.PortalDataBean.CardBean cardBean) {

        if (cardBean == null) {
            return "";
        }
        OrderDataBean.PortalDataBean.CardBean.LinkActionBean linkAction = cardBean.getLinkAction();
        if (linkAction == null) {
            return "";
        }

        String url = linkAction.getCustomer_m() != null ? linkAction.getCustomer_m().getContent() : null;
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        url = linkAction.getCustomer_web().getContent();
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return "";
    }

    /**
     * Prefers the card's own link. Otherwise it builds an order-detail address from the card
     * reference id and the message's mypin. Any exception while reading the card, such as missing
     * portal data, gives null.
     */
    public static String getOrderUrlFormMessage(TbChatMessages messages) {

        // The try block is the whole body of this if. With no message or no stored bean, control
        // falls through to return null.
        if (messages != null && messages.orderDataBean != null)
            try {
                OrderDataBean.PortalDataBean.CardBean cardBean = messages.orderDataBean.getPortalData().getCard();
                String url = getFullUrl(cardBean);
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }

                // Example: reference id 123 and mypin abc give an address ending in
                // /detail/123/abc.
                return "https://merchant.shop.example/order/index.html#/detail/" + cardBean.getReferenceId() + "/" + messages.mypin;
            } catch (Exception e) {
                return null;
            }

        return null;
    }

    /**
     * Returns false for a null message, empty data, JSON that cannot be parsed, or missing portal
     * data. Otherwise the flavor manager decides from the card's detail card.
     */
    public static boolean isOrderCard(TbChatMessages messages) {
        if (messages != null && !TextUtils.isEmpty(messages._data)) {

            OrderDataBean orderDataBean = null;
            try {
                // An array payload maps only its first element. An empty array leaves the bean
                // null, so the result is false.
                if (messages._data.startsWith("[")) {

                    JsonArray arr = new JsonParser().parse(messages._data).getAsJsonArray();
                    if (arr != null && arr.size() > 0) {

                        orderDataBean = gson.fromJson(arr.get(0), OrderDataBean.class);
                    }
                } else {
                    orderDataBean = gson.fromJson(messages._data, OrderDataBean.class);
                }
            } catch (Exception ex) {
                LogUtils.e(TAG, ex.getMessage());
            }

            if (orderDataBean != null) {
                // The bean is stored before the card check, so `getOrderUrlFormMessage` can use it
                // even when this method returns false.
                messages.orderDataBean = orderDataBean;
                OrderDataBean.PortalDataBean saleOrderDataBean = orderDataBean.getPortalData();

                if (saleOrderDataBean != null) {
                    OrderDataBean.PortalDataBean.CardBean cardBean = saleOrderDataBean.getCard();
                    return FlavorsManager.getInstance().isOrderCard(cardBean.getDetailCard());
                }
            }
        }

        return false;
    }

    /**
     * Maps the card's reference id to `orderId`, its bl label to price, its tr label to time and
     * its main image to `img`. Unlike the other parsers, it does not store the parsed bean on the
     * message. Empty data or data that cannot be parsed leaves `message.order` unchanged.
     */
    public static void parseOrderMessageData(TbChatMessages message) {

        if (message != null && !TextUtils.isEmpty(message._data)) {

            OrderDataBean orderDataBean = null;
            try {
                // Uses the same array-or-object parsing as `isOrderCard`.
                if (message._data.startsWith("[")) {

                    JsonArray arr = new JsonParser().parse(message._data).getAsJsonArray();
                    if (arr != null && arr.size() > 0) {

                        orderDataBean = gson.fromJson(arr.get(0), OrderDataBean.class);
                    }
                } else {
                    orderDataBean = gson.fromJson(message._data, OrderDataBean.class);
                }
            } catch (Exception ex) {
                LogUtils.e(TAG, ex.getMessage());
            }

            if (orderDataBean != null) {


                IepOrder order = new IepOrder();

                OrderDataBean.PortalDataBean.CardBean cardBean = orderDataBean.getPortalData().getCard();

                order.orderId = cardBean.getReferenceId();
                order.orderPrice = cardBean.getBlLabel();
                order.time = cardBean.getTrLable();
                order.img = cardBean.getMainImg();

                message.order = order;
            }
        }
    }

    /**
     * Builds a product from the card: main image, bl label as price, main title as name, and the
     * link from `getFullUrl`. It also sets `message.pid` from the reference id.
     */
    public static void parseProductMessageData(TbChatMessages message) {

        if (message != null && !TextUtils.isEmpty(message._data)) {

            OrderDataBean orderDataBean = null;
            try {
                if (message._data.startsWith("[")) {

                    JsonArray arr = new JsonParser().parse(message._data).getAsJsonArray();
                    if (arr != null && arr.size() > 0) {

                        orderDataBean = gson.fromJson(arr.get(0), OrderDataBean.class);
                    }
                } else {
                    orderDataBean = gson.fromJson(message._data, OrderDataBean.class);
                }
            } catch (Exception ex) {
                LogUtils.e(TAG, ex.getMessage());
            }

            if (orderDataBean != null) {

                TbProduct product = new TbProduct();
                // The bean is stored even when portal data is missing; in that case no product is
                // set.
                message.orderDataBean = orderDataBean;
                OrderDataBean.PortalDataBean saleOrderDataBean = orderDataBean.getPortalData();
                if (saleOrderDataBean != null) {
                    OrderDataBean.PortalDataBean.CardBean cardBean = saleOrderDataBean.getCard();
                    product.imgurl = cardBean.getMainImg();
                    product.price = cardBean.getBlLabel();
                    product.name = cardBean.getMainTitle();
                    product.url = getFullUrl(cardBean);

                    message.product = product;
                    try {
                        // A non-numeric reference id throws here. The error is printed, `pid`
                        // keeps its earlier value, and the product set just above stays in place.
                        message.pid = Long.parseLong(cardBean.getReferenceId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }
}
