/*
 * Parses an order response through the parent class and keeps only the first parsed order in
 * orderDetail.
 */
package jd.dd.network.http.protocol;

import jd.dd.network.http.entities.IepCustomerOrder;
import jd.dd.utils.CollectionUtils;

@Deprecated
public class TOrderDetail extends TOrderDetailWithOID {

    public IepCustomerOrder orderDetail;

    public TOrderDetail(String pin) {
        super(pin);
    }

    @Override
    public void parseData(String data) {
        super.parseData(data);
        // Reads index 0 only after super.parseData has filled mOrders.
        orderDetail = CollectionUtils.objectAtIndex(mOrders, 0);
    }
}
