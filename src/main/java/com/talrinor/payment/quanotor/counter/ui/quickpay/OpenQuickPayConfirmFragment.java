/*
 * Shows a confirmation screen for turning on quick pay: a hint, a no-password description, two
 * selectable priority options, a bank card list split into bound and unbound tools, an optional
 * agreement link, and open and cancel buttons. startNew builds the fragment and its presenter,
 * links them with setPresenter and only then starts the fragment, so any click handler can reach
 * the presenter. onViewCreated fills the views through initContent, which calls initOrder before
 * it wires the open button, because that handler reads orderAdapter and priorType, which initOrder
 * sets. Confirming passes the chosen priority type and the adapter's account list to the
 * presenter.
 */
package com.talrinor.payment.quanotor.counter.ui.quickpay;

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
import com.talrinor.payment.quanotor.bury.BankList;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.Select;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQueryOKPResultData;
import com.talrinor.payment.quanotor.util.list.NotifyList;
import com.talrinor.payment.quanotor.widget.clip.BackgroundImageView;

/**
 * 京东快付开通确认
 */
public class OpenQuickPayConfirmFragment extends CPFragment implements OpenQuickPayConfirmContract.View {

    /**
     * Assigned by setPresenter from startNew before the fragment starts, and null before that.
     */
    private OpenQuickPayConfirmContract.Presenter presenter;

    @NonNull
    private final LocalQueryOKPResultData queryOKPResultData;

    /**
     * Not marked non-null, yet onViewCreated and initContent dereference it directly, so it must
     * be non-null by the time the view is created.
     */
    private final LocalPayResponse.GuideOkpInfo guideOkpInfo;

    @NonNull
    private final String sucReturnStr;

    @NonNull
    private final OpenQuickPayFragment.Callback callback;

    private OpenQuickPayConfirmFragment(
            final int recordKey, @NonNull final BaseActivity activity,
            @NonNull final LocalQueryOKPResultData queryOKPResultData, @NonNull final String sucReturnStr,
            final LocalPayResponse.GuideOkpInfo guideOkpInfo, @NonNull final OpenQuickPayFragment.Callback callback
                                        ) {
        super(recordKey, activity, false, true);
        this.queryOKPResultData = queryOKPResultData;
        this.sucReturnStr = sucReturnStr;
        this.guideOkpInfo = guideOkpInfo;
        this.callback = callback;
    }

    @Nullable
    @Override
    protected View onCreateView(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState, @Nullable final Void intentArgs) {
        return inflater.inflate(R.layout.cashier_fragment_open_quick_pay_confirm, container, false);
    }

