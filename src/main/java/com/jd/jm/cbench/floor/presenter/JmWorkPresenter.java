/*
 * Runs the workbench page's floor refreshes, floating-ad fetch, staleness check and a one-shot
 * popup flow. bindInspireView waits one second and then requests window data. The response's
 * template key either sends a component code to dispatchPopupByScene, hands the response to the
 * view model's dialog, or opens a web dialog; a failed or empty response falls back to a survey
 * question. Each scene loader fetches its own data, stores it in a shared field and then runs an
 * action that builds a popup through WindowService and PWManager. Those fields must therefore be
 * filled before the matching show method reads them. The inspireRequested flag stops overlapping
 * runs.
 */
package com.jd.jm.cbench.floor.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.jm.router.Router;
import com.jd.jm.workbench.floor.contract.JmWorkContract;
import com.jd.jm.workbench.floor.model.FloatingWindowViewBean;
import com.jd.jm.workbench.floor.model.PageConfigRepository;
import com.jd.jm.workbench.floor.repository.FloatingWindowRepository;
import com.jd.jm.workbench.utils.WorkbenchMmkvCache;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.web.ui.JmWebViewDialogActivity;
import com.jm.web.ui.JmWebViewDialogFragment;
import com.obdanor.arch.window.PWManager;
import com.obdanor.arch.window.PopupView;
import com.obdanor.entity.AdIncentivesResp;
import com.obdanor.entity.IndexPopUpInfoDTO;
import com.obdanor.entity.IndexWarePopupSkuDTO;
import com.obdanor.entity.InspireResp;
import com.obdanor.entity.JmSurveyQuestionResponseTh;
import com.obdanor.entity.LoginInfo;
import com.obdanor.entity.PriceDialogResp;
import com.obdanor.entity.PriceStrategyDTO;
import com.obdanor.entity.PriceStrategyReq;
import com.obdanor.entity.PriceStrategyRes;
import com.obdanor.entity.Request2;
import com.obdanor.entity.RequestJSONPriceStrategyInfo;
import com.obdanor.entity.RewardResp;
import com.obdanor.entity.StrategyType;
import com.obdanor.entity.WareStrategyRes;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.nps.NPSRepository;
import com.obdanor.router.service.SearchService2;
import com.obdanor.router.service.WindowService;
import com.obdanor.strategy.ContentStyle2;
import com.obdanor.strategy.StrategyCache;
import com.obdanor.strategy.StrategyConfig;
import com.meltatix.account.AccountHelper;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiObserver;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.NetworkUtils;

