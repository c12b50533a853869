package com.jd.push;

import android.content.Intent;
import android.os.Bundle;

import com.jd.jm.workbench.WorkbenchApp;
import com.jd.jm.workbench.data.bean.PromotionCount;
import com.jd.jmworkstation.data.entity.MultiRequest;
import com.meltatix.protocol.http.HttpFailException;
import com.meltatix.protocol.http.HttpRequests;
import com.meltatix.protocol.http.HttpResponse2;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

import logging2.LogFacade;

/**
 * Runs the actions that the workbench's promotion screens send (PromotionBasicActivity.sendAction;
 * absent from the tree, written from the screens and the request packets of the promotion read and
 * write services): each action becomes a call on the open gateway with the plugin's credentials,
 * and its answer goes back through WorkbenchApp.eventDispatcher under the event code the screen
 * waits for: 8 a count, 9 a list page, 13 a state change, 10/11/14/15 the parts of a detail,
 * 12 a goods page, 16 the goods' images, 17 their stock, 18 a coupon's products.
 */
public final class PromotionActionHandler {
    static final int PAGE_SIZE = 10;

    private PromotionActionHandler() {
    }

    /** The read or write service of a promotion type (1 unit, 4 gift, 6 suit, 10 order). */
    static String service(int type, boolean write) {
        String kind;
        switch (type) {
            case 4:
                kind = "Gift";
                break;
            case 6:
                kind = "Suit";
                break;
            case 10:
                kind = "Order";
                break;
            default:
                kind = "Unit";
                break;
        }
        return "jm." + kind + "Promotion" + (write ? "WriteService." : "ReadService.");
    }

