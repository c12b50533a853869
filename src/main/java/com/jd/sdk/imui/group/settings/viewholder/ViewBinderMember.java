/*
 * Binds the members row of the group settings screen: a title built from the member count and a
 * strip of six slots holding member avatars, an add-member button or invisible placeholders. Every
 * bind clears the container and rebuilds all child views from item.overviewMembers, so no child
 * state survives recycling. Member and add slots call GroupChatSettingService directly, while the
 * view-all button reads the bound item from the tag and reports it through onSettingItemClick.
 */
package com.jd.sdk.imui.group.settings.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.group.settings.GroupChatSettingService;
import com.jd.sdk.imui.group.settings.model.SettingItem;
import com.jd.sdk.imui.group.settings.model.SettingItemMember;
import com.jd.sdk.imui.group.settings.thirdparty.multitype.ItemViewBinder;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.utils.ClickUtils;
import com.jd.sdk.imui.utils.ViewUtils;

import java.util.List;

public class ViewBinderMember extends ItemViewBinder<SettingItemMember, ViewHolderMember> {
    private void addGroupOwnerDecoration(View avatarView, int roleDrawableId) {
        ViewUtils.decorateView(avatarView, roleDrawableId);
    }

    /**
     * 创建占位布局
     */
    private View createPlaceHolderView(LayoutInflater inflater, ViewGroup parent) {
        // Inflates the same slot layout as a real member but hides avatar and name with INVISIBLE,
        // not GONE, so the slot keeps its size and the strip stays evenly spaced.
        View root = inflater.inflate(2131493828, parent, false);
        ImageView avatarView = root.findViewById(2131305146);
        TextView nameLabel = root.findViewById(2131300743);

        avatarView.setVisibility(View.INVISIBLE);
        nameLabel.setVisibility(View.INVISIBLE);

        return root;
    }

    /**
     * 创建添加成员的布局
     */
    private View createAddMemberView(LayoutInflater inflater, ViewGroup parent, GroupChatSettingService settingService) {
        View root = inflater.inflate(2131493828, parent, false);
        ImageView avatarView = root.findViewById(2131305146);
        TextView nameLabel = root.findViewById(2131300743);

        avatarView.setImageResource(2131233533);
        // INVISIBLE keeps the name's height so the add slot lines up with member slots; only its
        // avatar reacts to clicks.
        nameLabel.setVisibility(View.INVISIBLE);

        avatarView.setOnClickListener(v -> settingService.onGroupMemberAddClick());

        return root;
    }

    /**
     * 创建View（普通群成员）
     */
    private View createMemberView(LayoutInflater inflater, ViewGroup parent, GroupChatMemberBean member, int position,
                                  GroupChatSettingService settingService) {
        View root = inflater.inflate(2131493828, parent, false);
        ImageView avatarView = root.findViewById(2131305146);
        TextView nameLabel = root.findViewById(2131300743);

        ContactUserBean contactUserBean = member.getContactUserBean();
        // A member without a contact bean still gets a slot: each of the three loadAvatar
        // arguments becomes null on its own instead of throwing.
        ChatUITools.loadAvatar(contactUserBean != null ? contactUserBean.getMyKey() : null,
                avatarView,
                contactUserBean != null ? contactUserBean.getSessionKey() : null,
                contactUserBean != null ? contactUserBean.getAvatar() : null);
        nameLabel.setText(ChatUITools.getGroupMemberNickName(member));

        avatarView.setOnClickListener(v -> {
            settingService.onGroupMemberClick(member);
        });

        // The decoration is chosen by slot index first: index 0 always gets this drawable whatever
        // getRole returns, later slots get the other one only when isAdmin is true, and the rest
        // get none.
        if (position == 0) {
            addGroupOwnerDecoration(avatarView, 2131233538);
        } else if (ChatUITools.isAdmin(member.getRole())){
            addGroupOwnerDecoration(avatarView, 2131233532);
        }

        return root;
    }

    /**
     * 为群成员容器初始化成员
     */
    private void setupMembers(LinearLayout container, SettingItemMember item, GroupChatSettingService settingService) {
        // Recycled holders would otherwise keep the previous bind's slots and append six more.
        container.removeAllViews();
        List<GroupChatMemberBean> members = item.overviewMembers;
        // A null list counts as zero members, so members.get is never reached and slot 0 becomes
        // the add entry if allowed.
        int overviewMemberSize = members != null ? members.size() : 0;
        Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // 预设最大展示6个群成员
        for (int i = 0; i < 6; ++i) {
            // A zero-size Space with weight 1 goes between each pair of slots, five in all, so the
            // spare width is split evenly across the row.
            if (i != 0) {
                container.addView(new Space(context),
                        new LinearLayout.LayoutParams(0, 0, 1));
            }
            View subView;
            // With 8 members and adding allowed, slots 0 to 4 show members 0 to 4 and slot 5 is
            // the add button, so members past index 5 never appear. With 3 members, slots 0 to 2
            // are members, slot 3 is the add button if allowed, and the remaining slots are
            // placeholders.
            if (overviewMemberSize >= 6) {
                // 群成员不少于6时，允许添加则第6个展示添加按钮，否则展示成员
                subView = (i == 5) && item.canShowAddMemberEntry() ?
                        createAddMemberView(inflater, container, settingService) :
                        createMemberView(inflater, container, members.get(i), i, settingService);
            } else {
                // 群成员少于6时，第n个（n= 成员个数+1）群展示添加
                subView = i < overviewMemberSize ?
                        createMemberView(inflater, container, members.get(i), i, settingService) :
                        // 当前成员允许添加时，展示添加
                        (i == overviewMemberSize && item.canShowAddMemberEntry() ?
                                createAddMemberView(inflater, container, settingService) :
                                createPlaceHolderView(inflater, container));
            }
            container.addView(subView,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolderMember holder, @NonNull SettingItemMember item,
                                    @NonNull List<Object> payloads) {
        holder.itemView.setTag(item);
        Context context = holder.itemView.getContext();
        // titleRes is used as a format string with memberCount as its argument, so the title can
        // show more members than the six slots.
        holder.mTitleLabel.setText(context.getString(item.setting.titleRes, item.memberCount));
        setupMembers(holder.mMemberContainer, item, holder.mSettingService);
    }

    @NonNull
    @Override
    protected ViewHolderMember onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final ViewHolderMember holder = new ViewHolderMember(inflater, parent);
        holder.mViewAllBtn.setOnClickListener(v -> {
            // When ClickUtils.isFastDoubleClick returns true for this view id, the tap is dropped
            // and no setting action fires.
            if (ClickUtils.isFastDoubleClick(v.getId())) {
                return;
            }
            SettingItem item = (SettingItem) holder.itemView.getTag();
            holder.mSettingService.onSettingItemClick(item);
        });
        return holder;
    }
}
