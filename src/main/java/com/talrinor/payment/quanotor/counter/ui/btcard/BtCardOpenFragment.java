/*
 * Builds a screen from a single BtCard config and its pay channels, which final fields fix at
 * construction. startNew creates the fragment and a BtCardOpenPresenter for it, and sets that
 * presenter before calling start. onViewCreated fills the title, top marketing text, numbered
 * marketing list, protocol links and confirm button, plus an optional recommended-channel button
 * with a bubble, and hides parts whose data is empty. Clicks, back presses and the no-history
 * query go to the presenter, each guarded against a null presenter. Page and click events are
 * recorded through BuryManager.
 */
package com.talrinor.payment.quanotor.counter.ui.btcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.PayChannel;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.CPPayChannel;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.H5Url;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig.ProtocolVo;
import com.talrinor.payment.quanotor.util.ConvertUtil;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.NinePatchUtil;
import com.talrinor.payment.quanotor.util.ProtocolUtil;
import com.talrinor.payment.quanotor.util.ProtocolUtil.Protocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 白卡开通页面Fragment
 */
public class BtCardOpenFragment extends CPFragment implements BtCardOpenContract.View {

    /**
     * Set only via setPresenter; every use checks for null, so without a presenter the actions do
     * nothing and isNoHistory returns false.
     */
    @Nullable
    private BtCardOpenContract.Presenter presenter;

    @NonNull
    private final CPPayChannel btCardPayChannel;
    @NonNull
    private final LocalPayConfig.BtCard btCard;
    @Nullable
    private final H5Url h5Url;
    @Nullable
    private final CPPayChannel recommendPayChannel;
    /**
     * Converted to pixels once, at construction; it is how far the bubble is allowed to overlap
     * the recommend button.
     */
    private final int recommendMargin = ConvertUtil.dip2px(17);

    /**
     * Private, so instances come only from startNew, which also wires up the presenter.
     */
    private BtCardOpenFragment(int recordKey, @NonNull BaseActivity activity,
                               @NonNull CPPayChannel btCardPayChannel,
                               @Nullable CPPayChannel recommendPayChannel,
                               @NonNull LocalPayConfig.BtCard btCard,
                               @Nullable H5Url h5Url) {
        super(recordKey, activity, true);
        this.btCardPayChannel = btCardPayChannel;
        this.btCard = btCard;
        this.recommendPayChannel = recommendPayChannel;
        this.h5Url = h5Url;
    }

    @Nullable
    private List<Protocol> getProtocols() {
        // A null list gives null and hides the protocol text; an empty list gives an empty
        // non-null list, which keeps the text visible.
        final List<ProtocolVo> protocolList = this.btCard.getProtocols();
        if (protocolList == null) {
            return null;
        }
        final List<Protocol> result = new ArrayList<>();
        for (ProtocolVo vo : protocolList) {
            final Protocol protocol = new Protocol(vo.getName(), vo.getUrl(), true);
            result.add(protocol);
        }
        return result;
    }

    /**
     * 开启新页面方法
     */
    public static void startNew(int recordKey, @NonNull BaseActivity activity,
                                @NonNull CPPayChannel btCardPayChannel,
                                @Nullable CPPayChannel recommendPayChannel,
                                @NonNull LocalPayConfig.BtCard btCard,
                                @Nullable H5Url h5Url) {
        final BtCardOpenFragment fragment = new BtCardOpenFragment(
                recordKey,
                activity,
                btCardPayChannel,
                recommendPayChannel,
                btCard,
                h5Url);
        // Order matters: the presenter needs the fragment, and setPresenter must run before start
        // so that later callbacks can reach it.
        final BtCardOpenPresenter presenter = new BtCardOpenPresenter(recordKey, fragment);
        fragment.setPresenter(presenter);
        fragment.start();
    }

    @Override
    protected boolean isNoHistory() {
        if (this.presenter != null) {
            return this.presenter.isNoHistory();
        }
        return false;
    }

