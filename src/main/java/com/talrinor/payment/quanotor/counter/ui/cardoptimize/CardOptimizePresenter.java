/*
 * Drives the add-card page. On start it fills the view from the model, decides whether the
 * quick-bind-card and search UI are shown, and clears any bank card previously set on the shared
 * PayData. Entering a card number triggers a card-bin check; its result fills both the model and
 * PayData, and then retention-dialog content is fetched. bindCard can first obtain signed risk
 * data, then builds a pay request from the resolved channel, the card-bin token and the view's
 * input, and routes the response to risk verification, face verification, a server-guided step,
 * SMS or finishing the pay. bindCardPay relies on a prior successful card-bin check, because it
 * refuses to send without the card-bin info that check stores on PayData.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.lib.event.JPEventManager;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.biometric.RiskCodeCallback;
import com.talrinor.payment.quanotor.biometric.RiskCodeManager;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.PayChannel;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.record.Record;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.ServerGuideInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalCardBinInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalGetResourceByTypeResult;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.BindCardPayGuideVerifyFacePresenter;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype.QuickToCardSelectType;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterBankCard;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPCardBinParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.GetResourceByTypeParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.OcrTokenParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.PayBizData;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryBindCardDisInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.BindCardDisResultData;
import com.talrinor.payment.quanotor.net.bean.response.impl.OcrTokenInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.util.PayUtil;
import com.talrinor.payment.quanotor.ocr.OcrManager;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyInfo;
import com.talrinor.payment.quanotor.riskverify.RiskVerifyManager;
import com.talrinor.payment.quanotor.util.GuideByServerUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.StringUtils;

import java.util.List;

/**
 * 优化绑卡页的 Presenter
 */
public class CardOptimizePresenter implements CardOptimizeContract.Presenter {

  /**
   * Taken from the view at construction and used for string resources, the risk-code and OCR
   * managers, and, cast to CounterActivity, for finishing the pay or opening the SMS page.
   */
  @NonNull
  protected BaseActivity baseActivity;

  /**
   * Passed into every request parameter, network call and created fragment, and used to fetch the
   * shared Record from RecordStore.
   */
  protected final int recordKey;
  protected final Record record;
  protected final CardOptimizeContract.View mView;
  protected final PayData mPayData;
  protected final CardOptimizeModel mModel;
  /**
   * Starts as an empty request and is replaced by each request bindCardPay builds, so the
   * face-verification presenter receives the exact parameters of the last bind-card-pay call.
   */
  private CPPayParam faceVerifyParam;
  /**
   * Wires the view back to this presenter through setPresenter as the last step, after all fields
   * are assigned, so the view can call back into a fully built presenter.
   */
  public CardOptimizePresenter(int recordKey, @NonNull CardOptimizeContract.View mView, @NonNull PayData mCounterPayData, @NonNull CardOptimizeModel mModel) {
    this.recordKey = recordKey;
    this.mView = mView;
    this.mPayData = mCounterPayData;
    this.mModel = mModel;
    this.faceVerifyParam = new CPPayParam(this.recordKey);
    baseActivity = mView.getBaseActivity();
    this.record = RecordStore.getRecord(recordKey);
    this.mView.setPresenter(this);
  }

  @Override
  public void start() {
    // Order matters: the card and title are set first, then credit-card state, then quick-card UI,
    // then restored card info, so a returning user's checked card is drawn over the initial
    // layout.
    mView.initCard(mModel);
    mView.initTitleBar(mModel.getTitle(), mModel.getHelpUrl());
    // A default bank card enables credit-card installments; its credit-card fields are initialised
    // only while no card number has been checked, since a checked card is restored by initCardInfo
    // below instead.
    if (mModel.getDefaultBankCardInfo() != null) {
      if (!mModel.isHasCheckCardNum()) {
        mView.initCreditCardInfo(mModel);
      }
      mModel.setCreditCardInstallment(true);
    } else {
      mModel.setCreditCardInstallment(false);
    }
    // 快捷绑卡信息
    getQuickToCardInfo();
    // 已校验卡号且不是 OCR 回填时，恢复卡信息
    if (mModel.isHasReturn() &&
        mModel.isHasCheckCardNum() &&
        !mModel.isHasOcrInvoke()) {
      // For example, after returning from SMS with a checked number, hasReturn and hasCheckCardNum
      // are true and OCR is false, so the earlier card info is redrawn; after an OCR scan the
      // scanned number is kept.
      mView.initCardInfo(mModel);
    }
    // Clears any bank card left on PayData so a stale card cannot be submitted; bindCardPay sets
    // it again from the view's current input.
    mPayData.setBankCardInfo(null);
    // The business type is copied into the pay info only when pay config and pay info both exist
    // and the type is non-empty.
    if (mPayData.getPayConfig() != null && mModel.getPayInfo() != null && !StringUtils.isEmpty(mPayData.getBusinessType())) {
      mModel.getPayInfo().setBusinessTypeToPayParam(mPayData.getBusinessType());
    }

    // The default-payment exposure event fires only when a default channel text is configured.
    if (!TextUtils.isEmpty(mModel.getConfigDefaultChannelText())) {
      BuryManager.getEllaRia().onEvent("PAY_BANK_COMPLETE_PAGE_DefaultPayment", "曝光");
    }
  }

