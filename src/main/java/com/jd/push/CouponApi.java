package com.jd.push;

import com.jd.jm.workbench.WorkbenchApp;
import com.jd.jm.workbench.data.bean.CouponSkuCountResult;
import com.jd.jm.workbench.data.bean.ProductIdListResult;
import com.jd.jm.workbench.data.bean.PromotionProductIdInfo;
import com.jd.jmworkstation.logic.api.response.CouponListResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A coupon's products on the open gateway (CouponRetrieveService; absent from the tree, written from
 * the coupon's product list): the number of its products (answer 193, a CouponSkuCountResult) and a
 * page of their ids (answer 194, a ProductIdListResult), and a page of the shop's coupons of one kind
 * (answer 185, a CouponListResponse), handed to the open screens' handleAsycData.
 */
public class CouponApi {
    public static final CouponApi instance = new CouponApi();

    public void requestSkuCount(String token, String appKey, String secret, long couponId) {
        JSONObject body = new JSONObject();
        try {
            body.put("couponQuery", new JSONObject().put("couponId", couponId));
        } catch (Exception ignored) {
        }
        PromotionActionHandler.request(new PromotionActionHandler.Credentials(token, appKey, secret),
                "jm.CouponRetrieveService.countCouponSku", body).subscribe(resp -> {
            PromotionGatewayPacket packet = (PromotionGatewayPacket) resp.packet;
            CouponSkuCountResult result = new CouponSkuCountResult();
            result.success = packet.isSuccess();
            result.message = resp.message;
            result.setData(packet.getResult() == null ? null : packet.getResult().trim());
            WorkbenchApp.eventDispatcher.postAsync(new AsyncData(193, result));
        }, e -> {
            CouponSkuCountResult result = new CouponSkuCountResult();
            result.message = PromotionActionHandler.failure(e);
            WorkbenchApp.eventDispatcher.postAsync(new AsyncData(193, result));
        });
    }

    public void requestProductIds(String token, String appKey, String secret, int page, int pageSize, long couponId) {
        JSONObject body = new JSONObject();
        try {
            body.put("couponQuery", new JSONObject().put("couponId", couponId).put("page", page).put("pageSize", pageSize));
        } catch (Exception ignored) {
        }
        PromotionActionHandler.request(new PromotionActionHandler.Credentials(token, appKey, secret),
                "jm.CouponRetrieveService.listCouponSku", body).subscribe(resp -> {
            PromotionGatewayPacket packet = (PromotionGatewayPacket) resp.packet;
            ProductIdListResult result = new ProductIdListResult();
            result.success = packet.isSuccess();
            result.message = resp.message;
            if (result.success) {
                JSONArray array = new JSONArray(packet.getResult() == null ? "[]" : packet.getResult());
                List<PromotionProductIdInfo> ids = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    PromotionProductIdInfo info = new PromotionProductIdInfo();
                    JSONObject o = array.optJSONObject(i);
                    info.setSkuId(o != null ? o.optLong("skuId") : array.optLong(i));
                    ids.add(info);
                }
                result.setData(ids);
            }
            WorkbenchApp.eventDispatcher.postAsync(new AsyncData(194, result));
        }, e -> {
            ProductIdListResult result = new ProductIdListResult();
            result.message = PromotionActionHandler.failure(e);
            WorkbenchApp.eventDispatcher.postAsync(new AsyncData(194, result));
        });
    }

    /** A page of the shop's coupons of the kind (bindType 1 shop, 2 goods). */
    public void requestCouponList(String token, String appKey, String secret, int page, int bindType, int pageSize) {
        JSONObject body = new JSONObject();
        try {
            body.put("couponQuery", new JSONObject().put("bindType", bindType).put("page", page).put("pageSize", pageSize));
        } catch (Exception ignored) {
        }
        PromotionActionHandler.request(new PromotionActionHandler.Credentials(token, appKey, secret),
                "jm.CouponRetrieveService.listActiveCoupon", body).subscribe(resp -> {
            PromotionGatewayPacket packet = (PromotionGatewayPacket) resp.packet;
            CouponListResponse result = new CouponListResponse();
            result.success = packet.isSuccess();
            result.errorMsg = resp.message;
            result.setResult(packet.getResult());
            WorkbenchApp.eventDispatcher.postAsync(new AsyncData(185, result));
        }, e -> {
            CouponListResponse result = new CouponListResponse();
            result.errorMsg = PromotionActionHandler.failure(e);
            WorkbenchApp.eventDispatcher.postAsync(new AsyncData(185, result));
        });
    }
}
