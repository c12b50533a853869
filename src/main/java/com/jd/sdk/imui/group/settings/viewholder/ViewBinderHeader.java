package com.jd.sdk.imui.group.settings.viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imui.group.settings.model.SettingItemHeader;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;
import com.jd.sdk.imui.ui.ChatUITools;

import java.util.List;

public class ViewBinderHeader extends ItemViewBinder<SettingItemHeader, ViewHolderHeader> {


    @Override
    protected void onBindViewHolder(@NonNull ViewHolderHeader holder, @NonNull SettingItemHeader item, @NonNull List<Object> payloads) {
        // 设置 itemView 的 tag 为当前 item。
        // Set the tag of itemView as the current item.
        holder.itemView.setTag(item);

        GroupBean groupBean = item.groupBean;

        // 设置 logo
        // Set logo
        String myKey = groupBean != null ? groupBean.getMyKey() : null;
        ImageView logoView = holder.mLogoView;
        String gid = groupBean != null ? groupBean.getGid() : null;
        ChatUITools.loadAvatar(myKey, logoView, gid, item.avatar, 2131232297);

        // 设置群名称
        // Set group name
        holder.mNameLabel.setText(item.name);

        // 设置群号
        // Set group ID
        holder.mGroupNumLabel.setText(item.groupNum);

        // 设置群二维码事件
        // Set group qrcode click event
        holder.mQrCodeView.setOnClickListener(view -> holder.mSettingService.onGroupQRCodeClick(item.groupBean));
    }

    @NonNull
    @Override
    protected ViewHolderHeader onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolderHeader(inflater, parent);
    }

}