  @Override
  public void onCreate() {

  }

  @Override
  public boolean checkRetainDialog(boolean force) {
    // Builds a new BindCardRetain on each call from the model's current retention data, including
    // the floor model that fetchStayDialogInfo may have stored, and returns its decision; force is
    // passed through unchanged.
    return new BindCardRetain(recordKey, mView.getBaseFragment(), mModel.getGeneralBindCardRetain(), mModel.getQuickCardRetain(), mModel.getStayDialogFloorModel())
        .disposeRetainDialog(force);
  }

  /**
   * 按服务端返回的下一步进行引导跳转
   */
  private void guideByServer(LocalPayResponse cpPayResponse, @Nullable LocalControlInfo controlInfo,
                             String errorMessage) {
    // Reached only from a successful bind-card-pay when PayData is server-guided and the next step
    // is neither a new risk step nor FaceDetect; the guide is told not to affect the previous
    // page.
    ServerGuideInfo serverGuideInfo = new ServerGuideInfo(mView.getBaseActivity());
    serverGuideInfo.setPayData(mPayData);
    serverGuideInfo.setErrorMessage(errorMessage);
    serverGuideInfo.setNextStep(cpPayResponse.getNextStep());
    serverGuideInfo.setData(cpPayResponse);
    serverGuideInfo.setControlInfo(controlInfo);
    serverGuideInfo.setFragment(mView.getBaseFragment());
    serverGuideInfo.setAffectPre(false);
    serverGuideInfo.setShading(mModel.getShading());
    GuideByServerUtil.toGuideFragment(recordKey, serverGuideInfo, mModel.getPayInfo());
  }

  /**
   * 去风控验证
   */
  private void toRiskVerify(@NonNull LocalPayResponse data, CPPayParam param, PayBizData bizData, LocalPayConfig.CPPayChannel channelInfo) {
    // Without PayData nothing is started; the case is only logged.
    if (mPayData == null) {
      BuryManager.getEllaRia().e("RISK_VERIFY_ENTRANCE_DATA_ERROE",
              " CardOptimizePresenter toRiskVerify() payData == null");
      return;
    }
    // Setting hasReturn lets start restore the checked card info when the user comes back from
    // verification.
    mModel.setHasReturn(true);

    // Here comeFromBankCardView follows isGuideByServer, whereas the server-guided branch of
    // bindCardPay sets it to true unconditionally.
    mPayData.setComeFromBankCardView(mPayData.isGuideByServer());
    mPayData.setPayResponse(data);
    RiskVerifyInfo riskVerifyInfo = new RiskVerifyInfo(mPayData, data,
        mModel.getPayInfo());
    // The request parameters, biz data and channel are handed over so the risk flow has what it
    // needs to resubmit the payment with this new card.
    riskVerifyInfo.setUseFullView(true);
    riskVerifyInfo.setBankCardVerify(true);
    riskVerifyInfo.setCurrentChannel(channelInfo);
    riskVerifyInfo.setPayParam(param);
    riskVerifyInfo.setBizData(bizData);
    //添加当前支付方式
    riskVerifyInfo.setAddNewCard(channelInfo);
    RiskVerifyManager.toRiskVerify(recordKey, mView.getBaseActivity(), riskVerifyInfo);
  }

  @Override
  public void savePhoneNum(String phoneNum) {
    // Writes into the bank-card object the model holds, which a successful card-bin check replaces
    // with the server's card info.
    mModel.getBankCardInfo().setTelephone(phoneNum);
  }

  @Override
  public void saveCertInfo(String certType, String certNum) {
    // The raw certificate number is stored as both the number and its mask, so the mask shows the
    // full value until the server supplies a masked one.
    mModel.getCertInfo().setDefaultCertType(certType);
    mModel.getCertInfo().setCertNum(certNum);
    mModel.getCertInfo().setCertNumMask(certNum);
  }

  @Override
  public void saveFullName(String name) {
    mModel.getCertInfo().setFullName(name);
  }

