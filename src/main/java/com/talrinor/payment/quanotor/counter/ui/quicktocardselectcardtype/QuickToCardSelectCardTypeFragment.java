/*
 * Shows the page where the user picks a quick-pay card type and, when the presenter reports the
 * user is not real-name verified, also enters a name and ID number. The fragment is a passive
 * view: the presenter, injected through setPresenter, fills it by calling initView, initTitleBar,
 * initListener and the set/show methods, and the fragment sends back, next and protocol clicks
 * back to it. The presenter is registered with JPEventManager in onCreate only if setPresenter ran
 * first, is unregistered in onDestroy, and gets start() on every onResume. The next button's
 * enabled state is recomputed from the two input fields after every text change.
 */
package com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.branorio.image.RoundImageView;
import com.branorio.lib.event.JPEventManager;
import com.branorio.sdk.ui.toast.ToastUtil;
import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.util.CheckUtil;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.theme.UiUtil;
import com.talrinor.payment.quanotor.widget.JPSelectorView;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

public class QuickToCardSelectCardTypeFragment extends CPFragment implements QuickToCardSelectCardTypeContract.View {

    private JPSelectorView defaultChannelSelector;
    private View mView;
    private RecyclerView list;

    /**
     * Created once with the fragment and reused, so a rebuilt view gets the same adapter and its
     * current items.
     */
    private final QuickToCardTypeAdapter adapter = new QuickToCardTypeAdapter();

    private TextView notRealNameTip;//非实名提示
    private ConstraintLayout mNameLayout;
    private EditText edtName;
    private ConstraintLayout mCertLayout;
    private EditText edtIdentity;

    private TextView mBottomBrand;//底部Logo
    private TextView mNextBtn;
    private TextView mJDPProTxt;
    private TextView mCardTypeTxt;
    private CPImageView mCardLogo;
    private RoundImageView imgShading;//顶部底图
    private TextView prefixCertInput;

    private QuickToCardSelectCardTypeContract.Presenter mPresenter;

