/*
 * Holds one recommended product as a serializable, mutable bean: every field is public and also
 * has a plain getter and setter, so callers may use either, and neither path checks or converts
 * values. Equality and hashing rest on pid alone, so copies of one product that differ in price,
 * stock or name count as a single entry in sets and match each other in list lookups.
 */
package jd.dd.network.http.entity;

import java.io.Serializable;
import java.util.Objects;

public class ProductRecommendEntity implements Serializable {

    /**
     * Plain int, so a bean that was never given a value reports 0 rather than an absent marker.
     */
    public int recommend;

    /**
     * Sole key of equals and hashCode, so changing it while the bean sits in a HashSet or is used
     * as a HashMap key leaves it filed under the old hash, and lookups then miss it.
     */
    public String pid;
    public int venderId;
    public int shopId;
    public String category;
    public int class1;
    public int class2;
    /**
     * Here and below, fields typed Object accept any value, so callers must check the runtime type
     * before casting what the getter returns.
     */
    public Object class3;
    public int brandId;
    public long spuId;
    public Object skuUuid;
    public String name;
    public Object state;
    public Object venderName;
    public Object instructionUrl;
    public String url;
    public String imgurl;
    public String price3;
    public Object price2;
    /**
     * Boxed Double, so it may be null, and unboxing getPrice() into a double then throws
     * NullPointerException; the int and long fields instead default to 0.
     */
    public Double price;
    public Object snapshotUrl;
    public String saleAttributes;
    public String brandName;
    public Object isGift;
    public Object productTagName;
    public String shopName;
    public Object pricePro;

    public String ebrandName;
    public Object storeId;
    public Object storeName;
    public Object supplierCode;


    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getRecommend() {
        return recommend;
    }

    /**
     * Declared among the methods but still an ordinary instance field, and it reports 0 until set.
     */
    public int canApplyPricePro;

    public String getEbrandName() {
        return ebrandName;
    }

    public void setEbrandName(String ebrandName) {
        this.ebrandName = ebrandName;
    }

    public int getCanApplyPricePro() {
        return canApplyPricePro;
    }

    public void setCanApplyPricePro(int canApplyPricePro) {
        this.canApplyPricePro = canApplyPricePro;
    }

    public Object getPricePro() {
        return pricePro;
    }

    public void setPricePro(Object pricePro) {
        this.pricePro = pricePro;
    }

    public Object getIsGift() {
        return isGift;
    }

    public void setIsGift(Object isGift) {
        this.isGift = isGift;
    }

    public Object getStoreId() {
        return storeId;
    }

    public void setStoreId(Object storeId) {
        this.storeId = storeId;
    }

    public Object getStoreName() {
        return storeName;
    }

    public void setStoreName(Object storeName) {
        this.storeName = storeName;
    }

    public Object getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(Object supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getClass1() {
        return class1;
    }

    public void setClass1(int class1) {
        this.class1 = class1;
    }

    public int getClass2() {
        return class2;
    }

    public void setClass2(int class2) {
        this.class2 = class2;
    }

    public Object getClass3() {
        return class3;
    }

    public void setClass3(Object class3) {
        this.class3 = class3;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public long getSpuId() {
        return spuId;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }

    public Object getSkuUuid() {
        return skuUuid;
    }

    public void setSkuUuid(Object skuUuid) {
        this.skuUuid = skuUuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getState() {
        return state;
    }

    public void setState(Object state) {
        this.state = state;
    }

    public Object getVenderName() {
        return venderName;
    }

    public void setVenderName(Object venderName) {
        this.venderName = venderName;
    }

    public Object getInstructionUrl() {
        return instructionUrl;
    }

    public void setInstructionUrl(Object instructionUrl) {
        this.instructionUrl = instructionUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getPrice3() {
        return price3;
    }

    public void setPrice3(String price3) {
        this.price3 = price3;
    }

    public Object getPrice2() {
        return price2;
    }

    public void setPrice2(Object price2) {
        this.price2 = price2;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Object getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(Object snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public String getSaleAttributes() {
        return saleAttributes;
    }

    public void setSaleAttributes(String saleAttributes) {
        this.saleAttributes = saleAttributes;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Object getProductTagName() {
        return productTagName;
    }

    public void setProductTagName(Object productTagName) {
        this.productTagName = productTagName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


    /**
     * 规格
     */
    public String size;
    public String stockDes;
    public String color;
    public Object model;
    /**
     * Being an int, a stock count that was never set and a real zero look the same.
     */
    public int stock;//库存
    public String skuMark;

    public String getSkuMark() {
        return skuMark;
    }

    public void setSkuMark(String skuMark) {
        this.skuMark = skuMark;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getStockDes() {
        return stockDes;
    }

    public void setStockDes(String stockDes) {
        this.stockDes = stockDes;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    @Override
    public boolean equals(Object o) {
        // A bean compared with itself returns before any field is read.
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false instead of throwing, and it
        // also accepts subclasses.
        if (!(o instanceof ProductRecommendEntity)) {
            return false;
        }
        ProductRecommendEntity that = (ProductRecommendEntity) o;
        // Only pid is compared, and two beans whose pid is null are equal because Objects.equals
        // treats two nulls as equal.
        return Objects.equals(getPid(), that.getPid());
    }

    @Override
    public int hashCode() {

        // Must stay in step with equals, which uses only pid; Objects.hash over one null pid gives
        // 31 (31 * 1 + 0), so every bean without a pid shares that hash.
        return Objects.hash(getPid());
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    /**
     * Declared after its accessors, and like the other reference fields it is null until set.
     */
    public String itemNum;


}
