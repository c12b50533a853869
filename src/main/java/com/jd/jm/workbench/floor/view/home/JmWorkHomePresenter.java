/*
 * Builds the home workbench page's floors from a fixed local list of four page modules and
 * delivers them to the view. getDefaultModules creates the module descriptors, and buildFloors
 * turns each one into a FloorItem through FloorFactory. getData and getDataDelayed carry the
 * result through an Rx chain into floorObserver. That observer stores the list in floors and
 * reports it through onPageFloorReturn, adding a TcpFailException's fail message on error.
 * refreshFloors later walks that stored list, so it does nothing until a load has succeeded.
 */
package com.jd.jm.workbench.floor.view.home;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jd.jm.workbench.floor.contract.JmWorkContract;
import com.obdanor.protocol.buf.PageConfigBuf;
import com.obdanor.search.PromotionWordInfo;
import com.meltatix.base.BasePresenterLite;
import com.meltatix.base.fragment.JMBaseFragment;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.utils.CollectionUtils2;

import workbench.FloorFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import floor.FloorItem;

import animation.listener.SimpleObserver;

public class JmWorkHomePresenter extends BasePresenterLite<JmWorkContract.JmWorkView> {
  /**
   * Last list delivered by floorObserver. It is null until the first successful load, and each
   * later load replaces it whole rather than merging into it.
   */
  private CopyOnWriteArrayList<FloorItem> floors;

  /**
   * Shared by getData and getDataDelayed, so both feed the same view callback and the same floors
   * field. Its callbacks run on the main thread because both chains use observeOn with the main
   * scheduler.
   */
  private SimpleObserver<CopyOnWriteArrayList<FloorItem>> floorObserver = new SimpleObserver<CopyOnWriteArrayList<FloorItem>>() {
    @Override
    @SuppressLint("CheckResult")
    public void onNext(CopyOnWriteArrayList<FloorItem> floors) {
      // Stored before the view is notified, so refreshFloors already sees the new list if it is
      // called from inside onPageFloorReturn.
      JmWorkHomePresenter.this.floors = floors;
      mView.onPageFloorReturn(true, floors, null);
    }

    @Override
    public void onError(Throwable e) {
      super.onError(e);
      // Only a TcpFailException carries a server fail message. Any other error reaches the view
      // with a null message, and both paths report success as false with a null floor list.
      if (e instanceof TcpFailException) {
        TcpFailException exception = (TcpFailException) e;
        mView.onPageFloorReturn(false, null, exception.getFailMessage());
      } else {
        mView.onPageFloorReturn(false, null, null);
      }
    }

    @Override
    public void onSubscribe(Disposable d) {
      super.onSubscribe(d);
    }
  };

  public JmWorkHomePresenter(JmWorkContract.JmWorkView view) {
    super(view);
  }

  /**
   * Packs the five fields that buildFloors reads back. selectItem becomes the module's settable
   * flag and showOnBottomNav becomes its inNav flag.
   */
  private PageConfigBuf.PageModule buildModule(String code, String name, boolean selectItem, String preview, boolean showOnBottomNav) {
    return PageConfigBuf.PageModule.newBuilder().setCode(code)
      .setName(name)
      .setSettable(selectItem)
      .setPreview(preview)
      .setInNav(showOnBottomNav).build();
  }

  /**
   * Returns a new list on every call, in display order. The announcement module comes first, not
   * settable and with no preview. The three settable modules that follow each carry a preview
   * image, and none of the four goes into the bottom navigation.
   */
  public List<PageConfigBuf.PageModule> getDefaultModules() {
    List<PageConfigBuf.PageModule> pageModuleList = new ArrayList<>();

    //1. 公告
    pageModuleList.add(buildModule("announcement_app", "公告", false, "", false));

    //2. 商家入驻
    pageModuleList.add(
      buildModule("companies_entrance_app", "招商入驻", true,
        "http://img.cdn.example/advertisement/jfs/t1/190889/8/4999/28995/60acb4b2E07845afc/98746768c8322668.png",
        false));

    //3. 掌上广告
    pageModuleList.add(
      buildModule("advert_space_app", "广告位", true,
        "http://img.cdn.example/advertisement/jfs/t1/87561/5/13408/91615/5e57a16eEcb64590d/06451b1a9c709d4c.png",
        false));

    //4. 商家故事
    pageModuleList.add(
      buildModule("business_stories", "商家故事", true,
        "http://img.cdn.example/advertisement/jfs/t1/110771/30/18769/11530/5f43b98eE86b33639/e0a170750e92cd8e.png",
        false));

    return pageModuleList;
  }

