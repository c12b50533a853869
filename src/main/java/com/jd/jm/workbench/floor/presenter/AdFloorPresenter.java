/*
 * Loads the workbench ad floor. refreshPage builds a one-off ApiRequest whose body asks for the
 * resources of one ad position, then sends it through ApiManager off the main thread. It turns the
 * resources of the first returned position into BannerBean.AdvertBean items for WorkAdFloor.
 * getData simply repeats refreshPage. No model is created, so the request is built and sent from
 * here. The view gets a list, which may be empty, on success and null when the request fails.
 */
package com.jd.jm.workbench.floor.presenter;

import logging.Logger2;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.jd.jm.cbench.entity.PositionInfoVO;
import com.jd.jm.cbench.entity.ResourceVO;
import com.jd.jm.workbench.data.bean.BannerBean;
import com.jd.jm.workbench.floor.contract.PageFloorBaseContract;
import com.jd.jm.workbench.floor.view.WorkAdFloor;
import com.jm.performance.env.EnvHelper;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;

import animation.listener.SimpleObserver;

import app.workbench.WorkbenchTracker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作台广告楼层
 *
 */
public class AdFloorPresenter extends PageFloorBasePresenter<PageFloorBaseContract.PageFloorModel, WorkAdFloor> {

    public AdFloorPresenter(WorkAdFloor view) {
        super(view);
    }

    @Override
    public void refreshPage() {
        // The body nests a positionParam object holding fixed platform and appId values and a
        // positionInfoList with exactly one position entry.
        ApiRequest<List<PositionInfoVO>> apiRequest = new ApiRequest<List<PositionInfoVO>>() {

            @NonNull
            @Override
            public String getBody() {
                JSONObject jsonObject = new JSONObject();
                JSONObject positionParam = new JSONObject();
                try {
                    positionParam.put("platform", "app");
                    positionParam.put("appId", "JmAndroid");
                    JSONArray positionInfoList = new JSONArray();
                    JSONObject position = new JSONObject();
                    // The position id depends on EnvHelper.getPrepareState for the view's context:
                    // 0 selects one id and any other state selects the other. The choice is made
                    // again each time the body is built.
                    if (EnvHelper.getPrepareState(view.requireContext()) == 0) {
                        position.put("positionId", "1221");
                    } else {
                        position.put("positionId", "1077");
                    }
                    positionInfoList.put(position);
                    positionParam.put("positionInfoList", positionInfoList);
                    jsonObject.put("positionParam", positionParam);
                    return jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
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
        };
        // bindDestroy ties the call to the view's lifetime. Work runs on the io scheduler and
        // results are delivered on the main thread. With delayError set to true, an error is
        // delivered only after items already queued.
        ApiManager.request(apiRequest)
                .compose(view.bindDestroy())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new SimpleObserver<ApiResponse<List<PositionInfoVO>>>() {
                    @Override
                    public void onNext(ApiResponse<List<PositionInfoVO>> listApiResponse) {
                        // The list is created before the try, so whatever was mapped before an
                        // exception is still passed on. For example, if the third resource has no
                        // picture, get(0) throws and the first two adverts are shown.
                        List<BannerBean.AdvertBean> advertBeanList = new ArrayList<>();
                        try {
                            List<PositionInfoVO> positionInfoVOList = listApiResponse.getData();
                            if (positionInfoVOList != null && !positionInfoVOList.isEmpty()) {
                                // Only the first position is used; any further positions in the
                                // response are ignored.
                                PositionInfoVO positionInfoVO = positionInfoVOList.get(0);
                                List<ResourceVO> resourceVOList = positionInfoVO.getResourceVOList();
                                for (ResourceVO r : resourceVOList) {
                                    BannerBean.AdvertBean advertBean = new BannerBean.AdvertBean();
                                    // Each advert gets fixed values for advert id, click flag,
                                    // protocol id and toType 3. Only the image URL, api, param and
                                    // resource id come from the resource.
                                    advertBean.setUploadedPoint(false);
                                    advertBean.setAdvertId_("0");
                                    advertBean.setOnClick_(true);
                                    advertBean.setProtocolId_("");
                                    // The image URL comes from the first picture of the resource's
                                    // material.
                                    advertBean.setPurl_(r.getMaterialInfoVO().getPictureVOList().get(0).getImageUrl());
                                    advertBean.setToType_(3);
                                    advertBean.setApi(r.getProtocolInfoVO().getProtocolId());
                                    advertBean.setParam(r.getProtocolInfoVO().getProtocolParam());
                                    advertBean.setResourceId(r.getResourceId());
                                    advertBeanList.add(advertBean);
                                }
                            }
                        } catch (Exception e) {
                            // Any failure while mapping is logged and reported as
                            // handle_banner_resource_error, with the message and a workbench
                            // source, instead of failing the stream.
                            Logger2.logInfo(e.getMessage());
                            HashMap<String, String> map = new HashMap<>();
                            map.put("msg", e.getMessage());
                            map.put("from", "workbench");
                            WorkbenchTracker.reportEventWithMap("handle_banner_resource_error", "BannerPosition", map);
                        }
                        // This runs after the try, so onNext always hands the view a non-null
                        // list, which is empty when the response has no data.
                        view.onResult(advertBeanList);
                        Logger2.logInfo("=======");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null, rather than an empty list, tells the view the request itself
                        // failed.
                        view.onResult(null);
                        Logger2.logInfo(e.getMessage());
                    }
                });
    }

    @Override
    public void getData() {
        refreshPage();
    }

    @Override
    protected PageFloorBaseContract.PageFloorModel createModel() {
        return null;
    }
}
