/*
 * Shows the screen that confirms a signing: holder name, ID number, account, a reminder, a topic
 * banner, clickable protocol links and an agree button. It is the passive view of the contract.
 * The presenter set through setPresenter gets onCreate during creation and start once the layout
 * is inflated and bound, then pushes data back through the setters. Back taps go to pressBack,
 * while taps on agree, on a protocol link and on the error dialog's main button go to the
 * presenter. Most setters show their section when the text is non-empty and hide it with GONE
 * otherwise.
 */
package com.talrinor.payment.quanotor.uppay.signedsuc;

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
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.net.bean.response.impl.GetAuthInfoResult;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.dialog.PayNewErrorDialog;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

import java.util.List;

public class SignedSuccessFragment extends CPFragment implements SignedSuccessContract.View {

    /**
     * 添加银卡卡号码
     **/
    private TextView mAccountNumber;
    /**
     * 添加银行卡
     **/
    private LinearLayout mAccountLayout;
    /**
     * 同意并继续按钮
     **/
    private TextView mAgreeBtn;
    /**
     * 提醒文字
     **/
    private TextView mRemindDesc;
    /**
     * 提醒区域
     **/
    private RelativeLayout mRemindLayout;
    /**
     * 身份证号
     **/
    private TextView mIDNumber;
    private LinearLayout mIDLayout;
    /**
     * 协议
     **/
    private TextView mProtocol;
    /**
     * 姓名
     **/
    private TextView mName;
    private LinearLayout mNameLayout;
    /**
     * 标题栏
     **/
    private CPTitleBar mTitleBar;
    /**
     * 主题描述
     **/
    private TextView mTopicDesc;
    /**
     * 主题图片
     **/
    private CPImageView mTopicImg;
    /**
     * Set only through setPresenter. Every use is null-guarded, so events are dropped silently
     * when no presenter was set.
     */
    private SignedSuccessContract.Presenter mPresenter;
    /**
     * Resolved in onCreate against the activity theme and read by OnProtocolClick when links are
     * drawn, so it stays zero until onCreate has run.
     */
    private int colorProtocol;

    public SignedSuccessFragment(int recordKey, @NonNull BaseActivity activity, boolean showStatusBg) {
        super(recordKey, activity, showStatusBg);
    }

    /**
     * Binds every view field from the inflated root. Several setters use these fields without a
     * null check, so they can only be called after this method; that is why presenter.start
     * follows it in onViewCreated.
     */
    private void initView(@NonNull View root) {
        mTitleBar = root.findViewById(R.id.jdpay_uppay_signed_suc_titlebar);
        // The title bar shows only a left back image, and the right button is hidden.
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleRightBtn().setVisibility(View.GONE);
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.jdpay_standard_titlebar_back);

        mTopicImg = root.findViewById(R.id.jdpay_uppay_signed_suc_topic_img);
        mTopicDesc = root.findViewById(R.id.jdpay_uppay_signed_suc_topic_desc);

        mRemindLayout = root.findViewById(R.id.jdpay_uppay_signed_suc_remind_layout);
        mRemindDesc = root.findViewById(R.id.jdpay_uppay_signed_suc_remind_desc);

        mName = root.findViewById(R.id.jdpay_uppay_signed_suc_n);
        mIDNumber = root.findViewById(R.id.jdpay_uppay_signed_suc_identity_n);
        mAccountNumber = root.findViewById(R.id.jdpay_uppay_signed_suc_account_n);

        mAccountLayout = root.findViewById(R.id.jdpay_uppay_signed_suc_account_layout);
        mIDLayout = root.findViewById(R.id.jdpay_uppay_signed_suc_identity_layout);
        mNameLayout = root.findViewById(R.id.jdpay_uppay_signed_suc_name_layout);

