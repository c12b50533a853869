/*
 * Drives the card-type step of a quick bind-card flow. start() checks the pay data, sets up the
 * view and fills it from the model and pay config. Outside dark mode it also fetches a shading
 * image. When the user goes on, onNext saves the default-channel choice and queries the verify
 * type. A result whose recommended pay way is "no" is verified directly through onVerify; any
 * other result is posted as event 17, and the reply comes back as event 18 in onJPEvent. Both
 * routes reach onVerified, which requests a bind URL with the returned token and opens it through
 * a CounterBasicPresenter. The model holds the selected bank code, the selected card type and the
 * shading shared by these calls.
 */
package com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.lib.event.JPDataEvent;
import com.branorio.lib.event.JPEvent;
import com.branorio.lib.event.JPEventManager;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.counter.ui.data.StaticResource;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterBasicPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.protocol.JPPProtocolListEvent;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.QuickBindCardVerifyParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.QuickBindCardVerifyTypeParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.QuickCardUrlParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickBindCardVerifyResult;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickCardUrlResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.util.theme.UiUtil;

import java.util.List;

/**
 * The view gets this presenter in the constructor, so the view can call into it before start() has
 * run.
 */
public class QuickToCardSelectCardTypePresenter implements QuickToCardSelectCardTypeContract.Presenter {

    private final String TAG = "QuickToCardSelectCardTypePresenter";

    /**
     * Passed to every request param, NetHelper call and RecordStore lookup, so all of them work on
     * the same payment record.
     */
    private final int recordKey;
	protected final QuickToCardSelectCardTypeContract.View mView;
	private final PayData mPayData;
	/**
	 * Supplies the selected bank code and card type to every request, and keeps the shading
	 * fetched at start so later verify results can carry it.
	 */
	private final QuickToCardSelectCardTypeMode mModel;

    public QuickToCardSelectCardTypePresenter(final int recordKey,
                                              @NonNull final QuickToCardSelectCardTypeContract.View view,
                                              @NonNull final PayData payData,
                                              @NonNull final QuickToCardSelectCardTypeMode model) {
        this.recordKey = recordKey;
		this.mView = view;
		this.mPayData = payData;
		this.mModel = model;
		// Registration happens at construction, so the view has its presenter as soon as the
		// presenter exists.
		this.mView.setPresenter(this);
    }

    /**
     * True when the pay data has no counter processor; start() then stops before it touches the
     * view.
     */
    private boolean initPayDataFail() {
        return mPayData.getCounterProcessor() == null;
    }

	/**
	 * Each setter checks its own inputs and returns quietly when data is missing, so one absent
	 * piece does not stop the others; setNext always clears the next-button text.
	 */
	private void initViewData() {
		setBankLogo();
		setBankName();
		showCardList();
		setRealNameInfo();
		showConfigDefaultChannel();
		showProtocol();
		setNext();
		setBrand();

	}

	/**
	 * 初始化时数据项检查
	 *
	 * @return true：数据检查没有问题
	 */
	private boolean isDataValid() {
		// 数据检查
		return mModel != null && mModel.getCardSupportBank() != null && mModel.getInfo() != null;
	}

	/**
	 * 申请绑卡地址
	 */
	private void obtainUrl(@NonNull final String token) {
		// The token comes from a verify result and is sent together with the bank code and card
		// type selected in the model.
		if (mPayData == null || mModel == null) {
			return;
		}
		final QuickCardUrlParam param = new QuickCardUrlParam(recordKey);
		param.setToken(token);
		param.setBankCode(mModel.getSelectBankCode());
		param.setCardType(mModel.getSelecetCardType());

		// Progress is shown while the request runs. On success the returned URL is opened; on
		// failure or exception the message is toasted and an error is recorded.
		NetHelper.sdkBankSign(recordKey, param, new BusinessCallback<QuickCardUrlResultData, ControlInfo>() {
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
			public void onSuccess(@Nullable final QuickCardUrlResultData quickCardUrlResultData,
                                  @Nullable final String message,
                                  @Nullable final ControlInfo control) {
                // A response without a URL counts as a failure: a fixed resource string is toasted
                // and nothing is opened.
                if (quickCardUrlResultData == null
                        || TextUtils.isEmpty(quickCardUrlResultData.getUrl())) {
                    ToastUtil.showText(mView.getBaseActivity().getResources().getString(2131822889));
                    return;
                }

                toBindCard(quickCardUrlResultData.getUrl());
			}

			@Override
            @MainThread
			public void onFailure(final int resultCode, @Nullable final String errorCode,
                                   @Nullable final String errorMsg,
                                   @Nullable final ControlInfo control) {
                ToastUtil.showText(errorMsg);
                BuryManager.getEllaRia()
                        .e("QUICK_TO_CARD_SELECT_TYPE_SERVICE_OBTAIN_URL_ERR", "Error:" + resultCode +
                                " Code:" + errorCode);
			}

            @Override
            @MainThread
            public void onException(@NonNull final String errorMsg, @NonNull final Throwable e) {
                ToastUtil.showText(errorMsg);
                BuryManager.getEllaRia()
                        .e("QUICK_TO_CARD_SELECT_TYPE_SERVICE_OBTAIN_URL_ERR", "msg:" + errorMsg);
            }
        });
	}

