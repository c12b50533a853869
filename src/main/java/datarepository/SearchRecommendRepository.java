/*
 * Fetches a promotion banner recommendation for a search keyword through the API manager and
 * reduces the list response to its first entry. The request object supplies the response type for
 * parsing, the API name, the version and a JSON body. The stream runs on the IO scheduler,
 * switches to the main thread, then flatMaps the response through toRecommendSingle, which emits
 * one entity or an error.
 */
package datarepository;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.jm.jmsearch.entity.SearchRecommendEntity;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;

import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.List;

import logging.Logger2;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索界面活动推荐
 */
public class SearchRecommendRepository {

    public static Observable<SearchRecommendEntity> getSearchRecommend(String keyword) {
        return ApiManager
                .request(new ApiRequest<List<SearchRecommendEntity>>() {
                    @Override
                    @NotNull
                    public Type getType() {
                        // The type token keeps the generic list type available at run time so the
                        // response can be read as an ApiResponse holding a list of entities.
                        return new TypeToken<ApiResponse<List<SearchRecommendEntity>>>() {}.getType();
                    }

                    @Override
                    public String getApi() {
                        return "dsm.jmsearch.service.center.UnifiedSearchForDsmProxy.promotionBanner";
                    }

                    @Override
                    public String getVersion() {
                        return "1.0";
                    }

                    @Override
                    public String getBody() {
                        // Builds
                        // {"commonSearchQuery":{"keyWord":<keyword>,"platform":"mobile-android"}};
                        // with org.json, a null keyword removes the key instead of sending null.
                        JSONObject body = new JSONObject();
                        JSONObject commonSearchQuery = new JSONObject();
                        try {
                            commonSearchQuery.put("keyWord", keyword);
                            commonSearchQuery.put("platform", "mobile-android");
                            body.put("commonSearchQuery", commonSearchQuery);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return body.toString();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(response -> {
                    return toRecommendSingle(response);
                });
    }

    /**
     * Emits only the first element of a successful, non-empty list, so a list of three banners
     * yields just the first; an unsuccessful response, null data or an empty list all become an
     * error with the message no recommend data.
     */
    private static ObservableSource toRecommendSingle(ApiResponse response) throws Exception {
        try {
            if (response.success() && response.getData() != null) {
                if (((List) response.getData()).size() > 0) {
                    return Observable.just(((List<SearchRecommendEntity>) response.getData()).get(0));
                }
            }
            return Observable.error(new Throwable("no recommend data"));
        } catch (Exception e) {
            Logger2.logInfo(Log.getStackTraceString(e));
            return Observable.error(e);
        }
    }
}
