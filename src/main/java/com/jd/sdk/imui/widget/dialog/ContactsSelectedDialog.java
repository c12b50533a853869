/*
 * Shows a bottom sheet listing the currently selected members, with a count label, a description
 * text and a confirm action. setData hands members to a ContactsSelectedAdapter and refreshes the
 * count from the adapter's list. Tapping a row removes it from the adapter, updates the count, and
 * then tells the listener which member was removed, so the caller can update its own selection.
 * Views and the adapter are created in initView during onCreate, so setData and
 * setSelectedDescText must run after the dialog has been created.
 */
package com.jd.sdk.imui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.atcontacts.ContactsSelectedAdapter;
import com.jd.sdk.imui.selectMember.viewmodel.SelectMemberBean;
import com.jd.sdk.imui.utils.RecyclerViewUtils;

import java.util.List;

public class ContactsSelectedDialog extends DDBaseDialog {

    private TextView tvSelectedCount;
    private TextView tvSelectedDesc;
    private ContactsSelectedAdapter mContactsSelectedAdapter;

    private OnSelectedDialogBtnClickListener mClickListener;

    public ContactsSelectedDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        // The header starts hidden in the layout and is shown here.
        findViewById(R.id.layout_header).setVisibility(View.VISIBLE);
        tvSelectedDesc = findViewById(R.id.tv_dialog_selected_desc);

        initSelectedCountView();
        initRecyclerView();

        // Tapping the count label only closes the dialog; no listener callback is made.
        findViewById(R.id.tv_selected_count).setOnClickListener(v -> dismiss());

        // This view calls onSureBtnClick when a listener is set and always dismisses afterwards.
        findViewById(2131304611).setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onSureBtnClick();
            }
            dismiss();
        });

    }


    private void initSelectedCountView() {
        tvSelectedCount = findViewById(R.id.tv_selected_count);

        Drawable dr = ContextCompat.getDrawable(getContext(), R.drawable.imui_drawable_arrow_down_selector_bg);
        tvSelectedCount.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
        // The padding is given in pixels, not dp.
        tvSelectedCount.setCompoundDrawablePadding(12);
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.rcv_selected_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mContactsSelectedAdapter = new ContactsSelectedAdapter();
        recyclerView.setAdapter(mContactsSelectedAdapter);
        RecyclerViewUtils.setOnItemClickListener(recyclerView, (v, position) -> {
            List<SelectMemberBean> datas = mContactsSelectedAdapter.getDataList();
            // Removal depends on a listener being set; without one, taps on rows change nothing.
            if (mClickListener != null && !datas.isEmpty()) {
                // The member is taken before removeItem, so the callback gets the removed object
                // even after the list shifts.
                SelectMemberBean selectMemberBean = datas.get(position);
                mContactsSelectedAdapter.removeItem(position);
                // The label is refreshed before the callback runs, so it already shows the reduced
                // count.
                updateMemberSelectedCountView();

                mClickListener.onRemoveItemClick(selectMemberBean);
            }
        });
    }

    private void updateMemberSelectedCountView() {
        // The count comes from the adapter's current list size. For example, three members give
        // the string formatted with 3.
        tvSelectedCount.setText(getContext().getString(R.string.im_dialog_selected_title, mContactsSelectedAdapter.getDataList().size()));
    }


    @Override
    public int getLayoutResId() {
        return R.layout.imui_dialog_bottom_selected_list;
    }

    public void setOnSelectedDialogBtnClickListener(OnSelectedDialogBtnClickListener clickListener) {
        this.mClickListener = clickListener;
    }


    public void setSelectedDescText(@StringRes int descTextRes) {
        // Zero or negative IDs are ignored, which keeps the layout's default text.
        if (descTextRes > 0) {
            tvSelectedDesc.setText(descTextRes);
        }
    }

    public void setData(List<SelectMemberBean> datas) {
        // The count is read back from the adapter afterwards rather than from the argument, so it
        // matches what the list actually holds.
        mContactsSelectedAdapter.addDatas(datas);
        updateMemberSelectedCountView();
    }


    @Override
    public boolean isBottomDialog() {
        return true;
    }


    public interface OnSelectedDialogBtnClickListener {
        void onRemoveItemClick(SelectMemberBean item);

        void onSureBtnClick();
    }
}
