package com.talrinor.payment.quanotor.payset.bio;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.JPBrowserFragment;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.core.ui.browser.BrowserCallback;
import com.talrinor.payment.quanotor.payset.bio.action.Action;
import com.talrinor.payment.quanotor.payset.bio.action.ActionHelper;

import java.util.List;

/**
 * The pay settings' biometric page: one row a biometric pay way (face, fingerprint) with its
 * title, description and switch; a tap on the switch hands the row to its action, which asks the
 * server and opens or closes the pay way.
 */
public class BioSetFragment extends CPFragment implements Action.Callback {

    @NonNull
    private final List<Action> actions;
    private LinearLayout list;

    public BioSetFragment(int recordKey, @NonNull BaseActivity activity, @Nullable BioData bioData) {
        super(recordKey, activity, true);
        this.actions = ActionHelper.getActions(recordKey, bioData, this);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void v) {
        View view = inflater.inflate(R.layout.jdpay_bio_set_fragment, container, false);
        com.talrinor.payment.quanotor.widget.title.CPTitleBar titleBar = view.findViewById(R.id.jdpay_bio_set_title_bar);
        titleBar.getTitleTxt().setText(getBaseActivity().getString(R.string.jdpay_bio_set_title));
        titleBar.getTitleRightBtn().setVisibility(View.GONE);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.cpwallet_skin_unitive_cashier_btn_back_normal);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressBack();
            }
        });
        list = view.findViewById(R.id.jdpay_bio_set_list);
        for (final Action action : actions) {
            View row = inflater.inflate(R.layout.jdpay_bio_set_item, list, false);
            row.findViewById(R.id.jdpay_bio_set_item_switch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the switch shows the kept state until the action has the server's answer
                    ((CompoundButton) v).setChecked(action.isOpened());
                    action.onToggle(BioSetFragment.this);
                }
            });
            TextView set = row.findViewById(R.id.jdpay_bio_set_item_set);
            set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onSetting(BioSetFragment.this);
                }
            });
            list.addView(row);
        }
        update();
        return view;
    }

    /**
     * Shows each action's title, description, setting button and state.
     */
    @Override
    public void update() {
        if (list == null) {
            return;
        }
        for (int i = 0; i < actions.size() && i < list.getChildCount(); i++) {
            Action action = actions.get(i);
            View row = list.getChildAt(i);
            ((TextView) row.findViewById(R.id.jdpay_bio_set_item_title)).setText(action.getTitle());
            TextView desc = row.findViewById(R.id.jdpay_bio_set_item_desc);
            desc.setText(action.getDesc());
            desc.setVisibility(TextUtils.isEmpty(action.getDesc()) ? View.GONE : View.VISIBLE);
            TextView set = row.findViewById(R.id.jdpay_bio_set_item_set);
            String setText = action.getSetText();
            set.setText(setText);
            set.setVisibility(setText == null ? View.GONE : View.VISIBLE);
            ((CompoundButton) row.findViewById(R.id.jdpay_bio_set_item_switch)).setChecked(action.isOpened());
        }
    }

    @Override
    public void openUrl(String html, boolean showLoad, @Nullable final Runnable closeCb) {
        JPBrowserFragment.startNew(recordKey, getBaseActivity(), true, html, false, closeCb == null ? null : new BrowserCallback() {
            @Override
            public boolean onContinue() {
                return false;
            }

            @Override
            public boolean onClose() {
                closeCb.run();
                return false;
            }
        });
    }
}
