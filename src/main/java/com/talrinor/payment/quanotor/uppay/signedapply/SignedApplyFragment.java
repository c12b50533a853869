/*
 * Shows the signing application screen as a passive view: a SignedApplyContract.Presenter supplied
 * through setPresenter pushes text into it and receives the user's taps. Lifecycle order matters
 * here. onCreate resolves the protocol link colour and then calls the presenter's onCreate, and
 * onViewCreated binds the widgets in initView before calling start(), so setter calls made from
 * start() find their views. Most setters show their row only for non-empty text and hide it
 * otherwise. Taps on back, agree, the app-pay button and protocol links are each throttled by
 * their own DuplicateUtil and forwarded to the presenter; initListener itself is left for the
 * presenter to call.
 */
package com.talrinor.payment.quanotor.uppay.signedapply;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseNoHistoryFragment;
import com.talrinor.payment.quanotor.counter.ui.frontverifypassword.FrontVerifyPasswordFragment;
import com.talrinor.payment.quanotor.net.bean.response.impl.UnionPayInfo;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.dialog.CPDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

public class SignedApplyFragment extends BaseNoHistoryFragment implements SignedApplyContract.View{

    /**
     * Set through setPresenter. While it is null, lifecycle hooks and taps do nothing, and back
     * reports the press as unhandled.
     */
    private SignedApplyContract.Presenter mPresenter;

    private CPTitleBar mTitleBar;
    private CPImageView mTopicImg;
    private TextView mTopicDesc;
    private TextView mPermissionHint;
    private CPImageView mRemindImg;
    private TextView mRemindDesc;
    private RelativeLayout mRemindLayout;
    private CPImageView mAccountImg;
    private TextView mAccountName;
    private LinearLayout mAccountLayout;
    private LinearLayout mNameLayout;
    private TextView mName;
    private LinearLayout mIDNumberLayout;
    private TextView mIDNumber;
    private LinearLayout mPhoneNumberLayout;
    private TextView mPhoneNumber;
    private TextView mSignState;
    private TextView mProtocol;
    private TextView mAgreeBtn;
    private TextView mUPPayBtn;
    private TextView mRealNameTip;

    /**
     * Link colour read in onCreate and applied by every OnProtocolClick span when it draws.
     */
    private int colorProtocol;

    public SignedApplyFragment(int recordKey, @NonNull BaseActivity baseActivity) {
        super(recordKey, baseActivity, true);
    }

    /**
     * Only binds widgets; content and visibility are set later by the presenter. The title's left
     * image is forced visible as the back button, and the right button is hidden.
     */
    private void initView(@NonNull View view){
        mTitleBar = view.findViewById(R.id.top_bar);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleRightBtn().setVisibility(View.GONE);
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_icon_left_back);

        mTopicImg = view.findViewById(R.id.up_topic_img);
        mTopicDesc = view.findViewById(R.id.up_topic_desc);
        mPermissionHint = view.findViewById(R.id.upsign_permission_hint_text);

        mRemindImg = view.findViewById(R.id.up_remind_img);
        mRemindLayout = view.findViewById(R.id.up_remind_layout);
        mRemindDesc = view.findViewById(R.id.up_remind_desc);

        mAccountLayout = view.findViewById(R.id.up_account_layout);
        mAccountImg = view.findViewById(R.id.up_account_img);
        mAccountName = view.findViewById(R.id.up_account_edit);

        mNameLayout = view.findViewById(R.id.upsign_name_layout);
        mName = view.findViewById(R.id.upsign_name_edit);

        mIDNumberLayout = view.findViewById(R.id.upsign_idnumber_layout);
        mIDNumber = view.findViewById(R.id.upsign_idnumber_edit);

        mPhoneNumberLayout = view.findViewById(R.id.upsign_phonenumber_layout);
        mPhoneNumber = view.findViewById(R.id.upsign_phonenumber_edit);

        mRealNameTip = view.findViewById(R.id.upsign_real_name_tip);
        mSignState = view.findViewById(R.id.upsign_state_tip);

        mProtocol = view.findViewById(R.id.up_protocol);

