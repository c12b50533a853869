package com.talrinor.payment.quanotor.payset.bio.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseDialogFragment;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

/**
 * Offers to open a biometric pay way with no check: the server's picture and message and its
 * confirm button; back leaves it closed.
 */
public class BioNoCheckDialog extends BaseDialogFragment implements BioNoCheckContract.View {

    /**
     * The dialog's picture (a placeholder until it loads), message and the confirm button's text.
     */
    public static class ViewData {
        final String imgUrl;
        @DrawableRes
        final int placeholder;
        final String text;
        final String nextText;

        public ViewData(String imgUrl, @DrawableRes int placeholder, String text, String nextText) {
            this.imgUrl = imgUrl;
            this.placeholder = placeholder;
            this.text = text;
            this.nextText = nextText;
        }
    }

    @NonNull
    private final ViewData viewData;
    private final BioNoCheckContract.Presenter presenter;

    private BioNoCheckDialog(int recordKey, @NonNull BaseFragment fragment, @NonNull ViewData viewData,
                           @NonNull BioNoCheckContract.PresenterFactory factory) {
        super(recordKey, fragment);
        this.viewData = viewData;
        this.presenter = factory.create(this);
    }

    @NonNull
    public static BioNoCheckDialog create(int recordKey, @NonNull BaseFragment fragment, @NonNull ViewData viewData,
                                        @NonNull BioNoCheckContract.PresenterFactory factory) {
        return new BioNoCheckDialog(recordKey, fragment, viewData, factory);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void v) {
        View view = inflater.inflate(R.layout.jdpay_bio_dialog, container, false);
        ((CPImageView) view.findViewById(R.id.jdpay_bio_dialog_img)).setImageUrl(viewData.imgUrl, viewData.placeholder);
        ((TextView) view.findViewById(R.id.jdpay_bio_dialog_text)).setText(viewData.text);
        TextView next = view.findViewById(R.id.jdpay_bio_dialog_next);
        next.setText(viewData.nextText);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onConfirm();
            }
        });
        return view;
    }

    @Override
    protected boolean onBackPressed() {
        presenter.onCancel();
        return false;
    }

    @Override
    public void close() {
        back(null);
    }
}