  @Override
  public void saveCertNum(String certNum) {
    // Unlike saveCertInfo, only the number changes; the type and mask keep their earlier values.
    mModel.getCertInfo().setCertNum(certNum);
  }

  @Override
  public void getCardInfoByCardNum(@NonNull String cardNo, @NonNull String cardName) {
    // The holder name is saved before the order check, so it is kept even when no request is sent.
    LocalPayConfig.CertInfo certInfo = mModel.getCertInfo();
    certInfo.setFullName(cardName);
    CPOrderPayParam cpOrderPayParam = mPayData.getOrderPayParam();
    // Without an order pay parameter the check is skipped silently, with no message to the user.
    if (cpOrderPayParam == null) {
      return;
    }
    getCardInfo(cpOrderPayParam, cardNo, cardName, mModel.getToken(), certInfo);
  }

  /**
   * 校验卡 bin，成功后回填卡信息并获取挽留弹窗
   */
  private void getCardInfo(CPOrderPayParam cpOrderPayParam, String cardNo,
                           String cardName, String token, LocalPayConfig.CertInfo oldCertInfo) {
    // Any of token, card number or order parameter being empty aborts with a toast; the log shows
    // "***" instead of the card number and token when they are present, so their values are not
    // written out.
    if (TextUtils.isEmpty(token) ||
        TextUtils.isEmpty(cardNo) ||
        cpOrderPayParam == null) {
      ToastUtil.showText("数据错误");
      BuryManager.getEllaRia()
          .e("CardOptimizePresenter_getCardInfo_ERROR",
              "CardOptimizePresenter getCardInfo 458  payParam="
                  + cpOrderPayParam
                  + " num="
                  + (TextUtils.isEmpty(cardNo) ? "" : "***")
                  + " name="
                  + cardName
                  + " token="
                  + (TextUtils.isEmpty(token) ? "" : "***")
                  + " originCertInfo="
                  + oldCertInfo
                  + " 数据错误");
      return;

    }

    CPCardBinParam param = new CPCardBinParam(recordKey);
    param.setPageEnum("bc_cardno");
    // The caller passes the model's token as well, so the token checked above and the one sent are
    // the same value.
    param.setToken(mModel.getToken());
    PayBizData bizData = new PayBizData();
    bizData.setCardHolder(cardName);
    bizData.setCardNo(cardNo);

    NetHelper.verifyCardBin(recordKey, param, bizData,
        new BusinessCallback<LocalCardBinInfo, ControlInfo>() {
          @Override
          @MainThread
          public void showLoading() {
            mView.showProgress();
          }

          @Override
          @MainThread
          public void dismissLoading() {
            mView.dismissProgress();
          }

          @Override
          @MainThread
          public void onException(@NonNull String s, @NonNull Throwable tr) {
            // Network callbacks can arrive after the fragment is detached; the UI is touched only
            // while it is still added.
            if (!mView.isAdded()) {
              return;
            }
            mView.showErrorDialog(s, null);
          }

          @Override
          @MainThread
          public void onFailure(int i, @Nullable String s, @Nullable String s1,
                                @Nullable ControlInfo ctrl) {
            if (!mView.isAdded()) {
              return;
            }
            mView.showErrorDialog(s1, LocalControlInfo.from(ctrl));
          }

          @Override
          @MainThread
          public void onSuccess(@Nullable LocalCardBinInfo data, @Nullable String s1,
                                @Nullable ControlInfo ctrl) {

            if (!mView.isAdded()) {
              return;
            }

            // When checkData rejects the response nothing happens: no model update, no message.
            if (LocalCardBinInfo.checkData(data)) {
              LocalPayConfig.BankCardInfo bankCardInfo = data.getBankCardInfo();
              LocalPayConfig.CertInfo newCertInfo = bankCardInfo.getCertInfo();
              // 原证书等级为 2 时，沿用原证书的展示与编辑配置
              if ("2".equals(oldCertInfo.getCertlevel())) {
                // The old certificate info is the model's info captured before the request, so its
                // display and edit flags override the server's for the new card.
                newCertInfo.setCertlevel(oldCertInfo.getCertlevel());
                newCertInfo.setShowCertInfo(oldCertInfo.isShowCertInfo());
                newCertInfo.setNameMask(oldCertInfo.isNameMask());
                newCertInfo.setEditNameMask(oldCertInfo.isEditNameMask());
                newCertInfo.setEditFullName(oldCertInfo.isEditFullName());
              }

              // Card-bin info on PayData is what bindCardPay requires and takes its token from;
              // the combined channel id set here is the one bindCard and bindCardPay resolve
              // through getAddNewCardPayChannel.
              mPayData.setCardBinInfo(data);
              mPayData.setComBankCardChannelid("JDP_ADD_NEWCARD");
              mPayData.setComBankCardToken(data.getToken());

              String title = baseActivity
                  .getString(2131822728);
              mModel.setName(cardName);
              mModel.setBankCardInfo(bankCardInfo);
              mModel.setCardBinH5Url(data.getUrl());
              mModel.setCertInfo(bankCardInfo.getCertInfo());
              mModel.setCardNum(cardNo);
              mModel.setTitle(title);
              // A fresh pay info replaces the previous one; bindCardPay clones request fields from
              // it, and onSMS falls back to building pay info from the channel when this one has
              // no pay channel.
              mModel.setPayInfo(new CPPayInfo());

              // Marks the number as checked so start skips credit-card init and restores this card
              // info on return.
              mModel.setHasCheckCardNum(true);
              mModel.saveCertInfo();
              // 重置 OCR 回填标记
              mModel.setHasOcrInvoke(false);
              mModel.setSecondPageUserTips(data.getUsageTips());
              mModel.setShading(data.getShading());
              // 挽留弹窗信息
              mModel.setGeneralBindCardRetain(data.getCancelNotifyInfo());
              mView.initCardInfo(mModel);
              // Fetched only after a successful check because the request uses the bank code and
              // card-bin token set above.
              fetchStayDialogInfo();
            }
          }
        });
  }

