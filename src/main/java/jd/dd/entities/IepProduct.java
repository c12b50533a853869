/*
 * Gson model of one product as returned in JSON, with three category levels, brand, shop, vendor,
 * price and image fields. It also offers a quantity description and a product-type check.
 */
package jd.dd.entities;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import jd.dd.waiter.util.StringUtils;

public class IepProduct implements Serializable {
    public static final int PRODUCT_TYPE_POP = 1;
    public static final int PRODUCT_TYPE_JD_DIRECT = 2;
    @Expose
    @SerializedName("class1")
    public int class1;

    @Expose
    @SerializedName("class2")
    public int class2;

    @Expose
    @SerializedName("class3")
    public int class3;

    @Expose
    @SerializedName("brandId")
    public long brandId;

    @Expose
    @SerializedName("brandName")
    public String brandName;

    @Expose
    @SerializedName("ebrandName")
    public String ebrandName;

    @Expose
    @SerializedName("shopId")
    public long shopId;

    @Expose
    @SerializedName("shopName")
    public String shopName;

    @Expose
    @SerializedName("venderId")
    public long venderId;

    @Expose
    @SerializedName("venderName")
    public String venderName;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("pid")
    public String pid;

    @Expose
    @SerializedName("category")
    public String category;

    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;

    @Expose
    @SerializedName("imgurl")
    public String imgurl;

    @Expose
    @SerializedName("num")
    public int num;

    @Expose
    @SerializedName("desc")
    public String desc;

    @Expose
    @SerializedName("price")
    public String price;

    @Expose
    @SerializedName("price3")
    public String price3;

    @Expose
    @SerializedName("supplierCode")
    public String supplierCode;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("productType")
    public int productType;//商品类型，productType。1:pop，2:京东或京喜

    /**
     * Formats num through the string resource, then appends desc after one space when desc is
     * non-empty. For num 2 and desc "blue", the result is the formatted quantity followed by "
     * blue"; with an empty desc only the formatted quantity is returned.
     */
    public String getDesc() {
        // 数量描述的格式化字符串资源
        String numDesc = StringUtils.stringWithFormat(2131823139, num);
        if (TextUtils.isEmpty(desc)) {
            return numDesc;
        }
        return numDesc + " " + desc;
    }

    /**
     * Boxes productType and compares it with PRODUCT_TYPE_JD_DIRECT, so the result is true only
     * for type 2. It is false for 1 (pop) or for an absent field, which Gson leaves at 0.
     */
    public Boolean isJdDirect() {
        return Objects.equals(this.productType, PRODUCT_TYPE_JD_DIRECT);
    }
}
