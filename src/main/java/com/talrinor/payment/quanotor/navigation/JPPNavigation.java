/*
 * Turns navigation events from the payment counter into opened pages. onJPEvent switches on the
 * event id and checks for the host's PayData, and for some ids the event subtype or payload,
 * before calling one go* method. Most go* methods build a fragment, construct a presenter from
 * that fragment and the data it needs, then start the fragment. The host CounterActivity and the
 * recordKey kept by the superclass are shared by every page built here. When data is missing, the
 * code usually logs through BuryManager and opens nothing.
 */
package com.talrinor.payment.quanotor.navigation;

import androidx.annotation.NonNull;

import com.branorio.lib.event.JPDataEvent;
import com.branorio.lib.event.JPEvent;
import com.branorio.lib.event.JPEventObserver;
import com.branorio.lib.event.JPRequestEvent;
import com.branorio.lib.util.JDPayLog;
import com.talrinor.payment.quanotor.base.JPPHostDelegator;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.CounterProcessor;
import com.talrinor.payment.quanotor.counter.ui.checklongpasswordbeforesetshort.CheckLongPasswordBeforeSetShortFragment;
import com.talrinor.payment.quanotor.counter.ui.checklongpasswordbeforesetshort.CheckLongPasswordBeforeSetShortModel;
import com.talrinor.payment.quanotor.counter.ui.checklongpasswordbeforesetshort.CheckLongPasswordBeforeSetShortPresenter;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.PaySetResultData;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.guidefacepay.GuideOpenFacePayFragment;
import com.talrinor.payment.quanotor.counter.ui.guidepayset.GuidePaySetFragment;
import com.talrinor.payment.quanotor.counter.ui.guidepayset.GuidePaySetMode;
import com.talrinor.payment.quanotor.counter.ui.guidepayset.GuidePayToolPresenter;
import com.talrinor.payment.quanotor.counter.ui.guidepayset.GuideUpgradeOrdinaryBTPresenter;
import com.talrinor.payment.quanotor.counter.ui.guidtosetmobilepasswords.GuideToSetMobilePasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.guidtosetmobilepasswords.GuideToSetMobilePasswordPresenter;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paycheckpassword.PayCheckPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.protocol.JPPProtocolListEvent;
import com.talrinor.payment.quanotor.counter.ui.protocol.ProtocolListFragment;
import com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype.QuickBindCardFacePresenter;
import com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype.QuickBindCardPasswordPresenter;
import com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype.QuickToCardSelectCardTypeFragment;
import com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype.QuickToCardSelectCardTypeMode;
import com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype.QuickToCardSelectCardTypePresenter;
import com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype.QuickToCardSelectType;
import com.talrinor.payment.quanotor.counter.ui.setmobilepaypasswords.SetMobilePayPasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.setmobilepaypasswords.SetMobilePayPasswordPresenter;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSFragment;
import com.talrinor.payment.quanotor.counter.ui.sms.PaySMSPresenterDigitalCer;
import com.talrinor.payment.quanotor.counter.ui.sms.SMSModel;
import com.talrinor.payment.quanotor.event.JPPEventDefinition;
import com.talrinor.payment.quanotor.net.bean.response.impl.QuickBindCardVerifyResult;
import com.talrinor.payment.quanotor.payset.accountsecurityentranceguide.SmallFreeToggleFragment;
import com.talrinor.payment.quanotor.payset.accountsecurityentranceguide.SmallFreeTogglePresenter;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPaywayFragment;
import com.talrinor.payment.quanotor.payset.paysetpage.PaySetPresenter;
import com.talrinor.payment.quanotor.payset.smallfreeinfoset.SmallFreeInfoSetFragment;
import com.talrinor.payment.quanotor.payset.smallfreeinfoset.SmallFreeInfoSetPresenter;

/**
 * Event observer that serves as the navigation hub for one counter session; it holds no state of
 * its own beyond the log tag, taking the host and recordKey from JPPHostDelegator.
 */
public class JPPNavigation extends JPPHostDelegator implements JPEventObserver, JPPEventDefinition {

    /**
     * Per-instance log tag used for most BuryManager messages here; the quick-bind-card and
     * protocol-list branches log under their own fixed tags instead.
     */
    private final String TAG = "JPPNavigation";