    /**
     * Page layout and host activity go to CPFragment; the actual content view is inflated in
     * onCreateView.
     */
    public QuickToCardSelectCardTypeFragment(int layoutId, @NonNull BaseActivity baseActivity) {
        super(layoutId, baseActivity, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Elder mode reports an extra page-open event before the common one below.
        if (ElderHelper.isElderMode()) {
            BuryManager.getEllaRia().onPage("PAY_PAGE_ELDER_SELECT_CARD_TYPE_OPEN", QuickToCardSelectCardTypeFragment.class);
        }
        BuryManager.getEllaRia().onPage("SELECT_CARD_TYPE_PAGE_OPEN", QuickToCardSelectCardTypeFragment.class);

        // Registration depends on setPresenter having been called before onCreate; a presenter set
        // later is never registered here.
        if (mPresenter != null){
            JPEventManager.addObserver(mPresenter);
        }
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void ui) {
        // Elder mode inflates a different layout, and initView looks up the same IDs in either one
        // without checks, so both layouts must contain them.
        if (!ElderHelper.isElderMode()) {
            mView = inflater.inflate(2131494597, container, false);
        } else {
            mView = inflater.inflate(2131494574, container, false);
        }
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back to this page makes the
        // presenter start again.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, mirroring the registration in onCreate.
        if (mPresenter != null){
            JPEventManager.removeObserver(mPresenter);
        }
        super.onDestroy();
        BuryManager.getEllaRia().onPage("SELECT_CARD_TYPE_PAGE_CLOSE", QuickToCardSelectCardTypeFragment.class);
    }

    /**
     * mNextBtn is assigned in initView together with edtName and edtIdentity, so a non-null button
     * means the fields can be read below.
     */
    private void updateButtonState() {
        if (mNextBtn == null) {
            return;
        }
        //表单是否全部填写
        boolean isAllInput = true;
        // With no presenter the button stays enabled; the next-click handler then ignores the tap
        // anyway. For a non-verified user, name "Li" with an ID of only spaces trims to empty, so
        // the button is disabled.
        if (mPresenter != null) {
            isAllInput = !mPresenter.isNotRealName() ||
                    (!TextUtils.isEmpty(edtName.getText().toString().trim()) &&
                            !TextUtils.isEmpty(edtIdentity.getText().toString().trim()));
        }
        mNextBtn.setEnabled(isAllInput);
    }

    @Override
    public void hideRealName() {
        if (notRealNameTip != null) {
            notRealNameTip.setVisibility(View.GONE);
        }
        if (mNameLayout != null) {
            mNameLayout.setVisibility(View.GONE);
        }
        if (mCertLayout != null) {
            mCertLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initConfigDefaultChannel(String payChannelName, String markText, boolean isChecked, boolean isCanClick) {
        Resources res = getResources();

        // Hiding the selector also deselects it, so isConfigDefaultPayChannel reports false for a
        // channel the user never saw.
        if (TextUtils.isEmpty(payChannelName)) {
            defaultChannelSelector.setSelected(false);
            defaultChannelSelector.setVisibility(View.GONE);
        } else {
            // The channel name uses one color and the mark text is appended as rich text in a
            // second color; isChecked and isCanClick set the initial state and whether the user
            // can toggle it.
            defaultChannelSelector.config(isChecked, isCanClick)
                    .setTextDelegate(payChannelName)
                    .setColor(res.getColor(2131100460))
                    .addRichText(new JPSelectorView.RichText.Builder()
                            .setText(markText)
                            .setColor(res.getColor(2131101855))
                            .build())
                    .setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initJDProtocol(String jdProtocol) {
        // An empty protocol text leaves the view at its layout-defined visibility and with no
        // click handler.
        if (mJDPProTxt != null && !TextUtils.isEmpty(jdProtocol)) {
            if (!TextUtils.isEmpty(jdProtocol)) {
                mJDPProTxt.setVisibility(View.VISIBLE);
                mJDPProTxt.setText(jdProtocol);
                mJDPProTxt.setOnClickListener(mProtocolListener);
            }
        }
    }

    @Override
    public void initListener() {
        // Must be called after initView, which assigns mNextBtn.
        mNextBtn.setOnClickListener(mNextClickListener);
    }

    @Override
    public void initTitleBar() {
        // The custom title is inflated with no parent and placed in the title bar; only its back
        // image gets a handler.
        CPTitleBar cpTitleBar = mView.findViewById(2131300690);
        final LayoutInflater inflater = LayoutInflater.from(getBaseActivity());
        View customTitle =  inflater.inflate(2131494374, null);
        View imgBack = customTitle.findViewById(2131302943);
        imgBack.setOnClickListener(mBackListener);
        cpTitleBar.setCustomTitle(customTitle);
    }

    private final View.OnClickListener mBackListener = new View.OnClickListener() {
        // Each listener owns its own DuplicateUtil, so a repeat tap on one button is dropped
        // without blocking taps on another.
        final DuplicateUtil duplicateUtil = new DuplicateUtil();
        @Override
        public void onClick(View v) {
            if (duplicateUtil.isDuplicate()) {
                return;
            }
            BuryManager.getEllaRia().onClick("QUICK_TO_CARD_SELECT_CARD_TYPE_FRAGMENT_M_BACK_LISTENER_ON_CLICK_C", QuickToCardSelectCardTypeFragment.class);
            // Event is recorded before navigating back so it is reported even though the page is
            // leaving.
            pressBack();
        }
    };

    private final View.OnClickListener mNextClickListener = new View.OnClickListener() {
        final DuplicateUtil duplicateUtil = new DuplicateUtil();
        @Override
        public void onClick(View v) {
            if (mPresenter == null || duplicateUtil.isDuplicate()) {
                return;
            }

            // Checks run in order, name then ID: the first failure shows its toast and returns, so
            // an ID error only shows once the name passes.
            if (mPresenter.isNotRealName()) {
                String name = edtName.getText().toString().trim();
                if (!CheckUtil.isName(name)) {
                    ToastUtil.showText(2131823074);
                    return;
                }

                String cert = edtIdentity.getText().toString().trim();
                if (!CheckUtil.isID(cert)) {
                    ToastUtil.showText(2131823073);
                    return;
                }

                mPresenter.onNext(name, cert);
            } else {
                // Verified users skip validation and the presenter receives nulls for both values.
                mPresenter.onNext(null, null);
            }
            // Reached only after onNext was called; debounced, unvalidated or presenter-less taps
            // record nothing.
            BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_ONE_BANK_NEXT", QuickToCardSelectCardTypeFragment.class);
        }
    };

    private final View.OnClickListener mProtocolListener = new View.OnClickListener() {
        final DuplicateUtil duplicateUtil = new DuplicateUtil();
        @Override
        public void onClick(View v) {
            if (duplicateUtil.isDuplicate()) {
                return;
            }
            if (mPresenter != null) {
                mPresenter.onClickProtocol();
            }
        }
    };

    @Override
    public void initView() {
        // Requires onCreateView to have set mView; the top image gets rounded top corners sized
        // from a dimension resource.
        imgShading = mView.findViewById(2131298758);
        imgShading.setTopCorner(getResources().getDimensionPixelSize(2131165924));
        mCardLogo = mView.findViewById(2131300687);
        mCardTypeTxt = mView.findViewById(2131300681);
        mJDPProTxt = mView.findViewById(2131300685);
        mNextBtn = mView.findViewById(2131300682);
        mBottomBrand = mView.findViewById(2131299679);
        notRealNameTip = mView.findViewById(2131300679);
        mNameLayout = mView.findViewById(2131300680);
        edtName = mView.findViewById(2131300677);
        // Both fields share one watcher, so editing either recomputes the next-button state.
        edtName.addTextChangedListener(onTextChanged);
        edtName.setOnClickListener(onEditorClickListener);
        mCertLayout = mView.findViewById(2131300674);
        edtIdentity = mView.findViewById(2131300675);
        prefixCertInput = mView.findViewById(2131300676);
        edtIdentity.addTextChangedListener(onTextChanged);
        edtIdentity.setOnClickListener(onEditorClickListener);

        defaultChannelSelector = mView.findViewById(2131300683);
        defaultChannelSelector.setEventListener(new JPSelectorView.EventListener() {
            @Override
            public void onSelected(boolean newState) {
                // The toggle's new state is reported as the event value.
                BuryManager.getEllaRia().onEvent("PAY_BANK_PAGE_ONE_BANK_DefaultPayment", newState ? "勾选" : "未勾选");
            }
        });

        // Sets the starting button state before the user types anything.
        updateButtonState();


        QuickToCardTypeAdapter.Gap gap = new QuickToCardTypeAdapter.Gap(getResources().getDimensionPixelSize(2131166048));
        list =  mView.findViewById(2131300699);
        // The layout-manager check keeps a repeated initView on the same RecyclerView from
        // stacking another gap decoration or resetting the two-column grid and adapter.
        if(list.getLayoutManager() == null){
            list.addItemDecoration(gap);
            list.setLayoutManager(new GridLayoutManager(getContext(), 2));
            list.setAdapter(adapter);
        }

        ViewGroup v1 = mView.findViewById(2131300181);
        CPImageView v2 = mView.findViewById(2131300182);
        TextView v3 = mView.findViewById(2131300183);
        // Passes the bottom container, image and text views together with the inherited recordKey.
        UiUtil.setBottomSafeView(this.recordKey, v1,v2,v3);
    }

    private final View.OnClickListener onEditorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Compares by reference to tell which of the two fields was tapped; any other view
            // records nothing.
            if (v == edtName) {
                BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_ONE_BANK_NAME");
            } else if (v == edtIdentity) {
                BuryManager.getEllaRia().onClick("PAY_BANK_PAGE_ONE_BANK_IDCARD");
            }
        }
    };

    private final TextWatcher onTextChanged = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after each edit, including the setText calls in showWeakRealName.
            updateButtonState();
        }
    };

    @Override
    public boolean isConfigDefaultPayChannel() {
        // False until initView has found the selector, and false whenever it is unchecked or was
        // hidden by initConfigDefaultChannel.
        return defaultChannelSelector != null && defaultChannelSelector.isSelected();
    }

    @Override
    protected boolean isAlwaysShow() {
        // Overrides the CPFragment hook to always return true.
        return true;
    }

    @Override
    public void setCardLogo(String cardLogo) {
        if (mCardLogo != null) {
            mCardLogo.setImageUrl(cardLogo);
        }
    }

    @Override
    public void setCardType(String cardType) {
        if (mCardTypeTxt != null) {
            mCardTypeTxt.setText(cardType);
        }
    }

    @Override
    public void setNextTxt(String nextTxt) {
        if (mNextBtn != null) {
            // An empty label falls back to a string resource instead of leaving the button blank.
            if (TextUtils.isEmpty(nextTxt)) {
                nextTxt = getBaseActivity().getResources().getString(2131822859);
            }
            mNextBtn.setText(nextTxt);
        }
    }

    @Override
    public void setNotRealNmaeTip(String notRealNmaeTip) {
        if (notRealNameTip != null) {
            if (TextUtils.isEmpty(notRealNmaeTip)) {
                notRealNameTip.setVisibility(View.GONE);
            } else {
                notRealNameTip.setVisibility(View.VISIBLE);
                notRealNameTip.setText(notRealNmaeTip);
            }
        }
    }

    @Override
    public void setShading(final String shadingUrl) {
        // Skipped while the fragment is not attached, since loading uses fragment-bound views and
        // resources.
        if (!isAdded()) {
            return;
        }
        UiUtil.loadShadingImageUseParentSize(shadingUrl, imgShading, "QUICK_TO_CARD_SELECT_TYPE_LOAD_SHADING");
    }

    @Override
    public void showBottomBrand(String bottomBrand) {
        if (mBottomBrand != null) {
            mBottomBrand.setVisibility(View.VISIBLE);
            mBottomBrand.setText(bottomBrand);
        }
    }

    @Override
    public void showCardTypeList(final List<LocalPayConfig.QuickCardType> quickCardTypes) {
        // Replaces the whole list and redraws every item, so calling it twice with the same data
        // shows no duplicates.
        adapter.clear();
        adapter.addAll(quickCardTypes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNotRealNameInput() {
        // Only makes the layouts visible; the button rule in updateButtonState depends on the
        // presenter's isNotRealName, not on this call.
        BuryManager.getEllaRia().onPage("PAY_BANK_PAGE_TWO_ELEMENTS_INPUT");
        if (mNameLayout != null)
            mNameLayout.setVisibility(View.VISIBLE);
        if (mCertLayout != null)
            mCertLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWeakRealName(String weakRealName, String weakCertificate) {
        BuryManager.getEllaRia().onPage("PAY_BANK_PAGE_TWO_ELEMENTS_INVERT");
        // A known weak-verified name is shown read-only in a distinct color; an empty value hides
        // the whole name row instead.
        if (edtName != null && !TextUtils.isEmpty(weakRealName)) {
            mNameLayout.setVisibility(View.VISIBLE);
            edtName.setEnabled(false);
            edtName.setTextColor(getBaseActivity().getResources().getColor(2131100897));
            edtName.setText(weakRealName);

        } else {
            mNameLayout.setVisibility(View.GONE);
        }

        // Same rule as for the name: a known certificate is shown read-only, otherwise the ID row
        // is hidden.
        if (edtIdentity != null && !TextUtils.isEmpty(weakCertificate)) {
            mCertLayout.setVisibility(View.VISIBLE);
            edtIdentity.setEnabled(false);
            edtIdentity.setTextColor(getBaseActivity().getResources().getColor(2131100897));
            edtIdentity.setText(weakCertificate);
            // The prefix label is changed only when a certificate value is shown.
            if(prefixCertInput != null)
                prefixCertInput.setText(getBaseActivity().getResources().getString(2131822786));

        } else {
            mCertLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(QuickToCardSelectCardTypeContract.Presenter presenter) {
        // Must run before onCreate for the event-observer registration there to happen.
        this.mPresenter = presenter;
    }

    @Override
    public void hideBottomBrand() {
        if (mBottomBrand != null) {
            mBottomBrand.setVisibility(View.GONE);
        }
    }
}