        mAgreeBtn = view.findViewById(R.id.up_agree_btn);
        mUPPayBtn = view.findViewById(R.id.up_pay_btn);
    }

    @Override
    public void hideProtocol() {
        mProtocol.setVisibility(View.GONE);
    }

    @Override
    public void hideUPAPPpay() {
        mUPPayBtn.setVisibility(View.GONE);
    }

    /**
     * The null checks let this run before initView has bound the widgets; in that case the
     * listeners are simply not attached.
     */
    @Override
    public void initListener() {
        if(mTitleBar != null && mTitleBar.getTitleLeftImg() != null){
            mTitleBar.getTitleLeftImg().setOnClickListener(mBackListener);
        }

        if(mAgreeBtn != null) {
            mAgreeBtn.setOnClickListener(mAgreenBtnListener);
        }

        if(mUPPayBtn != null) {
            mUPPayBtn.setOnClickListener(mUPPayBtnListener);
        }
    }

    /**
     * Builds one clickable line from a prefix string followed by each protocol name as its own
     * link. An empty list hides the line.
     */
    @Override
    public void initProtocol(List<UnionPayInfo.UPProtocol> protocolList) {
        if(ListUtil.isEmpty(protocolList)){
            hideProtocol();
        }else{
            mProtocol.setVisibility(View.VISIBLE);

            SpannableStringBuilder interactionProtocol = new SpannableStringBuilder(getBaseActivity().getResources().getString(R.string.jdpay_interaction_permission_protocol_pre));
            for (UnionPayInfo.UPProtocol protocol : protocolList) {
                // A protocol missing either its URL or its name is skipped and adds no text.
                if(!TextUtils.isEmpty(protocol.getUrl()) && !TextUtils.isEmpty(protocol.getName())){
                    int start = interactionProtocol.length();
                    // start is taken before appending, so the span covers exactly this name.
                    // INCLUSIVE_EXCLUSIVE keeps the next appended name out of it.
                    interactionProtocol.append(protocol.getName()).setSpan(new OnProtocolClick(protocol), start, interactionProtocol.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }

            // The length counts the whole trimmed text, prefix included. Example: a 2-character
            // prefix with no usable protocol gives 2 and hides the line, while one added
            // 4-character name gives 6 and shows it.
            if(!(interactionProtocol.toString().trim().length() > 2)){
                hideProtocol();
            }else {
                mProtocol.setText(interactionProtocol);
                mProtocol.setHighlightColor(Color.TRANSPARENT);  //设置点击后画的颜色
                // Without LinkMovementMethod, the TextView does not deliver taps to the
                // ClickableSpans.
                mProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    @Override
    protected boolean onBackPressed() {
        if(mPresenter != null){
            return mPresenter.onBack();
        }

        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved before the presenter's onCreate, so the colour is ready for any spans built
        // after it.
        colorProtocol = ResourcesCompat.getColor(getBaseActivity().getResources(), R.color.jd_dissent_color, getBaseActivity().getTheme());

        if(mPresenter != null){
            mPresenter.onCreate();
        }
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void ctrl) {
        return inflater.inflate(R.layout.jdpay_fragment_union_pay_sign, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before start(), because the setters use the bound widgets without null
        // checks.
        initView(view);
        if(mPresenter != null){
            mPresenter.start();
        }
    }

    @Override
    public void setAccount(String accountNumber) {
        if(!TextUtils.isEmpty(accountNumber)) {
            mAccountLayout.setVisibility(View.VISIBLE);
            mAccountName.setText(accountNumber);
        }else{
            mAccountLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setID(String IDNumber) {
        if(!TextUtils.isEmpty(IDNumber)){
            mIDNumberLayout.setVisibility(View.VISIBLE);
            mIDNumber.setText(IDNumber);
        }else{
            mIDNumberLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setName(String name) {
        if(!TextUtils.isEmpty(name)){
            mNameLayout.setVisibility(View.VISIBLE);
            mName.setText(name);
        }else{
            mNameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPermissionHint(String hint) {
        if(!TextUtils.isEmpty(hint)) {
            mPermissionHint.setVisibility(View.VISIBLE);
            mPermissionHint.setText(hint);
        }else{
            mPermissionHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPhone(String phoneNumber) {
        if(!TextUtils.isEmpty(phoneNumber)){
            mPhoneNumberLayout.setVisibility(View.VISIBLE);
            mPhoneNumber.setText(phoneNumber);
        }else{
            mPhoneNumberLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRealName(String realNameTip) {
        if(!TextUtils.isEmpty(realNameTip)){
            mRealNameTip.setVisibility(View.VISIBLE);
            mRealNameTip.setText(realNameTip);
        }else{
            mRealNameTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRemind(String hintDesc) {
        if(!TextUtils.isEmpty(hintDesc)) {
            mRemindLayout.setVisibility(View.VISIBLE);
            mRemindDesc.setText(hintDesc);
        }else{
            mRemindLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSignState(String signState) {
        if(!TextUtils.isEmpty(signState)){
            mSignState.setVisibility(View.VISIBLE);
            mSignState.setText(signState);
        }else{
            mSignState.setVisibility(View.GONE);
        }
    }

    /**
     * An empty title leaves the current title unchanged rather than clearing it.
     */
    @Override
    public void setTitle(String title) {
        if(mTitleBar != null && !TextUtils.isEmpty(title)){
            mTitleBar.setTitle(title);
        }
    }

    /**
     * An empty image URL makes the image INVISIBLE, which keeps its space, whereas an empty
     * description is set to GONE.
     */
    @Override
    public void setTopic(String imgUrl, String topicDesc) {
        if(!TextUtils.isEmpty(imgUrl)) {
            mTopicImg.setVisibility(View.VISIBLE);
            mTopicImg.setImageUrl(imgUrl);
        }else{
            mTopicImg.setVisibility(View.INVISIBLE);
        }

        if(!TextUtils.isEmpty(topicDesc)){
            mTopicDesc.setVisibility(View.VISIBLE);
            mTopicDesc.setText(topicDesc);
        }else{
            mTopicDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Empty text keeps the button's existing label.
     */
    @Override
    public void setUPAgreeBtn(String agreeBtn) {
        if(!TextUtils.isEmpty(agreeBtn)){
            mAgreeBtn.setText(agreeBtn);
        }
    }

    /**
     * Nothing is shown once the activity is finishing. The dialog is not cancelable. Its OK button
     * only closes it, while the cancel button hands over to the presenter's abandonPay without
     * dismissing the dialog itself.
     */
    @Override
    public void showAbandonPayDialog() {
        if(getBaseActivity().isFinishing()){
            return;
        }

        final CPDialog exitDialog = new CPDialog(getBaseActivity());
        exitDialog.setMsg(getBaseActivity().getResources().getString(R.string.jdpay_dialog_abandon_sign));
        exitDialog.setCancelable(false);
        exitDialog.setOkButton("继续", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuryManager.getEllaRia().onClick("FRONT_VERIFY_PASSWORD_FRAGMENT_SHOW_ABANDON_PAY_DIALOG_OK_CLICK_C", FrontVerifyPasswordFragment.class);
                exitDialog.dismiss();
            }
        });
        exitDialog.setCancelButton(getBaseActivity().getResources().getString(R.string.jdpay_dialog_text_abandon), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mPresenter != null) {
                    BuryManager.getEllaRia().onClick("FRONT_VERIFY_PASSWORD_FRAGMENT_SHOW_ABANDON_PAY_DIALOG_CANCEL_CLICK_C", FrontVerifyPasswordFragment.class);
                    mPresenter.abandonPay();
                }
            }
        });
        exitDialog.show();
    }

    /**
     * Empty text leaves the button's visibility as it was; hiding it needs hideUPAPPpay.
     */
    @Override
    public void showUPAPPPay(String UPAPPPayBtn) {
        if(!TextUtils.isEmpty(UPAPPPayBtn)){
            mUPPayBtn.setVisibility(View.VISIBLE);
            mUPPayBtn.setText(UPAPPPayBtn);
        }
    }

    @Override
    public void setPresenter(SignedApplyContract.Presenter presenter) {
        mPresenter = presenter;
    }


    /**
     * Each listener owns a separate DuplicateUtil, so a quick tap on one button does not block a
     * tap on another.
     */
    private final View.OnClickListener mBackListener = new View.OnClickListener() {
        private final DuplicateUtil mDuplicateUtil = new DuplicateUtil();

        @Override
        public void onClick(View v) {
            if (mDuplicateUtil.isDuplicate()) {
                return;
            }

            pressBack();
        }
    };

    private final View.OnClickListener mAgreenBtnListener = new View.OnClickListener() {
        private final DuplicateUtil mDuplicateUtil = new DuplicateUtil();

        @Override
        public void onClick(View v) {
            if (mDuplicateUtil.isDuplicate()) {
                return;
            }

            if(mPresenter != null){
                mPresenter.onConfirm();
            }
        }
    };


    private final View.OnClickListener mUPPayBtnListener = new View.OnClickListener(){
        private final DuplicateUtil mDuplicateUtil = new DuplicateUtil();

        @Override
        public void onClick(View v) {
            if (mDuplicateUtil.isDuplicate()) {
                return;
            }

            if(mPresenter != null){
                mPresenter.onUPAppPay();
            }
        }
    };


    /**
     * Link span for one protocol. It keeps that protocol so a tap reports its URL to the
     * presenter.
     */
    private class OnProtocolClick extends ClickableSpan
    {
        private final UnionPayInfo.UPProtocol protocol;
        private final DuplicateUtil mDuplicateUtil = new DuplicateUtil();
        public OnProtocolClick (@NonNull UnionPayInfo.UPProtocol p) {
            protocol = p;
        }

        @Override
        public void onClick(@NonNull View widget)
        {
            // The DuplicateUtil is kept per span, so repeated fast taps on this link are dropped.
            if(mDuplicateUtil.isDuplicate()){
                return ;
            }

            if(mPresenter != null){
                mPresenter.onProtocolListener(protocol.getUrl());
            }
        }
        /**
         * Draws the link without an underline and in colorProtocol instead of the default link
         * style.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds)
        {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(colorProtocol);
        }
    }
}