    /**
     * Hands all three values to the superclass; recordKey is then read as an inherited field by
     * every page factory below.
     */
    public JPPNavigation(int recordKey, @NonNull CounterActivity host, @NonNull CounterProcessor processor) {
        super(recordKey, host, processor);
    }

    /**
     * Returns true only when a settings-type branch (ids 4, 7, 8, 10, 11, 12, 13) has handed off
     * to its go* method; ids 14, 15 and 17 return false even after opening a page, and unknown ids
     * also return false.
     */
    @Override
    public boolean onJPEvent(@NonNull JPEvent event) {
        final CounterActivity host = getHost();
        // The host is fetched first but is not touched until this availability check has passed,
        // so an unavailable delegator consumes no event.
        if (!isAvailable()) return false;

        switch (event.id) {
            // Unlike the other settings cases, this one returns false directly instead of
            // breaking; the payload must be a PaySetResultData, otherwise the event is rejected
            // without logging.
            case 4: // 支付设置
                if (host.getPayData() == null) {
                    BuryManager.getEllaRia().e(TAG, "setting no PayData ");
                    return false;
                }
                if (event instanceof JPDataEvent) {
                    JPDataEvent dataEvent = (JPDataEvent) event;
                    if (!(dataEvent.data instanceof PaySetResultData)) return false;
                    goSetting(host, host.getPayData(), (PaySetResultData) dataEvent.data);
                    return true;
                } else {
                    BuryManager.getEllaRia().e(TAG, "setting() info unknown [" + event + "]");
                    return false;
                }
            case 10: // 设置密码
                if (host.getPayData() == null) {
                    BuryManager.getEllaRia().e(TAG, "goSettingPassword() no PayData ");
                } else {
                    // Only a JPRequestEvent carries the requestId that goSettingPassword uses to
                    // pick between the guide page and the plain set-password page.
                    if (event instanceof JPRequestEvent) {
                        JPRequestEvent request = (JPRequestEvent) event;
                        goSettingPassword(host, host.getPayData(), request.requestId);
                        return true;
                    } else {
                        BuryManager.getEllaRia().e(TAG, "goSettingPassword() unknown event:" + event);
                    }
                }
                break;
            case 11: // 设置支付方式
                if (host.getPayData() == null) {
                    BuryManager.getEllaRia().e(TAG, "goSettingPayChannel() no PayData ");
                } else {
                    if (event instanceof JPRequestEvent) {
                        JPRequestEvent request = (JPRequestEvent) event;
                        goSettingPayChannel(host, host.getPayData(), request.requestId);
                        return true;
                    } else {
                        BuryManager.getEllaRia().e(TAG, "goSettingPayChannel() unknown event:" + event);
                    }
                }
                break;
            // Only PayData is checked here; the PayConfig and PayWayResultData checks happen
            // inside goSettingSmallFree, so this branch returns true even when that method logs
            // and opens nothing.
            case 7: // 小额免密开关
                if (host.getPayData() == null) {
                    BuryManager.getEllaRia().e(TAG, "settingSmallFree() no PayData ");
                } else {
                    goSettingSmallFree(host, host.getPayData());
                    return true;
                }
                break;
            case 8: // 小额免密设置
                if (host.getPayData() == null) {
                    BuryManager.getEllaRia().e(TAG, "goSettingSmallFreeSet() no PayData ");
                } else {
                    // Both PayConfig and PayWayResultData must be present before
                    // goSettingSmallFreeSet is called, so that method's own null guard never fires
                    // on this path.
                    if (host.getPayData().getPayConfig() == null) {
                        BuryManager.getEllaRia().e(TAG, "goSettingSmallFreeSet() PayConfig is null ");
                    } else {
                        LocalPayWayResultData payWayResultData = host.getPayData().getPayWayResultData();
                        if (payWayResultData == null) {
                            BuryManager.getEllaRia().e(TAG, "goSettingSmallFreeSet() PayWayResultData is null");
                        } else {
                            goSettingSmallFreeSet(host, host.getPayData(), payWayResultData);
                            return true;
                        }
                    }
                }
                break;
            case 12: // 短信
                if (host.getPayData() == null) {
                    BuryManager.getEllaRia().e(TAG, "SMS event no PayData ");
                } else {
                    // Any event type with this id is accepted; the event itself carries nothing
                    // into the SMS page.
                    goSmsForPayCodeInstallDigitalCert(host, host.getPayData());
                    return true;
                }
                break;
            case 15: // 快捷选卡类型
                if (event instanceof QuickToCardSelectType) {
                    QuickToCardSelectType info = (QuickToCardSelectType) event;
                    goQuickToCardSelectType(host, info);
                    // The card-type page is opened, yet false is returned, so the event is
                    // reported as not handled.
                    return false;
                } else {
                    BuryManager.getEllaRia().e("QUICK_TO_CARD_SELECT_TYPE_UNSUPPORT_INPUT", "JPPNavigation Event:" + event);
                }
                break;
            case 17: // 快捷绑卡校验
                // Both the event type and its payload type are checked; a JPDataEvent with any
                // other payload drops through to the log line below.
                if (event instanceof JPDataEvent) {
                    JPDataEvent dataEvent = (JPDataEvent) event;
                    if (dataEvent.data instanceof QuickBindCardVerifyResult) {
                        // 校验路由
                        String commendPayWay = ((QuickBindCardVerifyResult) dataEvent.data).getCommendPayWay();
                        // Only "jdFacePay", "pcPwd" and "mobilePwd" open a page; any other value
                        // opens nothing and still returns false. A null commendPayWay is treated
                        // like any other value.
                        switch (commendPayWay == null ? "" : commendPayWay) {
                            case "jdFacePay":
                                goQuickBindCardVerifyFace(host, dataEvent);
                                break;
                            case "pcPwd":
                            case "mobilePwd":
                                goQuickBindCardVerifyPwd(host, dataEvent);
                                break;
                        }
                        // False is returned whether or not a verification page was opened.
                        return false;
                    }
                }

                // Reached when the event is not a JPDataEvent or its data is not a
                // QuickBindCardVerifyResult.
                BuryManager.getEllaRia().e("QUICK_BIND_CARD_VERIFY_UNSUPPORT_VERIFY", "JPPNavigation Event:" + event);
                break;
            case 13: // 设置短密前校验长密码
            // Same guard pattern as the other settings cases: no PayData means log and break to
            // the final false.
            if (host.getPayData() == null) {
                BuryManager.getEllaRia().e(TAG, "goSettingCheckPcPasswordWhenSetShortPwd() event no PayData ");
            } else {
                goSettingCheckPcPasswordWhenSetShortPwd(host, host.getPayData());
                return true;
            }
            break;
            case 14: // 协议列表
                if (event instanceof JPPProtocolListEvent) {
                    goProtocolList(host, (JPPProtocolListEvent) event);
                    // As with id 15, a page is opened but the event is reported as not handled.
                    return false;
                } else {
                    BuryManager.getEllaRia().e("PROTOCOL_LIST_UNSUPPORT_INPUT", "JPPNavigation Event:" + event);
                }
                break;
        }

        // Shared exit for every branch that broke out of the switch and for ids that match no
        // case.
        return false;
    }

