/*
 * Loads the item list of a rich-video detail screen and toggles following a service.
 * loadVideoDetail fetches resources of type "RICHVIDEO" with 10 as the third model argument. It
 * converts each resource through InformationItemBuilder with the caller's Context and shows the
 * non-null results. followService sends a follow flag and reports back the same flag. Both chains
 * are tied to the view's destroy lifecycle with bindDestroy and deliver callbacks on the Android
 * main thread, and createModel supplies the VideoDetailModel held in this.model.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BasePresenter;
import com.meltatix.utils.CollectionUtils2;
import com.ixvono.TrackingHelper;
import com.ixvono.contract.VideoDetailContract;
import com.ixvono.fragment.VideoDetailFragment;
import com.ixvono.helper.InformationItemBuilder;
import com.ixvono.model.VideoDetailModel;
import com.ixvono.protocolbuf.MqService;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoDetailPresenter extends BasePresenter<VideoDetailContract.VideoDetailModel, VideoDetailContract.VideoDetailView>
        implements VideoDetailContract.Presenter {

    /**
     * Takes the concrete VideoDetailFragment, not only the view interface, and passes it to the
     * base class as the view.
     */
    public VideoDetailPresenter(VideoDetailFragment view) {
        super(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadVideoDetail(Context context, long resourceId) {
        ((VideoDetailContract.VideoDetailModel) this.model).fetchVideoDetail(resourceId, "RICHVIDEO", 10)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((VideoDetailContract.VideoDetailView) this.view).bindDestroy())
                .subscribe(new Consumer<MttResources.ResourceResp>() {
                    @Override
                    public void accept(MttResources.ResourceResp resp) throws Exception {
                        // A code of 1 with no resources reaches neither showContentList nor
                        // showErrorMessage, so the view gets no callback at all. Both the count
                        // check and isListNotEmpty must pass before a list is built.
                        if (resp.getCode() == 1) {
                            if (resp.getResourcesCount() > 0) {
                                List<MttResources.Resource> resources = resp.getResourcesList();
                                if (CollectionUtils2.isListNotEmpty(resources)) {
                                    List<InformationMultipleItem> items = new ArrayList<>();
                                    for (MttResources.Resource item : resources) {
                                        InformationMultipleItem peopleItem = InformationItemBuilder.buildFromResource(context, item);
                                        // Resources for which the builder returns null are
                                        // skipped. If every conversion yields null,
                                        // showContentList receives an empty list.
                                        if (peopleItem != null) {
                                            items.add(peopleItem);
                                        }
                                    }
                                    ((VideoDetailContract.VideoDetailView) VideoDetailPresenter.this.view).showContentList(items);
                                }
                            }
                        } else {
                            ((VideoDetailContract.VideoDetailView) VideoDetailPresenter.this.view).showErrorMessage(resp.getDesc());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are tracked as "get_recommend_detail" under "mtt" with code
                        // "-1" before the message is shown.
                        HashMap<String, String> param = new HashMap<>();
                        param.put("code", "-1");
                        param.put("msg", throwable.getMessage());
                        TrackingHelper.trackHeadlineWithMap("get_recommend_detail", "mtt", param);
                        ((VideoDetailContract.VideoDetailView) VideoDetailPresenter.this.view).showErrorMessage(throwable.getMessage());
                    }
                });

    }

    /**
     * isFollow is echoed back unchanged to followActionSuc or followActionFail, so the view knows
     * which action finished. Unlike loadVideoDetail, this chain also calls H5 with Schedulers.io().
     */
    @SuppressLint("CheckResult")
    @Override
    public void followService(int isFollow, long userId) {
        ((VideoDetailContract.VideoDetailModel) this.model).followService(userId, isFollow)
                .subscribeOn(Schedulers.io())
                .compose(((VideoDetailContract.VideoDetailView) this.view).bindDestroy())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MqService.ServiceFollowResp>() {
                    @Override
                    public void accept(MqService.ServiceFollowResp userFollowResp) throws Exception {
                        // Here observeOn follows compose, while loadVideoDetail switches to the
                        // main thread before compose. A code of 1 calls followActionSuc and any
                        // other code calls followActionFail.
                        if (userFollowResp.getCode() == 1) {
                            //展示成功
                            ((VideoDetailContract.VideoDetailView) VideoDetailPresenter.this.view).followActionSuc(isFollow);
                        } else {
                            //展示失败数据
                            ((VideoDetailContract.VideoDetailView) VideoDetailPresenter.this.view).followActionFail(isFollow);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A thrown error takes the same path as a code other than 1, and nothing is
                    // tracked.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //展示失败数据
                        ((VideoDetailContract.VideoDetailView) VideoDetailPresenter.this.view).followActionFail(isFollow);
                    }
                });
    }

    /**
     * Creates the VideoDetailModel that each call casts this.model to
     * VideoDetailContract.VideoDetailModel to reach.
     */
    @Override
    protected VideoDetailContract.VideoDetailModel createModel() {
        return new VideoDetailModel();
    }
}
