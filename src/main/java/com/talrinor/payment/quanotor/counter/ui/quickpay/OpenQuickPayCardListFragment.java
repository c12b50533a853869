package com.talrinor.payment.quanotor.counter.ui.quickpay;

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
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.core.ui.FragmentCallback;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQueryOKPResultData;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-key pay order's card choice: the cards not yet in the order; a tap closes the page and
 * hands the card to the caller, back closes it as cancelled.
 */
public class OpenQuickPayCardListFragment extends CPFragment {

    /**
     * Hears the chosen card, or that the page was left without one.
     */
    public interface Callback {
        void onSelect(@NonNull LocalQueryOKPResultData.OpkTool opkTool);

        void onCancel();
    }

    @NonNull
    private final List<LocalQueryOKPResultData.OpkTool> tools;
    @NonNull
    private final Callback callback;
    private final DuplicateUtil duplicateUtil = new DuplicateUtil();

    private OpenQuickPayCardListFragment(int recordKey, @NonNull BaseActivity activity,
                                         @NonNull List<LocalQueryOKPResultData.OpkTool> tools, @NonNull Callback callback) {
        super(recordKey, activity, true);
        this.tools = tools;
        this.callback = callback;
    }

    /**
     * Opens the choice among the given cards on the flow's page stack.
     */
    public static void startNew(int recordKey, @NonNull BaseActivity activity,
                                @NonNull List<LocalQueryOKPResultData.OpkTool> tools, @NonNull Callback callback) {
        new OpenQuickPayCardListFragment(recordKey, activity, new ArrayList<>(tools), callback).start();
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

        List<String> names = new ArrayList<>();
        for (LocalQueryOKPResultData.OpkTool tool : tools) {
            names.add(tool.getName());
        }
        ListView list = view.findViewById(R.id.jdpay_option_list);
        list.setAdapter(new ArrayAdapter<>(getBaseActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                if (duplicateUtil.isDuplicate()) {
                    return;
                }
                final LocalQueryOKPResultData.OpkTool tool = tools.get(position);
                back(new FragmentCallback() {
                    @Override
                    public void afterCommit() {
                        callback.onSelect(tool);
                    }
                });
            }
        });
    }

    @Override
    protected void afterDefaultBackPressed() {
        callback.onCancel();
    }
}
