package com.talrinor.payment.quanotor.counter.ui.protocol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.JPBrowserFragment;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A card type's protocols by title; a tap opens the protocol's page on the cashier's browser page.
 */
public class ProtocolListFragment extends CPFragment {

    @NonNull
    private final List<? extends JPProtocolInfo> protocols;
    private final DuplicateUtil duplicateUtil = new DuplicateUtil();

    public ProtocolListFragment(int recordKey, @NonNull BaseActivity activity, @NonNull List<? extends JPProtocolInfo> protocols) {
        super(recordKey, activity, true);
        this.protocols = protocols;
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
        titleBar.getTitleTxt().setText(R.string.jdpay_bio_protocol);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jpsdk_back_icon);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressBack();
            }
        });

        List<String> titles = new ArrayList<>();
        for (JPProtocolInfo protocol : protocols) {
            titles.add(protocol.getProtocolTitle());
        }
        ListView list = view.findViewById(R.id.jdpay_option_list);
        list.setAdapter(new ArrayAdapter<>(getBaseActivity(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                if (duplicateUtil.isDuplicate()) {
                    return;
                }
                JPBrowserFragment.startNew(recordKey, getBaseActivity(), true, protocols.get(position).getProtocolUri(), false);
            }
        });
    }
}
