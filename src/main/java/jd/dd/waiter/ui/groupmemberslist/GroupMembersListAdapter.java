/*
 * Binds the rows of the regular member list: avatar, display name, ban icon, and a letter heading
 * with a count on the first row of each initial group. The SectionIndexer methods map between a
 * row and the char code of its member's initials, and the fragment's letter bar uses them to jump
 * to a group. The list is held by reference, so the fragment edits it in place and then calls
 * notifyDataSetChanged.
 */
package jd.dd.waiter.ui.groupmemberslist;

import jd.dd.waiter.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.waiter.util.ImageLoader;

/**
 * 群成员列表：Adapter
 */
public class GroupMembersListAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Same list object the fragment fills and prunes; changes show after notifyDataSetChanged.
     */
    private List<TbGroupUserInfo> mGroupUserInfoList = null;
    private Context mContext;
    private String mMyPin;
    /**
     * Source of the group-wide ban flag; null when group info had not arrived before the adapter
     * was built.
     */
    private final TbGroupInfo mGroupInfo;

    public GroupMembersListAdapter(Context context, String myPin, final TbGroupInfo groupInfo, List<TbGroupUserInfo> groupUserInfoList) {
        mContext = context;
        mGroupUserInfoList = groupUserInfoList;
        mGroupInfo = groupInfo;
        mMyPin = myPin;
    }


    /**
     * Counts entries whose initials equal the given letter, skipping roles "0" and "1". The result
     * is returned as text for the heading format, e.g. three members under "B" give "3".
     */
    private String getInitialsCount(String initial) {
        int count = 0;
        for (TbGroupUserInfo tbGroupUserInfo : mGroupUserInfoList) {
            if (TextUtils.equals("0", tbGroupUserInfo.role) || TextUtils.equals("1", tbGroupUserInfo.role)) {//群主，群管理
                continue;
            }
            if (TextUtils.equals(initial, tbGroupUserInfo.initials)) {
                count++;
            }
        }
        return Integer.toString(count);
    }

    @Override
    public int getCount() {
        return mGroupUserInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGroupUserInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Linear scan for the first row whose initials, upper-cased, start with the given char code.
     * Returns -1 when none match, which the fragment treats as no jump. A heading appears only
     * once per letter when equal initials sit next to each other, as they do after the fragment's
     * sort.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mGroupUserInfoList.get(i).initials; //获取群成员首字母
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first char of the initials as its code, e.g. "B" gives 66, so
        // getPositionForSection(66) finds the first B row.
        return mGroupUserInfoList.get(position).initials.charAt(0);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        final TbGroupUserInfo tbGroupUserInfo = mGroupUserInfoList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_group_memeber, parent, false);
            holder = new ViewHolder();
            holder.groupMemberAvatarIv = (ImageView) convertView.findViewById(R.id.group_member_avatar_iv);
            holder.groupMemberNickTv = (TextView) convertView.findViewById(R.id.group_member_nick_tv);
            holder.groupMemberCatalogTv = (TextView) convertView.findViewById(R.id.group_member_catalog_tv);
            holder.groupBanned = (ImageView) convertView.findViewById(R.id.group_banned);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, not only at inflation, because a recycled row would otherwise still
        // carry the previous member, and the fragment's click handler reads this tag back.
        convertView.setTag(R.id.tag_group_user_info, tbGroupUserInfo);
        String initials = tbGroupUserInfo.initials; //获取首字母
        int section = getSectionForPosition(position);//获取section
        // Only the first row of a section shows the heading, e.g. rows 4 to 6 all under "K" show
        // it on row 4 alone.
        if (position == getPositionForSection(section)) { //section的第一个成员显示分组标题及成员个数
            holder.groupMemberCatalogTv.setText(String.format(mContext.getResources().getString(R.string.group_user_initials), initials, getInitialsCount(initials)));
            holder.groupMemberCatalogTv.setVisibility(View.VISIBLE);
        } else {
            holder.groupMemberCatalogTv.setVisibility(View.GONE);
        }
        // A group-wide ban marks every row; otherwise the member's own flag decides.
        if (mGroupInfo != null && mGroupInfo.isBanned()) {
            holder.groupBanned.setVisibility(View.VISIBLE);
        } else {
            holder.groupBanned.setVisibility(tbGroupUserInfo.isBanned() ? View.VISIBLE : View.GONE);
        }
        // Stays empty when the member has no user entity; the loader is still called, with the
        // default avatar drawable.
        String userImgUrl = "";
        if (tbGroupUserInfo.userEntity != null) {
            userImgUrl = tbGroupUserInfo.userEntity.getAvatar();
        }
        ImageLoader.getInstance().displayCircleImage(holder.groupMemberAvatarIv, userImgUrl, R.drawable.jd_login_default_world);
        String nickName = LogicUtils.getGroupUserNameByCache(mMyPin, tbGroupUserInfo);
        holder.groupMemberNickTv.setText(nickName);
        return convertView;
    }

    class ViewHolder {
        public ImageView groupMemberAvatarIv;
        public TextView groupMemberNickTv;
        public TextView groupMemberCatalogTv;
        public ImageView groupBanned;
    }
}
