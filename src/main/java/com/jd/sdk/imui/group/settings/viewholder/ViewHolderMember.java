/*
 * Holds a member section of the group settings list (title, view-all button, member container)
 * and, whenever the button is laid out, widens its tap area by 10dp on every side through a
 * TouchDelegate on the button's parent.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.sdk.imui.R;

class ViewHolderMember extends ViewHolderBase implements View.OnLayoutChangeListener {
    private final Rect mHotAreaRect = new Rect();
    private final int mHotAreaExpandSize;
    final TextView mTitleLabel;
    final Button mViewAllBtn;
    final LinearLayout mMemberContainer;

    ViewHolderMember(LayoutInflater inflater, ViewGroup container) {
        super(inflater, container, R.layout.ddui_view_group_settings_section_member_item);
        mTitleLabel = itemView.findViewById(R.id.ddui_group_settings_section_title_label);
        mViewAllBtn = itemView.findViewById(R.id.ddui_view_all_label);
        mMemberContainer = itemView.findViewById(R.id.ddui_member_container);

        mViewAllBtn.addOnLayoutChangeListener(this);
        final float hotAreaExpandDp = 10.0f;
        // Truncated pixel size of 10dp for the current density; at density 3.0 this is 30px.
        mHotAreaExpandSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, hotAreaExpandDp, container.getResources().getDisplayMetrics());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (v != mViewAllBtn) {
            return;
        }
        // Button bounds are relative to its parent, which is the delegate's coordinate space; for
        // example, bounds (100, 20, 200, 60) grown by 30px become (70, -10, 230, 90).
        mHotAreaRect.set(mViewAllBtn.getLeft() - mHotAreaExpandSize, mViewAllBtn.getTop() - mHotAreaExpandSize,
                mViewAllBtn.getRight() + mHotAreaExpandSize, mViewAllBtn.getBottom() + mHotAreaExpandSize);
        TouchDelegate touchDelegate = new TouchDelegate(mHotAreaRect, mViewAllBtn);
        ViewGroup parent = (ViewGroup) mViewAllBtn.getParent();
        // This replaces any delegate the parent already had, and redoing it on every layout keeps
        // the hot area on the button after it moves or resizes.
        parent.setTouchDelegate(touchDelegate);
    }
}
