/*
 * Holds one product entry that Gson fills from JSON, each field matched to the key in its
 * annotation, and converts it into a ProductRecommendEntity.
 */
package jd.dd.network.http.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductAllListEntity implements Serializable {
    @Expose
    @SerializedName("sku")
    public long sku;
    @Expose
    @SerializedName("price")
    public double price;
    @Expose
    @SerializedName("imgUrl")
    public String imgUrl;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("salesVolume")
    public int salesVolume;
    @Expose
    @SerializedName("stockNum")
    public int stockNum;

    public ProductRecommendEntity convert() {
        ProductRecommendEntity productRecommendEntity = new ProductRecommendEntity();
        productRecommendEntity.setImgurl(imgUrl);
        productRecommendEntity.setPrice(price);
        // The price text is the raw double appended to a yuan sign: 12.5 gives "￥12.5" and 10
        // gives "￥10.0". sku and salesVolume are not copied into the result.
        productRecommendEntity.setPrice3("￥" + price);
        productRecommendEntity.setName(name);
        productRecommendEntity.setStock(stockNum);

        return productRecommendEntity;
    }
}
