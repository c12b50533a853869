/*
 * Hosts the payment-settings page as a fragment and acts as the View half of PaySetConstract.
 * Lifecycle callbacks send page and event tracking, and onResume starts the presenter. The page
 * holds a main list and a footer list, each with its own PaySetAdapter, plus a bottom logo view
 * and an applet-home entry. Leaving the page writes a close-button type into the record's setting
 * JSON and finishes the host CounterActivity. The exception is half-screen mode, where the
 * presenter may handle back itself.
 */
package com.talrinor.payment.quanotor.payset.paysetpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.bury.old.BuryWrapper;
import com.talrinor.payment.quanotor.core.record.RecordStore;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseSettingFragment;
import com.talrinor.payment.quanotor.counter.entity.SettingTransInfo;
import com.talrinor.payment.quanotor.counter.ui.data.PaySetResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.GsonUtil;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;
import com.talrinor.payment.quanotor.widget.web.ListviewForScrollView;

import java.util.Locale;

public class PaySetPaywayFragment extends BaseSettingFragment implements PaySetConstract.View {

    private PaySetConstract.Presenter mPresenter;

    private TextView mBottomTip;// 底部提示
    private TextView mBottomBrand;// 底部logo
    private PaySetAdapter mPaySetAdapter;
    private View mView = null;

    /**
     * The constructor is private so instances come only from newInstance, which passes the record
     * key and host activity to BaseSettingFragment.
     */
    private PaySetPaywayFragment(int recordKey, @NonNull BaseActivity context) {
        super(recordKey, context);
    }

    public static PaySetPaywayFragment newInstance(int recordKey, @NonNull BaseActivity context) {
        return new PaySetPaywayFragment(recordKey, context);
    }