        mProtocol = root.findViewById(R.id.jdpay_uppay_signed_suc_protocol);
        mAgreeBtn = root.findViewById(R.id.jdpay_uppay_signed_suc_confirm_button);

    }

    @Override
    public void hideProtocol() {
        mProtocol.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        // Each null check lets this run safely before the views are bound; in that case no
        // listener is attached.
        if (mTitleBar != null && mTitleBar.getTitleLeftImg() != null) {
            mTitleBar.getTitleLeftImg().setOnClickListener(mBackListener);
        }

        if (mAgreeBtn != null) {
            mAgreeBtn.setOnClickListener(mAgreeListener);
        }
    }

    @Override
    public void initProtocol(List<GetAuthInfoResult.UPProtocol> protocols, String protocolSuffix) {
        // A null or empty list goes straight to the else branch and hides the protocol line.
        if (!ListUtil.isEmpty(protocols)) {
            mProtocol.setVisibility(View.VISIBLE);

            // The text starts with a fixed prefix from resources, and each protocol name is
            // appended right after it with no separator.
            SpannableStringBuilder builder = new SpannableStringBuilder(getBaseActivity().getResources().getString(R.string.jdpay_unionpay_protocol_str));

            for (GetAuthInfoResult.UPProtocol protocol : protocols) {
                // A protocol missing either its url or its name is skipped, adding neither text
                // nor a link.
                if (!TextUtils.isEmpty(protocol.getUrl()) && !TextUtils.isEmpty(protocol.getName())) {
                    // For example, with a six-character prefix and a protocol named "Terms", start
                    // is 6 and end is 11, so the span covers only the name.
                    int start = builder.length();
                    int end = builder.append(protocol.getName()).length();

                    // INCLUSIVE_EXCLUSIVE keeps text appended at the end out of this span, so the
                    // next name and the suffix do not become part of this link.
                    builder.setSpan(new OnProtocolClick(protocol), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // This check runs before the suffix is added, so the line is hidden when the prefix
            // plus any names trims to two characters or fewer.
            if (builder.toString().trim().length() <= 2) {
                hideProtocol();
            } else {
                if (!TextUtils.isEmpty(protocolSuffix)) {
                    builder.append(protocolSuffix);
                }
                mProtocol.setText(builder);
                // The transparent highlight stops a tapped link from being painted over.
                // LinkMovementMethod is what routes touches to each span's onClick.
                mProtocol.setHighlightColor(Color.TRANSPARENT);
                mProtocol.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            hideProtocol();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // onCreate runs before the view is inflated, so the presenter's onCreate here must not
        // call setters that use unbound view fields.
        super.onCreate(savedInstanceState);
        colorProtocol = ResourcesCompat.getColor(getBaseActivity().getResources(), R.color.jdpay_protocol_text_color, getBaseActivity().getTheme());
        if (mPresenter != null) {
            mPresenter.onCreate();
        }
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, @Nullable Void v) {
        // Passing false returns the inflated view without attaching it to the container.
        return inflater.inflate(R.layout.jdpay_uppay_signed_success_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // start is called only after initView, so the presenter can use every setter from here on.
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void setAccount(String account) {
        // A null or empty account hides the whole row; the old text stays in the hidden TextView.
        if (!TextUtils.isEmpty(account)) {
            mAccountLayout.setVisibility(View.VISIBLE);

            mAccountNumber.setText(account);
        } else {
            mAccountLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void setAgreeBtn(String agreeBtn) {
        // Empty text keeps the button's current label instead of clearing it.
        if (!TextUtils.isEmpty(agreeBtn)) {
            mAgreeBtn.setText(agreeBtn);
        }
    }

    @Override
    public void setID(String id) {
        if (!TextUtils.isEmpty(id)) {
            mIDLayout.setVisibility(View.VISIBLE);
            mIDNumber.setText(id);
        } else {
            mIDLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setName(String name) {
        if (!TextUtils.isEmpty(name)) {
            mNameLayout.setVisibility(View.VISIBLE);
            mName.setText(name);
        } else {
            mNameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRemind(String remind) {
        if (!TextUtils.isEmpty(remind)) {
            mRemindLayout.setVisibility(View.VISIBLE);

            mRemindDesc.setText(remind);
        } else {
            mRemindLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTopic(String topicImgUrl, String topicDesc) {
        if (mTopicImg != null) {
            // A missing image url uses INVISIBLE so the image keeps its space, while a missing
            // description uses GONE and collapses.
            if (!TextUtils.isEmpty(topicImgUrl)) {
                mTopicImg.setVisibility(View.VISIBLE);
                mTopicImg.setImageUrl(topicImgUrl);
            } else {
                mTopicImg.setVisibility(View.INVISIBLE);
            }
        }
        if (mTopicDesc != null) {
            if (!TextUtils.isEmpty(topicDesc)) {
                mTopicDesc.setVisibility(View.VISIBLE);
                mTopicDesc.setText(topicDesc);
            } else {
                mTopicDesc.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setTtle(String title) {
        // An empty title leaves the previous title unchanged.
        if (mTitleBar != null && !TextUtils.isEmpty(title)) {
            mTitleBar.setTitle(title);
        }
    }

    @Override
    public void showErrorDialog(String content,LocalControlInfo control) {
        //弹框埋点
        ((CounterActivity) getBaseActivity()).initDialogBury(control);
        // Both casts require the host activity to be CounterActivity; any other host throws
        // ClassCastException. initDialogBury receives the control before the dialog is built.
        PayNewErrorDialog errorDialog = new PayNewErrorDialog(recordKey, getBaseActivity());
        //设置埋点回调
        errorDialog.setControlListner(new PayNewErrorDialog.ControlListener() {

            @Override
            public void onShow() {

            }

            @Override
            public void onMainClick(LocalControlInfo.ErrorInfo errorInfo) {
                if(mPresenter!=null){
                    mPresenter.onErrorDialogMainClick(control,errorInfo);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        ((CounterActivity) getBaseActivity()).processErrorControl(content, control, errorDialog);
    }

    @Override
    public void setPresenter(SignedSuccessContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Each listener keeps its own DuplicateUtil across clicks, so back and agree taps are filtered
     * separately, and a tap is ignored when isDuplicate reports true.
     */
    private final View.OnClickListener mBackListener = new View.OnClickListener() {

        private final DuplicateUtil duplicateUtil = new DuplicateUtil();

        @Override
        public void onClick(View v) {
            if (duplicateUtil.isDuplicate()) {
                return;
            }
            pressBack();
        }
    };
    private final View.OnClickListener mAgreeListener = new View.OnClickListener() {

        private final DuplicateUtil duplicateUtil = new DuplicateUtil();

        @Override
        public void onClick(View v) {
            if (duplicateUtil.isDuplicate()) {
                return;
            }
            if (mPresenter != null) {
                mPresenter.onConfirm();
            }
        }
    };

    /**
     * 协议打开的回调
     */
    private class OnProtocolClick extends ClickableSpan {

        private final GetAuthInfoResult.UPProtocol protocol;

        public OnProtocolClick(@NonNull GetAuthInfoResult.UPProtocol protocol) {
            this.protocol = protocol;
        }

        @Override
        public void onClick(@NonNull View widget) {
            DuplicateUtil duplicateUtil = new DuplicateUtil();
            if (duplicateUtil.isDuplicate()) {
                return;
            }
            // Opens the url of the protocol this span was built with, not whichever protocol is
            // currently showing.
            if (mPresenter != null) {
                mPresenter.onProtocolListener(protocol.getUrl());
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Keeps the default link paint, then removes the underline and applies colorProtocol,
            // so links appear as colored text.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(colorProtocol);
        }
    }

}