    @MainThread
    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BuryManager.getEllaRia().onPage("BAIKAOPEN_LOADED", BtCardOpenFragment.class, true);
    }

    /**
     * 创建View的方法，针对UI需要重写
     */
    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void parameter) {
        return inflater.inflate(R.layout.cp_counter_btcard_open_fragment, container, false);
    }

    @Override
    protected void onFinalBackPressed() {
        if (this.presenter != null) {
            this.presenter.onFinalBackPressed();
        }
    }

    @MainThread
    @Override
    public void onViewCreated(@NonNull android.view.View view,
                              @Nullable Bundle savedInstanceState) {
        // 关闭按钮
        view.findViewById(R.id.ll_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                BuryManager.getEllaRia().onClick("BAIKAOPEN_CLOSEBTN", BtCardOpenFragment.class);
                pressBack();
            }
        });

        final TextView title = view.findViewById(R.id.tv_info);
        final String titleText = this.btCard.getTitle();
        // An empty title keeps the text from the layout; the button text below does the same.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }

        // 把顶部营销的msg拿出来
        final TextView marketingTop = view.findViewById(R.id.tv_marketing_top);
        final String marketingTopText = this.btCard.getMarketTop();
        // The event is logged only when the text is actually shown.
        if (!TextUtils.isEmpty(marketingTopText)) {
            BuryManager.getEllaRia().onPage("BAIKAOPEN_MARKETINFO", BtCardOpenFragment.class);
            marketingTop.setVisibility(android.view.View.VISIBLE);
            marketingTop.setText(marketingTopText);
        } else {
            marketingTop.setVisibility(android.view.View.GONE);
        }

        // 营销列表
        final RecyclerView marketingList = view.findViewById(R.id.lv_marketing);
        marketingList.setLayoutManager(
                new LinearLayoutManager(getBaseActivity(), RecyclerView.VERTICAL, false));
        // The adapter calls size() on this list, so getMarketList must not return null here.
        marketingList.setAdapter(new BtCardMarketingListAdapter(this.btCard.getMarketList()));

        // 协议
        final TextView protocolTips = view.findViewById(R.id.tv_tip_pro);
        final List<Protocol> protocolList = this.getProtocols();
        if (protocolList != null) {
            protocolTips.setVisibility(android.view.View.VISIBLE);
            ProtocolUtil.apply(
                    this.recordKey,
                    getBaseActivity(),
                    protocolTips,
                    R.string.cpaysdk_btcard_open_protocol_tips,
                    protocolList);
        } else {
            protocolTips.setVisibility(android.view.View.GONE);
        }

        // 底部按钮
        final TextView okBtn = view.findViewById(R.id.tv_btn_ok);
        final String okBtnText = this.btCard.getButtonName();
        if (!TextUtils.isEmpty(okBtnText)) {
            okBtn.setText(okBtnText);
        }
        okBtn.setOnClickListener(new View.OnClickListener() {

            // Each listener has its own DuplicateUtil, so the confirm and recommend buttons don't
            // share a repeat-click guard.
            private final DuplicateUtil duplicateUtil = new DuplicateUtil();

            @Override
            public void onClick(android.view.View v) {
                if (duplicateUtil.isDuplicate()) {
                    return;
                }
                BuryManager.getEllaRia().onClick("BAIKAOPEN_AGREEBTN", BtCardOpenFragment.class);
                if (presenter != null) {
                    presenter.onOkClick(btCardPayChannel, btCard, h5Url);
                }
            }
        });

        // 推荐支付渠道气泡文字
        final TextView recommendMarketing = view.findViewById(R.id.tv_recommend_market);
        // 把NinePatchDrawable应用到营销文字上
        NinePatchUtil.setBubbleBackground(recommendMarketing);

        // 推荐支付渠道按钮
        final TextView recommendPayChannelBtn = view.findViewById(R.id.tv_btn_recommend);
        final String recommendDesc = this.btCard.getRecommendDesc();
        // The button needs both a description and a recommended channel; otherwise both the button
        // and the bubble are hidden.
        if (!TextUtils.isEmpty(recommendDesc) && this.recommendPayChannel != null) {
            BuryManager.getEllaRia().onPage(
                    "BAIKAOPEN_TJ_BANKNAME",
                    PayChannel.createChannel(recommendDesc),
                    BtCardOpenFragment.class);
            recommendPayChannelBtn.setVisibility(android.view.View.VISIBLE);
            recommendPayChannelBtn.setText(recommendDesc);
            recommendPayChannelBtn.setOnClickListener(new View.OnClickListener() {

                private final DuplicateUtil duplicateUtil = new DuplicateUtil();

                @Override
                public void onClick(android.view.View v) {
                    if (duplicateUtil.isDuplicate()) {
                        return;
                    }
                    BuryManager.getEllaRia().onClick("BAIKAOPEN_TJ_BANKNAME_CLICK", BtCardOpenFragment.class);
                    if (presenter != null) {
                        // Non-null here: the field is final and was checked before this listener
                        // was attached.
                        presenter.onRecommend(recommendPayChannel);
                    }
                }
            });

            // 推荐文字营销
            final String recommendMarketingText = this.btCard.getRecommendMarketDesc();
            // The bubble is shown only while the recommend button is shown and its own text is
            // non-empty.
            if (!TextUtils.isEmpty(recommendMarketingText)) {
                BuryManager.getEllaRia().onPage(
                        "BAIKAOPEN_TJ_BANKNAMEMARKET",
                        PayChannel.createMarket(recommendMarketingText),
                        BtCardOpenFragment.class);
                recommendMarketing.setVisibility(android.view.View.VISIBLE);
                recommendMarketing.setText(recommendMarketingText);
                final android.view.View holder = view.findViewById(R.id.fl_recommend_market);
                // 气泡左边缘对齐到推荐按钮右侧
                holder.addOnLayoutChangeListener(new android.view.View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(android.view.View v, int left, int top, int right,
                                               int bottom, int oldLeft, int oldTop, int oldRight,
                                               int oldBottom) {
                        // Example: a button right of 400 and a margin of 51 give 349, so a holder
                        // left of 380 moves to 349; a left of 300 stays put, and a newLeft of 0 or
                        // less is ignored.
                        final int newLeft = recommendPayChannelBtn.getRight() - recommendMargin;
                        if (newLeft > 0 && newLeft < left) {
                            // The edge only ever moves left; the next layout sets it again and
                            // fires this listener, which reapplies it.
                            v.setLeft(newLeft);
                        }
                    }
                });
            } else {
                recommendMarketing.setVisibility(android.view.View.GONE);
            }
        } else {
            recommendPayChannelBtn.setVisibility(android.view.View.GONE);
            recommendMarketing.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void setPresenter(@Nullable BtCardOpenContract.Presenter presenter) {
        // startNew calls this before start; null leaves every delegating action as a no-op.
        this.presenter = presenter;
    }
}
