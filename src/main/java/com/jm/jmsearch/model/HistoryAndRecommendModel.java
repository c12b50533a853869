/*
 * Supplies the data for the search home screen. Hot words and recommended words come back to the
 * caller as RxJava observables built from TCP protobuf requests. Shortcut entrances and
 * want-to-search words are fetched through the HTTP API layer and pushed straight into the view
 * given at construction. Both HTTP requests are built once as fields, and the want-to-search body
 * reads the shared pageNo when it is produced. HTTP results arrive on the Android main thread, and
 * an error pushes null into the same view method, so the view must accept null lists. Voice input
 * is handed to a chat service found through the router.
 */
package com.jm.jmsearch.model;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.jd.jm.router.Router;
import com.jm.jmsearch.contract.JMSearchHistoryAndRecommendContract;
import com.jm.jmsearch.entity.ShortcutInfo;
import com.jm.jmsearch.entity.WantSearchInfo;
import com.jm.jmsearch.protocolbuf.GlobalSearchBuf;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.router.service.ChatService;
import com.obdanor.search.NewGlobalSearchBuf;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiObserver;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryAndRecommendModel implements JMSearchHistoryAndRecommendContract.HistoryAndRecommendModel {
    /**
     * Receives every HTTP result and every error callback; it is not null-checked before use.
     */
    private final JMSearchHistoryAndRecommendContract.SearchHistoryView view;
    /**
     * Page counter for want-to-search words. It starts at 0 and is only advanced by clearCache
     * before each request, so the first request sends 1, the next 2, and it is never reset.
     */
    private int pageNo = 0;

    /**
     * The body is rebuilt on every getBody call, so it carries the pageNo current at request time,
     * not the value at construction.
     */
    private ApiRequest<List<WantSearchInfo>> wantSearchRequest = new ApiRequest<List<WantSearchInfo>>() {
        @org.jetbrains.annotations.NotNull
        @Override
        public String getBody() {
            JSONObject requestBody = new JSONObject();
            JSONObject commonSearchQueryBody = new JSONObject();
            try {
                commonSearchQueryBody.put("platform", "mobile-android");
                commonSearchQueryBody.put("pageNo", pageNo);
                requestBody.put("commonSearchQuery", commonSearchQueryBody);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return requestBody.toString();
        }

        @org.jetbrains.annotations.NotNull
        @Override
        public Type getType() {
            // The type token keeps the generic list element type at runtime so the response can be
            // parsed into an ApiResponse of WantSearchInfo.
            return new TypeToken<ApiResponse<List<WantSearchInfo>>>() {}.getType();
        }

        @org.jetbrains.annotations.NotNull
        @Override
        public String getApi() {
            return "dsm.jmsearch.service.center.UnifiedSearchForDsmProxy.wantToSearchWord";
        }
    };

    /**
     * Same shape as wantSearchRequest but without pageNo, so every call sends an identical body.
     */
    private ApiRequest<List<ShortcutInfo>> shortcutRequest = new ApiRequest<List<ShortcutInfo>>() {
        @org.jetbrains.annotations.NotNull
        @Override
        public String getBody() {
            JSONObject requestBody = new JSONObject();
            JSONObject commonSearchQueryBody = new JSONObject();
            try {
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
            return new TypeToken<ApiResponse<List<ShortcutInfo>>>() {}.getType();
        }

        @org.jetbrains.annotations.NotNull
        @Override
        public String getApi() {
            return "dsm.jmsearch.service.center.UnifiedSearchForDsmProxy.shortcutEntrance";
        }
    };

    public HistoryAndRecommendModel(JMSearchHistoryAndRecommendContract.SearchHistoryView view) {
        this.view = view;
    }

    @Override
    public Observable<NewGlobalSearchBuf.GetNewHotWordSearchRsp> getHotWords() {
        NewGlobalSearchBuf.GetNewHotWordSearchReq.Builder builder = NewGlobalSearchBuf.GetNewHotWordSearchReq.newBuilder();
        // No fields are set on the builder, so the request carries an empty GetNewHotWordSearchReq
        // under its fixed command and name.
        return new RxTcpRequest<NewGlobalSearchBuf.GetNewHotWordSearchRsp>() {
            }.cmd(5100006)
                .format(1)
                .flag(0)
                .transData(builder.build())
                .name("GetNewHotWordSearchReq")
                .request();
    }

    @Override
    public void clearHistory() {
        // Fetches shortcut entrances. The network call runs on the io scheduler, and the
        // ApiObserver hands either the list or an error code and message to the callbacks below on
        // the main thread.
        ApiManager.request(shortcutRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<ShortcutInfo>>(
                        shortcutRequest,
                        this::onShortcutLoaded,
                        this::onShortcutError
                ));
    }

    /**
     * The Unit return type lets this method reference stand in for the observer's Kotlin function
     * parameter; null is returned in place of a Unit value.
     */
    private Unit onShortcutLoaded(List<ShortcutInfo> shortcutInfoList) {
        view.showShortcuts(shortcutInfoList);
        return null;
    }

    private Unit onShortcutError(Integer integer, String s) {
        // The error code and message are dropped; null is the view's only signal that the load
        // failed.
        view.showShortcuts(null);
        return null;
    }

    @Override
    public void clearCache() {
        // each call requests the next page
        pageNo++;
        // pageNo is already incremented when getBody runs, and it stays incremented even if this
        // request fails, so the next call asks for the page after it.
        ApiManager.request(wantSearchRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<WantSearchInfo>>(
                        wantSearchRequest,
                        this::onWantSearchLoaded,
                        this::onWantSearchError
                ));
    }

    private Unit onWantSearchLoaded(List<WantSearchInfo> wantSearchInfoList) {
        view.showWantSearches(wantSearchInfoList);
        return null;
    }

    private Unit onWantSearchError(Integer integer, String s) {
        // As with shortcuts, a failure reaches the view only as a null list.
        view.showWantSearches(null);
        return null;
    }

    @Override
    public Observable<NewGlobalSearchBuf.GetNewHotWordSearchRsp> getRecommendWords() {
        // Builds an empty request from the GlobalSearchBuf protocol and sends it under its own
        // command and name, with the reply typed as NewGlobalSearchBuf.GetNewHotWordSearchRsp.
        GlobalSearchBuf.GetHotWordSearchReq.Builder builder = GlobalSearchBuf.GetHotWordSearchReq.newBuilder();
        return new RxTcpRequest<NewGlobalSearchBuf.GetNewHotWordSearchRsp>() {
                }.cmd(5100002)
                .format(1)
                .flag(0)
                .transData(builder.build())
                .name("requestSearchHotWordMtt")
                .request();
    }

    @Override
    public void startVoiceInput(Activity activity, int requestCode) {
        try {
            // The service is looked up on every call. When none is registered, nothing is
            // launched, and any exception is printed and swallowed.
            ChatService service = Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface");
            if (service != null) {
                // The current pin key from PinUserCache and the caller's requestCode are passed
                // through unchanged.
                service.toSearchActivity(activity, PinUserCache.getInstance().getCurrentPinKey(), requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
