package com.talrinor.payment.quanotor.counter.ui.pay;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeBtQuickPresenter;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeFragment;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizeModel;
import com.talrinor.payment.quanotor.counter.ui.cardoptimize.CardOptimizePresenter;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.net.NetHelper;
import com.talrinor.payment.quanotor.net.bean.request.impl.CPPayParam;
import com.talrinor.payment.quanotor.net.bean.request.impl.QueryQuickToCardInfoParam;
import com.talrinor.payment.quanotor.net.bean.response.ctrl.ControlInfo;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.net.util.PayUtil;
import com.talrinor.payment.quanotor.util.ConvertUtil;

/**
 * The cashier's two queries before a card page: the credit (白条) quick pay's card info
 * (btQuickQuery, then the quick pay's card page) and the quick bind card's bank list (then the
 * add-card page with it; without an answer in the config's time, the add-card page opens without
 * it).
 */
public class CounterPresenter {

    /**
     * Told when the card page has started.
     */
    public interface FragmentStartListener {
        void onStart();
    }

    private static final String TAG = "CounterPresenter";

    private final int recordKey;
    @Nullable
    private final BaseActivity activity;
    @Nullable
    private final PayData payData;
    @Nullable
    private final CPPayInfo payInfo;
    // Whether a cashier page opened the query (else the activity's own dispatch did).
    private final boolean fromPage;
    // The quick bind card query's time limit in milliseconds; 0 waits for the answer.
    private final long quickBindCardTimeout;

    private boolean quickCardPageShown;

    public CounterPresenter(int recordKey, @Nullable BaseActivity activity, @Nullable CPPayInfo payInfo,
                            @Nullable PayData payData, boolean fromPage) {
        this.recordKey = recordKey;
        this.activity = activity;
        this.payInfo = payInfo;
        this.payData = payData;
        this.fromPage = fromPage;
        this.quickBindCardTimeout = 0;
    }

    public CounterPresenter(int recordKey, @Nullable BaseActivity activity, @Nullable PayData payData,
                            boolean fromPage, @Nullable String quickBindCardTimeout) {
        this.recordKey = recordKey;
        this.activity = activity;
        this.payInfo = null;
        this.payData = payData;
        this.fromPage = fromPage;
        this.quickBindCardTimeout = Math.max(0, ConvertUtil.convertStrToInt(quickBindCardTimeout, 0));
    }

    /**
     * The flow's data is missing: nothing can be queried.
     */
    public boolean isCheckFail() {
        if (activity == null || payData == null || payData.getPayConfig() == null) {
            BuryManager.getEllaRia().e("COUNTER_PRESENTER_CHECK_E", TAG + " isCheckFail() fromPage=" + fromPage);
            return true;
        }
        return false;
    }

    public void queryBtFastInfo() {
        if (isCheckFail() || payInfo == null) {
            return;
        }
        final BaseActivity baseActivity = activity;
        final CPPayParam param = new CPPayParam(recordKey);
        PayUtil.initPayParamAndGetBizData(recordKey, baseActivity, payInfo, param);
        NetHelper.btQuickQuery(recordKey, param, new BusinessCallback<LocalBtFastResultDataResponse, ControlInfo>() {
            @MainThread
            @Override
            public void showLoading() {
                baseActivity.showProcess();
            }

            @MainThread
            @Override
            public void dismissLoading() {
                baseActivity.dismissProcess();
            }

            @MainThread
            @Override
            public void onSuccess(@Nullable LocalBtFastResultDataResponse data, @Nullable String message, @Nullable ControlInfo control) {
                if (data == null) {
                    BuryManager.getEllaRia().e("COUNTER_PRESENTER_BT_FAST_E", TAG + " queryBtFastInfo() data == null");
                    return;
                }
                String title = payInfo.getPayChannel() != null ? payInfo.getPayChannel().getDesc() : null;
                CardOptimizeModel model = new CardOptimizeModel(recordKey, payData, data, payInfo, title);
                if (model.isCheckFail()) {
                    return;
                }
                CardOptimizeFragment fragment = CardOptimizeFragment.create(recordKey, baseActivity, payData);
                new CardOptimizeBtQuickPresenter(recordKey, fragment, payData, model);
                fragment.start();
            }

            @MainThread
            @Override
            public void onFailure(int resultCode, @Nullable String message, @Nullable String errorCode, @Nullable ControlInfo control) {
                BuryManager.getEllaRia().e("COUNTER_PRESENTER_BT_FAST_E", TAG + " queryBtFastInfo() onFailure() message=" + message);
            }

            @MainThread
            @Override
            public void onException(@NonNull String message, @NonNull Throwable throwable) {
                BuryManager.getEllaRia().onException("COUNTER_PRESENTER_BT_FAST_EX", TAG + " queryBtFastInfo() " + message, throwable);
            }
        });
    }

