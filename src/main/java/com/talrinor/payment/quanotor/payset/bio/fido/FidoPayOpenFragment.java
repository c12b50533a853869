package com.talrinor.payment.quanotor.payset.bio.fido;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.browser.JPBrowserFragment;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.payset.bio.BioOpenData;
import com.talrinor.payment.quanotor.widget.image.CPImageView;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * The fingerprint pay open page: the server's logo, title, descriptions, the pay way's brand line, its
 * protocol and the open button; back leaves the pay way closed.
 */
public class FidoPayOpenFragment extends CPFragment implements FidoPayOpenContract.View {

    @NonNull
    private final BioOpenData data;
    @NonNull
    private final FidoPayOpenContract.Presenter presenter;

    private FidoPayOpenFragment(int recordKey, @NonNull BaseActivity activity, @NonNull BioOpenData data, boolean isAffectPre,
                    @NonNull FidoPayOpenContract.PresenterFactory factory) {
        super(recordKey, activity, isAffectPre);
        this.data = data;
        this.presenter = factory.create(this);
    }

    @NonNull
    public static FidoPayOpenFragment create(int recordKey, @NonNull BaseActivity activity, @NonNull BioOpenData data,
                                 boolean isAffectPre, @NonNull FidoPayOpenContract.PresenterFactory factory) {
        return new FidoPayOpenFragment(recordKey, activity, data, isAffectPre, factory);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void v) {
        View view = inflater.inflate(R.layout.jdpay_bio_open_fragment, container, false);
        CPTitleBar titleBar = view.findViewById(R.id.jdpay_bio_open_title_bar);
        titleBar.getTitleTxt().setText(data.getTitle());
        titleBar.getTitleRightBtn().setVisibility(View.GONE);
        titleBar.getTitleLeftImg().setImageUrl("", R.drawable.cpwallet_skin_unitive_cashier_btn_back_normal);
        titleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        titleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressBack();
            }
        });
        ((CPImageView) view.findViewById(R.id.jdpay_bio_open_logo)).setImageUrl(data.getLogo(), R.drawable.jdpay_bio_face_open);
        ((TextView) view.findViewById(R.id.jdpay_bio_open_main)).setText(data.getMainDesc());
        ((TextView) view.findViewById(R.id.jdpay_bio_open_sub)).setText(data.getSubDesc());
        ((TextView) view.findViewById(R.id.jdpay_bio_open_brand)).setText(data.getBrandDesc());
        TextView protocol = view.findViewById(R.id.jdpay_bio_open_protocol);
        if (TextUtils.isEmpty(data.getProtocolUrl())) {
            protocol.setVisibility(View.GONE);
        } else {
            protocol.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JPBrowserFragment.startNew(recordKey, getBaseActivity(), true, data.getProtocolUrl(), false);
                }
            });
        }
        TextView open = view.findViewById(R.id.jdpay_bio_open_button);
        if (!TextUtils.isEmpty(data.getButtonText())) {
            open.setText(data.getButtonText());
        }
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onOpen();
            }
        });
        return view;
    }

    @Override
    protected boolean onBackPressed() {
        presenter.onCancel();
        return super.onBackPressed();
    }

    @Override
    public void close() {
        back(null);
    }
}
