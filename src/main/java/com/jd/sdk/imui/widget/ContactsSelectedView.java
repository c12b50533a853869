/*
 * Shows a bar with the number of chosen members and a confirm button, working on the
 * SelectMemberBean list the caller passes to setSelectedList. Callers set options through the
 * setters, then call updateMemberSelectedCount as beans are picked or unpicked. That method edits
 * the same list in place and calls refresh to redraw the count and visibility. Tapping the count
 * opens ContactsSelectedDialog on the list, where removing an item runs through the same update
 * path. Confirm, here or in the dialog, sends the list to OnSelectedListener.onCompleted.
 */
package com.jd.sdk.imui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.jmworkstation.R;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.utils.MeetingUtils;
import com.jd.sdk.imui.widget.dialog.ContactsSelectedDialog;
import com.jd.sdk.imui.widget.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactsSelectedView extends ConstraintLayout {
    private final TextView tvSelectedCount;
    private ContactsSelectedDialog mContactsSelectedDialog;
    private OnSelectedListener mOnSelectedListener;
    private int mSelectMemberEntry;
    private int mSelectDialogDescResId;
    private ArrayList<SelectMemberBean> mSelectedList;
    /**
     * Only a value above zero adds a maximum to the count text; the default -1 shows the plain
     * count.
     */
    private int mMaxLimit = -1;
    private boolean mAllowShowEmptyView;

    private Context getActivity() {
        return getContext();
    }

    public ContactsSelectedView(@NonNull Context context) {
        this(context, null, 0);
    }

    public ContactsSelectedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContactsSelectedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // While the view is being built it has no parent, so getRootView returns this view and the
        // layout is attached to it.
        LayoutInflater.from(context).inflate(R.layout.dd_layout_contacts_selected, (ViewGroup) getRootView(), true);
        tvSelectedCount = findViewById(R.id.tvSelectedCount);
        tvSelectedCount.setOnClickListener(v -> showContactsSelectedDialog());
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(v -> {
            if (mOnSelectedListener != null) {
                mOnSelectedListener.onCompleted(mSelectedList);
            }
        });
    }

    /**
     * True only when no list has been set; an empty list still counts as present, so the callers
     * below go on to work with it.
     */
    private boolean isSelectedListEmpty() {
        return mSelectedList == null;
    }

    /**
     * 展示列表
     */
    private void showContactsSelectedDialog() {
        if (isSelectedListEmpty()) {
            return;
        }
        // The dialog is made once and reused; each opening sets its text, data and listener again.
        if (mContactsSelectedDialog == null) {
            mContactsSelectedDialog = new ContactsSelectedDialog(getActivity());
        }

        DialogFactory.showDialog(mContactsSelectedDialog);
        mContactsSelectedDialog.setSelectedDescText(mSelectDialogDescResId);
        mContactsSelectedDialog.setData(mSelectedList);
        mContactsSelectedDialog.setOnSelectedDialogBtnClickListener(new ContactsSelectedDialog.OnSelectedDialogBtnClickListener() {
            @Override
            public void onRemoveItemClick(SelectMemberBean selectMemberBean) {
                // Clearing the flag first makes updateMemberSelectedCount take its removal branch
                // rather than adding the bean back.
                selectMemberBean.setSelected(false);
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onRemoveItem(selectMemberBean);
                }
                updateMemberSelectedCount(selectMemberBean);
                // The update above has already removed the bean and refreshed, so the dialog
                // closes once the last member is gone.
                if (mSelectedList.isEmpty()) {
                    DialogFactory.dismissDialog(mContactsSelectedDialog);
                }
            }

            @Override
            public void onSureBtnClick() {
                if (mOnSelectedListener != null) {
                    mOnSelectedListener.onCompleted(mSelectedList);
                }
            }
        });
    }


    /**
     * 获取已选择列表
     */
    public ArrayList<SelectMemberBean> getSelectedList() {
        return mSelectedList;
    }

    public void refresh() {
        if (isSelectedListEmpty()) {
            return;
        }
        tvSelectedCount.setEnabled(true);
        // Entries 4 and 5 count against 300 minus MeetingUtils.mInMeetingMemberNum instead of
        // mMaxLimit; for example, with 280 in that field and 3 picked, the text is built from 3
        // and 20.
        if (mSelectMemberEntry == 4
                || mSelectMemberEntry == 5
        ) {
            tvSelectedCount.setText(getActivity().getString(R.string.select_member_selected_max,
                    mSelectedList.size(),
                    300 - MeetingUtils.mInMeetingMemberNum));
        } else {
            if (mMaxLimit > 0) {
                tvSelectedCount.setText(getActivity().getString(R.string.select_member_selected_max,
                        mSelectedList.size(), mMaxLimit));
            } else {
                tvSelectedCount.setText(getActivity().getString(R.string.select_member_selected,
                        mSelectedList.size()));
            }
        }
        // An empty list hides the whole bar unless showEmptyView was called before, since it sets
        // mAllowShowEmptyView and nothing here clears it; in that case the next step shows the bar
        // again with a disabled zero count.
        setVisibility(mSelectedList.isEmpty() ? GONE : VISIBLE);
        if (mSelectedList.isEmpty() && mAllowShowEmptyView) {
            showEmptyView();
        }
    }

    /**
     * 释放相关资源
     */
    public void release() {
        if (mContactsSelectedDialog != null && mContactsSelectedDialog.isShowing()) {
            DialogFactory.dismissDialog(mContactsSelectedDialog);
        }
    }

    public void setMaxLimit(int maxLimit) {
        mMaxLimit = maxLimit;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.mOnSelectedListener = onSelectedListener;
    }

    public void setSelectDialogDescResId(int selectDialogDescResId) {
        mSelectDialogDescResId = selectDialogDescResId;
    }

    public void setSelectMemberEntry(int selectMemberEntry) {
        mSelectMemberEntry = selectMemberEntry;
    }

    public void setSelectedList(ArrayList<SelectMemberBean> selectedList) {
        mSelectedList = selectedList;
    }

    /**
     * Shows the bar with a disabled count of 0; a disabled view ignores taps, so the dialog cannot
     * be opened. It also turns on the empty state for every later refresh.
     */
    public void showEmptyView() {
        mAllowShowEmptyView = true;
        tvSelectedCount.setEnabled(false);
        tvSelectedCount.setText(getActivity().getString(R.string.select_member_selected, 0));
        setVisibility(VISIBLE);
    }

    public void updateMemberSelectedCount(SelectMemberBean selectMemberBean) {
        if (isSelectedListEmpty()) {
            return;
        }
        // A selected bean is appended. An unselected one is removed by equality, or, if no element
        // equals it, every element with the same session key is removed through the iterator, so
        // the list can change while it is walked.
        if (selectMemberBean.isSelected()) {
            mSelectedList.add(selectMemberBean);
        } else {
            if (mSelectedList.contains(selectMemberBean)) {
                mSelectedList.remove(selectMemberBean);
            } else {
                for (Iterator<SelectMemberBean> it = mSelectedList.iterator(); it.hasNext(); ) {
                    SelectMemberBean t = it.next();
                    if (TextUtils.equals(t.getSessionKey(), selectMemberBean.getSessionKey())) {
                        it.remove();
                    }
                }
            }
        }
        refresh();
    }

    public interface OnSelectedListener {
        void onCompleted(List<SelectMemberBean> selectedList);

        void onRemoveItem(SelectMemberBean selectMemberBean);
    }

}
