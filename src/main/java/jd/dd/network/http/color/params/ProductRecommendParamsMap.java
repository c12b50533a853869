/*
 * Page and size pair for one product source. It defaults to page 1 with 20 items, and the
 * two-argument constructor replaces both values.
 */
package jd.dd.network.http.color.params;

import java.io.Serializable;

public class ProductRecommendParamsMap implements Serializable {

    public int page = 1;

    public int size = 20;

    public ProductRecommendParamsMap() {

    }

    public ProductRecommendParamsMap(int page, int size) {
        this.page = page;
        this.size = size;
    }
}