    public void queryQuickToCardInfo() {
        queryQuickToCardInfo(null, null);
    }

    /**
     * The add-card page with the server's note on binding a card.
     */
    public void queryQuickToCardInfo(@Nullable String bindCardSpecMessage) {
        queryQuickToCardInfo(bindCardSpecMessage, null);
    }

    public void queryQuickToCardInfo(@Nullable String bindCardSpecMessage, @Nullable final FragmentStartListener startListener) {
        if (isCheckFail()) {
            return;
        }
        final BaseActivity baseActivity = activity;
        quickCardPageShown = false;
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                BuryManager.getEllaRia().w("COUNTER_PRESENTER_QUICK_CARD_TIMEOUT", TAG + " queryQuickToCardInfo() timeout=" + quickBindCardTimeout);
                toAddCard(bindCardSpecMessage, null, startListener);
            }
        };
        if (quickBindCardTimeout > 0) {
            handler.postDelayed(timeout, quickBindCardTimeout);
        }
        NetHelper.queryQuickBindCardList(recordKey, new QueryQuickToCardInfoParam(recordKey),
                new BusinessCallback<LocalQuickToCardResultData, ControlInfo>() {
                    @MainThread
                    @Override
                    public void showLoading() {
                        baseActivity.showProcess();
                    }

                    @MainThread
                    @Override
                    public void dismissLoading() {
                        baseActivity.dismissProcess();
                    }

                    @MainThread
                    @Override
                    public void onSuccess(@Nullable LocalQuickToCardResultData data, @Nullable String message, @Nullable ControlInfo control) {
                        handler.removeCallbacks(timeout);
                        toAddCard(bindCardSpecMessage, data, startListener);
                    }

                    @MainThread
                    @Override
                    public void onFailure(int resultCode, @Nullable String message, @Nullable String errorCode, @Nullable ControlInfo control) {
                        handler.removeCallbacks(timeout);
                        toAddCard(bindCardSpecMessage, null, startListener);
                    }

                    @MainThread
                    @Override
                    public void onException(@NonNull String message, @NonNull Throwable throwable) {
                        handler.removeCallbacks(timeout);
                        toAddCard(bindCardSpecMessage, null, startListener);
                    }
                });
    }

    /**
     * The add-card page, with the quick bind card's banks when they came; it opens once.
     */
    private void toAddCard(@Nullable String bindCardSpecMessage, @Nullable LocalQuickToCardResultData data,
                           @Nullable FragmentStartListener startListener) {
        if (quickCardPageShown || activity == null || payData == null) {
            return;
        }
        CardOptimizeModel model = new CardOptimizeModel(recordKey, payData, activity.getString(2131822728),
                bindCardSpecMessage, data);
        if (!CardOptimizeModel.checkModelData(model)) {
            return;
        }
        quickCardPageShown = true;
        CardOptimizeFragment fragment = CardOptimizeFragment.create(recordKey, activity, payData);
        new CardOptimizePresenter(recordKey, fragment, payData, model);
        fragment.start();
        if (startListener != null) {
            startListener.onStart();
        }
    }
}
