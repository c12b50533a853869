/*
 * Presenter for the me screen that loads three things through ApiManager: a service-market entry,
 * a shop-star score with a disk-cache fallback, and the user's shop entry. Each load builds an
 * anonymous ApiRequest that supplies the JSON body, the generic response type and the remote API
 * name. It applies the view's bindDestroy transformer, observes on the main thread, and lets
 * ApiObserver route the outcome to a private success or fail handler that updates the view. The
 * cacheKey field is shared by loadShopStar, the cache read on error and the cache write on
 * success, so loadShopStar must set it before either of them runs.
 */
package com.melredor.presenter;

import logging.Logger2;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jm.performance.env.EnvHelper;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.meltatix.account.AccountHelper;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.base.BasePresenter;
import com.meltatix.cache.DiskCache;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiObserver;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;
import com.melredor.contract.JMMeContract;
import com.melredor.entity.FusionShopEntity;
import com.melredor.entity.FusionShopViewBean;
import com.melredor.entity.ShopStarEntity;
import com.melredor.model.FwApi;
import com.melredor.model.MeModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import kotlin.Unit;

public class JMMePresenter
        extends BasePresenter<MeModel, JMMeContract.MeView>
        implements JMMeContract.Presenter, JMMeContract.MeModelCallback {

    /**
     * Disk-cache key for shop-star data, empty until loadShopStar sets it; the fallback read and
     * the success write both use whatever value it holds when they run.
     */
    String cacheKey = "";
    //获取商铺相关

    public JMMePresenter(JMMeContract.MeView callBack) {
        super(callBack);
    }

    @Override
    protected MeModel createModel() {
        // The model receives this presenter as its callback, though MeModel's constructor does not
        // keep it.
        return new MeModel(this);
    }

    @Override
    public void loadFwMarketApi() {
        ApiRequest<FwApi> fwApiRequest = new ApiRequest<FwApi>() {
            @NonNull
            @Override
            public String getBody() {
                // The body is {"request":{"pathCode":"fwAppMyService"}}.
                JsonObject jsonObject = new JsonObject();
                JsonObject requestObject = new JsonObject();
                requestObject.addProperty("pathCode", "fwAppMyService");
                jsonObject.add("request", requestObject);
                return jsonObject.toString();
            }

            @NonNull
            @Override
            public Type getType() {
                // The anonymous TypeToken subclass keeps the full generic ApiResponse<FwApi> type,
                // which a plain class literal would erase.
                return new TypeToken<ApiResponse<FwApi>>() {
                }.getType();
            }

            @NonNull
            @Override
            public String getApi() {
                return "dsm.appbff.remoting.home.HomeProvider.getPath";
            }
        };
        // The bindDestroy transformer is applied before switching to the main thread, where the
        // handlers call the view.
        ApiManager.request(fwApiRequest)
                .compose(view.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(fwApiRequest, this::onFwApiSuccess, this::onFwApiFail));
    }

    /**
     * Returns Unit to match ApiObserver's callback type; the view gets the entry's api and param.
     */
    private Unit onFwApiSuccess(FwApi fwApi) {
        view.getFwMarketApiSuccess(fwApi.getApi(), fwApi.getParam());
        return null;
    }

    /**
     * Only the message reaches the view; the status code is not passed on.
     */
    private Unit onFwApiFail(Integer status, String msg) {
        view.getFwMarketApiFail(msg);
        return null;
    }

    @Override
    public void loadShopStar() {
        // belongType is read once here and captured by getBody, so the body reflects the login
        // state when loadShopStar was called.
        String belongType = AccountHelper.getLoginHelper().getBelongType();
        // Keyed by environment state and pin, so cached scores for different users or environments
        // stay apart; for example, state 1 and pin u1 give getShopStarData-1-u1.
        cacheKey = "getShopStarData-" + EnvHelper.getPrepareState(ApplicationHolder.currentApplication()) + "-" + AccountHelper.getLoginHelper().getPin();
        ApiRequest<ShopStarEntity> apiRequest = new ApiRequest<ShopStarEntity>() {
            @NonNull
            @Override
            public String getBody() {
                // The body is {"param":{"belongType":...}}; Gson's addProperty stores a null
                // belongType as JSON null.
                JsonObject jsonObject = new JsonObject();
                JsonObject paramObj = new JsonObject();
                paramObj.addProperty("belongType", belongType);
                jsonObject.add("param", paramObj);
                return jsonObject.toString();
            }

            @NonNull
            @Override
            public Type getType() {
                return new TypeToken<ApiResponse<ShopStarEntity>>() {
                }.getType();
            }

            @NonNull
            @Override
            public String getApi() {
                return "dsm.jmapp.data.JmShopInfoProxy.getWindVaneScore";
            }
        };

        // On any error in the upstream chain, onErrorResumeNext switches to fetchCachedShopStar,
        // subscribed on an io thread because it reads from disk, so the observer gets a cached
        // response instead of the error.
        ApiManager.request(apiRequest)
                .compose(view.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.<ApiResponse<ShopStarEntity>>create(this::fetchCachedShopStar)
                        .subscribeOn(Schedulers.io()))
                .subscribe(new ApiObserver<>(apiRequest, this::onShopStarSuccess, this::onShopStarFail));
    }

    /**
     * Reads the JSON stored under cacheKey and parses it when non-empty. With no usable cache the
     * data stays null, but a code-200 response is still emitted and completed, so the fallback
     * stream always ends with exactly one value rather than an error.
     */
    private void fetchCachedShopStar(ObservableEmitter emitter) throws Exception {
        String cachedJson = DiskCache.readStringOrDefault(ApplicationHolder.currentApplication(), cacheKey, null);
        ShopStarEntity data = null;
        if (!TextUtils.isEmpty(cachedJson)) {
            // This is the same Gson form that saveShopStarCache writes.
            Type type = new TypeToken<ShopStarEntity>() {
            }.getType();
            data = new Gson().fromJson(cachedJson, type);
        }
        ApiResponse<ShopStarEntity> cachedResponse = new ApiResponse<>();
        cachedResponse.setData(data);
        cachedResponse.setCode(200);
        emitter.onNext(cachedResponse);
        emitter.onComplete();
    }

    /**
     * Non-null data is shown first and then written to disk on an io thread, which also re-saves
     * data that came from the cache fallback. Null data is reported to the view as a failure
     * instead.
     */
    private Unit onShopStarSuccess(ShopStarEntity shopStarEntity) {
        if (shopStarEntity != null) {
            view.getShopStarSuccess(shopStarEntity);
            // just(1) gives a one-item stream, so the save runs once on the io scheduler.
            Observable.just(1).subscribeOn(Schedulers.io())
                    .subscribe((consumer) -> saveShopStarCache(shopStarEntity, consumer));
        } else {
            view.getShopStarFail("数据为空");
        }
        return null;
    }

    /**
     * Overwrites the entry under the current cacheKey with the entity serialized by Gson.
     */
    private void saveShopStarCache(ShopStarEntity value, Integer integer) throws Exception {
        String data = new Gson().toJson(value);
        DiskCache.writeString(ApplicationHolder.currentApplication(), cacheKey, data);
    }

    /**
     * Only the message reaches the view; the status code is not passed on.
     */
    private Unit onShopStarFail(Integer status, String msg) {
        view.getShopStarFail(msg);
        return null;
    }

    @Override
    public void loadMyShopEntry() {
        ApiRequest<FusionShopEntity> apiRequest = new ApiRequest<FusionShopEntity>() {
            @NonNull
            @Override
            public String getBody() {
                // Unlike loadShopStar, belongType comes from PinUserCache's current user at the
                // moment the body is built, falling back to an empty string when there is no
                // current user.
                PinUserInfo currentUserInfo = PinUserCache.getInstance5().getCurrentUserInfo();
                String belongType =  currentUserInfo != null ? currentUserInfo.getBelongType() : "";
                // If building the JSON throws, the error is logged and the empty object "{}" is
                // sent as the body.
                try {
                    JsonObject jsonObject = new JsonObject();
                    JsonObject paramObj = new JsonObject();
                    paramObj.addProperty("belongType", belongType);
                    jsonObject.add("param", paramObj);
                    return jsonObject.toString();
                } catch (Exception e) {
                        Logger2.logInfo("FusionMeModule", "获取我的店铺入口数据异常 error: " + e.getMessage());
                }
                return "{}";
            }

            @NonNull
            @Override
            public Type getType() {
                return new TypeToken<ApiResponse<FusionShopEntity>>() {
                }.getType();
            }

            @NonNull
            @Override
            public String getApi() {
                return "dsm.jmapp.user.MyShopInfoProvider.getShopManagementInfo.getMyShopEntryOfFusion";
            }
        };
        ApiManager.request(apiRequest)
                .compose(view.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(apiRequest, this::onFusionShopSuccess, this::onFusionShopFail));
    }

    /**
     * Every empty or null text field is replaced with a default: head becomes 我的店铺 and the others
     * become "". For example, a null head and shop name A give a bean of (我的店铺, A, "", "", "").
     * The view is null-checked before each call.
     */
    private Unit onFusionShopSuccess(FusionShopEntity fusionShopEntity) {
        Logger2.logDebug("FusionMeModule", "result: " + fusionShopEntity);
        if (fusionShopEntity != null) {
            FusionShopViewBean viewBean = new FusionShopViewBean(
                    !TextUtils.isEmpty(fusionShopEntity.getHead()) ? fusionShopEntity.getHead() : "我的店铺",
                    !TextUtils.isEmpty(fusionShopEntity.getShopName()) ? fusionShopEntity.getShopName() : "",
                    !TextUtils.isEmpty(fusionShopEntity.getApi()) ? fusionShopEntity.getApi() : "",
                    !TextUtils.isEmpty(fusionShopEntity.getParam()) ? fusionShopEntity.getParam() : "",
                    !TextUtils.isEmpty(fusionShopEntity.getTitle()) ? fusionShopEntity.getTitle() : "");
            if (view != null) {
                view.getMyShopEntrySuc(viewBean);
            }
        } else {
            if (view != null) {
                view.getMyShopEntryFail("获取到的我的店铺入口数据为空");
            }
        }
        return null;
    }

    private Unit onFusionShopFail(Integer status, String msg) {
        // The failure message is logged and then forwarded to the view if it still exists; the
        // status code is not used.
        Logger2.logDebug("FusionMeModule", "错误回调: " + msg);
        if (view != null) {
            view.getMyShopEntryFail(msg);
        }
        return null;
    }
}
