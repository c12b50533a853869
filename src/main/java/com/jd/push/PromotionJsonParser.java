package com.jd.push;

import com.jd.jm.workbench.data.bean.PromotionGoodsInfo;
import com.jd.jm.workbench.data.bean.PromotionListItem;
import com.jd.jmworkstation.data.entity.PromotionProductInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the promotion services' answers (JSON arrays) into the screens' beans (absent from the
 * tree, written from the beans and the screens that show them). Text that is no array gives null.
 */
public final class PromotionJsonParser {

    private PromotionJsonParser() {
    }

    private static JSONArray array(String json) {
        try {
            return json == null ? null : new JSONArray(json.trim());
        } catch (Exception e) {
            return null;
        }
    }

    /** A page of promotions. */
    public static List<PromotionListItem> parseList(String json) {
        JSONArray array = array(json);
        if (array == null) {
            return null;
        }
        List<PromotionListItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            PromotionListItem item = new PromotionListItem();
            item.setPromoid(o.optLong("promoId"));
            item.setName(o.optString("name"));
            item.setBegintime(o.optString("beginTime"));
            item.setEndtime(o.optString("endTime"));
            item.setPromostatus(o.optInt("promoStatus"));
            item.setType(o.optInt("type"));
            item.setPlatform(o.optInt("platform"));
            item.setSrctype(o.optInt("srcType"));
            item.setBound(o.optInt("bound"));
            item.setMember(o.optInt("member"));
            item.setShopMember(o.optInt("shopMember"));
            item.setQqMember(o.optInt("qqMember"));
            item.setStatus(o.optInt("status"));
            list.add(item);
        }
        return list;
    }

    /** A page of a promotion's goods (bindType 1 goods taking part, 2 gifts, 3 goods left out). */
    public static List<PromotionGoodsInfo> parseGoodsList(String json) {
        JSONArray array = array(json);
        if (array == null) {
            return null;
        }
        List<PromotionGoodsInfo> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            PromotionGoodsInfo goods = new PromotionGoodsInfo();
            goods.setPromoGoodsSKU(o.optLong("skuId"));
            goods.setPromoGoodsId(o.optLong("wareId"));
            goods.setWareId(o.optLong("wareId"));
            goods.setPromoGoodsName(o.optString("skuName"));
            goods.setPromoGoodsJDPrice(o.optString("jdPrice"));
            goods.setPromoPrice(o.optString("promoPrice"));
            goods.setBindType(o.optInt("bindType"));
            goods.setNum(o.optInt("num"));
            goods.setSeq(o.optInt("seq"));
            goods.setStatus(o.optInt("status"));
            goods.setDiscount(o.optString("discount"));
            goods.setDiscountRate(o.optString("discountRate"));
            goods.setDiscountType(o.optInt("discountType"));
            goods.setIsNeedToBuy(o.optInt("isNeedToBuy"));
            list.add(goods);
        }
        return list;
    }

    /** A coupon's products (SkuReadService.findSkusByIds). */
    public static ArrayList<PromotionProductInfo> parseProducts(String json) {
        JSONArray array = array(json);
        ArrayList<PromotionProductInfo> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            PromotionProductInfo info = new PromotionProductInfo();
            info.setSkuId(o.optLong("skuId"));
            info.setWareId(o.optLong("wareId"));
            info.setSkuName(o.optString("skuName"));
            info.setJdPrice(o.optDouble("jdPrice", 0));
            info.setOuterId(o.optString("outerId"));
            info.setLogo(o.optString("logo"));
            info.setStatus(o.optInt("status"));
            list.add(info);
        }
        return list;
    }
}
