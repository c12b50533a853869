/*
 * Serializable parameter holder for a product list query: the customer, a sort type and field,
 * page and size, and a POP flag, all set directly through public fields.
 */
package jd.dd.network.http.color.params;

import java.io.Serializable;

public class ProductAllListParamIn implements Serializable {
    public String customer;
    public String orderType;
    public String orderFiled;
    public int page;
    public int size;
    public boolean isPop;     //是否为POP
}
