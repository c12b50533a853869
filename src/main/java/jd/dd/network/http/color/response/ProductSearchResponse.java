/*
 * Holder for a list of product search results.
 */
package jd.dd.network.http.color.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.network.http.entity.ProductRecommendEntity;

public class ProductSearchResponse implements Serializable {

    public List<ProductRecommendEntity> data;

    /**
     * The list starts empty rather than null, so it can be iterated without a null check when
     * nothing replaces it.
     */
    public ProductSearchResponse() {
        this.data = new ArrayList<>();
    }
}