  /**
   * 获取挽留弹窗
   */
  private void fetchStayDialogInfo() {
    // Runs without a loading indicator; on failure or an empty result the retention floor model
    // keeps its earlier value and the outcome is only logged.
    GetResourceByTypeParam param = new GetResourceByTypeParam(recordKey);
    param.setPageEnum("bc_cardno");
    if (mModel.getBankCardInfo() != null) {
      param.setBankCode(mModel.getBankCardInfo().getBankCode());
    }
    LocalCardBinInfo info = mPayData.getCardBinInfo();
    if (info != null) {
      param.setToken(info.getToken());
    }
    NetHelper.getResourceByType(recordKey, param,
        new BusinessCallback<LocalGetResourceByTypeResult, ControlInfo>() {
          @Override
          public void showLoading() {
          }

          @Override
          public void dismissLoading() {
          }

          @Override
          public void onException(@NonNull String s, @NonNull Throwable tr) {
            BuryManager.getEllaRia()
                .onException(
                    "CARD_OPTIMIZE_PRESENTER_FETCH_STAY_DIALOG_INFO_ON_EXCEPTION_EX", "CardOptimizePresenter"
                        + " fetchStayDialogInfo"
                        + " onException 594"
                        + " msg="
                        + s
                        + " tr="
                        + tr
                        + " ",
                    tr);
          }

          @Override
          public void onFailure(int i, @Nullable String s, @Nullable String s1,
                                @Nullable ControlInfo ctrl) {
            BuryManager.getEllaRia()
                .e(
                    "CARD_OPTIMIZE_PRESENTER_FETCH_STAY_DIALOG_INFO_ON_FAILURE_E", "CardOptimizePresenter"
                        + " fetchStayDialogInfo"
                        + " onFailure 589"
                        + " code="
                        + i
                        + " errorCode="
                        + s
                        + " msg="
                        + s1
                        + " ctrl="
                        + ctrl
                        + " "
                 );
          }

          @Override
          public void onSuccess(@Nullable LocalGetResourceByTypeResult data, @Nullable String s1,
                                @Nullable ControlInfo ctrl) {
            // The floor model is replaced only when the response carries one; an empty response
            // leaves the previous one in place.
            if (data != null && data.getPayPageFloorModel() != null) {
              mModel.setStayDialogFloorModel(data.getPayPageFloorModel());
              BuryManager.getEllaRia()
                  .i("CARD_OPTIMIZE_PRESENTER_FETCH_STAY_DIALOG_INFO_ON_SUCCESS_I", "CardOptimizePresenter"
                      + " fetchStayDialogInfo"
                      + " onSuccess 589"
                      + " data="
                      + data
                      + " msg="
                      + s1
                      + " ctrl="
                      + ctrl
                      + " ");
            } else {
              BuryManager.getEllaRia()
                  .e(
                      "CARD_OPTIMIZE_PRESENTER_FETCH_STAY_DIALOG_INFO_ON_SUCCESS_E", "CardOptimizePresenter"
                          + " fetchStayDialogInfo"
                          + " onSuccess 584"
                          + " data="
                          + data
                          + " msg="
                          + s1
                          + " ctrl="
                          + ctrl
                          + " ");
            }
          }
        });
  }

