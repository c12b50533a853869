package com.talrinor.payment.quanotor.counter.ui.btbrandsplit;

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

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.core.ui.FragmentCallback;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The BT pages' option list (vocation or income): a tap on an enabled option closes the page and
 * hands it to the caller; a disabled one shows its tip; back closes it as cancelled.
 */
public class BtBrandMakeupListFragment extends CPFragment {

    /**
     * Hears the chosen option, or that the page was left without one.
     */
    public interface Callback {
        void onSelect(@NonNull LocalPayConfig.JDPTypeOptionItem item);

        void onCancel();
    }

    @NonNull
    private final String title;
    @NonNull
    private final List<LocalPayConfig.JDPTypeOptionItem> options;
    @NonNull
    private final Callback callback;
    private final DuplicateUtil duplicateUtil = new DuplicateUtil();

    private BtBrandMakeupListFragment(int recordKey, @NonNull BaseActivity activity, @NonNull String title,
                                      @NonNull List<LocalPayConfig.JDPTypeOptionItem> options,
                                      @NonNull Callback callback, boolean showStatusBg) {
        super(recordKey, activity, true, showStatusBg);
        this.title = title;
        this.options = options;
        this.callback = callback;
    }

    /**
     * Opens the list of the given options on the flow's page stack.
     */
    public static void startNew(int recordKey, @NonNull BaseActivity activity, @NonNull String title,
                                @Nullable List<LocalPayConfig.JDPTypeOptionItem> options,
                                @NonNull Callback callback, boolean showStatusBg) {
        new BtBrandMakeupListFragment(recordKey, activity, title,
                options == null ? new ArrayList<LocalPayConfig.JDPTypeOptionItem>() : options, callback, showStatusBg).start();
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
        titleBar.getTitleTxt().setText(title);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.jpsdk_back_icon);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressBack();
            }
        });

        List<String> texts = new ArrayList<>();
        for (LocalPayConfig.JDPTypeOptionItem option : options) {
            texts.add(option.getText());
        }
        ListView list = view.findViewById(R.id.jdpay_option_list);
        list.setAdapter(new ArrayAdapter<String>(getBaseActivity(), android.R.layout.simple_list_item_1, texts) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                LocalPayConfig.JDPTypeOptionItem option = options.get(position);
                row.setTextColor(option.isDisable() ? 0xFFBBBBBB : option.isDefaultSelected() ? 0xFFFA2C19 : 0xFF262626);
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                if (duplicateUtil.isDuplicate()) {
                    return;
                }
                final LocalPayConfig.JDPTypeOptionItem option = options.get(position);
                if (option.isDisable()) {
                    ToastUtil.showText(option.getDisableTips());
                    return;
                }
                for (LocalPayConfig.JDPTypeOptionItem other : options) {
                    other.setDefaultSelected(other == option);
                }
                back(new FragmentCallback() {
                    @Override
                    public void afterCommit() {
                        callback.onSelect(option);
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
