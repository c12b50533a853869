package jd.dd.waiter.dependency;

import java.io.Serializable;

/**
 * One of the host's mutual-link pages that the chat may open in place of its own (written from the flavor's order
 * pages): its id (e.g. "ddOrderDetail", "ddOrderList"), the mutual link's api and its param, where "${orderId}"
 * stands for the order.
 */
public class JmMutualLinkApiModel implements Serializable {

    private String id;
    private String api;
    private String param;

    public JmMutualLinkApiModel(String id, String api, String param) {
        this.id = id;
        this.api = api;
        this.param = param;
    }

    public String getId() {
        return id;
    }

    public String getApi() {
        return api;
    }

    public String getParam() {
        return param;
    }

    @Override
    public String toString() {
        return "JmMutualLinkApiModel{id=" + id + ", api=" + api + ", param=" + param + "}";
    }
}