    @Override
    public void setPresenter(PaySetConstract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In elder mode the elder-specific open event is sent in addition to the general open
        // event, not instead of it.
        if (ElderHelper.isElderMode()) {
            BuryManager.getEllaRia().onPage("PAY_PAGE_ELDER_PAYSET_OPEN", PaySetPaywayFragment.class);
        }
        BuryManager.getEllaRia().onPage("PAY_PAYSET_PAGE_OPEN", PaySetPaywayFragment.class);
        String bizSource = record.getBizSource();
        if (!TextUtils.isEmpty(bizSource)) {
            // The business source is upper-cased with Locale.ENGLISH so the event name does not
            // depend on the device locale. For example, a source of "wallet" becomes
            // PAY_PAGE_OPEN_SETTING_WALLET, and an empty source sends no such event.
            BuryManager.getEllaRia().i("PAY_PAGE_OPEN_SETTING_" + bizSource.toUpperCase(Locale.ENGLISH), null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BuryWrapper.onEvent("PAYMENT_SETTINGS_START");
        // start runs on every resume, not only the first, so the presenter is restarted each time
        // the page returns to the foreground. Nothing happens here until setPresenter has been
        // called.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        BuryWrapper.onEvent("PAYMENT_SETTINGS_END");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BuryManager.getEllaRia().onPage("PAY_PAYSET_PAGE_CLOSE", PaySetPaywayFragment.class);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void viewModel) {
        mView = inflater.inflate(R.layout.jdpay_counter_setting_pay_way_fragment, container, false);
        return mView;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10012 is handled, and the list is reloaded only when the presenter
        // reports that a refresh is needed. Other codes are ignored.
        switch (requestCode) {
            case 10012:
                if (mPresenter != null && mPresenter.isResfreshList()) {
                    mPresenter.updateShowPayWayList();
                }
                break;
        }
    }

    @Override
    public void initPaySetTitle() {
        // mView is set in onCreateView, so this method must not run before the view exists.
        CPTitleBar jdTitleBar = mView.findViewById(R.id.jdpay_counter_setting_pay_way_title_bar);
        jdTitleBar.getTitleTxt().setText(getBaseActivity().getResources().getString(R.string.jdpay_counter_click_setting));
        jdTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_title_back);

        jdTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        jdTitleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_SET_PAY_WAY_FRAGMENT_BACK_CLICK_C", PaySetPaywayFragment.class);
                pressBack();
            }
        });
    }

    @Override
    public void initPaySetView() {
        mBottomBrand = mView.findViewById(R.id.jdpay_setting_small_logo);
        mBottomTip = mView.findViewById(R.id.jdpay_setting_bottom_entry);

        // The main list's adapter is kept in a field because updatePayInfoList later feeds new
        // data into it. The footer adapter is local and only receives data through
        // updateBottomAdapter below.
        mPaySetAdapter = new PaySetAdapter(recordKey, getBaseActivity(), mPresenter);
        ListviewForScrollView listView = (ListviewForScrollView) mView.findViewById(R.id.jdpay_counter_setting_pay_way_list);
        listView.setAdapter(mPaySetAdapter);

        PaySetAdapter adapter = new PaySetAdapter(recordKey, getBaseActivity(), mPresenter);
        ListviewForScrollView newlistview = (ListviewForScrollView) mView.findViewById(R.id.jdpay_counter_setting_pay_way_list_footer);
        newlistview.setAdapter(adapter);
        if (mPresenter != null) {
            mPresenter.updateAdapter(mPaySetAdapter, null);
            mPresenter.updateBottomAdapter(adapter);
        }

    }

    @Override
    public void initBottomLogo(String url) {
        // The given string is set as the text of the logo view. An empty value, or a view not yet
        // looked up, leaves the view unchanged.
        if (mBottomBrand != null && !TextUtils.isEmpty(url)) {
            mBottomBrand.setText(url);
        }
    }

    @Override
    public void hideBottomLogo() {
        if (mBottomBrand != null) {
            mBottomBrand.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideAppletHome() {
        // mBottomTip is only assigned in initPaySetView, so that method must run before this one
        // and before showAppletHome.
        mBottomTip.setVisibility(View.GONE);
    }

    @Override
    public void showAppletHome() {
        mBottomTip.setVisibility(View.VISIBLE);
        mBottomTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("PAY_SET_PAY_WAY_FRAGMENT_SHOW_APPLET_HOME_ON_CLICK_C",
                        PaySetPaywayFragment.class);
                // The close type is stored in the record before the activity finishes. The cast
                // requires the host to be a CounterActivity.
                saveCloseBtnType("toAppletHome");
                ((CounterActivity) getBaseActivity()).payStatusFinish(null);
            }
        });
        BuryManager.getEllaRia().i("PAY_SET_PAY_WAY_FRAGMENT_SHOW_APPLET_HOME_I",
                "PaySetPaywayFragment showAppletHome 206 ");
    }

    @Override
    public void openUrl(String url) {
        ((CounterActivity) getBaseActivity()).openUrl(url, false);
    }

    @Override
    public void showCommonUrl(String url) {
        ((CounterActivity) getBaseActivity()).openEncodeUrl(url, false);
    }

    @Override
    public void updatePayInfoList(PaySetResultData paySetResultData) {
        if (mPresenter != null) {
            mPresenter.updateAdapter(mPaySetAdapter, paySetResultData);
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Without a presenter the press is not consumed. In full-screen mode back closes the whole
        // flow and records the type "back". In half-screen mode the presenter handles back only
        // when isPreParePayFreshData is true; otherwise false is returned and the press is left to
        // default handling.
        if (mPresenter == null) {
            return false;
        }
        if (!mPresenter.isHalfSetting()) {
            saveCloseBtnType("back");
            ((CounterActivity) getBaseActivity()).payStatusFinish(null);
            return true;
        } else {
            if (mPresenter.isPreParePayFreshData()) {
                mPresenter.onBack();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Reads the record's setting info as JSON, parses it into SettingTransInfo, sets the close
     * type and writes the re-serialised JSON back. When the stored string is null or
     * GsonUtil.fromJson returns null, the record is left untouched.
     */
    private void saveCloseBtnType(String closeBtnType) {
        String settingTransInfo = RecordStore.getRecord(recordKey).getSettingTransInfo();
        if (settingTransInfo != null) {
            SettingTransInfo transInfo = GsonUtil.fromJson(settingTransInfo, SettingTransInfo.class);
            if (transInfo != null) {
                transInfo.setCloseBtnType(closeBtnType);
                RecordStore.getRecord(recordKey).setSettingTransInfo(GsonUtil.toJson(transInfo));
            }
        }

    }

}
