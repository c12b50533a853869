/*
 * Lets a presenter request a dialog and an allowance, and the view receives a success or failure
 * callback for each, plus onNetErro. It does not extend BaseContract, and its model declares no
 * methods.
 */
package com.jm.jmsearch.contract;

import com.jm.jmsearch.protocolbuf.AllowancesBuf;
import com.meltatix.base.IPresenter;
import com.meltatix.base.BaseModel;
import com.meltatix.base.BaseView2;

public interface JMSearchDialogContract {

  public interface DialogView extends BaseView2 {

  	void showDiaLogSuc(String jsonResult,AllowancesBuf.DialogResourceBitResp dialogResourceBitResp);

    void showDiaLogFail(String msg,String code);

    void receiveAllowanceSuc(String result);

    void receiveAllowanceFail(String code);

    void onNetErro();
  }

  public interface DialogModel extends BaseModel {
  }

  public interface Presenter extends IPresenter {

    void requestDialog(String jsonStr, String abTest, String accessType, String modelId);

    void requestAllowance(String allowanceId,String code);
  }

}
