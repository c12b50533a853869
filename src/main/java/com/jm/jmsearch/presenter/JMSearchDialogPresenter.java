/*
 * Requests a dialog resource or an allowance claim for a task and reports the outcome through view
 * callbacks. Both request methods follow the same shape. A response with code 1 is a success, and
 * any other code is a failure carrying the response description. Errors go through the same
 * mapping in both: a TcpFailException with sub code 1002 triggers onNetErro, and every other error
 * becomes a failure with its message.
 */
package com.jm.jmsearch.presenter;

import android.annotation.SuppressLint;

import com.jm.jmsearch.contract.JMSearchDialogContract;
import com.jm.jmsearch.model.SearchDialogModel;
import com.jm.jmsearch.protocolbuf.AllowancesBuf;
import com.meltatix.base.BasePresenter;
import com.meltatix.protocol.ProtocolMessage;
import com.meltatix.protocol.tcp.TcpFailException;
import com.meltatix.rxbus.RxBus2;

import datarepository.AllowancesRepository;
import datarepository.DialogResourceRepository;

import gh.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class JMSearchDialogPresenter extends BasePresenter<SearchDialogModel, JMSearchDialogContract.DialogView> implements JMSearchDialogContract.Presenter {

  public JMSearchDialogPresenter(JMSearchDialogContract.DialogView pView) {
    super(pView);
  }

  /**
   * Supplies the model for this presenter, a new SearchDialogModel on each call.
   */
  @Override
  protected SearchDialogModel L0() {
    return new SearchDialogModel();
  }

  @SuppressLint("CheckResult")
  @Override
  public void requestAllowance(final String taskCode, String sceneCode) {
    // Both outcomes receive taskCode, so the callback can tell which task's dialog succeeded or
    // failed.
    DialogResourceRepository.getDialogResource(taskCode, sceneCode)
        .Z3(AndroidSchedulers.c())
        .q0(b.bindDestroy())
        .D5(new Consumer<AllowancesBuf.DialogResourceBitResp>() {
          @Override
          public void accept(AllowancesBuf.DialogResourceBitResp resp)
              throws Exception {
            if (resp.getCode() == 1) {
              b.showDiaLogSuc(taskCode, resp);
            } else {
              b.showDiaLogFail(taskCode, resp.getDesc());
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // TcpFailException is mapped by sub code. Any other error type is reported to the view
            // as a failure.
            if (throwable instanceof TcpFailException) {
              ProtocolMessage resp = ((TcpFailException) throwable).getResp();
              if (resp.subCode == 1002) {
                b.onNetErro();
              } else {
                b.showDiaLogFail(taskCode, resp.message);
              }
            } else {
              b.showDiaLogFail(taskCode, throwable.getMessage());
            }
          }
        });
  }

  @SuppressLint("CheckResult")
  @Override
  public void requestDialog(final String taskCode, String sceneCode, String receiveResource, String missionCode) {
    // Submits the allowance request with all four codes as given; no argument is checked here.
    AllowancesRepository.getAllowances(taskCode, sceneCode, receiveResource, missionCode)
        .Z3(AndroidSchedulers.c())
        .q0(b.bindDestroy())
        .D5(new Consumer<AllowancesBuf.GetAllowancesResp>() {
          @Override
          public void accept(AllowancesBuf.GetAllowancesResp resp)
              throws Exception {
            if (resp.getCode() == 1) {
              b.receiveAllowanceSuc(taskCode);
              // Posts true under the tag RXBUS_TAG_REFRESH_RESULT right after the success
              // callback, so anything listening on that tag can refresh its results.
              RxBus2.getInstance().post(true, "RXBUS_TAG_REFRESH_RESULT");
            } else {
              String desc = resp.getDesc();
              b.receiveAllowanceFail(desc);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // Same error mapping as requestAllowance, except that failures go to
            // receiveAllowanceFail, which takes only a message and no task code.
            if (throwable instanceof TcpFailException) {
              ProtocolMessage resp = ((TcpFailException) throwable).getResp();
              if (resp.subCode == 1002) {
                b.onNetErro();
              } else {
                b.receiveAllowanceFail(resp.message);
              }
            } else {
              b.receiveAllowanceFail(throwable.getMessage());
            }
          }
        });
  }
}
