package com.talrinor.payment.quanotor.counter.ui.usercardchannel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalBtFastResultDataResponse;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The BT quick pay's card choice: the user's bank cards, the one in use marked; a tap hands the
 * card to the presenter.
 */
public class UserBankCardChannelFragment extends CPFragment {

    @Nullable
    private UserBankCardChannelPresenter mPresenter;
    private final DuplicateUtil duplicateUtil = new DuplicateUtil();
    private ListView mList;

    private UserBankCardChannelFragment(int recordKey, @NonNull BaseActivity activity) {
        super(recordKey, activity, true);
    }

    @NonNull
    public static UserBankCardChannelFragment create(int recordKey, @NonNull BaseActivity activity) {
        return new UserBankCardChannelFragment(recordKey, activity);
    }

    void setPresenter(@NonNull UserBankCardChannelPresenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void v) {
        return inflater.inflate(R.layout.jdpay_option_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CPTitleBar titleBar = view.findViewById(R.id.jdpay_option_list_title);
        titleBar.getTitleTxt().setText(R.string.jp_pay_card_optimize_use_all_bind_card);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jpsdk_back_icon);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressBack();
            }
        });
        mList = view.findViewById(R.id.jdpay_option_list);
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    /**
     * Shows the cards; the one of the given id is marked as in use.
     */
    void showCards(@NonNull final List<LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse> cards, @Nullable final String selectedId) {
        List<String> texts = new ArrayList<>();
        for (LocalBtFastResultDataResponse.BankCardInfoQueryBtFastResponse card : cards) {
            texts.add(card.getCardDesc());
        }
        mList.setAdapter(new ArrayAdapter<String>(getBaseActivity(), android.R.layout.simple_list_item_1, texts) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                String id = cards.get(position).getBankCardId();
                row.setTextColor(id != null && id.equals(selectedId) ? 0xFFFA2C19 : 0xFF262626);
                return row;
            }
        });
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                if (duplicateUtil.isDuplicate() || mPresenter == null) {
                    return;
                }
                mPresenter.onSelect(cards.get(position));
            }
        });
    }
}
