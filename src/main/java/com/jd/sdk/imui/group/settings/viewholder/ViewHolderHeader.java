/*
 * Holds mLogoView, mNameLabel, mGroupNumLabel and mQrCodeView, looked up by id once at
 * construction so binders can fill them on each bind without searching again.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolderHeader extends ViewHolderBase {
    final ImageView mLogoView;
    final TextView mNameLabel;
    final TextView mGroupNumLabel;
    final ImageView mQrCodeView;

    ViewHolderHeader(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, 2131493772);
        mLogoView = itemView.findViewById(2131305179);
        mNameLabel = itemView.findViewById(2131300743);
        mGroupNumLabel = itemView.findViewById(2131300742);
        mQrCodeView = itemView.findViewById(2131305190);
    }
}
