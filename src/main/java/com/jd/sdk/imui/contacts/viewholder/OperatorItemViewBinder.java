/*
 * Binds operator entries into contact rows that share one click listener. The selection type given
 * at construction is copied onto every holder this binder creates. At bind time the bean becomes
 * the row's tag, the title falls back from pop name to ERP id, and the description is a fixed
 * string resource. Only in multiple-select mode does the holder also get the bean's selected and
 * enabled flags.
 */
package com.jd.sdk.imui.contacts.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.repository.bean.OperatorBean;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;
import com.jd.sdk.imui.ui.ChatUITools;

import java.util.List;

/**
 * 操作项 Item 封装
 */
public class OperatorItemViewBinder extends ItemViewBinder<OperatorBean, ContactsItemViewHolder> {

    /**
     * Stays 0 when the one-argument constructor is used; ChatUITools reads it to decide whether
     * rows show selection state.
     */
    private int    mType;
    private final View.OnClickListener mListener;

    public OperatorItemViewBinder(View.OnClickListener listener) {
        this.mListener = listener;
    }

    public OperatorItemViewBinder(View.OnClickListener listener, int type) {
        this.mListener = listener;
        this.mType = type;
    }

    @Override
    @NonNull
    protected ContactsItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ContactsItemViewHolder viewHolder = ContactsItemViewHolder.create(parent, mListener);
        viewHolder.setType(mType);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ContactsItemViewHolder holder, @NonNull OperatorBean item,
                                    @NonNull List<Object> payloads) {
        // With the bean stored as the tag, a handler that receives only the clicked view can read
        // the entry back through getTag.
        holder.itemView.setTag(item);
        OperatorBean.BodyBean body = item.getBody();
        // Example: an empty pop name with ERP id "op1" gives the title "op1"; a non-empty pop name
        // always wins.
        String title = TextUtils.isEmpty(body.getPopName()) ? body.getErpId() : body.getPopName();
        String description = holder.itemView.getResources().getString(R.string.ds_operators);

        // 判断是否为多选模式
        if (ChatUITools.isSelectMemberMultipleMode(mType)) {
            holder.bind(null, null, body.avatar, title, description, null, body.isSelected(), body.isEnable());
        } else {
            // Outside multiple-select mode the flag passed is always false, whatever the bean's
            // own selected state.
            holder.bind(null, null, body.avatar, title, description, null, false);
        }
    }
}
