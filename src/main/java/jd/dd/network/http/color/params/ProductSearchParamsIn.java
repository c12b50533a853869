/*
 * Serializable search parameters whose string fields start as empty strings rather than null. The
 * four-argument constructor sets every field except skuId, so skuId stays empty unless it is
 * assigned later.
 */
package jd.dd.network.http.color.params;

import java.io.Serializable;

public class ProductSearchParamsIn implements Serializable {

    public String customer = "";

    public String type = "";

    public String keyword = "";

    public String skuId = "";

    public String page = "";

    public ProductSearchParamsIn() {

    }

    public ProductSearchParamsIn(String customer, String keyword, String type, String page) {
        this.customer = customer;
        this.type = type;
        this.keyword = keyword;
        this.page = page;
    }
}
