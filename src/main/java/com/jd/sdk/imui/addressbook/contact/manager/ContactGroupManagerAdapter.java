/*
 * Binds a list of ContactLabelBean rows, each with a swipe menu for rename and delete and an
 * optional selected-row indicator. setData replaces the list, addData either renames the row with
 * the same id or appends a new one, and deleteData removes a row by id, each followed by the
 * matching RecyclerView notification. Menu and row clicks are passed to listeners set by the
 * owning view delegate.
 */
package com.jd.sdk.imui.addressbook.contact.manager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.database.contacts.TbContactLabel;
import com.jd.sdk.imlogic.repository.bean.ContactLabelBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.adapter.DDBaseAdapter;
import com.jd.sdk.imui.ui.base.adapter.DDBaseViewHolder;
import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;
import com.jd.sdk.imui.widget.DDSwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人分组 展示列表 Adapter
 */
public class ContactGroupManagerAdapter extends DDBaseAdapter<DDBaseViewHolder> {
    /**
     * setData stores the caller's list itself, so addData and deleteData later change that same
     * list in place.
     */
    private List<ContactLabelBean> mDataList;

    private OnMenuClickListener mOnMenuClickListener;
    private onItemClickListener mOnItemClickListener;
    /**
     * Null means no row is selected; each row's id is compared to it with equals.
     */
    private Long mSelectedLabelId;

    public ContactGroupManagerAdapter() {
        mDataList = new ArrayList<>();
    }

    @NonNull
    @Override
    public DDBaseViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.ddim_item_detail_operate, parent, false);
        return new DDDefaultViewHolder(view);
    }

    public void setData(List<ContactLabelBean> list) {
        this.mDataList = list;
        notifyDataSetChanged();
    }

    public void addData(ContactLabelBean contactLabelBean) {
        // Defaults to the end of the list. With ids 1, 2, 3 stored, an incoming id 2 renames
        // position 1 and calls notifyItemChanged(1), while an incoming id 5 is appended and calls
        // notifyItemInserted(3).
        int insertPosition = mDataList.size();

        boolean isEdited = false;
        for (ContactLabelBean dataItem : mDataList) {
            // Every stored label needs a non-null id, because the stored id is the receiver of
            // equals.
            if (dataItem.getLabelId().equals(contactLabelBean.getLabelId())) {
                isEdited = true;
                insertPosition = mDataList.indexOf(dataItem);
                dataItem.setLabelName(contactLabelBean.getLabelName());
                break;
            }
        }

        if (isEdited) {
            notifyItemChanged(insertPosition);
        } else {
            mDataList.add(contactLabelBean);
            notifyItemInserted(insertPosition);
        }
    }

    public void deleteData(Long labelId) {
        int deletePosition = -1;

        for (ContactLabelBean dataItem : mDataList) {
            // Matching uses Long.equals on the boxed value; an id that is not in the list leaves
            // it and the RecyclerView untouched.
            if (dataItem.getLabelId().equals(labelId)) {
                deletePosition = mDataList.indexOf(dataItem);
                break;
            }
        }

        if (deletePosition != -1) {
            mDataList.remove(deletePosition);
            notifyItemRemoved(deletePosition);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DDBaseViewHolder holder, int position) {
        final ContactLabelBean contactLabelBean = mDataList.get(position);
        holder.setText(R.id.ddIm_tv_item_title_content, contactLabelBean.getLabelName());
        final Long labelId = contactLabelBean.getLabelId();

        ((DDSwipeItemLayout) holder.itemView).setScrollEnable(!labelId.equals(TbContactLabel.MY_CONTACT_LABEL_ID));
        if (labelId.equals(TbContactLabel.MY_CONTACT_LABEL_ID)) {
            holder.setText(R.id.ddIm_tv_item_title_content, R.string.ddIm_accept_stranger_setting_my_label);
        }

        // Shown only on the selected row; setSelectedItem rebinds every row, so the previous
        // selection's icon is hidden again.
        holder.setVisible(R.id.ddIm_iv_item_right_control, mSelectedLabelId != null && labelId.equals(mSelectedLabelId));

        holder.setOnClickListener(R.id.ddIm_rename_btn, view -> {
            if (mOnMenuClickListener != null) {
                // The Long id is sent as its decimal string, so 42L becomes "42".
                mOnMenuClickListener.onClickRenameBtn(String.valueOf(labelId));
            }
        });

        holder.setOnClickListener(R.id.ddIm_delete_btn, view -> {
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onClickDeleteBtn(String.valueOf(labelId));
            }
        });

        holder.setOnClickListener(R.id.ddIm_rl_item_parent, v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(contactLabelBean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setSelectedItem(Long labelId) {
        this.mSelectedLabelId = labelId;
        notifyDataSetChanged();
    }

    public interface OnMenuClickListener {
        void onClickRenameBtn(String contactLabelId);

        void onClickDeleteBtn(String contactLabelId);
    }

    public interface onItemClickListener {
        void onItemClick(ContactLabelBean contactLabelBean);
    }
}