  @Override
  public void queryBindCardDisInfo() {
    // Shows progress while loading; errors are toasted, an empty marketing list toasts a fixed
    // resource string, and otherwise the discount dialog is shown with the full result.
    QueryBindCardDisInfoParam param = new QueryBindCardDisInfoParam(recordKey);
    NetHelper.queryBankMarketingList(recordKey, param,
        new BusinessCallback<BindCardDisResultData, ControlInfo>() {
          @Override
          @MainThread
          public void showLoading() {
            mView.showProgress();
          }

          @Override
          @MainThread
          public void dismissLoading() {
            mView.dismissProgress();
          }

          @Override
          @MainThread
          public void onException(@NonNull String s, @NonNull Throwable tr) {
            ToastUtil.showText(s);
          }

          @Override
          @MainThread
          public void onFailure(int i, @Nullable String s1, @Nullable String s, @Nullable ControlInfo controlInfo) {
            // Parameter names are swapped here: s is the third argument, the message position
            // other callbacks in this class read as s1, so the toast shows the server message.
            ToastUtil.showText(s);
          }

          @Override
          @MainThread
          public void onSuccess(@Nullable BindCardDisResultData bindCardDisResultData, @Nullable String s1,
                                @Nullable ControlInfo controlInfo) {
            if (bindCardDisResultData == null || ListUtil.isEmpty(bindCardDisResultData.getBankMarketingList())) {
              ToastUtil.showText(mView.getBaseActivity().getResources()
                  .getString(2131822889));
            } else {
              mView.showBindDisDialog(bindCardDisResultData);
            }

          }
        });
  }

  /**
   * An empty OCR token returns without feedback. A scanned number is written into the input and
   * flags OCR use, which stops start from restoring the earlier checked card over it.
   */
  private void toOcr(String token) {
    if (TextUtils.isEmpty(token)) {
      return;
    }
    OcrManager.getInstance().startOcr(baseActivity, token, new OcrManager.Callback() {
      @Override
      public void onSuccess(String cardNo) {
        if (!TextUtils.isEmpty(cardNo)) {
          mView.backfillCardNo(cardNo);
          mModel.setHasOcrInvoke(true);
        } else {
          ToastUtil.showText(mView.getBaseActivity().getResources()
              .getString(2131822796));
        }
      }

      // Failures that carry no tip are ignored, with no toast and no log.
      @Override
      public void onFailWithoutTip(int code, String msg) {

      }

      @Override
      public void onFailWithTip(String message) {
        ToastUtil.showText(message);
        BuryManager.getEllaRia()
            .e("CardOptimizePresenter_onFail_ERROR", "CardOptimizePresenter onMessage 731 " + message);
      }

      @Override
      public void onException(Throwable throwable) {
        String hint = mView.getBaseActivity().getResources()
            .getString(2131822889);
        ToastUtil.showText(hint);
        BuryManager.getEllaRia()
            .onException("CardOptimizePresenter_toOcr_EXCEPTION", "CardOptimizePresenter toOcr 748 " + hint, throwable);
      }
    });
  }

  @Override
  public void invokeOcr() {
    // Two steps: a token is requested from the server, then its success callback starts the OCR
    // scan; every failure path shows the same generic resource string.
    OcrTokenParam param = new OcrTokenParam(recordKey);
    NetHelper.ocrGetToken(recordKey, param,
        new BusinessCallback<OcrTokenInfo, ControlInfo>() {
          @Override
          @MainThread
          public void showLoading() {
            mView.showProgress();
          }

          @Override
          @MainThread
          public void dismissLoading() {
            mView.dismissProgress();
          }

          @Override
          @MainThread
          public void onException(@NonNull String s, @NonNull Throwable tr) {
            ToastUtil.showText(mView.getBaseActivity().getResources()
                .getString(2131822889));
            BuryManager.getEllaRia()
                .e(
                    "CARD_OPTIMIZE_PRESENTER_INVOKE_OCR_ON_FAILURE_EX", "CardOptimizePresenter invokeOcr"
                        + " onFailure 670"
                        + " msg="
                        + s + " ");
          }

          @Override
          @MainThread
          public void onFailure(int i, @Nullable String s, @Nullable String s1,
                                @Nullable ControlInfo ctrl) {
            String hint = mView.getBaseActivity().getResources()
                .getString(2131822889);
            ToastUtil.showText(hint);
            BuryManager.getEllaRia()
                .e(
                    "CardOptimizePresenter_onFailure_ERROR", "CardOptimizePresenter onFailure 632 "
                        + " code="
                        + i
                        + " errorCode="
                        + s
                        + " msg="
                        + s1
                        + " ctrl="
                        + ctrl
                        + " "
                        + hint);
          }

          @Override
          @MainThread
          public void onSuccess(@Nullable OcrTokenInfo data, @Nullable String s1,
                                @Nullable ControlInfo ctrl) {
            // Only a non-empty token starts the scan; a missing token is treated like a failure.
            if (data != null && !TextUtils.isEmpty(data.getOcrToken())) {
              toOcr(data.getOcrToken());
            } else {
              String hint = mView.getBaseActivity().getResources()
                  .getString(2131822889);
              ToastUtil.showText(hint);
              BuryManager.getEllaRia()
                  .e(
                      "CardOptimizePresenter_onSuccess_ERROR", "CardOptimizePresenter onSuccess 610 "
                          + " data="
                          + data
                          + " msg="
                          + s1
                          + " ctrl="
                          + ctrl
                          + " "
                          + hint);

            }
          }
        });
  }