    @Override
    @MainThread
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        // Shading is optional, so the background image URL is only applied when it is present;
        // otherwise the layout's own background stays.
        final LocalPayResponse.Shading shading = guideOkpInfo.getShading();
        if (shading != null) {
            ((BackgroundImageView) view.findViewById(R.id.background)).setImageUrl(shading.getShadingUrl());
        }
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The close click is logged before pressBack, so the event is recorded even if
                // going back tears the fragment down.
                BuryManager.getEllaRia().onClick("SPAY_SETTING_CLOSEWIN", OpenQuickPayConfirmFragment.class);
                pressBack();
            }
        });
        initContent(view);
    }

    @Override
    protected void onFinalBackPressed() {
        // Reached when back handling runs out in the base fragment, and reports to the caller
        // through onBreak that the user left without opening.
        callback.onBreak();
    }

    private void initContent(@NonNull final View view) {
        // 提示展示
        display((TextView) view.findViewById(R.id.tvHint), guideOkpInfo.getCouponInfo());
        // Each text view is hidden when its text is empty, so a missing hint or description takes
        // no space.
        display((TextView) view.findViewById(R.id.tvNoPwdDesc), queryOKPResultData.getNoPwdDesc());

        // 顺序展示
        initOrder(view);

        // Dereferenced without a null check, so the query data must always carry a protocol
        // object, even an invalid one.
        final LocalQueryOKPResultData.ProtocolVo protocolVo = queryOKPResultData.getProtocolVo();

        final TextView tvAgreement = (TextView) view.findViewById(R.id.tvAgreement);
        final TextView tvAgreementName = (TextView) view.findViewById(R.id.tvAgreementName);

        // The agreement label and its clickable name are shown or hidden together; only a valid
        // protocol lets a tap hand its URL to the presenter.
        if (protocolVo.isValid()) {
            tvAgreement.setVisibility(View.VISIBLE);
            tvAgreementName.setVisibility(View.VISIBLE);
            tvAgreementName.setText(protocolVo.getName());
            tvAgreementName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    presenter.onProtocolClick(protocolVo.getUrl());
                }
            });
        } else {
            tvAgreement.setVisibility(View.GONE);
            tvAgreementName.setVisibility(View.GONE);
        }

        // 确认按钮
        view.findViewById(R.id.open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The bank list is logged as it stands at the moment of the tap, after any
                // additions and reordering the user has made.
                BuryManager.getEllaRia().onClick("SPAY_SETTING_KTBTN",
                                    new BankList(orderAdapter.getBankList()),
                                    OpenQuickPayConfirmFragment.class);
                // priorType holds whichever option changePriorType last accepted, and the account
                // list comes from the adapter in its current order.
                presenter.onOKButtonClick(priorType, orderAdapter.getAccountList());
            }
        });

        // 取消按钮
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                pressBack();
            }
        });
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both hide the view with GONE; any other text
     * is set and the view is made visible again.
     */
    private void display(final TextView view, final String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 零钱to银行卡
     */
    private static final String CHANGE_TO_BANK_CARD = "0";
    /**
     * 银行卡to零钱
     */
    private static final String BANK_CARD_TO_CHANGE = "1";

    /**
     * 当前优先类型
     */
    @NonNull
    private String priorType = CHANGE_TO_BANK_CARD;

    /**
     * Cached by initOrder so the priority click handlers and changePriorType can later toggle
     * selection and drag-hint visibility without looking the views up again.
     */
    private View orderLeftBg;
    private TextView orderLeftDesc;
    private View orderLeft;
    private TextView orderLeftTitle;
    private View orderRight;
    private View orderRightBg;
    private TextView orderRightDesc;
    private TextView orderRightTitle;
    private View dragTip;
    private View dragSymbol;
    private RecyclerView bankRecyclerView;

    /**
     * Created in initOrder; the open button reads its bank and account lists, and changePriorType
     * switches its drag mode.
     */
    private OpenQuickPayOrderAdapter orderAdapter;

    /**
     * Stays null until initOrder looks it up near its end, while both lists and their change
     * callbacks already exist by then, so notifyAddButton checks for null.
     */
    private View addCard;

    /**
     * Wraps the query's bound tools; every change runs notifyAddButton, and the adapter gets this
     * same instance, so a tool added here shows up in the list.
     */
    private NotifyList<LocalQueryOKPResultData.OpkTool> bindTools;

    private NotifyList<LocalQueryOKPResultData.OpkTool> unBindTools;

    /**
     * Fills both priority cards from the query data, builds the bank list over the two wrapped
     * tool lists, selects the left card by default, and wires the card clicks and the add-card
     * button.
     */
    private void initOrder(@NonNull final View view) {
        // 左侧优先方式
        orderLeftBg = view.findViewById(R.id.ll_pay_desc_left_bg);
        orderLeft = view.findViewById(R.id.ll_pay_desc_left);
        orderLeftTitle = (TextView) view.findViewById(R.id.left_title);
        orderLeftDesc = (TextView) view.findViewById(R.id.left_desc);
        // The left option is also the default: its type is applied below before the user taps
        // anything.
        final LocalQueryOKPResultData.PriorType leftPriorType = queryOKPResultData.getLeftPriorType();
        orderLeftTitle.setText(leftPriorType.getTitle());
        orderLeftDesc.setText(leftPriorType.getDesc());

        // 右侧优先方式
        orderRightBg = view.findViewById(R.id.ll_pay_desc_right_bg);
        orderRight = view.findViewById(R.id.ll_pay_desc_right);
        orderRightTitle = (TextView) view.findViewById(R.id.right_title);
        orderRightDesc = (TextView) view.findViewById(R.id.right_desc);
        final LocalQueryOKPResultData.PriorType rightPriorType = queryOKPResultData.getRightPriorType();
        orderRightTitle.setText(rightPriorType.getTitle());
        orderRightDesc.setText(rightPriorType.getDesc());

        // 银行卡列表
        bankRecyclerView = (RecyclerView) view.findViewById(R.id.rl_pay_type);
        bankRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity(),
                                                                           LinearLayoutManager.VERTICAL, false));

        // Both lists are wrapped so that any change to bound or unbound tools updates the add-card
        // button at once.
        bindTools = new NotifyList<>(queryOKPResultData.getBindTools(), new NotifyList.Callback() {
            @Override
            public void dataChanged() {
                notifyAddButton();
            }
        });
        unBindTools = new NotifyList<>(queryOKPResultData.getUnBindTools(), new NotifyList.Callback() {
            @Override
            public void dataChanged() {
                notifyAddButton();
            }
        });

        // The adapter is assigned inline so that later code in this method and the click handlers
        // can use it.
        bankRecyclerView.setAdapter(
                orderAdapter = new OpenQuickPayOrderAdapter(
                        recordKey, getBaseActivity(), bankRecyclerView, bindTools, unBindTools
                )
                                                               );
        // The left card is shown as selected, which matches the changePriorType call with the left
        // type just below.
        orderLeftBg.setSelected(true);
        orderLeft.setSelected(true);
        orderRightBg.setSelected(false);
        orderRight.setSelected(false);
        dragSymbol = view.findViewById(R.id.drag_symbol);
        dragTip = view.findViewById(R.id.drag_tips);
        // Must follow the adapter and the two drag views being assigned, because changePriorType
        // uses all three.
        changePriorType(leftPriorType.getType());

        // Selects the left card, clears the right one, applies its type and logs the choice by
        // title; the right handler below mirrors it.
        orderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                orderLeftBg.setSelected(true);
                orderLeft.setSelected(true);
                orderRightBg.setSelected(false);
                orderRight.setSelected(false);
                final String type = leftPriorType.getType();
                changePriorType(type);
                BuryManager.getEllaRia().onClick("SPAY_SETTING_PAYTYPE", new Select(leftPriorType.getTitle()), OpenQuickPayConfirmFragment.class);
            }
        });
        orderRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                orderLeftBg.setSelected(false);
                orderLeft.setSelected(false);
                orderRightBg.setSelected(true);
                orderRight.setSelected(true);
                final String type = rightPriorType.getType();
                changePriorType(type);
                BuryManager.getEllaRia().onClick("SPAY_SETTING_PAYTYPE", new Select(rightPriorType.getTitle()), OpenQuickPayConfirmFragment.class);
            }
        });


        addCard = view.findViewById(R.id.card_add_card);
        addCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Opens a card picker over the unbound tools; choosing one moves it from the
                // unbound list to the end of the bound list.
                OpenQuickPayCardListFragment.startNew(recordKey, getBaseActivity(), unBindTools,
                                                           new OpenQuickPayCardListFragment.Callback() {
                                                               @Override
                                                               public void onSelect(@NonNull final LocalQueryOKPResultData.OpkTool opkTool) {
                                                                   unBindTools.remove(opkTool);
                                                                   // The index is read before add, so it is the new
                                                                   // row's position: with one bound tool the new tool
                                                                   // lands at index 1.
                                                                   final int index = bindTools.size();
                                                                   bindTools.add(opkTool);
                                                                   orderAdapter.notifyItemInserted(index);
                                                                   // When the unbound list runs out or the bound list
                                                                   // reaches two, every bound row is rebound, not only
                                                                   // the new one: going from one to two bound tools
                                                                   // refreshes rows 0 and 1.
                                                                   if (unBindTools.size() == 0
                                                                               || bindTools.size() == 2) {
                                                                       orderAdapter.notifyItemRangeChanged(
                                                                               0, bindTools.size()
                                                                                                          );
                                                                   }
                                                               }

                                                               @Override
                                                               public void onCancel() {

                                                               }
                                                           }
                                                          );
            }
        });
        // Sets the add-card button's first visibility now that addCard exists; afterwards the list
        // callbacks keep it current.
        notifyAddButton();
    }

    /**
     * Shows the add-card button only while unbound tools remain and the bound count is below the
     * query's limit: with a limit of 3, two bound and one unbound it is visible, and after one
     * more add it hides.
     */
    private void notifyAddButton() {
        if (addCard != null) {
            if (!unBindTools.isEmpty()
                        && bindTools.size() < queryOKPResultData.getBindCount()) {
                addCard.setVisibility(View.VISIBLE);
            } else {
                addCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * "0" turns dragging off and hides the drag symbol and tip, "1" turns them on; both rebind
     * every bound row so they reflect the mode, while any other value leaves priorType and the
     * views as they were.
     */
    private void changePriorType(final String type) {
        switch (type) {
            case CHANGE_TO_BANK_CARD:
                priorType = type;
                orderAdapter.setCanDrag(false);
                dragSymbol.setVisibility(View.GONE);
                dragTip.setVisibility(View.GONE);
                orderAdapter.notifyItemRangeChanged(0, bindTools.size());
                break;
            case BANK_CARD_TO_CHANGE:
                priorType = type;
                orderAdapter.setCanDrag(true);
                dragSymbol.setVisibility(View.VISIBLE);
                dragTip.setVisibility(View.VISIBLE);
                orderAdapter.notifyItemRangeChanged(0, bindTools.size());
                break;
            default:
                break;
        }
    }

    /**
     * Builds the fragment and a presenter from the same record key, query data, return string and
     * callback.
     */
    static void startNew(
            final int recordKey,
            @NonNull final BaseActivity activity, @NonNull final LocalQueryOKPResultData queryOKPResultData,
            @NonNull final String sucReturnStr, final LocalPayResponse.GuideOkpInfo guideOkpInfo,
            @NonNull final OpenQuickPayFragment.Callback callback) {
        final OpenQuickPayConfirmFragment fragment =
                new OpenQuickPayConfirmFragment(recordKey, activity, queryOKPResultData,
                                                     sucReturnStr, guideOkpInfo, callback
                );
        final OpenQuickPayConfirmPresenter presenter =
                new OpenQuickPayConfirmPresenter(recordKey, fragment, queryOKPResultData, sucReturnStr, callback);
        // The presenter is set before start so it exists before any view is created.
        fragment.setPresenter(presenter);
        fragment.start();
    }

    @Override
    @CallSuper
    @MainThread
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logs a page event each time the fragment is created, after the base class has done its
        // own setup.
        BuryManager.getEllaRia().onPage("OPEN_QUICK_PAY_CONFIRM_FRAGMENT_ON_CREATE_P",
                         OpenQuickPayConfirmFragment.class);
    }

    @Override
    public void setPresenter(OpenQuickPayConfirmContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