    /**
     * 获取遮罩图片地址
     */
    private void onLoadShadingUrl() {
        // Requests the shading for the selected bank, and attaches the default channel's token
        // only when both the pay config and its default channel exist.
        BuryManager.getEllaRia().onEvent("QUICK_TO_CARD_SELECT_TYPE_STATIC_RESOURCE_URL");
        StaticResource.Param param = new StaticResource.Param(recordKey);
        param.setBankCode(mModel.getSelectBankCode());
        param.setType("SHADINGURL");
        param.setPageEnum("bc_onekeytype");
        LocalPayConfig payConfig = mPayData.getPayConfig();
        if (payConfig != null) {
            LocalPayConfig.CPPayChannel defaultChannel = payConfig.getDefaultChannel();
            if (defaultChannel != null) {
                param.setToken(defaultChannel.getToken());
            }
        }

        // This request shows no progress and no toasts; failures are only recorded, and the page
        // then keeps no shading.
        NetHelper.getStaticResource(recordKey, param, new BusinessCallback<StaticResource.Response, Void>() {
            @Override
            public void onSuccess(@Nullable final StaticResource.Response response,
                                  @Nullable final String msg,
                                  @Nullable final Void control) {
                if (response == null || response.shading == null
                        || TextUtils.isEmpty(response.shading.shadingUrl)) {
                    BuryManager.getEllaRia().e("QUICK_TO_CARD_SELECT_TYPE_STATIC_RESOURCE_URL_ERR", "No data:" + msg);
                    return;
                }
                // Stored on the model so that onQueryVerifyType can copy it onto the verify
                // result.
                mModel.setShading(response.shading);
                mView.setShading(response.shading.shadingUrl);
            }

            @Override
            public void onFailure(final int resultCode,
                                  @Nullable final String errorCode,
                                  @Nullable final String errorDesc,
                                  @Nullable final Void control) {
                BuryManager.getEllaRia()
                        .e("QUICK_TO_CARD_SELECT_TYPE_STATIC_RESOURCE_URL_ERR", "Error:" + resultCode +
                                " Code:" + errorCode);
            }

            @Override
            public void onException(@NonNull final String errorMsg, @NonNull final Throwable e) {
                BuryManager.getEllaRia().e("QUICK_TO_CARD_SELECT_TYPE_STATIC_RESOURCE_URL_ERR", "msg:" + errorMsg);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void dismissLoading() {
            }
        });
    }

    /**
     * Sends the entered name and ID number, with the selected card type and bank code, to learn
     * which verification the binding needs.
     */
    private void onQueryVerifyType(@Nullable final String realName, @Nullable final String idNo) {
        if (mView == null) {
            return;
        }

		final QuickBindCardVerifyTypeParam param = new QuickBindCardVerifyTypeParam(recordKey);
		param.setRealName(realName);
		param.setIdNo(idNo);
		param.setCardType(mModel.getSelecetCardType());
		param.setBankCode(mModel.getSelectBankCode());

		NetHelper.bindCardCheckType(recordKey, param, new BusinessCallback<QuickBindCardVerifyResult, Void>() {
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
			public void onSuccess(@Nullable final QuickBindCardVerifyResult data,
                                  @Nullable final String message,
                                  @Nullable final Void control) {
                // Every later step needs the token, so without one the flow ends here with a toast
                // and an error record.
                if (data == null || TextUtils.isEmpty(data.getToken())) {
                    ToastUtil.showText(2131821970);
                    BuryManager.getEllaRia()
                            .e("QUICK_TO_CARD_SELECT_TYPE_SERVICE_QUERY_VERIFY_ERR", "Error:No token");
                    return;
                }

                // Copies whatever shading the model holds; start() only requests it outside dark
                // mode, so it may still be unset.
                data.shading = mModel.getShading();
                // Only the exact value "no" goes straight to onVerify; any other value, null
                // included, posts the result as event 17.
                if ("no".equals(data.getCommendPayWay())) {
                    //去免验证绑卡
                    onVerify(data);
                    return;
				}

                JPEventManager
                        .post(new JPDataEvent<>(17,
                                QuickToCardSelectCardTypePresenter.class.getName(), data));
            }

            @Override
			@MainThread
			public void onFailure(final int resultCode,
                                   @Nullable  final String errorCode,
                                   @Nullable  final String errorMsg,
                                   @Nullable  final Void control) {
                // An empty message is not toasted, but the error is always recorded.
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showText(errorMsg);
                }
                BuryManager.getEllaRia()
                        .e("QUICK_TO_CARD_SELECT_TYPE_SERVICE_QUERY_VERIFY_ERR", "Error:" + resultCode +
                                " Code:" + errorCode);
			}

            @Override
            @MainThread
            public void onException(@NonNull final String errorMsg, @NonNull final Throwable e) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showText(errorMsg);
                }
                BuryManager.getEllaRia().e("QUICK_TO_CARD_SELECT_CARD_TYPE_PRESENTER_ON_QUERY_VERIFY_TYPE_ON_EXCEPTION_E",
                        "QuickToCardSelectCardTypePresenter onQueryVerifyType onException 226 msg="+errorMsg);
            }
        });
	}
	
    /**
     * 验证成功，开始申请绑卡URL地址
     *
     */
    private void onVerified(@Nullable final QuickBindCardVerifyResult data) {
        // Reached from onVerify's success or from event 18. A null result or null token ends the
        // flow with only an error record.
        if (mView == null) {
            return;
        }
        if (data == null || data.getToken() == null) {
            BuryManager.getEllaRia().e("QUICK_TO_CARD_SELECT_TYPE_SERVICE_VERIFY_ERR", "No data");
            return;
        }
        obtainUrl(data.getToken());
    }

    /**
     * 免验证绑卡
     *
     * @param data 数据
     */
    private void onVerify(@NonNull final QuickBindCardVerifyResult data) {
        // Copies the verify-type result into a verify request and shows no progress of its own. A
        // token in the reply moves on to onVerified; otherwise a toast and an error record end the
        // flow.
        BuryManager.getEllaRia().onEvent("NO_VERIFY", true);
        final QuickBindCardVerifyParam param = new QuickBindCardVerifyParam(recordKey);
        param.copyFrom(data);

        NetHelper.checkBindCardApi(recordKey, param, new BusinessCallback<QuickBindCardVerifyResult, Void>() {

            @Override
            @MainThread
            public void showLoading() {
            }

            @Override
            @MainThread
            public void dismissLoading() {
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable final QuickBindCardVerifyResult data,
                                  @Nullable final String message,
                                  @Nullable final Void control) {

                if (data == null || TextUtils.isEmpty(data.getToken())) {
                    ToastUtil.showText(2131821970);
                    BuryManager.getEllaRia()
                            .e("QUICK_TO_CARD_SELECT_TYPE_SERVICE_VERIFY_ERR", "Error:No token");
                    return;
                }

                onVerified(data);
            }

            @Override
            @MainThread
            public void onFailure(final int resultCode,
                                  @Nullable final String errorCode,
                                  @Nullable final String errorMsg,
                                  @Nullable final Void control) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showText(errorMsg);
                }
                BuryManager.getEllaRia()
                        .e("QUICK_TO_CARD_SELECT_TYPE_SERVICE_VERIFY_ERR", "Error:" + resultCode +
                                " Code:" + errorCode);
            }

            @Override
            @MainThread
            public void onException(@NonNull final String errorMsg, @NonNull final Throwable e) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtil.showText(errorMsg);
                }
                BuryManager.getEllaRia()
                        .e("QUICK_TO_CARD_SELECT_CARD_TYPE_PRESENTER_ON_VERIFY_ON_EXCEPTION_E",
                                "QuickToCardSelectCardTypePresenter onVerify onException 283 msg=" + errorMsg);

            }
        });
    }

    /**
     * Sets the logo only when the model data is valid and the bank has a non-empty logo.
     */
    private void setBankLogo() {
        if (!isDataValid() || TextUtils.isEmpty(mModel.getCardSupportBank().getLogo())) {
            return;
        }
        mView.setCardLogo(mModel.getCardSupportBank().getLogo());
    }

    /**
     * The bank's description is passed to the view's setCardType.
     */
    private void setBankName() {
        if (!isDataValid() || TextUtils.isEmpty(mModel.getCardSupportBank().getDesc())) {
            return;
        }
        mView.setCardType(mModel.getCardSupportBank().getDesc());
    }

    /**
     * Shows the bottom brand when the info has text and hides it otherwise; invalid data leaves
     * the view unchanged.
     */
    private void setBrand() {
        if (!isDataValid()) {
            return;
        }
        LocalQuickToCardResultData info = mModel.getInfo();
        if (!TextUtils.isEmpty(info.getBottomDesc())) {
            mView.showBottomBrand(info.getBottomDesc());
        } else {
            mView.hideBottomBrand();
        }
    }

	private void setNext() {

		mView.setNextTxt("");
	}

	/**
	 * 设置实名信息展示
	 *
	 */
	private void setRealNameInfo() {
	    // The not-real-name tip is decided separately from the branches below, so it can appear
	    // alongside any of them. Both the tip and the weak branch need user mask info; when the
	    // model is weak but the mask info is null, control falls through to the not-real-name
	    // check.
	    if (mModel.isShowRealNameTip() && mModel.getUserMaskInfo() != null) {
            mView.setNotRealNmaeTip(mModel.getUserMaskInfo().getNotRealNameDesc());
        }
        if (mModel.isWeakRealNmae() && mModel.getUserMaskInfo() != null) {
            // 弱实名，展示掩码信息
            mView.showWeakRealName(mModel.getUserMaskInfo().getNameMask(), mModel.getUserMaskInfo().getCertNumMask());
        } else if (mModel.isNotRealName()) {
            // 未实名，显示实名输入框
            mView.showNotRealNameInput();
        } else {
            mView.hideRealName();
        }
	}

	/**
	 * Selects exactly the types whose type equals the bank's default and clears the rest before
	 * showing the list. For example, types A and B with default B select only B; with no match,
	 * none is selected.
	 */
	private void showCardList() {
	    if (!isDataValid()) {
	        return;
        }

		List<LocalPayConfig.QuickCardType> cardTypes = mModel.getCardSupportBank().getCardTypeList();
		if (ListUtil.isEmpty(cardTypes)) {
			return;
		}

		String defaultType = mModel.getCardSupportBank().getDefaultCardType();
		for (LocalPayConfig.QuickCardType cardType : cardTypes) {
			cardType.setSelected(cardType.getType().equals(defaultType));
		}
		mView.showCardTypeList(cardTypes);
	}

	/**
	 * Sets up the protocol entry, labelled with the protocol's name, only when getJdProtocol
	 * returns one.
	 */
	private void showProtocol() {
		if (!isDataValid()) {
			return;
		}

		LocalPayConfig.QuickCardSupportBank cardSupportBank = mModel.getCardSupportBank();
		if (cardSupportBank.getJdProtocol() != null) {
			mView.initJDProtocol(cardSupportBank.getJdProtocol().getName());
		}
	}

	/**
	 * 提交绑卡
	 *
	 * @param url 网关绑卡URL
	 */
	private void toBindCard(final String url) {

        // The base activity is cast to CounterActivity, so this screen has to be hosted by one;
        // the URL is opened with the fixed arguments true and 10016.
        new CounterBasicPresenter(recordKey, (CounterActivity) mView.getBaseActivity())
                .openUrlDirect(url, true, 10016);
	}


    @Override
    public boolean isNotRealName() {
        return mModel.isNotRealName();
    }

    @Override
    public void onClickProtocol() {
        // Posts the protocols of the currently selected card type as a protocol list event;
        // nothing is posted when no type is selected.
        LocalPayConfig.QuickCardType selectedQuickCardType = mModel.getSelectedQuickCardType();
        if (selectedQuickCardType == null) {
            return;
        }

        JPEventManager.post(new JPPProtocolListEvent(QuickToCardSelectCardTypePresenter.class.getName(),
                selectedQuickCardType.getProtocols()));
    }

    @Override
    public boolean onJPEvent(@NonNull final JPEvent msg) {

	    // 处理卡类型选择和验证结果事件
        switch (msg.id) {

            // Posted by the adapter when a card type is clicked. An event of the wrong class or
            // without data is recorded and reported as not handled.
            case 16:
                if (!(msg instanceof JPDataEvent)) {
                    BuryManager.getEllaRia().e("QUICK_TO_CARD_SELECT_TYPE_UNSUPPORT_INPUT",
                            "JPPEventDefinition.ID_BIND_CARD_TYPE_SELECTED event is not JPDataEvent, current class is " + msg);
                    return false;
                }
                if (((JPDataEvent) msg).data == null) {
                    BuryManager.getEllaRia().e("QUICK_TO_CARD_SELECT_TYPE_MISS_INPUT",
                            "JPPEventDefinition.ID_BIND_CARD_TYPE_SELECTED event data is null");
                    return false;
                }
                // Status 1 stores the type as the selection. Status 0 re-queries the quick-to-card
                // info through a new CounterPresenter, passing the bank's bind-card message as the
                // notice. Any other status changes nothing, but the event still counts as handled.
                if (((LocalPayConfig.QuickCardType)((JPDataEvent) msg).data).getStatus() == 1) {
                    // 正常
                    mModel.setSelecetCardType(
                            ((LocalPayConfig.QuickCardType)((JPDataEvent) msg).data).getType());
                } else if (((LocalPayConfig.QuickCardType)((JPDataEvent) msg).data).getStatus() == 0) {
                    final String notice =
                            (mModel.getCardSupportBank() != null) ? mModel.getCardSupportBank().getBindCardMsg() : null;
                    new CounterPresenter(recordKey, mView.getBaseActivity(), mModel.getPayInfo(), mPayData, false)
                            .queryQuickToCardInfo(notice);
                }
                return true;

            // Carries a verify result and continues at onVerified; the event is reported as
            // handled even when its class is wrong.
            case 18:
                // 选择了某种验证方式
                if (msg instanceof JPDataEvent) {
                    onVerified((QuickBindCardVerifyResult) ((JPDataEvent) msg).data);
                } else {
                    BuryManager.getEllaRia().e("QUICK_BIND_CARD_VERIFY_UNSUPPORT_VERIFY",
                            "QuickToCardSelectCardTypePresenter.onEvent() JPPEventDefinition.ID_QUICK_BIND_CARD_VERIFIED" +
                                    " event class not support:" + msg);
                }
                return true;
        }
        // Any other id is reported as not handled, leaving it to other receivers.
        return false;
    }

    /**
     * 点下一步时的处理
     *
     * @param realName 姓名
     * @param idNo     证件号
     */
	@Override
	public void onNext(@Nullable final String realName,@Nullable final String idNo) {

		// The checkbox state is saved to the record before the query, so it is stored even if the
		// query fails.
		if (mPayData == null || mModel == null) {
			return;
		}

        // 记录是否设置默认支付方式
        RecordStore.getRecord(recordKey).setConfigDefaultPayChannel(mView.isConfigDefaultPayChannel());
        // 查询验证方式
        onQueryVerifyType(realName, idNo);
    }

    /**
     * 配置默认支付方式处理
     */
    protected void showConfigDefaultChannel(){
        // Shows the default-payment option only when the pay config has this info with a non-empty
        // description; missing info or text is recorded as a warning instead.
        if (mPayData == null || mPayData.getPayConfig() == null) {
            return;
        }

        LocalPayConfig.LocalConfigDefaultPayChannel info = mPayData.getPayConfig().getSetDefaultPayChannelInfo();
        if (info == null) {
            BuryManager.getEllaRia().w("QUICK_TO_CARD_SELECT_TYPE_NO_CONFIG_DEFAULT_CHANNEL", "data is null");
            return;
        }

        if (TextUtils.isEmpty(info.getDesc())) {
            BuryManager.getEllaRia().w("QUICK_TO_CARD_SELECT_TYPE_NO_CONFIG_DEFAULT_CHANNEL", "text is null");
            return;
        }

        // The exposure event is recorded only once the option will actually be shown.
        BuryManager.getEllaRia().onEvent("PAY_BANK_PAGE_ONE_BANK_DefaultPayment", "曝光");

        String text = info.getDesc();
        String subText = info.getSubDesc();
        boolean isShowCheckBox = info.isShowCheck();
        boolean isDefaultCheck = info.isDefaultCheck();
        mView.initConfigDefaultChannel(text, subText, isShowCheckBox, isDefaultCheck);
    }

    @Override
    public void start() {
        // Pay data without a counter processor aborts here: it is logged and recorded, and no view
        // setup runs.
        if(initPayDataFail()) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "QuickToCardSelectCardTypePresenter start() initPayDataFail");
            BuryManager.getEllaRia()
                    .e("QuickToCardSelectCardTypePresenter_start_initPayDataFail", "QuickToCardSelectCardTypePresenter start() initPayDataFail");
            return;
        }

        mView.initView();
        mView.initTitleBar();
        mView.initListener();
        initViewData();
        // The shading image is requested only outside dark mode.
        if(!UiUtil.isDarkMode()){
            onLoadShadingUrl();
        }
    }
}
