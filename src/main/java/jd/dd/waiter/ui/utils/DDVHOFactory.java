/*
 * Turns a network customer order into the IepOrder shape held by view holders. A null input yields
 * placeholder text instead of a null result.
 */
package jd.dd.waiter.ui.utils;

import android.text.TextUtils;

import jd.dd.entities.IepOrder;
import jd.dd.entities.IepProduct;
import jd.dd.network.http.entities.IepCustomerOrder;
import jd.dd.utils.CollectionUtils;

public class DDVHOFactory {

    /**
     * 转换成viewholder存储的数据类型
     */
    public static IepOrder getOrderFromIepCustomerOrder(IepCustomerOrder iepCustomerOrder){
        IepOrder iepOrder = new IepOrder();
        if(iepCustomerOrder != null){
            if(CollectionUtils.isListNotEmpty(iepCustomerOrder.products)){
                // Only the first product supplies the picture, taking imgurl and falling back to
                // imageUrl when that is empty.
                IepProduct iepProduct = iepCustomerOrder.products.get(0);
                iepOrder.img = iepProduct.imgurl;
                if(TextUtils.isEmpty(iepOrder.img)){
                    iepOrder.img = iepProduct.imageUrl;
                }
            }
            iepOrder.orderPrice = iepCustomerOrder.price;
            iepOrder.orderId = iepCustomerOrder.id;
            iepOrder.time = iepCustomerOrder.time;
            try {
                // The formatted timestamp is used only when the plain time is empty; any
                // formatting exception is swallowed and leaves time as it was.
                if(TextUtils.isEmpty(iepOrder.time) && ! TextUtils.isEmpty(iepCustomerOrder.timestamp)){
                    iepOrder.time = jd.dd.utils.DateUtils.formatMsgTime(iepCustomerOrder.timestamp);
                }
            } catch (Exception e){}
        } else {
            // Null input gets fixed placeholders, with an order id of "0" and the unknown text for
            // price and time.
            iepOrder.img = "";
            iepOrder.orderPrice = "未知";
            iepOrder.orderId = "0";
            iepOrder.time = "未知";
        }
        return iepOrder;
    }
}
