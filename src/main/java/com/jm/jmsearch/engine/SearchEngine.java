/*
 * Fetches promotion hot words from a remote search API and hands the list to a HotWordsCallback.
 * fetchHotWords builds a one-off request that gives the API name, a JSON body and the response
 * type. It runs the request through ApiManager, with the work on an io thread and results
 * delivered on the Android main thread. On success the callback gets the word info list. On an API
 * error the code and message are logged and the callback gets null.
 */
package com.jm.jmsearch.engine;

import search.HotWordsCallback;

import com.google.gson.reflect.TypeToken;
import com.jd.jm.router.annotation.DorsaLiaService;
import com.obdanor.router.service.SearchService2;
import com.obdanor.search.PromotionWordResult;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiObserver;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@DorsaLiaService(interfaces = SearchService2.class, path = "/JmSearch/SearchEngine")
public class SearchEngine implements SearchService2 {

  @Override
  public void fetchHotWords(@NotNull HotWordsCallback callback) {
    final ApiRequest<PromotionWordResult> request = new ApiRequest<PromotionWordResult>() {
      @Override
      public @NotNull
      String getApi() {
        return "dsm.jmsearch.service.center.UnifiedSearchForDsmProxy.promotionWord";
      }

      @Override
      public @NotNull
      String getBody() {
        // The body has the shape
        // {"commonSearchQuery":{"platform":"mobile-android","cmdVersion":"1.6"}}.
        JSONObject json = new JSONObject();
        try {
          JSONObject commonSearchQuery = new JSONObject();
          commonSearchQuery.put("platform", "mobile-android");
          commonSearchQuery.put("cmdVersion", "1.6");
          json.put("commonSearchQuery", commonSearchQuery);
        } catch (JSONException exception) {
          exception.printStackTrace();
        }
        return json.toString();
      }

      @Override
      public @NotNull
      Type getType() {
        // The anonymous TypeToken subclass keeps the full generic type
        // ApiResponse<PromotionWordResult> for Gson, which a plain class literal would lose to
        // erasure.
        return new TypeToken<ApiResponse<PromotionWordResult>>() {
        }.getType();
      }
    };
    ApiManager.request(request)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
            .subscribe(new ApiObserver<>(request, (result)-> {
                       // A null result skips the callback entirely, so the caller gets no
                       // notification in that case.
                       if (result != null) {
                         callback.onResult(result.getPromotionWordInfoList());
                       }
                       return null;
                     },
                    (code, msg) -> {
                      Logger2.logDebug("J_Se∫arch","api: promotionWord code: " + code + " msg: " + msg);
                      // Every API error reaches the caller as a null list, so callbacks must
                      // handle null.
                      callback.onResult(null);
                      return null;
                    }));
  }

}
