/*
 * Runs the cashier screen. When it is built, it takes the current pay channel from the pay config.
 * It then wires three delegates: one for the order price, one for the pay button and one for the
 * channel list. Channel-list events become writes into the shared PayInfoModel and LocalPayConfig,
 * after which the order and pay-button delegates are asked to refresh from them. Coupon, plan and
 * allowance lookups go through NetHelper with BusinessCallback handlers that show loading, toast
 * errors and open follow-up fragments on success. A one-shot callback, set before the channel
 * picker opens, runs in onForeground to resync the selected channel when this screen returns.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.JPBrowserFragment;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.allowance.ShoppingAllowanceFragment;
import com.talrinor.payment.quanotor.counter.ui.allowance.ShoppingAllowanceMode;
import com.talrinor.payment.quanotor.counter.ui.allowance.ShoppingAllowancePresenter;
import com.talrinor.payment.quanotor.counter.ui.cashier.order.CashierOrderDelegate;
import com.talrinor.payment.quanotor.counter.ui.cashier.order.ICashierOrderDelegate;
import com.talrinor.payment.quanotor.counter.ui.cashier.paybutton.CashierPayButtonDelegate;
import com.talrinor.payment.quanotor.counter.ui.cashier.paybutton.ICashierPayButtonDelegate;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.CashierPayChannelDelegate;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.ICoupons;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IInstallment;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IPayChannel;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.IPlatChannel;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.PayChannelListener;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.impl.CommonCoupons;
import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.impl.Coupons;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelFragment;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelModel;
import com.talrinor.payment.quanotor.counter.ui.channel.ChannelPresenter;
import com.talrinor.payment.quanotor.counter.ui.commoncoupon.CommonCouponCashierPresenter;
import com.talrinor.payment.quanotor.counter.ui.commoncoupon.CommonCouponFragment;
import com.talrinor.payment.quanotor.counter.ui.coupon.CouponFragment;
import com.talrinor.payment.quanotor.counter.ui.coupon.cashier.CouponCashierPresenter;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalChannelCouponList;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPlaneInfoResult;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;
import com.talrinor.payment.quanotor.fido.FidoManager;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryGoWuJinDisInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.bean.response.impl.QueryShoppingAllowanceResponse;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class CashierFragment extends CPFragment {
    /**
     * Shared selection state: the current pay channel, its plan amounts and coupons are read from
     * and written to this model by the click handlers below.
     */
    @NonNull
    private final PayInfoModel mPayInfoModel;
    /**
     * Key passed unchanged to every fragment created here and to every NetHelper request.
     */
    private final int recordKey;
    private final PayData mPayData;
    private final ICashierPayButtonDelegate cashierPayButtonDelegate;
    private final ICashierOrderDelegate cashierOrderDelegate;
    @NonNull
    private final CashierPayChannelDelegate payChannelDelegate;
    /**
     * Null-checked throughout; a null config leaves the current channel untouched at construction
     * and skips the channel list setup.
     */
    @Nullable
    private final LocalPayConfig mPayConfig;
    /**
     * Overlay view found in onViewCreated; it is null until then, which is why onBackground and
     * onForeground check it.
     */
    private View foreground;
    /**
     * Pending action set by gotoPayChannel and consumed once by onForeground, so the channel
     * resync happens only after a picker opened from here.
     */
    private Callback payChannelCallback;

    private CashierFragment(int recordKey, @NonNull BaseActivity activity, @NonNull PayData payData, @NonNull PayInfoModel payInfoModel) {
        // Steps run in this order so each step has its inputs. mPayData and mPayConfig are
        // assigned before initViewData and initCurrentChannel read them. The current channel is
        // set before the delegates are created from mPayInfoModel. The pay-button delegate
        // receives this while construction is still running.
        super(recordKey, activity, true);
        mPayData = payData;
        mPayConfig = mPayData.getPayConfig();
        mPayInfoModel = payInfoModel;
        this.recordKey = recordKey;

        initViewData();
        initCurrentChannel();
        cashierOrderDelegate = new CashierOrderDelegate(activity, mPayConfig == null ? null : mPayConfig.getOrderDisInfo(), payInfoModel);
        payChannelDelegate = new CashierPayChannelDelegate(activity);
        cashierPayButtonDelegate = new CashierPayButtonDelegate(recordKey, this, mPayData, payInfoModel);
    }

    /**
     * 能否返回
     *
     * @return true：允许返回
     */
    private boolean canBack() {
        // False when there is no PayData, so the back icon and the help icon do nothing in that
        // case.
        return mPayData != null && mPayData.isCanBack();
    }

    /**
     * Casts the host to CounterActivity, so this requires the fragment to be hosted by one; any
     * other BaseActivity would throw ClassCastException.
     */
    private void cancelPay() {
        ((CounterActivity) getBaseActivity()).payCancel();
    }

    /**
     * 根据planId获取回退优惠券，依次查询用户的优惠券列表，直到查到使用成功的为止。
     */
    private void getCouponByPlanId(@NonNull final String selectPlanId, @Nullable final LocalPayConfig.CouponInfo couponInfo, @Nullable final String token, @NonNull final CouponPassiveChangeListener changeCallback) {
        // Decides whether the coupon already chosen can stay for the newly selected plan, or which
        // coupon to try instead. A missing CouponInfo, or a missing list, falls through to a
        // request chain that tries only the "JDPCOUPONDISUSE" marker coupon.
        if (couponInfo == null) {
            getNotSelectCouponByPlanId(selectPlanId, token, changeCallback);
            return;
        }

        final String defaultPid = couponInfo.getDefaultCouponId();
        // A default pid equal to the "JDPCOUPONDISUSE" marker keeps the current state without any
        // request.
        if ("JDPCOUPONDISUSE".equals(defaultPid)) {
            changeCallback.onUseOld();
            return;
        }

        final List<LocalPayConfig.ChannelCoupon> couponList = couponInfo.getCouponList();
        if (couponList == null) {
            getNotSelectCouponByPlanId(selectPlanId, token, changeCallback);
            return;
        }

        boolean couponUsable = false;
        // The current default coupon is kept only if it appears in the list and supports
        // selectPlanId. An empty default pid skips this check.
        if (!TextUtils.isEmpty(defaultPid)) {
            for (LocalPayConfig.ChannelCoupon item : couponList) {
                if (TextUtils.equals(defaultPid, item.getPid()) && item.supportPlan(selectPlanId)) {
                    couponUsable = true;
                    break;
                }
            }
        }
        if (couponUsable) {
            changeCallback.onUseOld();
            return;
        }

        // Every path from here sends requests, and those need a token, so an empty token fails at
        // once.
        if (TextUtils.isEmpty(token)) {
            changeCallback.onFailure();
            return;
        }
        // 依次尝试其余支持该分期的优惠券
        final Queue<LocalPayConfig.ChannelCoupon> queue = new ArrayDeque<>();
        // Queues every other non-null coupon that has a pid and supports the plan, keeping list
        // order. Example: default A does not support plan "3", and the list is [A, B, C] where
        // only B supports "3". The queue becomes [B], so B is tried first and then the marker
        // coupon.
        for (LocalPayConfig.ChannelCoupon item : couponList) {
            if (item != null) {
                String pid = item.getPid();
                if (!TextUtils.isEmpty(pid) && !TextUtils.equals(defaultPid, pid) && item.supportPlan(selectPlanId)) {
                    queue.add(item);
                }
            }
        }
        getCouponByPlanId(selectPlanId, queue, token, changeCallback);
    }

    /**
     * 查询回退优惠券的基本数据
     */
    private void getNotSelectCouponByPlanId(@NonNull final String selectPlanId, @Nullable final String token, @NonNull final CouponPassiveChangeListener changeCallback) {
        // Same token precondition as the main path. With an empty queue, the chain tries only the
        // marker coupon.
        if (TextUtils.isEmpty(token)) {
            changeCallback.onFailure();
            return;
        }
        final Queue<LocalPayConfig.ChannelCoupon> couponList = new ArrayDeque<>();
        getCouponByPlanId(selectPlanId, couponList, token, changeCallback);
    }

    /**
     * Tries one queued coupon per request and calls itself again from the success callback, so the
     * coupons are tried one after another and never in parallel. A queue of n coupons costs at
     * most n + 1 requests, because the marker is tried last.
     */
    private void getCouponByPlanId(final String selectPlanId, final Queue<LocalPayConfig.ChannelCoupon> couponList, final String channelToken, final CouponPassiveChangeListener changeCallback) {
        LocalPayConfig.ChannelCoupon coupon = couponList.poll();
        // An exhausted queue is replaced by a synthetic usable coupon with the marker pid. This is
        // the last candidate, and the success handler stops the chain on it.
        if (coupon == null) {
            coupon = LocalPayConfig.ChannelCoupon.create();
            coupon.setPid("JDPCOUPONDISUSE");
            coupon.setCanUse(true);
        }
        final LocalPayConfig.ChannelCoupon finalCoupon = coupon;
        final BusinessCallback<LocalPlaneInfoResult, Void> callback = new BusinessCallback<LocalPlaneInfoResult, Void>() {

            @Override
            @MainThread
            public void showLoading() {
                showProgress();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                dismissProgress();
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable e) {
                ToastUtil.showText(message);
                changeCallback.onFailure();
            }

            @Override
            @MainThread
            public void onFailure(int rpcCode, @Nullable String bizCode, @Nullable String message, @Nullable Void control) {
                ToastUtil.showText(message);
                changeCallback.onFailure();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalPlaneInfoResult local, @Nullable String message, @Nullable Void control) {
                // The response can arrive after the fragment has left the screen. In that case no
                // listener is called and the chain simply stops.
                if (!isAdded()) {
                    return;
                }
                // A result without a plan list counts as a failure, and the server message is
                // toasted.
                if (local == null || local.getPlanInfo() == null || ListUtil.isEmpty(local.getPlanInfo().getPlanList())) {
                    ToastUtil.showText(message);
                    changeCallback.onFailure();
                    return;
                }

                // A coupon is accepted only when the server's default plan for it equals the plan
                // the user picked. Example: if the pick is "3" and the server answers "6" for
                // coupon B, the next queued coupon is tried.
                if (TextUtils.equals(selectPlanId, local.getPlanInfo().getDefaultPlanId())) {
                    // 返回的默认分期与所选分期一致，使用该优惠券
                    changeCallback.onUseNew(finalCoupon, local);
                } else if ("JDPCOUPONDISUSE".equals(finalCoupon.getPid())) {
                    // 当前分期不可用，且已经查询了不可用优惠券，就退出
                    changeCallback.onFailure();
                } else {
                    // A plan mismatch on a real coupon moves on to the next queued coupon, or to
                    // the marker coupon once the queue is empty.
                    getCouponByPlanId(selectPlanId, couponList, channelToken, changeCallback);
                }
            }
        };
        // The request takes the token and the default plan id from the current channel in
        // mPayInfoModel. Only the pid and pay info of the coupon being tried vary between calls.
        NetHelper.fetchPlanInfo(recordKey, mPayInfoModel.getCurPayChannel().getToken(), finalCoupon.getPid(), finalCoupon.getCouponPayInfo(), mPayInfoModel.getCurPayChannel().getPlanInfo().getDefaultPlanId(), callback);
    }

    private void goToSelectCommonCoupon(CommonCouponCashierPresenter.Callback callback){
        CommonCouponFragment commonCouponFragment=CommonCouponFragment.newInstance(recordKey, getBaseActivity());
        commonCouponFragment.start();
    }

    private void goToSelectCoupon(@NonNull final CouponCashierPresenter.Callback callback) {
        CouponFragment couponFragment = CouponFragment.create(recordKey, getBaseActivity());
        couponFragment.start();
    }

    /**
     * 优惠券操作。
     * <p>
     * 如果获取可用优惠券，则需要访问服务端接口。如果已经有可用优惠券列表，则直接进入优惠券列表。
     */
    private void gotoCoupon(@NonNull final CouponCashierPresenter.Callback callback) {
        //1.获取支付渠道需要获取优惠券,调用过滤优惠券列表的接口
        //2.不需要获取,直接获取当前支付渠道携带的优惠券信息列表
        final LocalPayConfig.CPPayChannel currentPayChannel = mPayInfoModel.getCurPayChannel();
        // A channel flagged as needing coupons fetches them first. queryCouponList clears that
        // flag on success, so later taps go straight to the coupon list.
        if (currentPayChannel != null && currentPayChannel.isNeedFetchCoupon()) {
            final String authToken = currentPayChannel.getToken();
            queryCouponList(authToken, callback);
        } else {
            goToSelectCoupon(callback);
        }
    }

    private void gotoPayChannel(final ChannelModel channelModel) {
        // The picker opens only when ChannelModel.checkModelData accepts the model. Otherwise
        // nothing happens and no callback is left pending.
        if (ChannelModel.checkModelData(channelModel)) {
            // The resync callback is set before the picker starts, so it is in place when
            // onForeground fires on return.
            payChannelCallback = new Callback() {
                @Override
                public void afterCall() {
                    updateCurrentPayChannel();
                }
            };
            final ChannelFragment channelFragment = ChannelFragment.newInstance(recordKey, getBaseActivity(), mPayData);
            new ChannelPresenter(recordKey, channelFragment, mPayData, channelModel, true, false);
            channelFragment.start();
        }
    }

    /**
     * 页面刚初始化的时候获取当前的支付渠道
     */
    private void initCurrentChannel() {
        if (mPayData != null && mPayConfig != null) {
            // The real-name confirmation tag is cleared only when a non-empty default channel id
            // differs from the channel already in the model.
            if (!TextUtils.isEmpty(mPayConfig.getDefaultPayChannel())) {
                final LocalPayConfig.CPPayChannel currentChannel = mPayInfoModel.getCurPayChannel();
                if (currentChannel != null) {
                    // 默认渠道与当前渠道不一致时清除实名确认标记
                    if (!mPayConfig.getDefaultPayChannel().equals(currentChannel.getId())) {
                        mPayData.setConfirmRealNameTag(null);
                    }
                }
            }
            // This runs whenever config and PayData exist, even with an empty default id, so the
            // model is always overwritten with whatever the config returns for its default.
            mPayInfoModel.setCurPayChannel(mPayConfig.getPayChannel(mPayConfig.getDefaultPayChannel()));
        }
    }

    private void initPayChannel(@NonNull final RecyclerView recyclerView) {
        if (mPayConfig != null) {
            payChannelDelegate.init(recyclerView, mPayConfig, new PayChannelListener() {
                @Override
                public void onHeaderClick(@NonNull final IPlatChannel<?> platChannel) {
                }

                @Override
                public void onFooterClick(@NonNull IPlatChannel<?> platChannel) {
                    // Only the footer of a platform channel that isJDPay reports opens the full
                    // channel picker; other footers are ignored.
                    if (platChannel.isJDPay()) {
                        final ChannelModel channelModel = prepareChannelModel();
                        gotoPayChannel(channelModel);
                    }
                }

                @Override
                public void onRecommendClick(@NonNull final IPayChannel<?> channel) {
                }

                @Override
                public void onProtocolClick(final String url) {
                    JPBrowserFragment.startNew(recordKey, getBaseActivity(), false, url, false);
                }

                @SuppressWarnings({"unchecked", "rawtypes"})
                @Override
                public void onItemClick(@Nullable final IPayChannel<?> channel, final boolean nextStep) {
                    if (channel == null) {
                        return;
                    }
                    // Only items backed by a LocalPayConfig.CPPayChannel with a non-empty id
                    // change the selection; any other item is ignored.
                    Object origin = channel.getOrigin();
                    if (origin instanceof LocalPayConfig.CPPayChannel) {
                        final LocalPayConfig.CPPayChannel cpPayChannel = (LocalPayConfig.CPPayChannel) origin;
                        final String payChannelId = cpPayChannel.getId();
                        if (TextUtils.isEmpty(payChannelId)) {
                            return;
                        }
                        // The config default is updated along with the model. This matters because
                        // updateCurrentPayChannel later resolves the current channel from the
                        // config default, and would otherwise switch back.
                        mPayConfig.setDefaultPayChannel(payChannelId);
                        mPayInfoModel.setCurPayChannel(cpPayChannel);
                        cashierPayButtonDelegate.updateOkBtn(cpPayChannel);
                        cashierOrderDelegate.refreshPrice(cpPayChannel);
                    }
                }

                @SuppressWarnings({"unchecked", "rawtypes"})
                @Override
                public void onCouponClick(@NonNull final IPayChannel<?> payChannel, @NonNull final ICoupons<?> coupons, @NonNull final SelectListener listener) {
                    Object payChannelOrigin = payChannel.getOrigin();
                    // The listener is told to cancel when the channel cannot be resolved, so the
                    // list item can revert its state.
                    if (!(payChannelOrigin instanceof LocalPayConfig.CPPayChannel)) {
                        listener.onCancel();
                        return;
                    }
                    LocalPayConfig.CPPayChannel cpPayChannel = (LocalPayConfig.CPPayChannel) payChannelOrigin;
                    // The coupon type decides the flow. Coupons opens the plan-based coupon list,
                    // which may fetch coupons first. CommonCoupons opens the common coupon list.
                    // Any other type cancels.
                    if (coupons instanceof Coupons) {
                        LocalPayConfig.CouponInfo couponInfo = (LocalPayConfig.CouponInfo) coupons.getOrigin();
                        BuryManager.getEllaRia().onClick("PAY_PAGE_WHITEBAR_DISCOUNT");
                        gotoCoupon(new CouponCashierPresenter.Callback() {
                            @Override
                            public void onSelect(@NonNull final LocalPayConfig.ChannelCoupon coupon, @NonNull final LocalPlaneInfoResult planAmountInfo) {
                                // On selection, the plan info returned for the coupon replaces the
                                // channel's plan info and is stored in the model. This happens
                                // before the price refresh, which reads those plan amounts. The
                                // chosen pid then becomes the default coupon, and the item is
                                // redrawn.
                                cpPayChannel.updatePlanInfo(planAmountInfo.getPlanInfo());
                                mPayInfoModel.setBaiTiaoPlaneAmountInfo(planAmountInfo);
                                cashierOrderDelegate.refreshPrice(cpPayChannel, planAmountInfo);
                                couponInfo.setDefaultCouponId(coupon.getPid());
                                payChannel.notifyDataChanged();
                                listener.onConfirm();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onFailure(@Nullable final String failureTips) {

                            }
                        });
                    } else if (coupons instanceof CommonCoupons) {
                       goToSelectCommonCoupon(new CommonCouponCashierPresenter.Callback() {
                           @Override
                           public void gotoPayChannel() {

                           }

                           @Override
                           public void onSelect(LocalPayConfig.CommonChannelCoupon coupon) {
                               cashierOrderDelegate.refreshPrice(cpPayChannel, coupon);
                               payChannel.notifyDataChanged();
                               listener.onConfirm();
                           }
                       });
                    } else {
                        listener.onCancel();
                    }
                }

                @SuppressWarnings({"unchecked", "rawtypes"})
                @Override
                public void onInstalmentClick(@NonNull final IPayChannel<?> payChannel, @NonNull final IInstallment<?> installment, @NonNull final SelectListener listener) {
                    Object payChannelOrigin = payChannel.getOrigin();
                    if (!(payChannelOrigin instanceof LocalPayConfig.CPPayChannel)) {
                        listener.onCancel();
                        return;
                    }
                    LocalPayConfig.CPPayChannel cpPayChannel = (LocalPayConfig.CPPayChannel) payChannelOrigin;
                    // A selection with no plan id is cancelled and leaves the plan info unchanged.
                    String planId = installment.getId();
                    if (TextUtils.isEmpty(planId)) {
                        listener.onCancel();
                        return;
                    }
                    // Changing the instalment only rewrites the default plan id on the channel; no
                    // request or price refresh is made here.
                    cpPayChannel.getPlanInfo().setDefaultPlanId(planId);
                    listener.onConfirm();
                }

                @Override
                public void onSubTipClick(@NonNull final IPayChannel<?> payChannel) {
                    Object payChannelOrigin = payChannel.getOrigin();
                    if (payChannelOrigin instanceof LocalPayConfig.CPPayChannel) {
                        LocalPayConfig.CPPayChannel cpPayChannel = (LocalPayConfig.CPPayChannel) payChannelOrigin;
                        // Shows the extra quota alert carried by the channel's plan info;
                        // showBtRefuelDialog ignores a null value.
                        LocalPayConfig.JPDialogResponseData jpDialogResponseData = cpPayChannel.getPlanInfo().getExtraQuotaUsageAlertInfo();
                        showBtRefuelDialog(jpDialogResponseData);
                    }
                }

            });
        }
    }

    private boolean isCurrentJDPay() {
        // Chooses the loading style for showProgress. It is false when there is no current channel
        // or no config.
        LocalPayConfig.CPPayChannel cpPayChannel = mPayInfoModel.getCurPayChannel();
        if (cpPayChannel != null && mPayConfig != null) {
            return mPayConfig.isJDPay(cpPayChannel);
        }
        return false;
    }

    public static CashierFragment newInstance(final int recordKey, @NonNull final BaseActivity baseActivity, @NonNull final PayData payData, @NonNull final PayInfoModel payInfoModel) {
        return new CashierFragment(recordKey, baseActivity, payData, payInfoModel);
    }

    private void onAllowanceDetailClick(LocalPayConfig.CPPayChannel channel) {
        // The request is made only when PayData carries a counter processor with an order pay
        // param. The token is added only when a current channel exists.
        if (mPayData == null || mPayData.getCounterProcessor() == null || mPayData.getCounterProcessor().getCPOrderPayParam() == null) {
            return;
        }
        QueryGoWuJinDisInfoParam param = new QueryGoWuJinDisInfoParam(recordKey);
        if (mPayInfoModel != null && mPayInfoModel.getCurPayChannel() != null) {
            param.setToken(mPayInfoModel.getCurPayChannel().getToken());
        }
        NetHelper.gouWuJinQueryDetails(recordKey, param, new BusinessCallback<QueryShoppingAllowanceResponse, ControlInfo>() {
            @Override
            @MainThread
            public void showLoading() {
                showProgress();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                dismissProgress();
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable QueryShoppingAllowanceResponse data, @Nullable String message, @Nullable ControlInfo controlInfo) {
                if (data == null) {
                    return;
                }
                // A null body on success closes the loading and shows nothing. Otherwise the
                // allowance screen is built with its presenter and started.
                ShoppingAllowanceMode mode = new ShoppingAllowanceMode(mPayData, data);
                ShoppingAllowanceFragment fragment = new ShoppingAllowanceFragment(recordKey, getBaseActivity());
                new ShoppingAllowancePresenter(fragment, mode);
                fragment.start();
            }

            @Override
            @MainThread
            public void onFailure(int rpcCode, @Nullable String bizCode, @Nullable String message, @Nullable ControlInfo controlInfo) {
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR","PayInfoPresenter onAllowanceDetailClick() onFailure() code="+rpcCode+" errorCode="+bizCode+" msg="+message+" ");
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable e) {
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("PAYINFOPRESENTER_ERROR","PayInfoPresenter onVerifyFailure() onFailure() message="+message+" ");
            }
        });
    }

    private void onHelpImageClick() {
        String helpUrl = "";

        if (mPayConfig!=null && mPayConfig.getUrl()!=null) {
            helpUrl = mPayConfig.getUrl().getHelpUrl();
        }

        // The URL is opened through CounterActivity, so the same host requirement as cancelPay
        // applies.
        if (helpUrl != null) {
            ((CounterActivity) getBaseActivity()).openUrl(helpUrl,false);
        }
    }

    private void onPayChannelClick() {
        // Without a config there is no channel list to show, so a toast is shown instead of the
        // picker.
        if (mPayConfig == null) {
            ToastUtil.showText("数据错误");
            return;
        }
        final ChannelModel channelModel = prepareChannelModel();
        gotoPayChannel(channelModel);
    }

    /**
     * 封装支付渠道参数
     *
     * @return 支付渠道参数
     */
    private ChannelModel prepareChannelModel() {
        // Builds the picker model from the config's channel list, the id of the current channel
        // and a title from resources. Either of the first two may be null, and gotoPayChannel then
        // relies on checkModelData to reject the model.
        final List<LocalPayConfig.CPPayChannel> payChannelList = mPayConfig == null ? null : mPayConfig.getJPPayChannelList();
        final String payChannelId = mPayInfoModel.getCurPayChannel() == null ? null : mPayInfoModel.getCurPayChannel().getId();
        return new ChannelModel(payChannelList, payChannelId, getBaseActivity().getString(R.string.jdpay_counter_channel));
    }

    private void queryCouponList(String authToken, @NonNull final CouponCashierPresenter.Callback callback) {

        // Asks for the channel's coupons using the "payIndex" scene value. The coupon list opens
        // only if the data arrives and can be stored on the channel.
        NetHelper.fetchCouponInfo(this.recordKey, authToken, "payIndex", new BusinessCallback<LocalChannelCouponList, Void>() {

            @Override
            @MainThread
            public void showLoading() {
                showProgress();
            }

            @Override
            @MainThread
            public void dismissLoading() {
                dismissProgress();
            }

            @Override
            @MainThread
            public void onException(@NonNull String message, @NonNull Throwable e) {
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("CASHIER_FRAGMENT_GET_PLAN_INFO_ON_FAILURE_EX", "CashierFragment getPlanInfo onFailure 2849 msg=" + message + " ");
            }

            @Override
            @MainThread
            public void onFailure(int rpcCode, @Nullable String bizCode, @Nullable String message, @Nullable Void control) {
                ToastUtil.showText(message);
                BuryManager.getEllaRia().e("CASHIER_FRAGMENT_GET_PLAN_INFO_ON_FAILURE_E", "CashierFragment getPlanInfo onFailure 2832 code=" + rpcCode + " errorCode=" + bizCode + " msg=" + message + " ctrl=" + control + " ");
            }

            @Override
            @MainThread
            public void onSuccess(@Nullable LocalChannelCouponList couponList, @Nullable String message, @Nullable Void control) {
                // A late response after the fragment has gone is dropped without any toast.
                if (!isAdded()) {
                    return;
                }
                if (couponList == null || ListUtil.isEmpty(couponList.getCouponList())) {
                    // An empty list is routed through this callback's own onFailure with code 1
                    // and bizCode "emptyData", so it is toasted and logged like a server failure.
                    onFailure(1, "emptyData", message, null);
                    return;
                }
                if(mPayConfig==null){
                    return ;
                }
                // The current channel is expected to be non-null here, since gotoCoupon checks it
                // before the request. The channel instance held by the config is looked up so the
                // fetched coupons are stored where the list reads them.
                LocalPayConfig.CPPayChannel payChannel = mPayConfig.getPayChannel(mPayInfoModel.getCurPayChannel().getId());
                if (payChannel == null) {
                    return;
                }

                payChannel.getCouponInfo().updateCouponList(couponList.getCouponList());
                mPayInfoModel.setCurPayChannel(payChannel);
                // Cleared after storing the list, so the next coupon tap uses this cached list
                // instead of fetching again.
                payChannel.setNeedFetchCoupon(false);
                goToSelectCoupon(callback);
            }
        });
    }

    /**
     * 展示额外额度使用提示弹窗
     */
    private void showBtRefuelDialog(final LocalPayConfig.JPDialogResponseData jpDialogResponseData) {
        // No dialog is built once the host activity is finishing. Each empty text from the server
        // is replaced by a resource string or a single space.
        if (getBaseActivity().isFinishing()) {
            return;
        }
        if (jpDialogResponseData == null) {
            return;
        }
        final CPDialog dialog = new CPDialog(getBaseActivity());
        dialog.setTitle(!TextUtils.isEmpty(jpDialogResponseData.getTitle()) ? jpDialogResponseData.getTitle() : getBaseActivity().getResources().getString(R.string.jdpay_bt_extra_quota_alert_title));
        dialog.setMsg(!TextUtils.isEmpty(jpDialogResponseData.getContent()) ? jpDialogResponseData.getContent() : " ");
        dialog.setOkButton(!TextUtils.isEmpty(jpDialogResponseData.getBtnText()) ? jpDialogResponseData.getBtnText() : getBaseActivity().getResources().getString(R.string.jdpay_common_got_it), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void updateCurrentPayChannel() {
        // Called from the one-shot callback after the picker closes. It re-reads the config
        // default, which the picker may have changed, then updates the button, the price and the
        // highlighted list item from the result.
        if (mPayConfig != null) {
            mPayInfoModel.setCurPayChannel(mPayConfig.getPayChannel(mPayConfig.getDefaultPayChannel()));
        }
        final LocalPayConfig.CPPayChannel curPayChannel = mPayInfoModel.getCurPayChannel();
        cashierPayButtonDelegate.updateOkBtn(curPayChannel);
        cashierOrderDelegate.refreshPrice(curPayChannel);
        // A null channel still reaches both delegates, but the list selection is left as it was.
        if (null != curPayChannel) {
            payChannelDelegate.selectPayChannel(curPayChannel.getId());
        }
    }

    @Override
    public void dismissProgress() {
        // Both loading styles are dismissed, because which one showProgress chose is not recorded.
        dismissBrandLoading();
        dismissLoading();
    }

    public void initViewData() {
        // Called from the constructor, so PayData and its control view util must already exist
        // when this fragment is created.
        mPayData.getControlViewUtil().setShowSetBtn(true);
    }

    @Override
    protected boolean onBackPressed() {
        // Any FIDO flow is interrupted before the payment is cancelled. Unlike the back icon, this
        // path does not consult canBack, and returning true marks the press as handled.
        FidoManager.interrupt();
        cancelPay();
        return true;
    }

    @Override
    protected void onBackground() {
        // The overlay is shown while this screen is covered and hidden again in onForeground.
        if (foreground != null) {
            foreground.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isAlwaysShow() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState, @Nullable final Void data) {
        return inflater.inflate(R.layout.jpw_cashier_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // The delegates bind to views first. foreground is captured for the overlay toggling, and
        // the channel list is set up last.
        cashierOrderDelegate.init(view);
        cashierPayButtonDelegate.init(view);
        foreground = view.findViewById(R.id.foreground);

        final ImageView back = (ImageView) view.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canBack()) {
                    cancelPay();
                }
            }
        });
        // 帮助
        ImageView helpView = (ImageView) view.findViewById(R.id.title_helper);
        // The help icon is shown and wired only when the config reports a non-empty help URL. Its
        // click is also gated by canBack.
        if (mPayConfig != null && mPayConfig.isHelpUrlNotEmpty()) {
            helpView.setVisibility(View.VISIBLE);
            helpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canBack()) {
                        BuryManager.getEllaRia().onClick("PAY_PAGE_HELP");
                        onHelpImageClick();
                    }
                }
            });
        }
        final RecyclerView payChannelRecyclerView = (RecyclerView) view.findViewById(R.id.cp_cashier_paychannel_rv);
        initPayChannel(payChannelRecyclerView);
    }

    @Override
    protected void onForeground() {
        if (foreground != null) {
            foreground.setVisibility(View.GONE);
        }
        // Runs the pending channel resync once and clears it, so returning from any other screen
        // does not repeat it.
        if (payChannelCallback != null) {
            payChannelCallback.afterCall();
            payChannelCallback = null;
        }
    }

    @Override
    public void showProgress() {
        // The choice of loading style follows the current channel at the moment of the call.
        if (isCurrentJDPay()) {
            showBrandLoading();
        } else {
            showLoading();
        }
    }

    /**
     * Hook stored in payChannelCallback and run once from onForeground.
     */
    private interface Callback {
        void afterCall();
    }
}