  @Override
  public void updateIncome(String income) {


  }

  @Override
  public void bindCard() {
    // When the channel resolved for the current combined channel id requires signing, signed data
    // is fetched first and bindCardPay runs from its callback; otherwise it runs at once with an
    // empty string, which the request stores as null.
    if (getAddNewCardPayChannel(mPayData.getComBankCardChannelid()) != null && getAddNewCardPayChannel(mPayData.getComBankCardChannelid()).isNeedTdSigned()) {
      getJDTDSecurityStringByType();
    } else {
      bindCardPay("");
    }

  }

  private void getJDTDSecurityStringByType() {
    // onFinal calls bindCardPay without looking at errCode, so the payment is sent with whatever
    // signed data comes back.
    RiskCodeManager.getInstance(baseActivity).getRiskCode(recordKey, "TDSDK_TYPE_NOTHING_PAYWAY", new RiskCodeCallback() {
      @Override
      protected void onFinal(int errCode, String signedData) {
        bindCardPay(signedData);
      }
    });
  }

  private void bindCardPay(String signedData) {
    LocalPayConfig.CPPayChannel payChannelInfo = getAddNewCardPayChannel(mPayData.getComBankCardChannelid());

    // All three are required: the channel, the order parameter and the card-bin info stored by a
    // successful card-bin check; if any is missing the user sees a data-error toast and nothing is
    // sent.
    if (payChannelInfo == null
        || mPayData.getOrderPayParam() == null
        || mPayData.getCardBinInfo() == null) {
      ToastUtil.showText("数据错误");
      QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "data is null");
      BuryManager.getEllaRia().e("CardOptimizePresenter_bindCardPay_ERROR", "CardOptimizePresenter bindCardPay 202"
          + "数据错误");
      return;
    }
    // 设置bankCard
    mPayData.setBankCardInfo(mView.getBankCardInfo(mModel));
    CPPayParam param = new CPPayParam(recordKey);
    // For example, the empty string passed by bindCard sets the signed data to null.
    if(!TextUtils.isEmpty(signedData)) {
      param.setTdSignedData(signedData);
    } else {
      param.setTdSignedData(null);
    }
    param.setPayChannelId(mPayData.getComBankCardChannelid());
    // A pay enum is sent only when the channel id differs from "JDPAY_ADD_NEW_CARD".
    if (!"JDPAY_ADD_NEW_CARD".equals(payChannelInfo.getId())) {
      param.setPayEnum(payChannelInfo.getPayEnum());
    } else {
      param.setPayEnum(null);
    }
    param.setChannelSign(payChannelInfo.getChannelSign());
    param.setToken(mPayData.getCardBinInfo().getToken());
    param.setBizMethod(payChannelInfo.getBizMethod());
    param.clonePayParamByPayInfo(mModel.getPayInfo());
    // Setting the business type after cloning means PayData's non-empty type is the value sent.
    if (!StringUtils.isEmpty(mPayData.getBusinessType())) {
      param.setBusinessType(mPayData.getBusinessType());
    }

