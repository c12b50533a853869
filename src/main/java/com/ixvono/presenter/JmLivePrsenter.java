package com.ixvono.presenter;

import android.annotation.SuppressLint;

import com.obdanor.protocol.buf.MttResources;
import com.meltatix.base.BasePresenter;
import com.ixvono.contract.JmLiveContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.model.JmLiveModel;

import functions.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class JmLivePrsenter extends BasePresenter<JmLiveContract.JmLiveModel, JmLiveContract.JmLiveView> implements JmLiveContract.Presenter {

  public JmLivePrsenter(JmLiveContract.JmLiveView view) {
    super(view);
  }

  @Override
  protected JmLiveContract.JmLiveModel loadModel() {
    return new JmLiveModel();
  }

  @Override
  @SuppressLint("CheckResult")
  public void loadLiveList() {
    // Arguments 77, 1 and 100 are passed to the model as they are. Only code 1 reaches the view;
    // other codes are ignored.
    mModel.requestTemplateList(77,1,100).H5(Schedulers.d())
            .Z3(AndroidSchedulers.mainThread()).q0(mView.bindDestroy()).C5(new Consumer<MttResources.TemplateListResp>() {
      @Override
      public void accept(MttResources.TemplateListResp templateListResp) throws Exception {
        if(templateListResp.getCode() == 1){
          List<MttResources.ResourceTemplate> resourceTemplateList = templateListResp.getResourceTemplateList();
          mView.showTemplates(resourceTemplateList);
        }
      }
    });

  }

  @Override
  @SuppressLint("CheckResult")
  public void refreshLive() {
    // Arguments 44, 1 and 5 are passed as they are. The result is only cached, and the view is not
    // notified.
    mModel.requestResources(44,1,5).H5(Schedulers.d())
            .Z3(AndroidSchedulers.mainThread()).q0(mView.bindDestroy()).C5(new Consumer<MttResources.ResourceResp>() {
      @Override
      public void accept(MttResources.ResourceResp resourceResp) throws Exception {
        if(resourceResp.getCode() == 1){
          // Stores the raw serialized response bytes under the "FILE_NAME_MTT_VIDEO_DATE" cache
          // key.
          MttResourceHelper.saveToCache("FILE_NAME_MTT_VIDEO_DATE",resourceResp.toByteArray());
        }
      }
    });

  }
}
