/*
 * Presenter for the problem feedback page. It passes form, history, draft and submit requests to
 * JmProblemFeedbackModel. It also implements the model-facing view callbacks, so the model (built
 * with this) reports through the presenter, which forwards each callback to the page view.
 * loadModules fetches the page module configuration. When the request succeeds, it shows the
 * result and saves it as JSON under a key tied to the current user. When it fails, it reads that
 * saved JSON and returns it as a substitute 200 response, so the page still gets a list, possibly
 * empty. The key is the shared state between the request, the save and the cache read.
 */
package com.ixsatra.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import logging.Logger2;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.ixsatra.contract.JmProblemFeedbackContract;
import com.ixsatra.entity.BusinessTypeEntity;
import com.ixsatra.entity.FeedBackEntity;
import com.ixsatra.entity.PageModuleConfig;
import com.meltatix.base.BasePresenter;
import com.meltatix.cache.CacheStore;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiObserver;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import model.JmProblemFeedbackModel;

import app.context.AppContext;

/**
 * The presenter acts both as the page's presenter and as the listener the model reports to.
 */
public class JmProblemFeedbackPresenter extends BasePresenter<JmProblemFeedbackModel, JmProblemFeedbackContract.FeedbackPageView> implements JmProblemFeedbackContract.Presenter, JmProblemFeedbackContract.FeedbackView {

    /**
     * Base key for cached modules. Only request body building changes it, so without a logged-in
     * user it keeps its last value.
     */
    String cacheKey = "getConfigModule";

    public JmProblemFeedbackPresenter(JmProblemFeedbackContract.FeedbackPageView v) {
        super(v);
    }

    /**
     * Forwards the model's callback to the page view.
     */
    @Override
    public void showLoading() {
        view.showLoading();
    }

    @Override
    public void loadModules() {

        // The request body also updates cacheKey, so the save and the fallback both use the key of
        // the user the request was built for.
        ApiRequest<List<PageModuleConfig>> request = new ApiRequest<List<PageModuleConfig>>() {
            @NonNull
            @Override
            public String getBody() {
                PinUserInfo userInfo = PinUserCache.getInstance().getCurrentUserInfo();
                JsonObject dto = new JsonObject();
                JsonObject param = new JsonObject();

                // Without a current user, param stays empty, so the request carries an empty param
                // object, and cacheKey is not changed.
                if(userInfo != null) {
                    // The key is rebuilt from the base value on each call to loadModules,
                    // e.g. "getConfigModule" + "1" + "p" gives "getConfigModule1p".
                    cacheKey = "getConfigModule" + userInfo.getBelongType() + userInfo.getPin();

                    param.addProperty("belongBizId", userInfo.getBelongBizId());
                    param.addProperty("belongType", userInfo.getBelongType());
                    param.addProperty("pin", userInfo.getPin());
                    param.addProperty("pageConfigCode", "jm_feedback");

                }

                dto.add("param", param);
                return dto.toString();
            }
            @NonNull
            @Override
            public Type getType() {
                // The response type for Gson is given explicitly, because generic types are erased
                // at runtime.
                return new TypeToken<ApiResponse<List<PageModuleConfig>>>(){}.getType();
            }


            @NonNull
            @Override
            public String getApi() {
                return "dsm.jmapp.config.PageDynamicProxy.getHelpBackModules";
            }
        };

        // on request failure, fall back to the cached module list
        ApiManager.request(request)
                .compose(view.bindDestroy())
                .onErrorResumeNext(Observable.<ApiResponse<List<PageModuleConfig>>>create(this::emitCachedModules).subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(request, this::onModulesLoaded, JmProblemFeedbackPresenter::logError));

    }

    /**
     * Emits exactly one response and completes. A missing cache entry, an empty string or JSON
     * that parses to null each give an empty list. The response is marked with code 200, so it is
     * delivered like a normal reply.
     */
    private void emitCachedModules(ObservableEmitter emitter) throws Exception {
        String jsonString = CacheStore.getString(AppContext.getContext(), cacheKey, null);
        ArrayList<PageModuleConfig> list = new ArrayList<>();
        if(!TextUtils.isEmpty(jsonString)) {
            ArrayList<PageModuleConfig> cachedInfo = new Gson().fromJson(jsonString,
                    new TypeToken<List<PageModuleConfig>>() {
                    }.getType());

            if(cachedInfo != null ) {
                list.addAll(cachedInfo);
            }

        }

        ApiResponse<ArrayList<PageModuleConfig>> info = new ApiResponse<>();
        info.setData(list);
        info.setCode(200);
        emitter.onNext(info);
        emitter.onComplete();
    }

    /**
     * Stores the list as JSON under the current cacheKey, replacing any earlier entry for that
     * user.
     */
    private void  saveModules(List list, Integer o) throws Exception {

        Gson gson = new Gson();
        String jsonString = gson.toJson(list);
        CacheStore.putString(AppContext.getContext(), cacheKey, jsonString);

    }

    /**
     * Runs on the main thread. The page is updated first, then the list is written to the cache on
     * an io thread. A cached fallback list is written back unchanged. It returns null to satisfy
     * the Kotlin Unit return type of the handler.
     */
    private Unit onModulesLoaded(List list) {
        view.showPageModules(list);
        Observable.just(1).subscribeOn(Schedulers.io()).subscribe(o -> saveModules(list, o));
        return null;
    }

    /**
     * Logs the error message with a marker prefix and returns null for the Kotlin Unit return
     * type.
     */
    private static Unit logError(Integer integer, String s) {
        Logger2.logError("=========== " + s);

        return null;
    }

    /**
     * Forwards the model's callback to the page view.
     */
    @Override
    public void setRefreshing(boolean refresh) {
        view.setRefreshing(refresh);
    }

    @Override
    public void showBusinessTypes(List<BusinessTypeEntity> list) {
        view.showBusinessTypes(list);
    }

    /**
     * Form actions go straight to the model, and results come back through the callbacks above.
     */
    @Override
    public void resetForm() {
        model.resetForm();
    }

    @Override
    protected JmProblemFeedbackModel createModel() {
        return new JmProblemFeedbackModel(this);
    }

    @Override
    public void hideLoading() {
        view.hideLoading();
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }


    @Override
    public void loadHistory() {
        model.loadHistory();
    }

    @Override
    public void saveDraft(String details) {
        model.saveDraft(details);
    }

    @Override
    public void submitFeedback(FeedBackEntity entity) {
        model.submitFeedback(entity);
    }
}