import app.account.UserInfo2;
import app.event.Action;
import app.event.ResultCallback;
import app.workbench.WorkbenchTracker;
import floor.FloorItem;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import logging.Logger2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class JmWorkPresenter extends BasePresenterLite<JmWorkContract.JmWorkView> implements JmWorkContract.IPresenter {

    /**
     * Latest result of each scene request, shared between loader callbacks and show methods: each
     * is assigned in its load callback before that callback runs the action that reads it, so a
     * show method reached through dispatchPopupByScene sees the data just fetched. priceStrategy
     * and indexPopUp are assigned before the view, network and context checks; priceDialog and
     * adIncentives are assigned only after those checks pass.
     */
    PriceStrategyDTO priceStrategy;
    IndexPopUpInfoDTO indexPopUp;
    WareStrategyRes wareStrategy;
    AdIncentivesResp adIncentives;
    PriceDialogResp priceDialog;

    /**
     * Set true by bindInspireView before it schedules a request, so later calls do nothing while
     * it stays true. It is cleared again when the inspire response has no usable template,
     * component code or iframe URL, or when the survey fallback finds no question. Once a popup or
     * dialog path is taken, it stays true.
     */
    boolean inspireRequested = false;

    /**
     * Template keys compared with InspireResp.getTemplateKey(). The component key leads to a
     * component-code dispatch. The text, image and products keys go to the view model's dialog.
     * The iframe key opens a web dialog activity. Any other value is reported as unknown.
     */
    String windowComponentType = "window_component";

    String windowTextType = "window_text";

    String windowImgType = "window_img";

    String windowProductsType = "window_products";

    String windowIframeType = "window_iframe_overall";


    public JmWorkPresenter(JmWorkContract.JmWorkView view) {
        super(view);
    }

    @Override
    public void getData() {

    }

    @Deprecated
    @Override
    public void refreshWorkFloors() {
    }

    /**
     * Has every floor of the page load its data again (the page itself is unchanged).
     */
    public void refreshFloorData() {
        // Unlike clearCache, this refreshes every floor item whatever its type; a null item list
        // simply refreshes nothing.
        List<FloorItem> items = PageConfigRepository.getInstance().getItems();
        if (items != null) {
            for (FloorItem item : items) {
                item.refresh();
            }
        }
    }

    @Override
    public void loadWorkTabs() {
        // Hot words go straight to the view's onHotWordsGet. When the router lookup returns null,
        // no request is made and the view gets no callback.
        SearchService2 service = Router.getServiceByUri(SearchService2.class, "/JmSearch/SearchEngine");
        if (service != null) {
            service.fetchHotWords(mView::onHotWordsGet);
        }
    }


    @Override
    public boolean isFloorReady() {
        List<FloorItem> items = PageConfigRepository.getInstance().getItems();
        if (CollectionUtils2.isListEmpty(items)) {
            // 无工作台装修推荐，控制台永久处于工具隐藏状态
            return true;
        }
        //已装修,PREFIX_PAGE_WORK_HIDE为空，说明控制台必定展示
        if (CollectionUtils2.isCollectionEmpty(WorkbenchMmkvCache.getInstance2().getStringSet("PREFIX_PAGE_WORK_HIDE"))) {
            return false;
        }
        // Reached only when there are floors and the hide set is non-empty. A single item whose
        // getRealShow is true makes the result false; for example, three items that all return
        // false give true.
        for (FloorItem item : items) {
            if (item.getRealShow()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onResumeWork() {
    }

    @Override
    public void bindInspireView(Context context, JmWorkFragmentInspireViewModel jmWorkFragmentInspireViewModel) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one. Because the flag is set before posting, a second call inside the
        // 1000 ms delay or while a popup flow is pending schedules nothing.
        if (!inspireRequested) {
            inspireRequested = true;
            new Handler().postDelayed(() -> {
                requestInspireData(context, jmWorkFragmentInspireViewModel);
            },1000);
        }
    }

    @Override
    public boolean checkTime() {
        // Returns true when the page data should be reloaded. A cached expiry of 0 minutes means
        // always reload. Otherwise the time since the last update is compared with the expiry in
        // milliseconds.
        boolean isCheck = false;
        int expiredTime = WorkbenchMmkvCache.getInstance2().getInt("PREFIX_PAGE_WORK_EXPIRED_TIME");
        if(expiredTime == 0){
            return true;
        }
        long lastUpdateTime = WorkbenchMmkvCache.getInstance2().getLong("PREFIX_PAGE_WORK_LAST_UPDATA_TIME");
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastUpdateTime;
        // The 60L and 1000L keep the product in long arithmetic, so a large minute value cannot
        // overflow int. Example: expiry 5 gives 300000 ms; an elapsed 400000 ms returns true,
        // while exactly 300000 returns false because the test is strict.
        if(elapsedTime > expiredTime * 60L * 1000L) {
            isCheck = true;
        }
        return isCheck;
    }

    @Override
    public void reportExposure() {
        // Fetches the floating-window ad and passes it to the view when the view is still set. A
        // new repository is made per call and released in both callbacks, so each instance serves
        // exactly one request.
        FloatingWindowRepository repository = new FloatingWindowRepository();
        repository.getFloatAdWithCallback(new FloatingWindowRepository.FloatingWindowCallback() {
            @Override
            public void onSuccess(FloatingWindowViewBean floatingWindow) {
                if (mView != null) {
                    mView.getFloatAd(floatingWindow);
                }
                repository.release();
            }
            @Override
            public void onFailure(String message) {
                repository.release();
            }
        });


    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
    }

    @Override
    public void clearCache() {
        // Refreshes only floor items that are also JMBaseFragment instances with a created view;
        // items that are not fragments, or whose view is null, are skipped.
        List<FloorItem> items = PageConfigRepository.getInstance().getItems();
        if (CollectionUtils2.isListNotEmpty(items)){
            for (FloorItem item : items) {
                if (item instanceof JMBaseFragment) {
                    if (((JMBaseFragment) item).getView() != null) {
                        item.refresh();
                    }
                }
            }
        }
    }


    /**
     * Success callback for the three index-ware scenes. The DTO is stored before the checks. The
     * popup action and the exposure event then run only when the view is a Fragment, the network
     * is connected and the context is an Activity. The action runs first, so the popup is shown
     * before tracking is attempted. It returns null because the observer callback is typed to
     * return Unit.
     */
    private Unit reportIndexPopupExpose(Context context, Action action, String scene, IndexPopUpInfoDTO dto) {
        if (dto != null) {
            indexPopUp = dto;
            if (mView instanceof Fragment && NetworkUtils.isNetworkConnected(context) && context instanceof Activity) {
                action.call();
                StringBuilder skuList = new StringBuilder();
                // scenePos maps the three index-ware scene keys to 1, 2 and 3 in the order listed;
                // any other scene keeps 0. Only these three keys reach here through
                // loadIndexPopup, so 0 does not occur from that path.
                String scenePos = "0";

                // 根据 scene 的值来设置 scenePos
                switch (scene) {
                    case "index_ware_never_part_in_quotation":
                        scenePos = "1";
                        break;
                    case "index_ware_quotation_price_large_gap":
                        scenePos = "2";
                        break;
                    case "index_ware_sku_trading_prosperity":
                        scenePos = "3";
                        break;
                }

                // 检查 indexWareList 是否为空并构建 skuList
                if (indexPopUp.getIndexWareList() != null) {
                    // Each SKU id is appended with a comma after it. Wares with ids 11 and 22 give
                    // "11,22," with a trailing comma, and a null ware list sends an empty string.
                    for (int i = 0; i < indexPopUp.getIndexWareList().size(); i++) {
                        IndexWarePopupSkuDTO indexSku = indexPopUp.getIndexWareList().get(i);
                        skuList.append(indexSku.getIndexSkuId()).append(",");
                    }
                }
                JdmaTracker.sendExposureWithPage(
                        context,
                        "APP_indextrade_homepage_popup_expose",
                        JdmaTracker.toParamArray(
                                TrackParam.of("scenePos", scenePos),
                                TrackParam.of("title", indexPopUp.getPopupTitle()),
                                TrackParam.of("short_title_type", indexPopUp.getPopupBenefit()),
                                TrackParam.of("skuid", skuList.toString())
                        ),
                        "jmapp_cshophomepage",
                        null
                );

            }
        }
        return null;
    }

    /**
     * Index-popup failures are ignored: no popup is shown and inspireRequested is left as it is.
     */
    private static Unit onIndexPopupError(Integer code, String message) {
        return null;
    }

    private Unit onPriceDialogLoaded(Context context, Action action, PriceDialogResp resp) {
        // priceDialog is stored only when every check passes, including a non-null current SKU, so
        // the common price window is built only from a response that has one.
        if (resp != null && resp.getCurSku() != null && mView instanceof Fragment && NetworkUtils.isNetworkConnected(context) && context instanceof Activity) {
            priceDialog = resp;
            action.call();
        }
        return null;
    }

    /**
     * Only the first entry of the strategy list is used, and it is stored even if null. The
     * exposure event is sent whenever that entry is non-null, even when the popup itself is
     * withheld because the view, network or context check fails. The scene key is reported as the
     * content style id.
     */
    private Unit reportPriceStrategyExpose(Context context, Action action, String key, PriceStrategyRes res) {
        if (res != null && res.getPriceStrategyDTOList() != null && res.getPriceStrategyDTOList().size() > 0) {
            PriceStrategyDTO dto = res.getPriceStrategyDTOList().get(0);
            priceStrategy = dto;
            if (dto != null) {
                if (mView instanceof Fragment && NetworkUtils.isNetworkConnected(context) && context instanceof Activity) {
                    action.call();
                }
                JdmaTracker.sendExposureWithPage(
                        context,
                        "jm_reach_exposure",
                        JdmaTracker.toParamArray(
                                TrackParam.of("jm_reach_contentStyleId", key),
                                TrackParam.of("jm_reach_scene", "home"),
                                TrackParam.of("jm_reach_type", "pop-up")
                        ),
                        null,
                        null
                );
            }

        }
        return null;
    }

    private static Unit onPriceStrategyError(Integer code, String message) {
        return null;
    }

    /**
     * Unlike the other loaders, this stores nothing in a field; the response goes straight to the
     * callback, which builds the reward window from it. This is also the only check that tests
     * context for null before asking about the network.
     */
    private Unit onRewardLoaded(Context context, ResultCallback<RewardResp> callback, RewardResp resp) {
        if (resp != null) {
            if (mView instanceof Fragment && context != null && NetworkUtils.isNetworkConnected(context) && context instanceof Activity) {
                callback.onResult(resp);
            }
        }
        return null;
    }

    private static Unit onRewardError(Integer code, String message) {
        return null;
    }

    /**
     * Maps a component code to its loader. Each loader fetches asynchronously and calls its show
     * lambda only from its success callback. The four grow_opportunity codes go to the view
     * model's older dialog request instead. An unlisted code, or a null WindowService lookup, does
     * nothing and leaves inspireRequested true.
     */
    private void dispatchPopupByScene(Context context, String key, JmWorkFragmentInspireViewModel viewModel) {
        WindowService service = Router.getServiceByUri(WindowService.class, "/IxvoNo/MttEngine");
        if (service != null) {
            switch (key) {
                // Both price-reduction codes fetch the same price strategy data into
                // priceStrategy; they differ only in which window the action builds from it.
                case "price_star_reduce_price":
                    loadSearchReduce(context, key, () -> showPriceStrategyWindow(service, context));
                    return;
                case "search_reduce_price_jm":
                    loadSearchReduce(context, key, () -> showSearchReduceWindow(service, context));
                    return;
                case "common_price_strategy_jm":
                    loadPriceDialog(context, key, () -> showPriceCommonWindow(service, context));
                    return;
                case "ware_threshold_jm":
                    loadWareThreshold(key, () -> showThresholdStrategyWindow(service, context));
                    return;
                case "index_ware_sku_trading_prosperity":
                    loadIndexPopup(context, key, () -> showSalesDetailWindow(service, context));
                    return;
                case "grow_opportunity_jm_app_can_contact_saler":
                case "grow_opportunity_jm_app_algo_rec_list":
                case "grow_opportunity_jm_app_can_investment":
                case "grow_opportunity_jm_app_can_find_source":
                    viewModel.requestOldDialogData(context, key);
                    return;
                case "index_ware_quotation_price_large_gap":
                    loadIndexPopup(context, key, () -> showQuoteRankingWindow(service, context));
                    return;
                case "index_ware_never_part_in_quotation":
                    loadIndexPopup(context, key, () -> showQuoteWindow(service, context));
                    return;
                case "ad_excite":
                    loadAdIncentivesAndShow(context, () -> showAdIncentiveWindow(service, context));
                    return;
                case "ad_recharge_award":
                case "ad_recharge_again_award":
                case "ad_red_no_threshold":
                case "ad_red_common":
                    loadRewardAwards(key, context, resp -> showRewardWindow(service, key, context, resp));
                    return;
            }
        }
    }

    private void showPriceCommonWindow(WindowService service, Context context) {
        // Reads priceDialog, which onPriceDialogLoaded fills. The Activity cast depends on the
        // instanceof check that callback made before running the action.
        PopupView view = service.getPriceCommonWindow(priceDialog);
        PWManager.show((Activity) context, view, 12);
    }

    private void loadSearchReduce(Context context, String key, Action action) {
        // requestPriceStrategy already switches to the main thread, so the exposure callback and
        // the popup run there.
        requestPriceStrategy(key).subscribe(new ApiObserver<>(
                res -> reportPriceStrategyExpose(context, action, key, res),
                JmWorkPresenter::onPriceStrategyError));
    }

    private static void showRewardWindow(WindowService service, String key, Context context, RewardResp resp) {
        // The scene key is passed to the window factory along with the response, since four reward
        // codes share this method.
        PopupView view = service.getRewardWindow(resp, key);
        PWManager.show((Activity) context, view, 13);
    }

    private void showPriceStrategyWindow(WindowService service, Context context) {
        // Reads priceStrategy, the first DTO stored by reportPriceStrategyExpose.
        PopupView view = service.getPriceStrategyWindow(priceStrategy);
        PWManager.show((Activity) context, view, 6);
    }

    private void loadPriceDialog(Context context, String key, Action action) {
        requestPriceDialog(key).subscribe(new ApiObserver<>(
                resp -> onPriceDialogLoaded(context, action, resp),
                JmWorkPresenter::onPriceDialogError));
    }

    private void showSearchReduceWindow(WindowService service, Context context) {
        PopupView view = service.getSearchReduceWindow(priceStrategy);
        PWManager.show((Activity) context, view, 6);
    }

    private void loadRewardAwards(String key, Context context, ResultCallback<RewardResp> callback) {
        // The anonymous request supplies body, response type and API name. The result is bound to
        // the view through bindDestroy and delivered on the main thread before onRewardLoaded
        // runs.
        ApiManager.request(new ApiRequest<RewardResp>() {
            @NonNull
            @Override
            public String getBody() {
                JSONObject param = new JSONObject();
                JSONObject resultObj = new JSONObject();
                try {
                    resultObj.put("popUpScene", 2);
                    // Only the two recharge codes add a business type, 6 or 7. The two red-packet
                    // codes send popUpScene 2 without the list, because an empty list is left out
                    // of the body.
                    List<Integer> awardBusinessTypeList = new ArrayList<>();
                    if (key.equals("ad_recharge_award")) {
                        awardBusinessTypeList.add(6);
                    }

                    if (key.equals("ad_recharge_again_award")) {
                        awardBusinessTypeList.add(7);
                    }

                    if (!awardBusinessTypeList.isEmpty()) {
                        resultObj.put("awardBusinessTypeList", awardBusinessTypeList);
                    }
                    param.put("param", resultObj);
                } catch (JSONException e) {
                    Logger2.logInfo(e.getMessage());
                }

                return param.toString();
            }

            @NonNull
            @Override
            public Type getType() {
                // The anonymous TypeToken subclass keeps the full generic type, so the response is
                // parsed as ApiResponse of RewardResp rather than a raw type.
                return new TypeToken<ApiResponse<RewardResp>>() {
                }.getType();
            }

            @NonNull
            @Override
            public String getApi() {
                return "dsm.jzt.finance.newAccountBusiness.queryJmAppAwardList";
            }
        }).compose(mView.<ApiResponse<RewardResp>>bindDestroy()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(
                        resp -> onRewardLoaded(context, callback, resp),
                        JmWorkPresenter::onRewardError));
    }

    private void showThresholdStrategyWindow(WindowService service, Context context) {
        // Reads wareStrategy, set by onWareThresholdLoaded just before this action is called.
        PopupView view = service.getThresholdStrategyWindow(wareStrategy);
        PWManager.show((Activity) context, view, 5);
    }

    /**
     * Checks only that the response is non-null; no view, network or context condition is tested
     * before the action runs.
     */
    private Unit onWareThresholdLoaded(Action action, WareStrategyRes res) {
        if (res != null) {
            wareStrategy = res;
            action.call();
        }
        return null;
    }

    /**
     * The only error callback here that logs; the other scene error callbacks discard the failure.
     */
    private static Unit logThresholdError(Integer code, String message) {
        Logger2.logInfo(message);
        return null;
    }

    private void loadWareThreshold(String key, Action action) {
        ApiManager.request(new ApiRequest<WareStrategyRes>() {
            @NonNull
            @Override
            public String getBody() {
                // The body nests as request, then data, then a strategyType holding contentId set
                // to the scene key, next to a loginInfo with source "1" and platType "app".
                JSONObject param = new JSONObject();
                JSONObject resultObj = new JSONObject();
                JSONObject materialReq = new JSONObject();
                JSONObject typeReq = new JSONObject();
                JSONObject loginReq = new JSONObject();
                try {
                    loginReq.put("source", "1");
                    loginReq.put("platType", "app");
                    typeReq.put("contentId", key);
                    materialReq.put("strategyType", typeReq);
                    materialReq.put("loginInfo", loginReq);

                    resultObj.put("data", materialReq);
                    param.put("request", resultObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return param.toString();
            }

            @NonNull
            @Override
            public Type getType() {
                return new TypeToken<ApiResponse<WareStrategyRes>>() {
                }.getType();
            }

            @NonNull
            @Override
            public String getApi() {
                return "dsm.grow.shop.strategy.WareStrategyService.wareThresholdStrategyInfo";
            }
        }).compose(mView.<ApiResponse<WareStrategyRes>>bindDestroy()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(res -> onWareThresholdLoaded(action, res),
                        JmWorkPresenter::logThresholdError));
    }

    /**
     * Builds the body with fastjson from typed request objects instead of JSONObject. Returns the
     * observable already bound to the view and switched to the main thread, and leaves subscribing
     * to the caller.
     */
    private Observable<ApiResponse<PriceStrategyRes>> requestPriceStrategy(String key) {
        return ApiManager.request(new ApiRequest<PriceStrategyRes>() {
                    @NonNull
                    @Override
                    public String getBody() {

                        PriceStrategyReq req = new PriceStrategyReq(new LoginInfo("app", 1), new StrategyType(key));
                        Request2 request = new Request2(req);
                        return JSON.toJSONString(new RequestJSONPriceStrategyInfo(request));
                    }

                    @NonNull
                    @Override
                    public Type getType() {
                        return new TypeToken<ApiResponse<PriceStrategyRes>>() {
                        }.getType();
                    }

                    @NonNull
                    @Override
                    public String getApi() {
                        return "dsm.grow.shop.strategy.PriceStrategyService.priceStrategyInfo";
                    }
                }).compose(mView.<ApiResponse<PriceStrategyRes>>bindDestroy()).observeOn(AndroidSchedulers.mainThread());
    }

    private static Unit onPriceDialogError(Integer code, String message) {
        return null;
    }

    /**
     * Sends the same request, data, loginInfo and strategyType nesting as the threshold request,
     * but to the common price strategy API.
     */
    private Observable<ApiResponse<PriceDialogResp>> requestPriceDialog(String key) {
        return ApiManager.request(new ApiRequest<PriceDialogResp>() {
                    @NonNull
                    @Override
                    public String getBody() {
                        JSONObject request = new JSONObject();
                        try {
                            JSONObject loginInfoJSON = new JSONObject();
                            loginInfoJSON.put("platType", "app");
                            loginInfoJSON.put("source", 1);

                            JSONObject body = new JSONObject();
                            body.put("contentId", key);

                            JSONObject data = new JSONObject();
                            data.put("loginInfo", loginInfoJSON);
                            data.put("strategyType", body);

                            JSONObject param = new JSONObject();
                            param.put("data", data);
                            request.put("request", param);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return request.toString();
                    }

                    @NonNull
                    @Override
                    public Type getType() {
                        return new TypeToken<ApiResponse<PriceDialogResp>>() {
                        }.getType();
                    }

                    @NonNull
                    @Override
                    public String getApi() {
                        return "dsm.grow.shop.strategy.PriceStrategyService.commonPriceStrategyInfo";
                    }
                }).compose(mView.<ApiResponse<PriceDialogResp>>bindDestroy()).observeOn(AndroidSchedulers.mainThread());
    }

    private void loadIndexPopup(Context context, String scene, Action action) {
        // The scene is used twice: as the request's contentStyleId and as the key that sets
        // scenePos in the exposure event.
        requestIndexPopUp(scene).subscribe(new ApiObserver<>(
                dto -> reportIndexPopupExpose(context, action, scene, dto),
                JmWorkPresenter::onIndexPopupError));
    }

    private Observable<ApiResponse<IndexPopUpInfoDTO>> requestIndexPopUp(String key) {
        return ApiManager.request(new ApiRequest<IndexPopUpInfoDTO>() {
                    @NonNull
                    @Override
                    public String getBody() {
                        PinUserCache.getInstance5().getCurrentUserInfo();
                        // The body is indexPopUpQry holding contentStyleId set to the key, plus an
                        // accessContext with source "app".
                        JSONObject request = new JSONObject();
                        JSONObject indexPopUpQry = new JSONObject();
                        JSONObject accessContext = new JSONObject();
                        try {
                            indexPopUpQry.put("contentStyleId", key);
                            accessContext.put("source", "app");
                            indexPopUpQry.put("accessContext", accessContext);
                            request.put("indexPopUpQry", indexPopUpQry);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return request.toString();
                    }

                    @NonNull
                    @Override
                    public Type getType() {
                        return new TypeToken<ApiResponse<IndexPopUpInfoDTO>>() {
                        }.getType();
                    }

                    @NonNull
                    @Override
                    public String getApi() {
                        return "dsm.grow.ware.indextrade.IndexWarePopUpService.getIndexWarePopUp";
                    }
                }).compose(mView.<ApiResponse<IndexPopUpInfoDTO>>bindDestroy()).observeOn(AndroidSchedulers.mainThread());
    }

    private Unit handleSurveyResponse(JmSurveyQuestionResponseTh it) {
        if (it != null) {
            // hasQuestion 1 with activeType 3 goes to onGetNpsData, and with activeType 1 to
            // onGetLYData. Any other combination, for example hasQuestion 1 with activeType 2,
            // sends null to both view methods and clears inspireRequested so a later bind can try
            // again.
            if (it.hasQuestion == 1 && it.active.activeType == 3) {
                mView.onGetNpsData(it);
            } else if (it.hasQuestion == 1 && it.active.activeType == 1) {
                mView.onGetLYData(it);
            } else {
                inspireRequested = false;
                mView.onGetLYData(null);
                mView.onGetNpsData(null);
            }
        } else {
            inspireRequested = false;
            mView.onGetLYData(null);
            mView.onGetNpsData(null);
        }
        return null;
    }

    private void requestSurveyNps() {
        // Survey codes depend on the logged-in account's belong type. "02" and "03" each pick
        // their own pair of codes; any other value, or no login, keeps the defaults.
        UserInfo2 loginInfo = AccountHelper.getLoginHelper();
        String propBussinessCode = "CJ_LISTEN_JM_SY";
        String propSubBussinessCode = "CJ_LISTEN_JM_HOMEPAGE";
        if (loginInfo != null) {
            if ("02".equals(loginInfo.getBelongType())) {
                propBussinessCode = "CJ_LISTEN_GYS_SY";
                propSubBussinessCode = "CJ_LISTEN_GYS_SY_4";
            } else if ("03".equals(loginInfo.getBelongType())) {
                propBussinessCode = "CJ_LISTEN_ZYDP_SY";
                propSubBussinessCode = "CJ_LISTEN_ZYDP_SY_2";
            }
        }
        NPSRepository.INSTANCE.fetchQuestion(propBussinessCode, propSubBussinessCode, 1,
                this::handleSurveyResponse);
    }

    /**
     * Runs inside doOnNext, so anything it throws, such as a failed Activity cast, becomes an
     * error that reaches onInspireError and triggers the survey request. In that case the tracking
     * report at the end is skipped.
     */
    private void handleInspireResponse(Context context, JmWorkFragmentInspireViewModel viewModel, ApiResponse<InspireResp> resp) throws Exception {
        Logger2.logDebug("inspireWindow", "data:" + resp.getData());
        if (resp.success() && resp.getData() != null) {
            InspireResp data1 = resp.getData();

            String templateKey = data1.getTemplateKey();
            String finesseId = data1.getFinesseId();
            String inspireId = data1.getInspireId();
            /**
             * 存储finesseId和inspireId
             */
            StrategyCache.INSTANCE.update(finesseId, inspireId, templateKey);

            if (templateKey != null) {
                String componentCode = null;
                // Only the first instance detail is read; a missing or empty list leaves
                // componentCode null, which clears the flag for component templates.
                if (data1.getInstanceDetail() != null && !data1.getInstanceDetail().isEmpty() && data1.getInstanceDetail().get(0) != null) {
                    componentCode = data1.getInstanceDetail().get(0).getComponentCode();
                }
                if (templateKey.equals(windowComponentType)) {
                    if (componentCode != null && !componentCode.isBlank()) {
                        /**
                         * 校验componentCode是否在已配置的策略中
                         */
                        boolean discoveryContentExist = false;

                        // The code must equal the key of a configured strategy. A code the config
                        // does not list is dropped, even if dispatchPopupByScene has a case for
                        // it.
                        for (ContentStyle2 contentStyle : StrategyConfig.INSTANCE.getStrategies()) {
                            if (contentStyle.getKey().equals(componentCode)) {
                                discoveryContentExist = true;
                                break;
                            }
                        }
                        if (discoveryContentExist) {
                            dispatchPopupByScene(context, componentCode, viewModel);
                        } else {
                            inspireRequested = false;
                        }
                    } else {
                        inspireRequested = false;
                    }
                } else if (templateKey.equals(windowTextType)
                        || templateKey.equals(windowImgType)
                        || templateKey.equals(windowProductsType)
                ) {
                    // These three templates pass the whole response to the view model, and the
                    // flag stays set.
                    viewModel.showInspireDialog((Activity) context, templateKey, data1);
                } else if (templateKey.equals(windowIframeType)) {
                    String iframeUrl = null;
                    if (data1.getInstanceDetail() != null && !data1.getInstanceDetail().isEmpty() && data1.getInstanceDetail().get(0) != null) {
                        // As with componentCode, only the first instance detail supplies the URL.
                        iframeUrl = data1.getInstanceDetail().get(0).getIframeUrl();
                    }
                    if (iframeUrl != null && !iframeUrl.isBlank()) {
                        //供弹框容器判断首页标签是否选中
                        JmWebViewDialogFragment.Companion.setPendingCloseInterceptor(mView::isCurrentTabSelected);
                        JmWebViewDialogActivity.Companion.start(context, iframeUrl, true);
                    } else {
                        inspireRequested = false;
                    }
                } else {
                    inspireRequested = false;
                    // Unknown templates are reported with the raw key value so they can be told
                    // apart.
                    WorkbenchTracker.reportEvent("inspire_dialog_unknow_templateKey", "", "激发弹框 templateKey:" + templateKey);
                }
            } else {
                inspireRequested = false;
            }
        } else {
            // A failed response or one without data falls back to the survey question instead of a
            // popup.
            requestSurveyNps();
        }
        try {
            // The full response is serialized and reported after every handled response.
            // Serialization or reporting failures are swallowed, so tracking cannot turn into an
            // inspire error.
            String json = new Gson().toJson(resp);
            WorkbenchTracker.reportEvent("inspire_dialog_data", "", json);
        } catch (Exception e) {
        }
    }

    private void onInspireError(Throwable throwable) throws Exception {
        // Reached for request failures and for exceptions thrown by handleInspireResponse alike.
        requestSurveyNps();
    }

    private void requestInspireData(Context context, JmWorkFragmentInspireViewModel viewModel) {
        // All handling happens in doOnNext and doOnError. The final subscriber ignores values and
        // only logs errors; supplying an error consumer keeps RxJava from sending the error to its
        // global handler.
        ApiManager.request(StrategyConfig.INSTANCE.newWindowRequest())
                .compose(mView.<ApiResponse<InspireResp>>bindDestroy())
                .doOnNext(resp -> handleInspireResponse(context, viewModel, resp))
                .doOnError(this::onInspireError)
                .subscribe(resp -> { }, throwable -> Logger2.logInfo(throwable.getMessage()));
    }

    private void loadAdIncentivesAndShow(Context context, Action action) {
        // Like the other scene loaders, the action runs only from the success callback, after the
        // response passes its checks.
        requestAdIncentives().subscribe(new ApiObserver<>(
                resp -> onAdIncentivesLoaded(context, action, resp),
                JmWorkPresenter::onAdIncentivesError));
    }

    private Observable<ApiResponse<AdIncentivesResp>> requestAdIncentives() {
        return ApiManager.request(new ApiRequest<AdIncentivesResp>() {
                    @NonNull
                    @Override
                    public String getBody() {
                        // The body is param holding requestType 13; no scene key is sent, because
                        // only one code leads here.
                        JSONObject param = new JSONObject();
                        try {
                            JSONObject paramType = new JSONObject();
                            paramType.put("requestType", 13);
                            param.put("param", paramType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return param.toString();
                    }

                    @NonNull
                    @Override
                    public Type getType() {
                        return new TypeToken<ApiResponse<AdIncentivesResp>>() {
                        }.getType();
                    }

                    @NonNull
                    @Override
                    public String getApi() {
                        return "dsm.ads.rtbad.api.rpc.delivery.popup.SwaPopupServiceJsfFaced";
                    }
                }).compose(mView.<ApiResponse<AdIncentivesResp>>bindDestroy()).observeOn(AndroidSchedulers.mainThread());
    }

    private Unit onAdIncentivesLoaded(Context context, Action action, AdIncentivesResp resp) {
        // Needs a non-empty SPU list. adIncentives is stored only when the view, network and
        // context checks also pass, right before the action reads it.
        if (resp != null && resp.getSpuList() != null && !resp.getSpuList().isEmpty()) {
            if (mView instanceof Fragment && NetworkUtils.isNetworkConnected(context) && context instanceof Activity) {
                adIncentives = resp;
                action.call();
            }
        }
        return null;
    }

    private static Unit onAdIncentivesError(Integer code, String msg) {
        return null;
    }

    private void showAdIncentiveWindow(WindowService service, Context context) {
        // Reads adIncentives, filled by onAdIncentivesLoaded.
        PopupView view = service.getAdIncentiveWindow(adIncentives);
        PWManager.show((Activity) context, view, 11);
    }

    private void showQuoteWindow(WindowService service, Context context) {
        // The quote, ranking and sales windows all read the one shared indexPopUp field; the scene
        // passed to loadIndexPopup decides which of them is built.
        PopupView view = service.getQuoteWindow(indexPopUp);
        PWManager.show((Activity) context, view, 2);
    }

    private void showQuoteRankingWindow(WindowService service, Context context) {
        // Reached only for the large-price-gap scene, after reportIndexPopupExpose stored
        // indexPopUp and passed its checks.
        PopupView view = service.getQuoteRankingWindow(indexPopUp);
        PWManager.show((Activity) context, view, 3);
    }

    private void showSalesDetailWindow(WindowService service, Context context) {
        // Reached only for the trading-prosperity scene; the same Activity cast depends on the
        // context check in reportIndexPopupExpose.
        PopupView view = service.getSalesDetailWindow(indexPopUp);
        PWManager.show((Activity) context, view, 4);
    }
}