    PayBizData bizData = new PayBizData();
    bizData.setBankCard(mPayData.getBankCardInfo());
    // Certificate fields are filled into both the request and biz data before sending.
    PayUtil.fillCert(recordKey, mView.getBaseActivity(), param, bizData);
    // Kept so the face-verification presenter created below reuses this same request.
    faceVerifyParam = param;
    NetHelper.bindCardPay(recordKey, param, bizData, new BusinessCallback<LocalPayResponse, ControlInfo>() {
      @Override
      @MainThread
      public void showLoading() {
        mView.showProgress();
      }

      @Override
      @MainThread
      public void dismissLoading() {
        mView.dismissProgress();
      }

      @Override
      @MainThread
      public void onException(@NonNull String s, @NonNull Throwable tr) {
        if (!mView.isAdded()) {
          return;
        }
        mView.showErrorDialog(s, null);
      }

      @Override
      @MainThread
      public void onFailure(int i, @Nullable String s, @Nullable String s1,
                            @Nullable ControlInfo ctrl) {
        if (!mView.isAdded()) {
          return;
        }

        mView.showErrorDialog(s1, LocalControlInfo.from(ctrl));
      }

      @Override
      @MainThread
      public void onSuccess(@Nullable LocalPayResponse data, @Nullable String s1,
                            @Nullable ControlInfo ctrl) {
        // A null response is logged as an event and dropped, before the attachment check.
        if (data == null) {
          BuryWrapper.onEvent("EXCEPTION_SERVER_RETURN_NULL", "combindPay");
          return;
        }

        if (!mView.isAdded()) {
          return;
        }

        // A new risk step takes priority over both the server-guided and FaceDetect handling.
        if (RiskVerifyManager.needNewRisk(data.getNextStep())) {
          toRiskVerify(data, param, bizData, payChannelInfo);
          return;
        }

        // Server-guided pay keeps the page state for return, records the response and marks the
        // source as this page before choosing face verification or the generic guide.
        if (mPayData.isGuideByServer()) {

          mModel.setHasReturn(true);
          mPayData.setPayResponse(data);
          mPayData.setComeFromBankCardView(true);
          // FaceDetect opens the face-verification guide, binds its presenter with the saved
          // request, and clears the pay-guide flag before starting it.
          if("FaceDetect".equals(data.getNextStep())){
            GuideOpenFacePayFragment fragment = GuideOpenFacePayFragment.create(recordKey,mView.getBaseActivity(),false,false);
            new BindCardPayGuideVerifyFacePresenter(recordKey,fragment,faceVerifyParam,bizData,mPayData,payChannelInfo);
            mPayData.getControlViewUtil().setComePayGuide(false);
            fragment.start();
            return;
          }

          guideByServer(data, LocalControlInfo.from(ctrl), s1);
        } else {
          // Outside server guidance, FaceDetect follows the same face path; any other step
          // finishes the pay through the hosting CounterActivity.
          if("FaceDetect".equals(data.getNextStep())){
            mPayData.setPayResponse(data);
            GuideOpenFacePayFragment fragment = GuideOpenFacePayFragment.create(recordKey,mView.getBaseActivity(),false,false);
            new BindCardPayGuideVerifyFacePresenter(recordKey,fragment,faceVerifyParam,bizData,mPayData,payChannelInfo);
            mPayData.getControlViewUtil().setComePayGuide(false);
            fragment.start();
            return;
          }
          ((CounterActivity) baseActivity).finishPay(data);
        }
      }

      @Override
      @MainThread
      public void onSMS(@Nullable LocalPayResponse data, @Nullable String s1,
                        @Nullable ControlInfo ctrl) {
        // SMS is opened only while attached and only when data is non-null; otherwise the callback
        // does nothing.
        if (!mView.isAdded()) {
          return;
        }

        if (data != null) {
          mPayData.getControlViewUtil().setUseFullView(true);
          mPayData.setComeFromBankCardView(true);
          mModel.setHasReturn(true);
          SMSModel smsModel;
          // Uses the model's pay info when it has a pay channel; otherwise pay info is built from
          // the resolved add-card channel.
          if (mModel.getPayInfo() != null && mModel.getPayInfo().getPayChannel() != null) {
            smsModel = SMSModel.getSMSModel(mPayData, mModel.getPayInfo(), data);
          } else {
            smsModel = SMSModel.getSMSModel(mPayData,
                CPPayInfo.getPayInfoFromPayChannel(mPayData, payChannelInfo), data);
          }
          smsModel.setShading(mModel.getShading());
          PaySMSFragment paySMSFragment = PaySMSFragment
              .create(recordKey, baseActivity, false);
          // Constructing the SMS presenter binds it to the fragment before the activity shows that
          // fragment.
          new PaySMSPresenterBankCard(recordKey, paySMSFragment, mPayData, smsModel);
          ((CounterActivity) baseActivity).toSMS(paySMSFragment);
        }
      }
    });
  }

  @Override
  public CardOptimizeModel getModel() {
    return mModel;
  }

  @Override
  public boolean isAgreementSeconds() {
    // Always false on this page.
    return false;
  }

  @Override
  public boolean creditCardInstallment() {
    return mModel.isCreditCardInstallment();
  }

  @Override
  public void controlBtnClick(LocalControlInfo controlInfo,
                              LocalControlInfo.ErrorInfo errorInfo) {
    // Delegates the control button action with this page's fragment, PayData and pay info.
    controlInfo.onButtonClick(recordKey, mView.getBaseFragment(), errorInfo, mPayData,
        mModel.getPayInfo());
  }

  /**
   * =================================== 快捷绑卡 ====================================
   */


  /**
   * 是否支持快捷绑卡
   */
  @Override
  public boolean isSupportQuickToCard() {
    // True only when the model exists, quick bind is supported, result data exists, and its bank
    // list is non-empty.
    return mModel != null && mModel.isSupQuickBindCard() && mModel.getQuickToCardResultData() != null && !ListUtil
        .isEmpty(mModel.getQuickToCardResultData().getBankList());
  }

  /**
   * 获取快捷绑卡相关信息
   */
  private void getQuickToCardInfo() {
    // The subtitle is shown only without search; the bank list is shown only when the first-bank
    // list is non-empty; the search UI is either shown or both its button and layout hidden.
    if (isSupportQuickToCard()) {
      mView.showQuickToCard();
      BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_QUICK_CARD_SUPPORT_SHOW", CardOptimizeFragment.class);
      if (!TextUtils.isEmpty(mModel.getQuickToCardResultData().getTitle())) {
        mView.showQuickToCardTitle(mModel.getQuickToCardResultData().getTitle());
      }
      if (!mModel.needSearch() && !TextUtils.isEmpty(mModel.getQuickToCardResultData().getSubtitle())) {
        mView.showQuickToCardSubtitle(mModel.getQuickToCardResultData().getSubtitle());
      }
      List<LocalPayConfig.QuickCardSupportBank> bankList = mModel.getFirstBankList(mView.getBaseActivity());
      if (!ListUtil.isEmpty(bankList)) {
        mView.showQuickToCardList(mModel.getAllBankList(), bankList, mModel.needFooter(mView.getBaseActivity()), mModel.getQuickCardMoreDesc(mView.getBaseActivity()));
      }
      if (mModel.needSearch()) {
        mView.showSearch();
      } else {
        mView.setSearchBtnVisibility(View.GONE);
        mView.setSearchLayoutVisibility(View.GONE);
      }
    } else {
      mView.hideQuickToCard();
      mView.hideSearchPage();
    }
  }

  @Override
  public void toQuickCardSelectType(@NonNull LocalPayConfig.QuickCardSupportBank quickCardSupportBank) {
    BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_ONE_BANK_CHOOSEBANK", PayChannel.create(quickCardSupportBank.getBankCode(), quickCardSupportBank.getDesc()), CardOptimizePresenter.class);
    BuryManager.getEllaRia().onEvent("PAY_BANK_PAGE_ONE_CLICK_BANK");
    // Clears the Record's card-input hint and focus flags before the selection leaves this page.
    record.setForceUseCardInputSpecHint(false);
    record.setRequireCardInputFocus(false);
    LocalQuickToCardResultData localQuickToCardResultData = mModel.getQuickToCardResultData();
    // A null result is replaced by an empty one, so the posted event always carries result data.
    if (localQuickToCardResultData == null) {
      localQuickToCardResultData = LocalQuickToCardResultData.create();
    }
    // The selection is delivered as an event tagged with this class name rather than by a direct
    // call.
    JPEventManager.post(new QuickToCardSelectType(CardOptimizePresenter.class.getName(), quickCardSupportBank, localQuickToCardResultData));
  }

  @Override
  public String getQuickCardSubTitle() {
    // Null when no quick-card data is loaded.
    return mModel.getQuickToCardResultData() != null ? mModel.getQuickToCardResultData().getSubtitle() : null;
  }

  @Override
  public boolean isSupportBindCardDis() {
    return mModel != null && !TextUtils.isEmpty(mModel.getBindCardDis());
  }

  @Override
  public boolean isSupportSearch() {
    return mModel != null && mModel.needSearch();
  }

  @Override
  public void setRevenueHasShow(boolean hasShow) {

  }

  @Override
  public LocalBtFastResultDataResponse getBtFastData() {
    return null;
  }

  @Override
  public String getDefaultRevenue() {
    return null;
  }

  @Override
  public LocalPayConfig.CPPayChannel getAddNewCardPayChannel(String id) {
    LocalPayConfig.CPPayChannel payChannelInfo = null;
    if (!RecordStore.getRecord(recordKey).isNoRefreshPreparePayGuideBindCard()) {
      if (mPayData != null && mPayData.getPayConfig() != null) {
        payChannelInfo = mPayData.getPayConfig().getPayChannel(id);
      }
    } else {
      payChannelInfo = mModel.getGuideBindCardChannel();
    }
    return payChannelInfo;
  }

}
