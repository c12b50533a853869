package com.talrinor.payment.quanotor.counter.ui.usercardchannel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.counter.ui.data.CPPayInfo;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut.ReceiptLoanShortCutFragment;
import com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut.ReceiptLoanShortCutModel;
import com.talrinor.payment.quanotor.counter.ui.receiptloanshortcut.ReceiptLoanShortCutPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the BT quick pay's card choice: the quick query's cards; the chosen card takes the place
 * of the element page under it, which opens again on that card with the protocol box as the user
 * left it.
 */
public class UserBankCardChannelPresenter {

    private final int recordKey;
    @NonNull
    private final PayData payData;
    @NonNull
    private final UserBankCardChannelFragment view;
    @Nullable
    private final String defaultCardId;
    private final boolean checkBoxChecked;
    @Nullable
    private final LocalBtFastResultDataResponse response;

    public UserBankCardChannelPresenter(int recordKey, @NonNull PayData payData, @NonNull UserBankCardChannelFragment view,
                                        @Nullable String defaultCardId, boolean checkBoxChecked,
                                        @Nullable LocalBtFastResultDataResponse response) {
        this.recordKey = recordKey;
        this.payData = payData;
        this.view = view;
        this.defaultCardId = defaultCardId;
        this.checkBoxChecked = checkBoxChecked;
        this.response = response;
        view.setPresenter(this);
    }

    void start() {
        List<LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse> cards = new ArrayList<>();
        if (response != null && response.getBankCardList() != null) {
            for (LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse card : response.getBankCardList()) {
                if (card != null) {
                    cards.add(card);
                }
            }
        }
        if (cards.isEmpty()) {
            BuryManager.getEllaRia().e("USER_BANK_CARD_CHANNEL_PRESENTER_E", "UserBankCardChannelPresenter start() no bank card");
        }
        view.showCards(cards, defaultCardId);
    }

    void onSelect(@NonNull LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse card) {
        ReceiptLoanShortCutModel model = new ReceiptLoanShortCutModel(payData,
                CPPayInfo.getPayInfoWithDefaultPayChannel(payData), response);
        model.setDefaultCardId(card.getBankCardId());
        model.setCheckBoxChecked(checkBoxChecked);
        ReceiptLoanShortCutFragment fragment = ReceiptLoanShortCutFragment.create(recordKey, view.getBaseActivity());
        new ReceiptLoanShortCutPresenter(recordKey, fragment, model, payData);
        view.getBaseActivity().backToAndStartNew(fragment);
    }
}
