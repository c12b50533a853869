package com.jd.push;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.GeneratedMessageLite;
import com.jd.jm.cbench.entity.PositionInfoVO;
import com.jd.jm.cbench.entity.ResourceVO;
import com.jd.jm.workbench.data.bean.BannerBean;
import com.jd.jm.workbench.mvp.contract.ADFragmentContract;
import com.jm.performance.env.EnvHelper;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.cache.BaseCache2;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The ad card's banner: the one kept from the last answer, and the server's. The tree has no
 * request of its own that answers a BannerBean; the banner comes from the ad position API that
 * the workbench's ad floor asks (AdFloorPresenter), its resources made into adverts as that floor
 * makes them, and the result is kept for the next start.
 */
public class AdFragmentModelImpl implements ADFragmentContract.ADFragmentModel {

    private final BannerCache cache = new BannerCache();

    public Observable<BannerBean> loadCachedBanner() {
        return cache.loadCache(null);
    }

    public Observable<BannerBean> loadBanner() {
        return cache.loadRemote(null);
    }

    /** The banner kept as JSON under the tag "WorkBanner". */
    public static class BannerCache extends BaseCache2<BannerBean> {

        @Override
        protected byte[] serialize(BannerBean item) {
            return new Gson().toJson(item).getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected BannerBean parseBytes(byte[] bytes) {
            return new Gson().fromJson(new String(bytes, StandardCharsets.UTF_8), BannerBean.class);
        }

        @Override
        protected String getCacheTag() {
            return "WorkBanner";
        }

        @Override
        public Observable<BannerBean> request(GeneratedMessageLite request) {
            return ApiManager.request(new ApiRequest<List<PositionInfoVO>>() {
                @NonNull
                @Override
                public String getBody() {
                    JSONObject jsonObject = new JSONObject();
                    JSONObject positionParam = new JSONObject();
                    try {
                        positionParam.put("platform", "app");
                        positionParam.put("appId", "JmAndroid");
                        JSONObject position = new JSONObject();
                        position.put("positionId", EnvHelper.getPrepareState(ApplicationHolder.currentApplication()) == 0 ? "1221" : "1077");
                        positionParam.put("positionInfoList", new JSONArray().put(position));
                        jsonObject.put("positionParam", positionParam);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return jsonObject.toString();
                }

                @NonNull
                @Override
                public String getApi() {
                    return "dsm.pop.jm.ads.PositionResourceFacade.getResourceByPositionId";
                }

                @NonNull
                @Override
                public Type getType() {
                    return new TypeToken<ApiResponse<List<PositionInfoVO>>>() {
                    }.getType();
                }
            }).map(response -> {
                BannerBean banner = new BannerBean();
                banner.setCode_(response.success() ? 1 : 0);
                List<BannerBean.AdvertBean> adverts = new ArrayList<>();
                List<PositionInfoVO> positions = response.getData();
                if (positions != null && !positions.isEmpty() && positions.get(0).getResourceVOList() != null) {
                    for (ResourceVO r : positions.get(0).getResourceVOList()) {
                        BannerBean.AdvertBean advert = new BannerBean.AdvertBean();
                        advert.setAdvertId_("0");
                        advert.setOnClick_(true);
                        advert.setProtocolId_(r.getProtocolInfoVO().getProtocolId());
                        advert.setPurl_(r.getMaterialInfoVO().getPictureVOList().get(0).getImageUrl());
                        advert.setToType_(2);
                        advert.setApi(r.getProtocolInfoVO().getProtocolId());
                        advert.setParam(r.getProtocolInfoVO().getProtocolParam());
                        advert.setResourceId(r.getResourceId());
                        adverts.add(advert);
                    }
                }
                banner.setAdvertBeans(adverts);
                return banner;
            });
        }

        @Override
        public Observable<BannerBean> requestWithParams(GeneratedMessageLite request, Map<String, Object> params) {
            return null;
        }
    }
}
