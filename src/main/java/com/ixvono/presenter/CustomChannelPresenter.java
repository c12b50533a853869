/*
 * Loads two channel menus, requested with arguments 0 and 1, and gives them to the view together
 * as one ordered map. It also saves an edited channel list through the model. Observable.zip pairs
 * the two responses and turns each menu list into ChannelItems, keying the first under 0 and the
 * second under 1. The LinkedHashMap keeps that insertion order for the view. Only a non-empty map
 * reaches showMttMenuList. Results and failures are observed on the main thread and tied to the
 * view through bindDestroy.
 */
package com.ixvono.presenter;

import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.meltatix.base.BasePresenter;
import com.meltatix.utils.CollectionUtils2;
import com.ixvono.contract.CustomChannelContract;
import com.ixvono.model.CustomChannelModel;
import com.ixvono.protocolbuf.MttNavNew;
import com.ixvono.view.channelview.ChannelItem;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Description ：自定义频道Presenter
 */
public class CustomChannelPresenter extends BasePresenter<CustomChannelModel, CustomChannelContract.ChannelView2> implements
    CustomChannelContract.Presenter {

  @SuppressLint("CheckResult")
  public CustomChannelPresenter(CustomChannelContract.ChannelView2 view) {
    super(view);
  }

  @Override
  protected CustomChannelModel createModel() {
    return new CustomChannelModel();
  }

  @SuppressLint("CheckResult")
  @Override
  public void loadMenu() {
    // 两组频道请求合并后一起展示
    Observable.zip(model.requestNav(0).observeOn(Schedulers.io()), model.requestNav(1).observeOn(Schedulers.io()),
                                       new BiFunction<MttNavNew.NavResp, MttNavNew.NavResp, LinkedHashMap<Integer,List<ChannelItem>>>() {

                                         // The zip waits for both menu requests, 0 and 1, each
                                         // observed on Schedulers.io(). If either one errors,
                                         // showMttMenuFail is called.
                                         @Override
                                         public LinkedHashMap<Integer,List<ChannelItem>> apply(MttNavNew.NavResp navResp, MttNavNew.NavResp navResp2) throws Exception {
                                           // A key is missing when its menu count is 0 or its list
                                           // is empty. If both are missing the map comes back
                                           // empty.
                                           LinkedHashMap<Integer,List<ChannelItem>> resultMap = new LinkedHashMap<>();
                                           // If either code is not 1 an exception is thrown, so
                                           // showMttMenuFail is called.
                                           if (navResp.getCode() == 1 && navResp2.getCode() == 1) {
                                             if (navResp.getMttMenuCount() > 0) {
                                               List<ChannelItem> channelItems = new ArrayList<>();
                                               List<MttNavNew.NavNew> mttMenuList = navResp.getMttMenuList();
                                               if (CollectionUtils2.isListNotEmpty(mttMenuList)) {
                                                 for (MttNavNew.NavNew navNew : mttMenuList) {
                                                   ChannelItem navItem = new ChannelItem(
                                                       navNew.getText().isEmpty() ? "" : navNew.getText());
                                                   navItem.setObj(navNew);
                                                   // Only first-menu items get a fixed flag, true when
                                                   // getFixed equals 1. Second-menu items never have
                                                   // setFixed called.
                                                   navItem.setFixed(navNew.getFixed() == 1);
                                                   channelItems.add(navItem);
                                                 }
                                                 if(CollectionUtils2.isListNotEmpty(channelItems)){
                                                   resultMap.put(0,channelItems);
                                                 }
                                               }
                                             }
                                             if (navResp2.getMttMenuCount() > 0) {
                                               List<ChannelItem> channelItems = new ArrayList<>();
                                               List<MttNavNew.NavNew> mttMenuList = navResp2.getMttMenuList();
                                               if (CollectionUtils2.isListNotEmpty(mttMenuList)) {
                                                 for (MttNavNew.NavNew navNew : mttMenuList) {
                                                   ChannelItem navItem = new ChannelItem(
                                                       navNew.getText());
                                                   navItem.setObj(navNew);
                                                   channelItems.add(navItem);
                                                 }
                                                 if(CollectionUtils2.isListNotEmpty(channelItems)){
                                                   resultMap.put(1,channelItems);
                                                 }
                                               }
                                             }
                                           } else {
                                             // The message carries both codes. For example, "menu
                                             // code 1/0" means only the second request failed, and
                                             // the message is passed to showMttMenuFail.
                                             throw new Exception("menu code " + navResp.getCode() + "/" + navResp2.getCode());
                                           }

                                           return resultMap;
                                         }
                                       }).observeOn(AndroidSchedulers.mainThread()).compose(view.bindDestroy()).subscribe(new Consumer<LinkedHashMap<Integer,List<ChannelItem>>>() {
      @Override
      public void accept(LinkedHashMap<Integer,List<ChannelItem>> resultMap) throws Exception {

        // An empty map, where both menus had no items, shows nothing and calls no failure callback
        // either.
        if (CollectionUtils2.isMapNotEmpty(resultMap)) {
          view.showMttMenuList(resultMap);
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        view.showMttMenuFail(throwable.getMessage());
      }
    });
  }

  @SuppressLint("CheckResult")
  @Override
  public void saveChannels(List<MttNavNew.NavNew> navNewList) {
    // A list that fails isListNotEmpty sends no request and produces no view callback.
    if(CollectionUtils2.isListNotEmpty(navNewList)){
      model.requestEditNav(navNewList)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(view.bindDestroy())
            .subscribe(new Consumer<MttNavNew.EditNavResp>() {
              @Override
              public void accept(MttNavNew.EditNavResp editNavResp)
                  throws Exception {
                // On code 1, updateSuc is called only when desc has text, so a success with a
                // blank desc is silent. A failure code passes desc to updateFail even if it is
                // empty.
                if(1 == editNavResp.getCode()){
                  String desc = editNavResp.getDesc();
                  if(!TextUtils.isEmpty(desc)){
                    view.updateSuc(desc);
                  }
                }else{
                  String desc = editNavResp.getDesc();
                  view.updateFail(desc);
                }
              }
            }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable)
                  throws Exception {
                // A NetworkErrorException is dropped without any view callback. Every other error
                // passes its message to updateFail.
                if (throwable instanceof NetworkErrorException) {
                  return;
                }
                view.updateFail(throwable.getMessage());
              }
            });
    }
  }

}