  /**
   * Converts modules to floors in order and skips any module for which FloorFactory returns null,
   * so the result can be shorter than the input. Null or empty input gives an empty list, not
   * null. Each floor that is kept is marked as a home-page floor before it is added.
   */
  private CopyOnWriteArrayList<FloorItem> buildFloors(List<PageConfigBuf.PageModule> pageModules) {
    CopyOnWriteArrayList<FloorItem> floors = new CopyOnWriteArrayList<>();
    if (CollectionUtils2.isListNotEmpty(pageModules)) {
      for (PageConfigBuf.PageModule module : pageModules) {
        String floorCode = module.getCode();
        String floorName = module.getName();
        boolean canOperate = module.getSettable();
        String preview = module.getPreview();
        boolean showInNavigator = module.getInNav();
        FloorItem floor = FloorFactory.INSTANCE.createFloor(floorCode, floorName, canOperate, preview, showInNavigator);
        if (floor != null) {
          floor.setHomePage();
          floors.add(floor);
        }
      }
    }
    return floors;
  }

  /**
   * just and map add no scheduler, so buildFloors runs at once on the calling thread and only
   * delivery moves to the main thread. Passing true as delayError keeps an error from cutting
   * ahead of a pending onNext.
   */
  public void getData() {
    Observable.just(getDefaultModules())
      .map(pageModules -> {
        return buildFloors(pageModules);
      })
      .compose(mView.bindDestroy())
      .observeOn(AndroidSchedulers.mainThread(), true)
      .subscribe(floorObserver);
  }

  /**
   * The module list is built now, but delay emits it two seconds later on RxJava's computation
   * scheduler. Unlike getData, buildFloors therefore runs off the main thread here.
   */
  public void getDataDelayed() {
    Observable.just(getDefaultModules())
      .delay(2L, TimeUnit.SECONDS)
      .map(pageModules -> {
        return buildFloors(pageModules);
      })
      .compose(mView.bindDestroy())
      .observeOn(AndroidSchedulers.mainThread(), true)
      .subscribe(floorObserver);
  }

  public boolean checkTime() {
    return false;
  }

  public void onFloorAttach(Context context) {

  }

  public void onFloorShown() {
  }

  @SuppressLint("CheckResult")
  public void onFloorHidden() {
  }

  public void onFloorRefresh() {
  }

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    super.onDestroy(owner);
  }

  public boolean isFloorEnabled() {
    return true;
  }

  /**
   * Refreshes only floors that are fragments with a created view. A floor whose getView() is null
   * has no view yet, or has already lost it, so it is skipped.
   */
  public void refreshFloors() {
    if (CollectionUtils2.isListNotEmpty(floors)) {
      for (FloorItem floor : floors) {
        if (floor instanceof JMBaseFragment) {
          JMBaseFragment fragment = (JMBaseFragment) floor;
          if (fragment.getView() != null) {
            floor.refresh();
          }
        }
      }
    }
  }

  /**
   * Hands onHotWordsGet a one-element list whose only entry has a fixed prompt text as its fourth
   * constructor argument, with the other fields empty or zero.
   */
  public void showSearchHint() {
    PromotionWordInfo wordInfo = new PromotionWordInfo("", "", "", "请输入要查询的内容", 0);
    List<PromotionWordInfo> list = new ArrayList();
    list.add(wordInfo);
    mView.onHotWordsGet(list);
  }
}
