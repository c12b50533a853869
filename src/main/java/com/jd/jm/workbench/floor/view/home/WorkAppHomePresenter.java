/*
 * Feeds the app and scene floor from a fixed BizNodeResp built locally for loads, while display
 * updates and red-dot clearing go through WorkAppModel. getData and getDataDelayed emit the same
 * four-node response to an observer that calls displayScenes on success or onErrorUI on failure.
 * getDataDelayed waits 1.6 seconds first. updateSceneDisplay forwards the model's reply to
 * onDisplayResp, and refreshRedDot clears the view's dot when the model emits.
 */
package com.jd.jm.workbench.floor.view.home;

import com.jd.jm.workbench.data.protocolbuf.MobileBizNodeBuf;
import com.jd.jm.workbench.floor.contract.WorkAppContract;
import com.jd.jm.workbench.floor.model.WorkAppModel;
import com.jd.jm.workbench.floor.presenter.WorkAppPresenter;

import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import observer.SimpleObserver;

public class WorkAppHomePresenter extends WorkAppPresenter {

  public WorkAppHomePresenter(WorkAppContract.View mView) {
    super(mView);
  }

  @Override
  protected WorkAppContract.Model createModel() {
    return new WorkAppModel();
  }

  /**
   * Builds four type-1 (app) nodes in display order and wraps them in a response with code 1. The
   * second node has display set to false, so displayScenes drops it. The third node's name is the
   * same text the floor compares item tags against to open the register page.
   */
  private MobileBizNodeBuf.BizNodeResp buildSceneResp() {
    List<MobileBizNodeBuf.BizNode> data = new ArrayList<>();
    data.add(MobileBizNodeBuf.BizNode.newBuilder()
      .setApi("")
      .setCategoryCode("14")
      .setCategoryIndex(230)
      .setCategoryName("商家成长")
      .setDisplayNewLogo(false)
      .setDisplay(true)
      .setExpireStatus(0)
      .setIconUrl("http://img.cdn.example/advertisement/jfs/t1/162765/14/11148/16569/6046d285E5b22ab09/81c5221fe50ffb6a.png")
      .setId("JM_GOODS-33")
      .setIsAuthority(true)
      .setName("商家问答")
      .setParam("")
      .setPluginLabel(1)
      .setRemainingDays(0)
      .setServiceApi("")
      .setServiceName("商家问答")
      .setServiceParam("")
      .setType(1)
      .build());
    data.add(MobileBizNodeBuf.BizNode.newBuilder()
      .setApi("")
      .setCategoryCode("13")
      .setCategoryIndex(220)
      .setCategoryName("数据")
      .setDisplayNewLogo(false)
      .setDisplay(false)
      .setExpireStatus(0)
      .setIconUrl("http://storage.cdn.example/plugin/IsvPluginIcon1.53.354.png")
      .setId("FW_GOODS-693604")
      .setIsAuthority(true)
      .setName("商智品牌版")
      .setParam("")
      .setPluginLabel(1)
      .setRemainingDays(0)
      .setServiceApi("")
      .setServiceName("商智品牌版")
      .setServiceParam("")
      .setType(1)
      .build());
    data.add(MobileBizNodeBuf.BizNode.newBuilder()
      .setApi("")
      .setCategoryCode("3")
      .setCategoryIndex(110)
      .setCategoryName("入驻续签")
      .setDisplayNewLogo(false)
      .setDisplay(true)
      .setExpireStatus(0)
      .setIconUrl("http://img.cdn.example/advertisement/jfs/t1/127232/32/10992/3310/5f462880Ead63a2e5/81cd3679d06891f7.png")
      .setId("JM_GOODS-48")
      .setIsAuthority(true)
      .setName("我要开店")
      .setParam("")
      .setPluginLabel(1)
      .setRemainingDays(0)
      .setServiceApi("")
      .setServiceName("我要开店")
      .setServiceParam("")
      .setType(1)
      .setApi("")
      .setParam("")
      .build());
    data.add(MobileBizNodeBuf.BizNode.newBuilder()
      .setApi("")
      .setCategoryCode("3")
      .setCategoryIndex(110)
      .setCategoryName("入驻续签")
      .setDisplayNewLogo(false)
      .setDisplay(true)
      .setExpireStatus(0)
      .setIconUrl("http://img.cdn.example/advertisement/jfs/t1/185465/14/13105/14827/60e56ddcEbf9b0d28/b806a082e70a4ba1.png")
      .setId("JM_GOODS-110")
      .setIsAuthority(true)
      .setName("招商通讯录")
      .setParam("")
      .setPluginLabel(1)
      .setRemainingDays(0)
      .setServiceApi("")
      .setServiceName("招商通讯录")
      .setServiceParam("")
      .setType(1)
      .build());

    return MobileBizNodeBuf.BizNodeResp.newBuilder()
      .setCode(1)
      .addAllBizNode(data)
      .build();
  }

  /**
   * Returns a fresh observer on each call because an Observer is meant for one subscription. Both
   * load paths use it, so success and failure reach the view the same way.
   */
  private Observer<? super MobileBizNodeBuf.BizNodeResp> createSceneObserver() {
    return new SimpleObserver<MobileBizNodeBuf.BizNodeResp>() {
      @Override
      public void onNext(MobileBizNodeBuf.BizNodeResp sceneResp) {
        mView.displayScenes(sceneResp);
      }

      @Override
      public void onError(Throwable e) {
        super.onError(e);
        mView.onErrorUI();
      }
    };
  }

  @Override
  public void getData() {
    Observable.just(buildSceneResp())
      .observeOn(AndroidSchedulers.mainThread(), true)
      .compose(mView.bindDestroy())
      .subscribe(createSceneObserver());
  }

  @Override
  public void updateSceneDisplay(String code, boolean isDisplay) {
    mModel.updateSceneDisplay(code, isDisplay)
      .compose(mView.bindDestroy())
      .subscribe(new SimpleObserver<MobileBizNodeBuf.BizNodeDisplayResp>() {
        @Override
        public void onNext(MobileBizNodeBuf.BizNodeDisplayResp sceneResp) {
          mView.onDisplayResp(sceneResp);
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
        }
      });
  }

  @Override
  public void refreshRedDot() {
    mModel.refreshRedDot()
      .compose(mView.bindDestroy())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new SimpleObserver<Object>() {
        @Override
        public void onNext(Object o) {
          mView.setRedDot(false);
        }
      });
  }

  @Override
  public void getDataDelayed() {
    Observable.just(buildSceneResp())
      .delay(1600L, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread(), true)
      .compose(mView.bindDestroy())
      .subscribe(createSceneObserver());
  }


}