    /**
     * Callers have already checked that PayData exists and that the payload is a PaySetResultData;
     * the fragment comes from a factory rather than a constructor.
     */
    private void goSetting(@NonNull CounterActivity host, @NonNull PayData payData, @NonNull PaySetResultData resultData) {
        PaySetPaywayFragment view = PaySetPaywayFragment.newInstance(recordKey,host);
        new PaySetPresenter(recordKey, resultData, view, payData);
        view.start();
    }

    public void goSettingCheckPcPasswordWhenSetShortPwd(@NonNull CounterActivity host, @NonNull PayData payData){
        BuryManager.getEllaRia().i(TAG, "goSettingCheckPcPasswordWhenSetShortPwd()");
        CheckLongPasswordBeforeSetShortModel model = new CheckLongPasswordBeforeSetShortModel();
        // The page opens only when the model accepts the PayData; a false result opens nothing and
        // logs nothing here.
        if (model.initData(payData)) {
            CheckLongPasswordBeforeSetShortFragment view = new CheckLongPasswordBeforeSetShortFragment(recordKey,host);
            new CheckLongPasswordBeforeSetShortPresenter(recordKey, view, model, payData);
            view.start();
        }
    }

    public void goSettingSmallFree(@NonNull CounterActivity host, @NonNull PayData payData) {
        // The fragment is built before the checks, so on either early return it is simply dropped
        // without being started.
        SmallFreeToggleFragment view = new SmallFreeToggleFragment(recordKey, host);
        if(payData.getPayConfig() == null){
            BuryManager.getEllaRia().e("JPPNavigation_goSettingSmallFree_ERROR","JPPNavigation goSettingSmallFree() payData.getPayConfig() == null");

            return;
        }
        LocalPayWayResultData payWayResultData = payData.getPayWayResultData();
        if(payWayResultData == null){
            BuryManager.getEllaRia().e("JPPNavigation_goSettingSmallFree_ERROR","JPPNavigation goSettingSmallFree 265  host="+host+" payWayResultData="+payWayResultData+" ");

            return;
        }
        new SmallFreeTogglePresenter(recordKey,payData,payWayResultData,view);

        view.start();
    }

