/*
 * Serializable request object that pairs one customer with its own page and size setting for each
 * product source: browse history, cart, follow, and several kinds of recommendation.
 */
package jd.dd.network.http.color.params;

import java.io.Serializable;

public class ProductRecommendListParamsIn implements Serializable {

    public String customer;
    public ProductRecommendParamsMap browse;
    public ProductRecommendParamsMap cart;
    public ProductRecommendParamsMap recommend; //为您推荐
    public ProductRecommendParamsMap waiterRecommend; //专属推荐

    public ProductRecommendParamsMap follow;

    public ProductRecommendParamsMap guessLike;   //猜你喜欢

    public ProductRecommendParamsMap materialRecommend;   //物料推荐
}
