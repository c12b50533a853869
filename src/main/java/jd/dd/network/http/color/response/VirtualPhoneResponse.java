/*
 * Holds a virtual number binding: the number, its bind id, its expiry text, the order id and buId.
 */
package jd.dd.network.http.color.response;

import java.io.Serializable;

public class VirtualPhoneResponse implements Serializable {

    public String buId;
    /**
     * 虚拟号
     */
    public String secretNo;
    /**
     * 绑定ID
     */
    public String bindId;
    /**
     * 过期时间
     */
    public String expiration;
    /**
     * Order ID
     */
    public long orderId;

}
