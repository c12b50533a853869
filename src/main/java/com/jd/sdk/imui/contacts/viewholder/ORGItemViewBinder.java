/*
 * Binds organization tree entries, each either a department or a user, into one layout that holds
 * an org block and a user block, showing one of them. On each bind the binder writes canCheck into
 * the bean from mType. VH.bind then reads it to decide whether the user row shows a checkbox. Two
 * click targets are wired when the view is inflated: the org block calls mListener and the user
 * block calls mCheckBoxListener. Each reads the bean from the item view's tag, which VH.bind sets,
 * and either listener may be null.
 */
package com.jd.sdk.imui.contacts.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imlogic.api.entities.JnosUserEntity;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.OrgJNosBean;
import com.jd.sdk.imlogic.utils.ContactsUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;
import com.jd.sdk.imui.ui.ChatUITools;

import java.util.List;

public class ORGItemViewBinder extends ItemViewBinder<OrgJNosBean, ORGItemViewBinder.VH> {
    private final OnOrganizationItemClickListener mListener;
    private final OnOrganizationItemClickListener mCheckBoxListener;

    /**
     * Only the values 2 and 3 make items checkable.
     */
    public final int mType;

    public ORGItemViewBinder(int type, OnOrganizationItemClickListener listener, OnOrganizationItemClickListener checkBoxListener) {
        mListener = listener;
        mCheckBoxListener = checkBoxListener;
        mType = type;
    }

    @Override
    protected void onBindViewHolder(@NonNull ORGItemViewBinder.VH holder, @NonNull OrgJNosBean item, @NonNull List<Object> payloads) {
        // only types 3 and 2 let items be checked
        if (mType == 3
                || mType == 2) {
            // This changes the bean itself, so the flag stays on the object after bind.
            item.setCanCheck(true);
        } else {
            item.setCanCheck(false);
        }
        holder.bind(item);
    }

    @NonNull
    @Override
    protected ORGItemViewBinder.VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View contentView = inflater.inflate(R.layout.im_item_contacts_org_jnos, parent, false);
        // Registered once per view; the tag is read at click time so recycled views report the
        // current bean.
        contentView.findViewById(R.id.layout_org_info).setOnClickListener(v -> {
            if (mListener != null) {
                // contentView is the holder's itemView, whose tag VH.bind sets.
                OrgJNosBean item = (OrgJNosBean) contentView.getTag();
                mListener.onClick(item);
            }
        });

        contentView.findViewById(R.id.layout_user_info).setOnClickListener(v -> {
            if (mCheckBoxListener != null) {
                OrgJNosBean item = (OrgJNosBean) contentView.getTag();
                mCheckBoxListener.onClick(item);
            }
        });
        return new VH(contentView);
    }


    static class VH extends RecyclerView.ViewHolder {
        private final TextView tvTitle;
        private final TextView tvUserName;
        private final ImageView ivAvatar;
        private final View layoutOrgInfo;
        private final View layoutUserInfo;
        private final ImageView ivContactCheckbox;

        public VH(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            layoutOrgInfo = itemView.findViewById(R.id.layout_org_info);
            layoutUserInfo = itemView.findViewById(R.id.layout_user_info);
            ivContactCheckbox = itemView.findViewById(R.id.cbk_contact);
        }

        public void bind(OrgJNosBean model) {
            itemView.setTag(model);
            // Department rows show only the org block, titled with the department entity's name.
            if (model.getItemType() == OrgJNosBean.ItemType.DEPARTMENT) {
                layoutUserInfo.setVisibility(View.GONE);
                layoutOrgInfo.setVisibility(View.VISIBLE);
                tvTitle.setText(model.getDepEntity().name);
            } else {
                layoutUserInfo.setVisibility(View.VISIBLE);
                layoutOrgInfo.setVisibility(View.GONE);
                JnosUserEntity userEntity = model.getUserEntity();
                // Without a user entity, loadAvatar gets all nulls and the name is cleared, so a
                // recycled row does not keep the previous user's data.
                if (userEntity != null) {
                    // Converting to ContactUserBean lets the row reuse ContactsUtils.getShowName
                    // and the bean's session key and avatar.
                    ContactUserBean contactUserBean = userEntity.convert2ContactBean();
                    String showName = ContactsUtils.getShowName(contactUserBean);
                    ChatUITools.loadAvatar(
                            model.getMyKey(),
                            ivAvatar,
                            contactUserBean.getSessionKey(),
                            contactUserBean.getAvatar());

                    tvUserName.setText(showName);
                } else {
                    ChatUITools.loadAvatar(null, ivAvatar, null, null);
                    tvUserName.setText("");
                }

                if (model.getCanCheck()){
                    ivContactCheckbox.setVisibility(View.VISIBLE);

                    // Enabled rows show the selected or normal image. Disabled rows always show
                    // the disabled image, whatever their selection.
                    if (model.isEnable()) {
                        ivContactCheckbox.setImageResource(model.getIsSelected() ? R.drawable.icon_checkbox_selected :
                                R.drawable.icon_checkbox_normal);
                    } else {
                        ivContactCheckbox.setImageResource(R.drawable.icon_checkbox_disable);
                    }

                }else {
                    // When checking is off, the checkbox is GONE, so it takes no space in the user
                    // row.
                    ivContactCheckbox.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * One interface serves both the org-block listener and the user-block listener.
     */
    public interface OnOrganizationItemClickListener {
        void onClick(OrgJNosBean orgJNosBean);
    }

}