    public void goSettingSmallFreeSet(@NonNull CounterActivity host, @NonNull PayData payData, @NonNull LocalPayWayResultData payWayResultData) {

        // onJPEvent filters out a null PayWayResultData already, so this guard only matters for
        // other callers of this public method.
        if(payWayResultData == null){
            BuryManager.getEllaRia().e("JPPNavigation_goSettingSmallFreeSet_ERROR","JPPNavigation goSettingSmallFreeSet 283  host="+host+" payData="+payData+" payWayResultData="+payWayResultData+" ");

            return;
        }

        SmallFreeInfoSetFragment view = new SmallFreeInfoSetFragment(recordKey,host);
        new SmallFreeInfoSetPresenter(recordKey,view,payData,payWayResultData);
        view.start();
    }

    public void goSettingPassword(@NonNull CounterActivity host, @NonNull PayData payData, int requestId) {
        if (payData.getPayResponse() == null || payData.getPayResponse().getPaySetInfo() == null) {
            BuryManager.getEllaRia().e(TAG, "goSettingPassword() no response data");
        } else {
            // The logged flag is true only for requestId 10004, the same test that picks the guide
            // page below.
            BuryManager.getEllaRia().i(TAG, "goSettingPassword() isGuide:" + (requestId == 10004));
            LocalPayResponse.PaySetInfo paySetInfo = payData.getPayResponse().getPaySetInfo();
            // Example: requestId 10004 marks the flow as coming from the pay guide and opens the
            // guide fragment; any other id, such as 10005, opens the plain set-password page using
            // the PayData's full-view setting.
            if (requestId == 10004) { // 引导设置密码页
                payData.getControlViewUtil().setComePayGuide(true);
                GuideToSetMobilePasswordFragment view = GuideToSetMobilePasswordFragment.getInstance(recordKey,host, false);
                new GuideToSetMobilePasswordPresenter(recordKey, view, paySetInfo, payData);
                view.start();
            } else {
                SetMobilePayPasswordFragment view = SetMobilePayPasswordFragment.newInstance(recordKey,host, payData.getControlViewUtil().isUseFullView());
                new SetMobilePayPasswordPresenter(recordKey, view, paySetInfo, payData);
                view.start();
            }
        }
    }

    public void goSettingPayChannel(@NonNull CounterActivity host, @NonNull PayData payData, int requestId) {
        if (payData.getPayResponse() == null || payData.getPayResponse().getPaySetInfo() == null) {
            BuryManager.getEllaRia().e(TAG, "goSettingPassword() no response data");
        } else {
            LocalPayResponse.PaySetInfo paySetInfo = payData.getPayResponse().getPaySetInfo();
            GuidePaySetFragment view;
            // Both branches build the same fragment class and differ only in the presenter; view
            // is declared outside the branches so a single start call covers both.
            if (requestId == 10006) { // 升级高级版提示
                view = new GuidePaySetFragment(recordKey,host);
                GuidePaySetMode guidePaySetMode = new GuidePaySetMode(payData, paySetInfo);
                // 注意：请勿调整 Presenter 的构造顺序
                new GuideUpgradeOrdinaryBTPresenter(recordKey, view, payData, guidePaySetMode);
            } else { // 切换支付方式--默认走这个
                payData.getControlViewUtil().setComePayGuide(true);
                view = new GuidePaySetFragment(recordKey,host);
                // 注意：请勿调整 Presenter 的构造顺序
                new GuidePayToolPresenter(recordKey, view, paySetInfo, payData);
            }
            // Started only after the presenter for either branch has been constructed with this
            // view.
            view.start();
        }
    }

