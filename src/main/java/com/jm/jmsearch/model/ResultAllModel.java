/*
 * Provides the data for the all-results tab. Content search goes through the HTTP API layer and is
 * wrapped in an Observable of raw strings. Global search goes out as a protobuf TCP request, and
 * plugins come from a router-provided service. getSuggestion builds a one-off request that
 * captures its arguments, and subscribeContent runs it on the io scheduler, delivering results on
 * the main thread into the emitter. A failed content search becomes an empty string, so
 * subscribers see "" instead of onError.
 */
package com.jm.jmsearch.model;

import com.google.gson.reflect.TypeToken;
import com.jd.jm.router.Router;
import com.jm.jmsearch.contract.JMSearchResultAllContract;
import com.obdanor.entity.JmPlugin;
import com.obdanor.router.service.PluginService;
import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiObserver;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultAllModel implements JMSearchResultAllContract.ResultAllModel {

    @Override
    public Observable<String> getSuggestion(int tabId, String keyWord,String pageNo) {
        // The anonymous request captures tabId, keyWord and pageNo. Here pageNo is a String and
        // goes into the JSON as a string value.
        ApiRequest<String> request = new ApiRequest<String>() {

            @org.jetbrains.annotations.NotNull
            @Override
            public String getBody() {
                JSONObject requestBody = new JSONObject();
                JSONObject commonSearchQueryBody = new JSONObject();
                try {
                    commonSearchQueryBody.put("tabId", tabId);
                    commonSearchQueryBody.put("keyWord", keyWord);
                    commonSearchQueryBody.put("pageNo", pageNo);
                    commonSearchQueryBody.put("platform", "mobile-android");
                    requestBody.put("commonSearchQuery", commonSearchQueryBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return requestBody.toString();
            }

            @org.jetbrains.annotations.NotNull
            @Override
            public Type getType() {
                return new TypeToken<ApiResponse<String>>() {}.getType();
            }

            @org.jetbrains.annotations.NotNull
            @Override
            public String getApi() {
                return "dsm.jmpc.service.center.UnifiedSearchForDsmProxy.contentSearch";
            }
        };

        // The converter returns the response content unchanged, so subscribers get the raw string.
        request.setConverter(ResultAllModel::passThrough);

        // Nothing is sent until subscription, and each new subscription issues its own HTTP call.
        return Observable.create(emitter -> subscribeContent(request, emitter));
    }

    /**
     * Declared with throws Exception so it can be used as the body of an ObservableOnSubscribe
     * lambda.
     */
    private static void subscribeContent(ApiRequest<String> request, ObservableEmitter<String> emitter) throws Exception {
        // Success forwards the content into the emitter; failure forwards "" through
        // emitEmptyContent, dropping the code and message.
        ApiManager.request(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<String>(request,
                        (content) -> emitContent(emitter, content),
                        (code, message) -> emitEmptyContent(emitter, code, message)));
    }

    private static Unit emitContent(ObservableEmitter<String> emitter, String content) {
        emitter.onNext(content);
        return null;
    }

    // on failure an empty result is emitted instead of an error
    private static Unit emitEmptyContent(ObservableEmitter<String> emitter, Integer code, String message) {
        emitter.onNext("");
        return null;
    }

    /**
     * Identity converter: returns exactly the string it is given.
     */
    private static String passThrough(String content) {
        return content;
    }

    @Override
    public Observable<NewGlobalSearchBuf.GlobalSearchResp> getGlobalSearch(int tabId, String searchWords, String searchEdition, int pageNum, int pageSize, String source, String category) {
        NewGlobalSearchBuf.GlobalSearchReq.Builder builderGlobalSearch = NewGlobalSearchBuf.GlobalSearchReq.newBuilder();
        // A null searchWords leaves the keywords field at the builder default.
        if (searchWords != null) {
            builderGlobalSearch.setKeywords(searchWords);
        }
        // Search type is only set when non-null, since the builder setter rejects null.
        if (searchEdition != null) {
            builderGlobalSearch.setSearchType(searchEdition);
        }
        // tabId, pageNum and pageSize are always set as given; for example, page 2 with size 20 is
        // sent as 2 and 20 with no conversion.
        builderGlobalSearch.setLabel(tabId);
        builderGlobalSearch.setPage(pageNum);
        builderGlobalSearch.setPageSize(pageSize);
        // Set again here with the same null guard as above.
        if (searchEdition != null) {
            builderGlobalSearch.setSearchType(searchEdition);
        }
        // Source and category are skipped when null or empty, so "" leaves those fields unset;
        // category is written into the sort field.
        if (source != null && !source.isEmpty()) {
            builderGlobalSearch.setSource(source);
        }

        if (category != null && !category.isEmpty()) {
            builderGlobalSearch.setSort(category);
        }
        // Uses the same command and name as ResultSubModel.getSearchResults.
        return new RxTcpRequest<NewGlobalSearchBuf.GlobalSearchResp>() {
            }.cmd(5100007).format(1).flag(0)
                .transData(builderGlobalSearch.build())
                .name("requestSearchListAll").request();
    }

    @Override
    public Observable<List<JmPlugin>> getPlugins() {
        try {
            // Returns null when no plugin service is registered or the lookup throws, so callers
            // must handle a null Observable.
            PluginService pluginService = Router.getServiceByUri(PluginService.class, "/JmWorkbenchModule/PluginKit");
            if (pluginService != null) {
                return pluginService.getPlugins();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
