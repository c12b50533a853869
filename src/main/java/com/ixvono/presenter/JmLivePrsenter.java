/*
 * Fetches live-page data through two independent requests. Each is subscribed on the io scheduler,
 * observed on the main thread and tied to the view through bindDestroy. loadLiveList passes the
 * template list to showTemplates only on code 1. refreshLive never touches the view: on code 1 it
 * stores the serialized response in the MttResourceHelper cache under a fixed key. Errors in both
 * only print a stack trace.
 */
package com.ixvono.presenter;

import android.annotation.SuppressLint;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BasePresenter;
import com.ixvono.contract.JmLiveContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.model.JmLiveModel;

import io.reactivex.functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class JmLivePrsenter extends BasePresenter<JmLiveContract.JmLiveModel, JmLiveContract.JmLiveView> implements JmLiveContract.Presenter {

  public JmLivePrsenter(JmLiveContract.JmLiveView view) {
    super(view);
  }

  @Override
  protected JmLiveContract.JmLiveModel createModel() {
    return new JmLiveModel();
  }

  @Override
  @SuppressLint("CheckResult")
  public void loadLiveList() {
    model.requestTemplateList(77,1,100).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(view.bindDestroy()).subscribe(new Consumer<MttResources.TemplateListResp>() {
      @Override
      public void accept(MttResources.TemplateListResp templateListResp) throws Exception {
        // Any code other than 1 is ignored, so the view keeps whatever it showed before.
        if(templateListResp.getCode() == 1){
          List<MttResources.ResourceTemplate> resourceTemplateList = templateListResp.getResourceTemplateList();
          view.showTemplates(resourceTemplateList);
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
      }
    });

  }

  @Override
  @SuppressLint("CheckResult")
  public void refreshLive() {
    model.requestResources(44,1,5).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(view.bindDestroy()).subscribe(new Consumer<MttResources.ResourceResp>() {
      @Override
      public void accept(MttResources.ResourceResp resourceResp) throws Exception {
        if(resourceResp.getCode() == 1){
          // The whole response is stored as protobuf bytes from toByteArray, so anything that
          // reads this key gets the full response in serialized form.
          MttResourceHelper.saveToCache("FILE_NAME_MTT_VIDEO_DATE",resourceResp.toByteArray());
        }
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        throwable.printStackTrace();
      }
    });

  }
}