    public void goSmsForPayCodeInstallDigitalCert(@NonNull CounterActivity host,@NonNull PayData payData) {
        // The model is built from the PayData plus a fresh CPPayInfo and a newly created
        // LocalPayResponse, not from the PayData's own pay response.
        SMSModel model = SMSModel.getSMSModel(payData, new CPPayInfo(), LocalPayResponse.create());
        model.setUseFullView(true);
        PaySMSFragment view = PaySMSFragment.create(recordKey, host);
        // The fixed string passed here is what sets this SMS flow apart from other uses of the
        // same presenter.
        new PaySMSPresenterDigitalCer(recordKey, view, payData, model, "INSTALL_CERT_FOR_PAYMENTCODE");
        view.start();

    }

    /**
     * host.getPayData() is passed as is; case 15 in onJPEvent does not check it for null before
     * calling this.
     */
    private void goQuickToCardSelectType(@NonNull CounterActivity host, @NonNull QuickToCardSelectType info) {
        QuickToCardSelectCardTypeFragment view = new QuickToCardSelectCardTypeFragment(recordKey,host);
        QuickToCardSelectCardTypeMode model = new QuickToCardSelectCardTypeMode(info.bank);
        model.setInfo(info.info);
        // 注意：请勿调整 Presenter 的构造顺序
        new QuickToCardSelectCardTypePresenter(recordKey,view, host.getPayData(), model);
        // Unlike the other pages, this one is opened through backToAndStartNew on the host rather
        // than view.start().
        host.backToAndStartNew(view);
        // The optional listener runs only after the new page has been started.
        if (info.startListener != null) {
            info.startListener.onStart();
        }
    }

    /**
     * 刷脸校验
     */
    private void goQuickBindCardVerifyFace(@NonNull CounterActivity host, @NonNull JPDataEvent<QuickBindCardVerifyResult> dataEvent) {
        JDPayLog.i("");
        // 校验PayData
        if (host.getPayData() == null || host.getPayData().getPayConfig() == null) {
            BuryManager.getEllaRia().e("LOST_CORE_DATA","JPPNavigation.goQuickBindCardVerifyFace() PayData or PayConfig is null");
            return;
        }

        // The false flag passed to the factory is the only difference from other callers of the
        // same fragment; the verify result travels to the presenter through dataEvent.data.
        GuideOpenFacePayFragment view = GuideOpenFacePayFragment.create(recordKey,host,false);
        new QuickBindCardFacePresenter(recordKey, view, dataEvent.data, host.getPayData());
        view.start();
    }

    /**
     * PC密码、移动密码校验
     */
    private void goQuickBindCardVerifyPwd(@NonNull CounterActivity host, @NonNull JPDataEvent<QuickBindCardVerifyResult> dataEvent) {
        JDPayLog.i("");
        // 校验PayData
        if (host.getPayData() == null || host.getPayData().getPayConfig() == null) {
            BuryManager.getEllaRia().e("LOST_CORE_DATA","JPPNavigation.goQuickBindCardVerifyPwd() PayData or PayConfig is null");
            return;
        }

        // Mirrors the face path: same PayData and PayConfig guard, but it opens the password-check
        // fragment for both the pcPwd and mobilePwd routes.
        PayCheckPasswordFragment view = new PayCheckPasswordFragment(recordKey, host);
        new QuickBindCardPasswordPresenter(recordKey, view, dataEvent.data, host.getPayData());
        view.start();
    }

    ////////  协议列表  ////////
    private void goProtocolList(@NonNull CounterActivity host, @NonNull JPPProtocolListEvent event) {
        // A null or empty protocol list is logged and opens nothing, so the fragment below always
        // receives a non-empty list.
        if (event.data == null || event.data.isEmpty()) {
            BuryManager.getEllaRia().e("PROTOCOL_LIST_MISS_INPUT", "JPPNavigation Input:" + event.data);
            return;
        }
        // No presenter is created for this page; the list goes straight into the fragment.
        ProtocolListFragment view = new ProtocolListFragment(recordKey,host, event.data);
        view.start();
    }

}
