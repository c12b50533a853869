/*
 * Loads banner ads for a workbench floor from one ads position and turns them into banner beans
 * for the view. refreshPage builds a JSON request, sends it through ApiManager on the IO scheduler
 * and is disposed with the view. It delivers the result on the main thread. A response becomes a
 * list built from the first position's resources, and a failed request gives the view null.
 * getData simply repeats the request.
 */
package com.jd.jm.cbench.floor.presenter;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.jd.jm.cbench.entity.PictureVO;
import com.jd.jm.cbench.entity.PositionInfoVO;
import com.jd.jm.cbench.entity.ResourceVO;
import com.jd.jm.cbench.floor.view.WorkAdFloor;
import com.jd.jm.workbench.data.bean.BannerBean;
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract;
import com.jd.jm.workbench.floor.presenter.PageFloorBasePresenter;
import com.jm.performance.env.EnvHelper;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;

import animation.listener.SimpleObserver;

import app.workbench.WorkbenchTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import logging.Logger2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdFloorPresenter extends PageFloorBasePresenter<PageFloorBaseContract.PageFloorModel,WorkAdFloor> {
    /**
     * @param workAdFloor the mvp view
     */
    public AdFloorPresenter(WorkAdFloor workAdFloor) {
        super(workAdFloor);
    }


    @Override
    public void refreshPage() {
    // observeOn with delayError set to true delivers any items already emitted before an error
    // reaches onError.
    ApiManager.request(new ApiRequest<List<PositionInfoVO>>() {
        /**
         * 上传的报文
         * @return 请求体 JSON，构建失败时返回 null
         */
        @NonNull
        @Override
        public String getBody() {
            // The body is shaped as
            // {"positionParam":{"platform":"app","appId":"JmAndroid","positionInfoList":[{"positionId":...}]}}
            // with exactly one position.
            JSONObject requestJson = new JSONObject();
            JSONObject positionParamJson = new JSONObject();
            try {
                positionParamJson.put("platform", "app");
                positionParamJson.put("appId", "JmAndroid");
                JSONArray positionInfoListJson = new JSONArray();
                JSONObject positionInfoJson = new JSONObject();
                // The position id depends on EnvHelper.getPrepareState: state 0 sends "1221", any
                // other state sends "1077".
                if(EnvHelper.getPrepareState(view.requireContext())==0){
                    positionInfoJson.put("positionId", "1221");
                }else {
                    positionInfoJson.put("positionId", "1077");
                }
                positionInfoListJson.put(positionInfoJson);
                positionParamJson.put("positionInfoList", positionInfoListJson);
                requestJson.put("positionParam", positionParamJson);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            return requestJson.toString();
        }

        /**
         *
         * @return 响应的泛型类型
         */
        @NonNull
        @Override
        public Type getType() {
            // The TypeToken keeps the full generic type, so the response can be parsed into
            // ApiResponse<List<PositionInfoVO>> instead of raw maps.
            return new TypeToken<ApiResponse<List<PositionInfoVO>>>() {
            }.getType();
        }

        /**
         * dsm 接口
         * @return 接口名
         */
        @NonNull
        @Override
        public String getApi() {
            return "dsm.pop.jm.ads.PositionResourceFacade.getResourceByPositionId";
        }
    }).compose(view.bindDestroy()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread(), true).subscribe(new SimpleObserver<ApiResponse<List<PositionInfoVO>>>() {
        // The view gets null on a request failure, while onNext always passes a list, possibly
        // empty. This lets the view tell a failure apart from having no ads.
        @Override public void onError(Throwable e) {
            view.onResult(null);
            Logger2.logInfo(e.getMessage());
        }

        @Override
        public void onNext(ApiResponse<List<PositionInfoVO>> responseObject) {
          // Beans are added one at a time, so if a later resource throws, the beans already built
          // are still delivered.
          List<BannerBean.AdvertBean> advertBeanList = new ArrayList<>();
            try {
                List<PositionInfoVO> positionInfoVOList = responseObject.getData();
                if (positionInfoVOList != null && !positionInfoVOList.isEmpty()) {
                    // Only the first returned position is read; any further positions are ignored.
                    List<ResourceVO> resourceVOList = positionInfoVOList.get(0).getResourceVOList();
                    for (ResourceVO resourceVO : resourceVOList) {
                        BannerBean.AdvertBean bean = new BannerBean.AdvertBean();
                        bean.setUploadedPoint(false);
                        // Each bean gets the same fixed fields: advert id "0", clickable, empty
                        // protocol id and jump type 3. Where it leads comes from the resource's
                        // protocol id and parameters.
                        bean.setAdvertId_("0");
                        bean.setOnClick_(true);
                        bean.setProtocolId_("");
                        // The image is the first picture of the resource's material. A missing
                        // material or picture list throws here and ends the loop through the catch
                        // below.
                        bean.setPurl_(((PictureVO) resourceVO.getMaterialInfoVO().getPictureVOList().get(0)).getImageUrl());
                        bean.setToType_(3);
                        bean.setApi(resourceVO.getProtocolInfoVO().getProtocolId());
                        bean.setParam(resourceVO.getProtocolInfoVO().getProtocolParam());
                        bean.setResourceId(resourceVO.getResourceId());
                        advertBeanList.add(bean);
                    }
                }
            } catch (Exception e) {
                Logger2.logInfo(e.getMessage());
                // The failure is reported as event handle_banner_resource_error with the exception
                // message and the source tag "cbench".
                HashMap<String, String> params = new HashMap<>();
                params.put("msg", e.getMessage());
                params.put("from", "cbench");
                WorkbenchTracker.reportEventWithMap("handle_banner_resource_error", "BannerPosition", params);
            }
            view.onResult(advertBeanList);
        }
    });
}

    /**
     * No cached result is kept; each call issues a new network request.
     */
    @Override public void getData() {
    refreshPage();
}

    /**
     * No model object is created; the request goes straight through ApiManager.
     */
    @Override protected PageFloorBaseContract.PageFloorModel createModel() {
        return null;
    }
}
