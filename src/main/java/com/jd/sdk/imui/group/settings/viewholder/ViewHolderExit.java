/*
 * Holder with only a title label, plus the setting service inherited from ViewHolderBase.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

class ViewHolderExit extends ViewHolderBase {
    final TextView mTitleLabel;

    ViewHolderExit(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, 2131493771);
        mTitleLabel = itemView.findViewById(2131300747);
    }
}
