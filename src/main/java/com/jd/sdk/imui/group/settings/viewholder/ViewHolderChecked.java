/*
 * Holds the views of a settings row with a title, a description text and an IMShadowSwitch, found
 * by id in the layout passed to ViewHolderBase, which also supplies the setting service.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.sdk.imui.widget.IMShadowSwitch;

class ViewHolderChecked extends ViewHolderBase {
    final TextView mTitleLabel;
    final TextView mDescLabel;
    final IMShadowSwitch mSwitchView;

    ViewHolderChecked(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, 2131493770);
        mTitleLabel = itemView.findViewById(2131300747);
        mDescLabel = itemView.findViewById(2131300741);
        mSwitchView = itemView.findViewById(2131305206);
    }
}
