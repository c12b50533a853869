/*
 * Groups several product sections, each paged on its own as a ProductRecommendData, with a string
 * naming which shield types apply. A section that is never filled in stays null, so readers check
 * each one before use.
 */
package jd.dd.network.http.color.response;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.http.entity.ProductRecommendEntity;

/**
 * 商品推荐列表实体
 */
public class ProductRecommendResponse implements Serializable {
    /**
     * 物料推荐列表
     */
    public ProductRecommendData materialRecommend;

    /**
     * 排行榜推荐列表
     */
    public ProductRecommendData rank;
    /**
     * 猜你喜欢
     */
    public ProductRecommendData guessLike;

    /**
     * 购物车
     */
    public ProductRecommendData cart;

    /**
     * 浏览商品
     */
    public ProductRecommendData browse;


    /**
     * 关注商品
     */
    public ProductRecommendData follow;


    /**
     * 商品推荐
     */
    public ProductRecommendData recommend;

    /**
     * 数据类型 0:直播商品 7:货源商品 17:营销商品
     */
    public String shieldTypes;


    /**
     * 客服推荐
     */
    public ProductRecommendData waiterRecommend;


    /**
     * One paged section: its entries, the page they belong to, the total count and a flag telling
     * whether more pages exist.
     */
    public static class ProductRecommendData implements Serializable {
        public boolean hasMore;
        public int total;
        public int page;
        public List<ProductRecommendEntity> data;
    }
}