    public static void handle(Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        final Credentials c = new Credentials(intent);
        int type = intent.getIntExtra(PromotionConstants.KEY_TYPE, 0);
        try {
            switch (action) {
                case PromotionConstants.ACTION_PROMOTION_LIST:
                case PromotionConstants.ACTION_PROMOTION_SINGLE_COUNT: {
                    boolean list = PromotionConstants.ACTION_PROMOTION_LIST.equals(action);
                    JSONObject query = new JSONObject();
                    if (type == 10) {
                        query.put("favorMode", intent.getIntExtra(PromotionConstants.KEY_FAVOE_MODE, 0));
                    }
                    int state = intent.getIntExtra(PromotionConstants.KEY_PROMOTION_STATE, 0);
                    if (state != 0) {
                        query.put("promoStatus", state);
                    }
                    if (list) {
                        query.put("page", intent.getIntExtra(PromotionConstants.KEY_PAGE, 1));
                        query.put("pageSize", PAGE_SIZE);
                    }
                    final int favorMode = intent.getIntExtra(PromotionConstants.KEY_FAVOE_MODE, 0);
                    final int promoType = type;
                    call(c, service(type, false) + (list ? "getPromotionList" : "getPromotionCount"),
                            new JSONObject().put("promotionQuery", query), list ? 9 : 8, (bundle, result) -> {
                                if (list) {
                                    bundle.putString(BundleKeys.DATA, result);
                                } else {
                                    PromotionCount count = new PromotionCount();
                                    count.setType(promoType);
                                    count.setFavoeMode(favorMode);
                                    count.setCount(Integer.parseInt(result.trim()));
                                    bundle.putSerializable(BundleKeys.OBJECT, count);
                                }
                            });
                    break;
                }
                case PromotionConstants.ACTION_UPDATE_PROMOTION_STATE: {
                    // a running promotion (5) is suspended, a suspended one (6, 7) resumed
                    int state = intent.getIntExtra(PromotionConstants.KEY_PROMOTION_STATE, 0);
                    String verb = state == 5 ? "suspend" : (state == 6 || state == 7 ? "resume" : "");
                    final long promoId = intent.getLongExtra(PromotionConstants.KEY_PROMO_ID, 0);
                    call(c, service(type, true) + verb, new JSONObject().put("promoId", promoId), 13, (bundle, result) -> {
                        bundle.putBoolean(BundleKeys.RESULT, Boolean.parseBoolean(result.trim()));
                        bundle.putLong(PromotionConstants.KEY_PROMOTION, promoId);
                    });
                    break;
                }
                case PromotionIntents.ACTION: {
                    JSONObject body = new JSONObject().put("promoId", intent.getLongExtra(PromotionIntents.EXTRA_PROMO_ID, 0));
                    String read = service(type, false);
                    call(c, read + "getPromotion", body, 10, PromotionActionHandler::putData);
                    call(c, read + "getActivityMode", body, 11, PromotionActionHandler::putData);
                    if (type == 10) {
                        call(c, read + "getOrderModeList", body, 14, PromotionActionHandler::putData);
                    }
                    call(c, read + "getPropList", body, 15, PromotionActionHandler::putData);
                    break;
                }
                case PromotionActions.GET_PROMOTION_GOODS: {
                    JSONObject query = new JSONObject()
                            .put("promoId", intent.getLongExtra(PromotionActions.PROMO_ID, 0))
                            .put("page", intent.getIntExtra(PromotionActions.PAGE, 1))
                            .put("pageSize", PAGE_SIZE);
                    call(c, service(intent.getIntExtra(PromotionActions.PROMOTION_TYPE, 0), false) + "getPromotionSkuList",
                            new JSONObject().put("promotionSkuQuery", query), 12, PromotionActionHandler::putData);
                    break;
                }
                case PromotionActions.GET_PROMOTION_GOODS_IMAGE:
                case PromotionActions.GET_PROMOTION_GOODS_NUM: {
                    final boolean image = PromotionActions.GET_PROMOTION_GOODS_IMAGE.equals(action);
                    Bundle ids = intent.getBundleExtra(PromotionActions.WARE_IDS);
                    long[] wareIds = ids == null ? null : ids.getLongArray(PromotionActions.WARE_IDS);
                    if (wareIds != null) {
                        wares(c, wareIds, image);
                    }
                    break;
                }
                case PromotionConstants.ACTION_COUPON_PRODUCT_DETAIL: {
                    Object ids = intent.getSerializableExtra("ids");
                    JSONArray skuIds = new JSONArray();
                    if (ids instanceof Iterable) {
                        for (Object id : (Iterable<?>) ids) {
                            skuIds.put(id);
                        }
                    }
                    call(c, "jm.SkuReadService.findSkusByIds", new JSONObject().put("skuIds", skuIds), 18,
                            (bundle, result) -> bundle.putSerializable("result", PromotionJsonParser.parseProducts(result)));
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            LogFacade.error("PromotionActionHandler", action + ": " + e);
        }
    }

    private static void putData(Bundle bundle, String result) {
        bundle.putString(BundleKeys.DATA, result);
    }

    /** Fills the answer's Bundle from the call's result (JSON text). */
    interface Filler {
        void fill(Bundle bundle, String result) throws Exception;
    }

    static final class Credentials {
        final String token;
        final String appKey;
        final String secret;

        Credentials(Intent intent) {
            this(intent.getStringExtra("plugin_token"), intent.getStringExtra("plugin_appkey"),
                    intent.getStringExtra("plugin_secret"));
        }

        Credentials(String token, String appKey, String secret) {
            this.token = token;
            this.appKey = appKey;
            this.secret = secret;
        }
    }

    static Observable<HttpResponse2> request(Credentials c, String method, JSONObject params) {
        return HttpRequests.requestObservable(new PromotionGatewayPacket(method, params.toString(), c.token, c.appKey, c.secret))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    static String failure(Throwable e) {
        return e instanceof HttpFailException ? ((HttpFailException) e).getFailMessage() : null;
    }

    /**
     * Makes the call and posts its answer under the event code: success true with what the filler
     * put when the server did it, else success false with the server's message.
     */
    private static void call(Credentials c, String method, JSONObject params, final int eventCode, final Filler filler) {
        Consumer<Throwable> onError = e -> {
            Bundle bundle = new Bundle();
            bundle.putBoolean(BundleKeys.SUCCESS, false);
            bundle.putString(BundleKeys.ERROR_MSG, failure(e));
            WorkbenchApp.eventDispatcher.post(eventCode, bundle);
        };
        request(c, method, params).subscribe(resp -> {
            PromotionGatewayPacket packet = (PromotionGatewayPacket) resp.packet;
            Bundle bundle = new Bundle();
            if (packet.isSuccess()) {
                try {
                    filler.fill(bundle, packet.getResult() == null ? "" : packet.getResult());
                    bundle.putBoolean(BundleKeys.SUCCESS, true);
                } catch (Exception e) {
                    bundle.putBoolean(BundleKeys.SUCCESS, false);
                }
            } else {
                bundle.putBoolean(BundleKeys.SUCCESS, false);
                bundle.putString(BundleKeys.ERROR_MSG, resp.message);
            }
            WorkbenchApp.eventDispatcher.post(eventCode, bundle);
        }, onError);
    }

    /**
     * The first image (16) or the stock (17) of each ware, one call a ware; the answer goes out
     * once every call is back, in the order of the ids (a failed call leaves its place empty).
     */
    private static void wares(Credentials c, long[] wareIds, final boolean image) throws Exception {
        final MultiRequest multi = new MultiRequest();
        multi.setLength(wareIds.length);
        multi.setRequestCount(wareIds.length);
        for (int i = 0; i < wareIds.length; i++) {
            final int index = i;
            JSONObject body = new JSONObject().put("wareId", String.valueOf(wareIds[i]));
            String method = image ? "jm.ImageReadService.findFirstImage" : "jm.WareReadService.findWareById";
            Runnable done = () -> {
                multi.decRequestCount();
                if (multi.getRequestCount() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(PromotionActions.MULTI_REQUEST, multi);
                    WorkbenchApp.eventDispatcher.post(image ? 16 : 17, bundle);
                }
            };
            request(c, method, body).subscribe(resp -> {
                PromotionGatewayPacket packet = (PromotionGatewayPacket) resp.packet;
                JSONObject result = packet.isSuccess() && packet.getResult() != null
                        ? new JSONObject(packet.getResult()) : new JSONObject();
                put(multi, index, image, result.optString(image ? "imgUrl" : "itemNum"));
                done.run();
            }, e -> {
                put(multi, index, image, "");
                done.run();
            });
        }
    }

    private static void put(MultiRequest multi, int index, boolean image, String value) {
        if (image) {
            multi.addImageUrl(index, value);
        } else {
            multi.addItemNums(index, value);
        }
    }
}
